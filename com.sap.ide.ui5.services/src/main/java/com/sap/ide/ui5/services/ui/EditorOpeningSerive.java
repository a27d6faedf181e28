/*
 * Opens an editor with the given input and editor id on the active page of the active workbench
 * window and activates it. If the part cannot be created, the error is logged through the plugin
 * instead of being thrown.
 */
package com.sap.ide.ui5.services.ui;

import com.sap.ide.ui5.common.logging.ErrorLoggingService;
import com.sap.ide.ui5.services.UI5ServicesPlugin;

import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class EditorOpeningSerive {

	public static void openEditor(IEditorInput editorInput, String editorId) {

		IWorkbenchPage activePage = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();

		try {
			IDE.openEditor(activePage, editorInput, editorId, true);
			
		} catch (PartInitException e) {
			ErrorLoggingService.logError(EditorOpeningSerive.class, "openEditor", e.getMessage(), e, UI5ServicesPlugin.getDefault());
		}

	}

}
