/*
 * Opens the control editor for a UI5 control. It resolves the control's .control file from a
 * library folder and an optional dotted package of subfolders, then passes it to the active
 * workbench page. A failure to open is logged and yields null.
 */
package com.sap.ide.ui5.services.common;

import com.sap.ide.ui5.common.logging.ErrorLoggingService;
import com.sap.ide.ui5.services.UI5ServicesPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class UIControlService {

	public static IEditorPart openEditorForControl(String controlName,
			IFolder parentLibraryFolder, boolean bringToFront) {
		// Passing a null package places the .control file under the library folder without a
		// package path.
		return openEditorForControl(controlName, null, parentLibraryFolder,
				bringToFront);
	}

	/*
	 * Resolves the .control file of the named control inside the folders of the given package.
	 */
	private static IFile getControlFile(String controlName,
			IFolder pParentFolder, String pControlPackage) {
		IFolder parentFolder = pParentFolder;
		String controlPackage = pControlPackage;
		// A null package is replaced by the empty string so that split can run; the loop then sees
		// one segment, the empty string.
		if (controlPackage == null) {
			controlPackage = "";
		}
		// For example, package "layout.form" with control "Grid" resolves to
		// parentFolder/layout/form/Grid.control. Only handles are built, so the file may not
		// exist.
		String[] subFoldersName = controlPackage.split("\\.");
		for (int i = 0; i < subFoldersName.length; ++i) {
			String subFolderName = subFoldersName[i];
			IFolder controlFolder = parentFolder.getFolder(subFolderName);
			parentFolder = controlFolder;
		}

		return parentFolder
				.getFile(new StringBuilder(String.valueOf(controlName))
						.append(".control").toString());
	}

	public static IEditorPart openEditorForControl(String controlName,
			String controlPackage, IFolder parentLibFolder, boolean bringToFront) {
		IFile controlFile = getControlFile(controlName, parentLibFolder, controlPackage);
		FileEditorInput fileEditorInput = new FileEditorInput(controlFile);
		IEditorPart editor = null;
		try {
			// bringToFront is passed as the activate flag of openEditor, so the opened editor
			// takes focus only when it is true.
			editor = PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.openEditor(fileEditorInput,
							"com.sap.ide.ui5.ctrl.controleditor", bringToFront);
		} catch (PartInitException e) {
			ErrorLoggingService.logError(LibraryServices.class,
					"openEditorForControl", e.getMessage(), e,
					UI5ServicesPlugin.getDefault());
		}
		return editor;
	}
}
