/*
 * Provides the full-build context-menu action for project browser selections and delegates to one
 * BuildAction instance. isAvailable admits a selection only if every element has the subdomain
 * "project". isEnabled also requires every element to be an Entity that the delegate accepts. run
 * hands each Entity to the delegate in turn.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.BaseAction;
import com.sap.ide.webdynpro.tsmodel.application.actions.BuildAction;
import com.sap.ide.webdynpro.tsmodel.application.actions.ProjectAction;
import com.sap.ide.webdynpro.tsmodel.application.actions.WDProjectAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;

/**
 * Build action for one or more selected projects in the project browser.
 */
public class PBBuildAction
 implements IElementMultiAction
{
    /**
     * These fields are static, so the texts, icon and category are built once when the class loads
     * and are shared by all instances.
     */
    private static final TextPool mText = TextPool.getInstance();
    private static final String NAME = mText.getText(102);
    private static final String INFO = NAME;
    private static final String DESCRIPTION = mText.getText(202);
    private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_BUILD_ALL);
    private static final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainBuildCategory(), DESCRIPTION, NAME, INFO, IMAGE);

	/**
	 * One delegate is reused for every element, and its selected entity is overwritten before each
	 * build.
	 */
	private BuildAction mBuildAction = null;

    public PBBuildAction()
    {
    	mBuildAction = new BuildAction();
    }


	public ICategory getCategory()
	{
		return CATEGORY;
	}


	public boolean isAvailable(Element[] elements)
	{
		// A null or empty selection is never offered.
		if(elements == null || elements.length == 0)
		{
			return false;
		}
	 	
		for (int i = 0; i < elements.length; i++) 
		{
			String element = elements[i].getUniqueName().getSubDomain();
			// The subdomain comparison is exact and case-sensitive, and a single non-project
			// element hides the action for the whole selection.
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
	 	
		for (int i = 0; i < elements.length; i++) 
		{
			if (!(elements[i] instanceof Entity)) 
			{
				return false;
			}
			else
			{
				// The delegate is consulted through its WDProjectAction type, and the first
				// refusal disables the whole selection.
				boolean enable = ((WDProjectAction) mBuildAction).isEnabled((Entity)elements[i]);
				if (!enable)
					return false;
			}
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
			// Non-Entity elements are skipped. The entity must be set before each run because the
			// delegate builds whichever entity was set last, so three projects produce three
			// builds in selection order.
			if (elements[i] instanceof Entity) 
			{
				((BaseAction) mBuildAction).setSelectedEntity((Entity)elements[i]);
				((ProjectAction) mBuildAction).run((IAction)null);
			}
		}
    } // end run
}
