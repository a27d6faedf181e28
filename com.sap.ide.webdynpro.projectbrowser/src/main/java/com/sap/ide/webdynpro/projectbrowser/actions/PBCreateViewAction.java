/*
 * Context-menu action that creates a view under a "Views" node and then opens the new view.
 * Creation is delegated to a CreateViewAction held per instance. After it runs, the created entity
 * it reports is passed as a one-element array to PBEditViewAction.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.CreateViewAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

public class PBCreateViewAction implements IElementSingleAction {
	private static final TextPool mText = TextPool.getInstance();
	private static final CoreTextPool mCText = CoreTextPool.getInstance();

	/**
	 * The view label from the core text pool is put into project-browser templates 104 and 204 to
	 * form the menu name and description. All of these are static and resolved once at class load.
	 */
	private static final String VIEW = mCText.getText(104);
	private static final String NAME = mText.getText(104, VIEW);
	private static final String INFO = NAME;
	private static final String DESCRIPTION = mText.getText(204, VIEW);
	private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEW);
	private static final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);

	private CreateViewAction mCreateViewAction = null; 

	public PBCreateViewAction() {
		super();
		mCreateViewAction = new CreateViewAction(); 
	}

	public ICategory getCategory() {
		return CATEGORY;
	}

	public boolean isAvailable(Element element) {
		if (element instanceof Entity) {
			String subdomain = element.getUniqueName().getSubDomain();
			if (subdomain.equals("Views")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Non-entities are never enabled; for entities the delegate decides.
	 */
	public boolean isEnabled(Element element) {
		if (element instanceof Entity) {
			return mCreateViewAction.isEnabled((Entity) element);
		}
		return false;
	}

	public void run(Element element) {
		if (element instanceof Entity) {
			mCreateViewAction.setSelectedEntity((Entity) element);
			mCreateViewAction.run(null);
			// open view after creation
			final Entity entity = mCreateViewAction.getCreatedEntity();
			if (entity != null) {
				PBEditViewAction action = new PBEditViewAction();
				action.run(new Element[]{entity} );
			}
		}
	}
}
