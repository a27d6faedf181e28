/*
 * Stand-in for the dictionary explorer plug-in (com.sap.dictionary.projectbrowser), absent from the tree: opens the files
 * of the dictionary types the selected simple type nodes stand for, as the structure action does for one node.
 */
package com.sap.dictionary.projectbrowser.actions;

import com.tssap.selena.model.elements.Element;

public class PBEditSimpletypeAction extends PBEditStructureAction {

	public void run(Element[] elements) {
		for (int i = 0; i < elements.length; i++) {
			run(elements[i]);
		}
	}
}
