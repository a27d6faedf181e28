package com.sap.ide.ui5.services.ui.editors;

import com.sap.ide.ui5.common.logging.ErrorLoggingService;
import com.sap.ide.ui5.services.UI5ServicesPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class SimpleTypeEditorService {

	/**
	 * Opens an Editor for the simple type with the given
	 * name in the given folder. The folder should be the library folder which is
	 * the parent of the .library file.
	 * The method considers, that the folder for simple types is the library folder
	 * 
	 * @param simpleTypeName
	 * @param parentFolder
	 * @return IEditorPart of the editor for this type, if it could be succesfully opened, null otherwise
	 */
	public static IEditorPart openEditorForSimpleType(String simpleTypeName, IFolder parentFolder)
	{
		return openEditorForSimpleType(simpleTypeName, null, parentFolder);
	}
	
	/**
	 * Resolves the handle of "<simpleTypeName>.type" under the library folder, descending one
	 * subfolder per dot-separated package segment; e.g. package "a.b" and name "Color" give
	 * parentFolder/a/b/Color.type. Only handles are built, the file need not exist.
	 */
	public static IFile getSimpleTypeFile(String simpleTypeName, IFolder pParentFolder, String pSimpleTypePackage)
	{
		IFolder parentFolder = pParentFolder;
		String simpleTypePackage = pSimpleTypePackage;
		
		// A null package is treated as empty, so the caller need not pass one.
		if ( pSimpleTypePackage == null)
		{
			simpleTypePackage = "";
		}
		
		//resolve the folder of each package segment, then the .type file handle inside it
		String[] subFoldersName = simpleTypePackage.split("\\.");
		// An empty package splits into one empty segment, so getFolder is called once with "".
		for (int i = 0 ; i < subFoldersName.length; i++)
		{
			IFolder controlFolder = parentFolder.getFolder(subFoldersName[i]);
			parentFolder = controlFolder;
		}
		IFile file = parentFolder.getFile(simpleTypeName + ".type");
		
		return file;
	}
	

	/**
	 * Opens the given .type file in the data type modeler editor on the active workbench page;
	 * returns null and logs when the editor cannot be initialized.
	 */
	public static IEditorPart openSimpleTypeEditor(IFile simpleTypeFile)
	{
		FileEditorInput fileEditorInput = new FileEditorInput(simpleTypeFile);
		IEditorPart editor = null;
		try 
		{
			// Assumes an active workbench window and page exist, so this must run on the UI
			// thread.
			editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.openEditor(fileEditorInput, "com.sap.ide.ui5.ctrl.datatypemodeler"); //$NON-NLS-1$;
		}
		catch (PartInitException e)
		{
			ErrorLoggingService.logError(
					SimpleTypeEditorService.class,
					"openSimpleTypeEditor",
					"Error while opening simple type editor",
					e,
					UI5ServicesPlugin
							.getDefault());
		}
		return editor;
	}
	
	

	/**
	 * Same editor opening as openSimpleTypeEditor, but the file is first resolved from name,
	 * package and library folder.
	 */
	public static IEditorPart openEditorForSimpleType(String simpleTypeName, String simpleTypePackage, IFolder parentLibraryFolder)
	{
		
		IFile controlFile = getSimpleTypeFile( simpleTypeName, parentLibraryFolder, simpleTypePackage);
		
		FileEditorInput fileEditorInput = new FileEditorInput(controlFile);
		IEditorPart editor = null;
		try 
		{
			editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.openEditor(fileEditorInput, "com.sap.ide.ui5.ctrl.datatypemodeler"); //$NON-NLS-1$;
		}
		catch (PartInitException e)
		{
			ErrorLoggingService.logError(
					SimpleTypeEditorService.class,
					"openSimpleTypeEditor",
					"Error while opening simple type editor",
					e,
					UI5ServicesPlugin
							.getDefault());
		}
		return editor;
		
	}
}
