/*
 * Stand-in for the dictionary explorer plug-in (com.sap.dictionary.projectbrowser), absent from the tree: deletes a
 * SimpleType node through its model's delete providers.
 */
package com.sap.dictionary.projectbrowser.actions;

import com.tssap.selena.model.elements.Element;

public class PBDeleteSimpletypeAction {

	public boolean isAvailable(Element element) {
		return element != null && "SimpleType".equals(element.getUniqueName().getSubDomain()) && element.canDelete();
	}

	public void run(Element element) {
		element.delete();
	}
}
