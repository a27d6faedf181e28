/*
 * Pastes into the first element of the tree's current selection using a new PBPasteAction, but
 * only when ServicesProjectBrowser reports that element as belonging to a valid project. Further
 * selected elements are ignored, and a selection that is not a StructuredSelection does nothing.
 */
package com.sap.ide.webdynpro.projectbrowser.views;

import com.sap.ide.webdynpro.projectbrowser.actions.refactoring.PBPasteAction;
import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.ui.treeviewer.GenericDataModelFilteredTreeViewer;
import com.tssap.util.ui.viewer.tree.SapAbstractTreeViewer;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;

class ProjectBrowserViewPasteAction extends Action {
	private final GenericDataModelFilteredTreeViewer viewer;
	private final ProjectBrowserView projectBrowserView;
	
	ProjectBrowserViewPasteAction(ProjectBrowserView projectBrowserView, GenericDataModelFilteredTreeViewer viewer) {
		this.projectBrowserView = projectBrowserView;
		this.viewer = viewer;
	}
	
	public void run() {
		// The selection lives on the JFace tree held inside the wrapping viewer, not on the
		// wrapper itself.
		TreeViewer treeViewer = ((SapAbstractTreeViewer) this.viewer).getTreeViewer();

		ISelection sel = ((StructuredViewer) treeViewer).getSelection();
		if (sel instanceof StructuredSelection) {
			// With an empty selection getFirstElement gives null, which is passed straight to the
			// validity check; a non-null first element must be an Element because of the cast.
			Element element = (Element) ((StructuredSelection) sel).getFirstElement();
			if (ServicesProjectBrowser.elementBelongsToValidProject(element)){
				PBPasteAction pasteAction = new PBPasteAction();
				pasteAction.run(element);
			}
		}
	}
}
