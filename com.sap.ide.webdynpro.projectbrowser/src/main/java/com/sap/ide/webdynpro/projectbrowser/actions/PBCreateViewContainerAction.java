/*
 * Context-menu action that adds a view container to a view usage, offered on entities whose
 * subdomain is "ViewUsage". Availability is checked here by subdomain, while enablement and
 * creation go through a CreateViewContainerAction created with each instance.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.CreateViewContainerAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

public class PBCreateViewContainerAction implements IElementSingleAction {
	private static final TextPool mText = TextPool.getInstance();
	private static final CoreTextPool mCText = CoreTextPool.getInstance();

	private static final String VIEWCONTAINER = mCText.getText(140);
	private static final String NAME = mText.getText(104, VIEWCONTAINER);
	private static final String INFO = NAME;
	private static final String DESCRIPTION = mText.getText(204, VIEWCONTAINER);
	private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEW_CONTAINER);
	/**
	 * Unlike the static texts and icon above, the category is an instance field, so each action
	 * object builds its own category from the shared values.
	 */
	private final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);

	private CreateViewContainerAction mViewContainerAction = null;
	
	public PBCreateViewContainerAction() {
		super();
		mViewContainerAction = new CreateViewContainerAction();
	}

	public ICategory getCategory() {
		return CATEGORY;
	}

	public boolean isAvailable(Element element) {
		// Null and non-entity elements both yield false. A matching subdomain must be exactly
		// "ViewUsage".
		if (element instanceof Entity && (element != null)) {
			String subdomain = element.getUniqueName().getSubDomain();
			if (subdomain.equals("ViewUsage")) {
				return true;
			}
		}
		return false;
	}

	public boolean isEnabled(Element element) {
		if (element instanceof Entity && (element != null)) {
			return mViewContainerAction.isEnabled((Entity)element);
		}
		return false;
	}

	public void run(Element element) {
		if (element instanceof Entity && (element != null)) {
			// The selected entity is handed over before run, which receives null, so the delegate
			// works on the entity set here. The result of the creation is not examined.
			mViewContainerAction.setSelectedEntity((Entity)element) ;
			mViewContainerAction.run(null);
		}
	}
}
