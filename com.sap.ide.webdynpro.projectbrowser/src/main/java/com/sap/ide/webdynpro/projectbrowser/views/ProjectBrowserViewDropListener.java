/*
 * Handles drops onto the project browser tree: dragOver offers a copy only over elements in the
 * "Views" sub-domain, and drop pastes into the element under the cursor through a new
 * PBPasteAction when that element belongs to a valid project.
 */
package com.sap.ide.webdynpro.projectbrowser.views;

import com.sap.ide.webdynpro.projectbrowser.actions.refactoring.PBPasteAction;
import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;

import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;

class ProjectBrowserViewDropListener extends DropTargetAdapter {
	private final ProjectBrowserView projectBrowserView;
	
	ProjectBrowserViewDropListener(ProjectBrowserView projectBrowserView) {
		this.projectBrowserView = projectBrowserView;
	}

	public void dragOver(DropTargetEvent event) {
		super.dragOver(event);
		// event.item is the tree item under the cursor, or null over empty tree space.
		Object data = event.item == null ? null : event.item.getData();
		if (data instanceof Entity) {
			Entity element = (Entity) data;
			// Over any Entity whose sub-domain is not "Views" the drop is refused; over non-Entity
			// items or empty tree space event.detail is left unchanged.
			String subDomain = ((Element) element).getUniqueName().getSubDomain();
			if (subDomain.equals("Views")) {
				event.detail = DND.DROP_COPY;
			}
			else {
				event.detail = DND.DROP_NONE;
			}
		}
	}
	
	public void drop(DropTargetEvent event) {
		// Get Data from Drop event
		Object data = event.item == null ? null : event.item.getData();
		if (data instanceof Element) {
			Element element = (Element) data;
			if (ServicesProjectBrowser.elementBelongsToValidProject(element)) {
			    PBPasteAction pasteAction = new PBPasteAction();
			    pasteAction.run(element);
			}
 			// detail is set to DROP_NONE after the paste, and also when no paste happened, so the
 			// drag source sees no completed copy or move.
 			event.detail = DND.DROP_NONE;
		}
	}
}
