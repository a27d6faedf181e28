/*
 * Context-menu action that adds a viewset, offered on entities whose subdomain is "ViewArea",
 * "ViewContainerAssignment" or "Window". It opens the window diagram for the selected element,
 * then hands the entity to a per-instance CreateViewsetAction and runs it. That delegate also
 * decides enablement.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.CreateViewsetAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

public class PBCreateViewsetAction implements IElementSingleAction {
	private static final TextPool mText = TextPool.getInstance();
	private static final CoreTextPool mCText = CoreTextPool.getInstance();

	/**
	 * The viewset label from the core text pool is put into templates 104 and 204. Like the icon
	 * and category, it is static and computed once at class load.
	 */
	private static final String VIEWSET = mCText.getText(105);
	private static final String NAME = mText.getText(104, VIEWSET);
	private static final String INFO = NAME;
	private static final String DESCRIPTION = mText.getText(204, VIEWSET);
	private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEW_SET);
	private static final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);
	
	private CreateViewsetAction mCreateViewsetAction = null; 
	
	public PBCreateViewsetAction() {
		super();
		mCreateViewsetAction = new CreateViewsetAction();
	}

	public ICategory getCategory() {
		return CATEGORY;
	}

	public boolean isAvailable(Element element) {
		// Null or non-entity elements, and any subdomain outside the three exact names, give
		// false.
		if (element instanceof Entity && (element != null)) {
			String subdomain = element.getUniqueName().getSubDomain();
			if (subdomain.equals("ViewArea") || subdomain.equals("ViewContainerAssignment") || subdomain.equals("Window")) {
				return true;
			}
		}
		return false;
	}

	public boolean isEnabled(Element element) {
		if (element instanceof Entity && (element != null)) {
			return mCreateViewsetAction.isEnabled((Entity) element);
		}
		return false;
	}

	public void run(Element element) {
		if (element instanceof Entity && (element != null)) {
			// jump to the window editor for the selected entity
			ServicesProjectBrowser.openWindowDiagram(element);
			// This runs only after the diagram has been opened. The delegate's run receives null,
			// so setSelectedEntity must come first to give it the target entity.
			mCreateViewsetAction.setSelectedEntity((Entity) element);
			mCreateViewsetAction.run(null);
		}
	}
}
