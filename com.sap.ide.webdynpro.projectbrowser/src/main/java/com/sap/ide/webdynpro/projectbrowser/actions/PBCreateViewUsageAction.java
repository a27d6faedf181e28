/*
 * Context-menu action that adds a view usage, offered on entities whose subdomain is "ViewArea",
 * "ViewContainerAssignment" or "Window". Running it first opens the window diagram for the
 * selected element. A per-instance CreateViewUsageAction then creates the usage for that entity,
 * and it also decides enablement.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.CreateViewUsageAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

public class PBCreateViewUsageAction implements IElementSingleAction {
	private static final TextPool mText = TextPool.getInstance();
	private static final CoreTextPool mCText = CoreTextPool.getInstance();

	/**
	 * Here the view label fills project-browser templates 105 and 205, not the 104 and 204 pair
	 * used by the plain create-view action. Everything is resolved once at class load.
	 */
	private static final String VIEW = mCText.getText(104);
	private static final String NAME = mText.getText(105, VIEW);
	private static final String INFO = NAME;
	private static final String DESCRIPTION = mText.getText(205, VIEW);
	private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEW);
	private static final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);

	private CreateViewUsageAction mCreateViewUsageAction = null;

	public PBCreateViewUsageAction() {
		super();
		mCreateViewUsageAction = new CreateViewUsageAction();
	}

	public ICategory getCategory() {
		return CATEGORY;
	}

	public boolean isAvailable(Element element) {
		if (element instanceof Entity && (element != null)) {
			String subdomain = element.getUniqueName().getSubDomain();
			// Matching is exact and case-sensitive. Other subdomains, and non-entity or null
			// elements, give false.
			if (subdomain.equals("ViewArea") || subdomain.equals("ViewContainerAssignment") || subdomain.equals("Window")) {
				return true;
			}
		}
		return false;
	}

	public boolean isEnabled(Element element) {
		if (element instanceof Entity && (element != null)) {
			return mCreateViewUsageAction.isEnabled((Entity) element);
		}
		return false;
	}

	public void run(Element element) {
		if (element instanceof Entity && (element != null)) {
			// jump to the window editor for the selected entity
			ServicesProjectBrowser.openWindowDiagram(element);
			// The diagram is opened before the delegate runs, so creation starts with the window
			// editor already open. The delegate's run receives null and acts on the entity set
			// here.
			mCreateViewUsageAction.setSelectedEntity((Entity) element);
			mCreateViewUsageAction.run(null);
		}
	}
}
