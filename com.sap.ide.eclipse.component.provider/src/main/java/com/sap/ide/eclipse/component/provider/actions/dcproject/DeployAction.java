/*
 * Keeps the parent's DC deploy behaviour unchanged and only reports the DC project deploy
 * category.
 */
package com.sap.ide.eclipse.component.provider.actions.dcproject;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.actions.dc.DcDeployAction;
import com.tssap.util.action.ICategory;

public class DeployAction extends DcDeployAction
{

	public ICategory getCategory()
	{
		return ComponentCategoryImage.CATEGORY__DC_PROJECT_DEPLOY;
	}

}
