/*
 * Stand-in for the dictionary explorer plug-in (com.sap.dictionary.projectbrowser), absent from the tree: deletes the
 * selected Structure nodes through their model's delete providers.
 */
package com.sap.dictionary.projectbrowser.actions;

import com.tssap.selena.model.elements.Element;

public class PBDeleteStructureAction {

	public boolean isAvailable(Element[] elements) {
		for (int i = 0; i < elements.length; i++) {
			if (!"Structure".equals(elements[i].getUniqueName().getSubDomain()) || !elements[i].canDelete()) {
				return false;
			}
		}
		return elements.length > 0;
	}

	public void run(Element[] elements) {
		for (int i = 0; i < elements.length; i++) {
			elements[i].delete();
		}
	}
}
