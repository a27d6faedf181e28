/*
 * Keeps the view's paste and copy actions enabled or disabled to match the tree selection each
 * time a tree widget is selected. Paste is judged on a single selected element by
 * PBPasteAction.isEnabled, and copy on all selected elements by PBCopyAction.isEnabled, each only
 * after ServicesProjectBrowser accepts the elements as belonging to a valid project.
 */
package com.sap.ide.webdynpro.projectbrowser.views;

import com.sap.ide.webdynpro.projectbrowser.actions.refactoring.PBCopyAction;
import com.sap.ide.webdynpro.projectbrowser.actions.refactoring.PBPasteAction;
import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.ui.treeviewer.GenericDataModelFilteredTreeViewer;
import com.tssap.util.ui.viewer.tree.SapAbstractTreeViewer;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ProjectBrowserViewTreeSelectionListener extends SelectionAdapter {
	private final GenericDataModelFilteredTreeViewer viewer;
	private final ProjectBrowserView projectBrowserView;
	
	ProjectBrowserViewTreeSelectionListener(ProjectBrowserView projectBrowserView, GenericDataModelFilteredTreeViewer viewer) {
		this.projectBrowserView = projectBrowserView;
		this.viewer = viewer;
	}
	
	public void widgetSelected(SelectionEvent e) {
		super.widgetSelected(e);
		
		TreeViewer treeViewer = ((SapAbstractTreeViewer) viewer).getTreeViewer();
		
		ISelection sel = ((StructuredViewer) treeViewer).getSelection();
		if (sel instanceof StructuredSelection){
			if (((StructuredSelection) sel).size()==1){
				Element element = (Element) ((StructuredSelection) sel).getFirstElement();
				// If the element fails the project check, the paste action keeps whatever enabled
				// state it had before.
				if (ServicesProjectBrowser.elementBelongsToValidProject(element)){
				    PBPasteAction pasteAction = new PBPasteAction();
				    projectBrowserView.pasteAction.setEnabled(pasteAction.isEnabled(element));
				}
			}
			else{
				// Zero or several selected items always disable paste.
				projectBrowserView.pasteAction.setEnabled(false);
			}
			
			// 2nd: Copy
			Object[] selectedObjects = ((StructuredSelection) sel).toArray();
			// Slots for selected objects that are not Elements stay null, so the array keeps the
			// selection's length: three selected objects with one non-Element give an array of
			// three with a null at that index.
			Element[] filteredElements = new Element[selectedObjects.length];
			
			for (int i = 0; i < selectedObjects.length; i++)
			{
				if (selectedObjects[i] instanceof Element){
					filteredElements[i] = (Element) selectedObjects[i];
				}
			}
			
			// As with paste, failing the project check leaves copy's previous enabled state in
			// place.
			if (ServicesProjectBrowser.elementsBelongToValidProject(filteredElements)){
				PBCopyAction copyAction = new PBCopyAction();
				projectBrowserView.copyAction.setEnabled(copyAction.isEnabled(filteredElements));
			}
		}
		else{
			// Only a selection that is not a StructuredSelection disables copy here; paste is not
			// touched in that case.
			projectBrowserView.copyAction.setEnabled(false);
		}
	}
}
