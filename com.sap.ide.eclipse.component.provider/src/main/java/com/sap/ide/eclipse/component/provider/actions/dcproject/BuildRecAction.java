/*
 * Variant of BuildAction with its own recursive-build category; its run performs a
 * RECURSIVE_BUILD, just as the base action does.
 */
package com.sap.ide.eclipse.component.provider.actions.dcproject;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.tssap.util.action.ICategory;

import org.eclipse.jface.action.IAction;

public class BuildRecAction extends BuildAction {
	public ICategory getCategory() {
		return ComponentCategoryImage.CATEGORY__DC_PROJECT_BUILD_REC;
	}
	
	public void run(IAction action) {
		this.run(action, RECURSIVE_BUILD);
	}	
}
