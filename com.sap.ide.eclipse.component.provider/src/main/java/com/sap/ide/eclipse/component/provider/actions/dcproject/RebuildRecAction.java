package com.sap.ide.eclipse.component.provider.actions.dcproject;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.tssap.util.action.ICategory;

import org.eclipse.jface.action.IAction;

/**
 * Action to rebuild dependent libs recursively
 */
public class RebuildRecAction extends BuildAction
{
	/**
	 * Rebuild action that also rebuilds dependent libraries recursively.
	 */
	public ICategory getCategory()
	{
		return ComponentCategoryImage.CATEGORY__DC_PROJECT_REBUILD_REC;
	}

	public void run(IAction action)
	{
		// build mode 2 selects the recursive rebuild
		run(action, 2);
	}

}
