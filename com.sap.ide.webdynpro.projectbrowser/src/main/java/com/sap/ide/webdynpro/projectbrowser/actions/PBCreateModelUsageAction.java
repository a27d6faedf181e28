/*
 * Context-menu action that creates model usages for a component selected in the project browser.
 * It is offered only on elements whose unique-name subdomain is "ModelUsages". To run, it takes
 * the project name from the element's model and gets that project's DataSourceManager. It then
 * looks up the component by the element's unique name and passes it to
 * ServiceWithUI.createModelUsages.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

public class PBCreateModelUsageAction implements IElementSingleAction {

	private final TextPool mText = TextPool.getInstance();

	/**
	 * These are instance fields, so the label and category are built again for every new action
	 * object. INFO reuses the same label.
	 */
	private final String NAME = mText
	.getText(128);
	private final String INFO = NAME;
	private final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_USAGE);
	private final String DESCRIPTION = null;
	private final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);

	public PBCreateModelUsageAction() {
		super();

	}

	public ICategory getCategory() {
		return CATEGORY;
	}

	/**
	 * Availability depends only on an exact, case-sensitive match of the subdomain, and isEnabled
	 * always answers true.
	 */
	public boolean isAvailable(Element element) {
		return element.getUniqueName().getSubDomain().equals("ModelUsages");
	}

	public boolean isEnabled(Element element) {
		return true;
	}


	public void run(Element element) {
		final String projectName = ((Element)element.getModel()).getUniqueName().getName();
		
		// Each lookup below ends the action silently on null, so nothing is created and no message
		// appears.
		if (projectName == null) {
			return;
		}
		final DataSourceManager dataSourceManager = DataSourceManager.getDataSourceManager(projectName);
		if (dataSourceManager == null) {
			return;
		}
		// The looked-up object is cast to Component, so an element that resolves to another type
		// fails here with a ClassCastException.
		Component component = (Component)dataSourceManager.getDevelopmentObject(element.getUniqueName());
		if (component == null) {
			return;
		}
		ServiceWithUI.createModelUsages(component);
	}
}
