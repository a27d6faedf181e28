package com.sap.ide.ui5.app.navigator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.navigator.ILinkHelper;

/**
 * Supports the "Link with Editor" Explorer feature.
 */
public class LinkHelper implements ILinkHelper {
	/**
	 * Searches for an artifact in the Project Explorer, to be
	 * selected and shown in it when a corresponding editor is activated.
	 */
	public IStructuredSelection findSelection(IEditorInput anInput) {
		// do nothing
		return null;
	}

	/**
	 * Activates a corresponding editor, when an artifact in the
	 * Project Explorer is selected.
	 */
	public void activateEditor(IWorkbenchPage aPage, IStructuredSelection aSelection) {
		// do nothing
	}
}
