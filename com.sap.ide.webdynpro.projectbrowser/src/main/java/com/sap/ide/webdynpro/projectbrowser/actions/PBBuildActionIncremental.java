/*
 * Provides the incremental counterpart of the full build action, delegating to one
 * BuildActionIncremental instance under the main build category. Availability requires every
 * selected element to have the subdomain "project". Enablement requires every element to be an
 * Entity that the delegate accepts and the workspace not to be building automatically. run sets
 * each Entity on the delegate and runs it, one project after another.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.BaseAction;
import com.sap.ide.webdynpro.tsmodel.application.actions.BuildActionIncremental;
import com.sap.ide.webdynpro.tsmodel.application.actions.ProjectAction;
import com.sap.ide.webdynpro.tsmodel.application.actions.WDProjectAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;

/**
 * Incremental build action for one or more selected projects in the
 * project browser; disabled while the workspace builds automatically.
 */
public class PBBuildActionIncremental
 implements IElementMultiAction
{
    /**
     * These fields are static, so the texts, icon and category are built once per class and shared
     * by all instances.
     */
    private static final TextPool mText = TextPool.getInstance();
    private static final String NAME = mText.getText(103);
    private static final String INFO = NAME;
    private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_BUILD);
    private static final String DESCRIPTION = mText.getText(203);
    private static final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainBuildCategory(), DESCRIPTION, NAME, INFO, IMAGE);

	/**
	 * One delegate is shared, and each pass of run overwrites its selected entity.
	 */
	private BuildActionIncremental mBuildActionIncremental = null;

    public PBBuildActionIncremental()
    {
    	mBuildActionIncremental = new BuildActionIncremental();
    }


	public ICategory getCategory()
	{
		return CATEGORY;
	}


	public boolean isAvailable(Element[] elements)
	{
		if(elements == null || elements.length == 0)
		{
			return false;
		}
	 	
		// A single element whose subdomain differs from "project" makes the whole selection
		// unavailable.
		for (int i = 0; i < elements.length; i++) 
		{
			String element = elements[i].getUniqueName().getSubDomain();
			if(!element.equals("project"))
				return false;
		}

		return true;
	}

	
	public boolean isEnabled(Element[] elements)
	{
		if(elements == null || elements.length == 0)
		{
			return false;
		}
	 	
		// Elements are checked one at a time; for example, if the second of three projects is
		// refused, the loop returns false there and the third is never examined.
		for (int i = 0; i < elements.length; i++) 
		{
			if (!(elements[i] instanceof Entity)) 
			{
				return false;
			}
			else
			{
				boolean enable = ((WDProjectAction) mBuildActionIncremental).isEnabled((Entity)elements[i]);
				if (!enable)
					return false;
			}
		}
		
		// This is read after the per-element checks and on every call. With automatic building on,
		// the action stays disabled even when every project qualifies, and toggling the setting
		// takes effect at the next check.
		boolean isAutoBuilding = ResourcesPlugin.getWorkspace().isAutoBuilding();
		if (isAutoBuilding)
		{
			return false;
		}
		
		return true;
	}


    public void run (Element[] elements)
    {
		if(elements == null) 
		{
			return;
		}
    	
		for (int i = 0; i < elements.length; i++) 
		{
			// Non-Entity elements are skipped silently. The entity has to be set before run
			// because the delegate builds the entity it currently holds.
			if (elements[i] instanceof Entity) 
			{
				((BaseAction) mBuildActionIncremental).setSelectedEntity((Entity)elements[i]);
				((ProjectAction) mBuildActionIncremental).run((IAction)null);			}
		}
    } // end run
}
