/*
 * Adds a project browser context-menu entry that applies a template to a development object by
 * handing it to one ApplyTemplateAction delegate. The category places the entry under the main
 * template category. isEnabled accepts only Entity targets that the delegate also accepts, and run
 * forwards every non-null object to the same delegate.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.ApplyTemplateAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

public class PBApplyTemplateAction extends PBDevelopmentObjectAction
{
	private final TextPool mText = TextPool.getInstance();

	private final String NAME = mText.getText(139);
	private final String INFO = NAME;
	private final String DESCRIPTION = mText.getText(234);
	private final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEW);
	/**
	 * INFO reuses NAME, so two of the category's display strings are the same text.
	 */
	private final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainTemplateCategory(), DESCRIPTION, NAME, INFO, IMAGE);
	
	/**
	 * Created once per action instance; both isEnabled and run consult this delegate.
	 */
	private ApplyTemplateAction mApplyTemplateAction = new ApplyTemplateAction ();
	
    public PBApplyTemplateAction()
    {
    	super(null);
    }
	
	public void run(DevelopmentObject developmentObject)
	{
		// A null object is ignored instead of being forwarded.
		if (developmentObject != null)
		{
			mApplyTemplateAction.run(developmentObject);
		}
	}
		
	public ICategory getCategory()
    {
        return CATEGORY;
    }

    public boolean isEnabled(Element templateTarget)
    {
    	// Non-Entity elements, including null, fail the instanceof test and so never reach the
    	// cast or the delegate.
    	return (templateTarget instanceof Entity &&
				mApplyTemplateAction.isEnabled((Entity) templateTarget));
    }
}
