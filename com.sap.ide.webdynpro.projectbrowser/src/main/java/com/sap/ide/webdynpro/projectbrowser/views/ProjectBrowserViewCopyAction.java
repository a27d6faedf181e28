/*
 * Copies the tree's current selection: run gathers every selected object into an Element array and
 * hands it to a new PBCopyAction when ServicesProjectBrowser accepts the elements as belonging to
 * a valid project. A selection that is not a StructuredSelection does nothing.
 */
package com.sap.ide.webdynpro.projectbrowser.views;

import com.sap.ide.webdynpro.projectbrowser.actions.refactoring.PBCopyAction;
import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.ui.treeviewer.GenericDataModelFilteredTreeViewer;
import com.tssap.util.ui.viewer.tree.SapAbstractTreeViewer;

import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;

class ProjectBrowserViewCopyAction extends Action {
	private final GenericDataModelFilteredTreeViewer viewer;
	private final ProjectBrowserView projectBrowserView;
	
	ProjectBrowserViewCopyAction(ProjectBrowserView projectBrowserView, GenericDataModelFilteredTreeViewer viewer) {
		this.projectBrowserView = projectBrowserView;
		this.viewer = viewer;
	}
	
	public void run() {
		TreeViewer treeViewer = ((SapAbstractTreeViewer) viewer).getTreeViewer();

		ISelection sel = ((StructuredViewer) treeViewer).getSelection();
		if (sel instanceof StructuredSelection) {
			//collect all selected elements
			Element[] filteredElements;
			// The array is sized from the selection so each selected object fills one slot in
			// iteration order; every selected object must be an Element, since each one is cast.
			filteredElements = new Element[((StructuredSelection) sel).size()];

			Iterator iterator = ((StructuredSelection) sel).iterator();
			int i = 0;
			
			while (iterator.hasNext()) {
				filteredElements[i] = (Element) iterator.next();
				i++;
			}
			
			// A fresh PBCopyAction is built on each run, so this action holds no copy state of its
			// own.
			if (ServicesProjectBrowser.elementsBelongToValidProject(filteredElements)){
				PBCopyAction copyAction = new PBCopyAction();
				copyAction.run(filteredElements);
			}
			
			return;
		}
	}
}
