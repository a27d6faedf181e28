/*
 * Stand-in for the dictionary explorer plug-in (com.sap.dictionary.projectbrowser), absent from the tree: deletes the
 * selected SimpleType nodes through their model's delete providers.
 */
package com.sap.dictionary.projectbrowser.actions;

import com.tssap.selena.model.elements.Element;

public class PBDeleteSimpletypeAction {

	/** Whether every node can be deleted (the caller picks this action by the nodes' subdomain). */
	public boolean isAvailable(Element[] elements) {
		for (int i = 0; i < elements.length; i++) {
			if (!elements[i].canDelete()) {
				return false;
			}
		}
		return true;
	}

	public void run(Element[] elements) {
		for (int i = 0; i < elements.length; i++) {
			elements[i].delete();
		}
	}
}
