/*
 * Stand-in for the dictionary explorer plug-in (com.sap.dictionary.projectbrowser), absent from the tree: deletes a
 * Structure node through its model's delete providers.
 */
package com.sap.dictionary.projectbrowser.actions;

import com.tssap.selena.model.elements.Element;

public class PBDeleteStructureAction {

	public boolean isAvailable(Element element) {
		return element != null && "Structure".equals(element.getUniqueName().getSubDomain()) && element.canDelete();
	}

	public void run(Element element) {
		element.delete();
	}
}
