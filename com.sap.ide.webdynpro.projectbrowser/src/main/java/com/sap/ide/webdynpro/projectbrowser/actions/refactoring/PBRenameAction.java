/*
 * Offers "Rename" for a single project-browser entity whose subdomain is in a fixed set of Web
 * Dynpro kinds, including model classes. The instance keeps the element last given to the
 * constructor or to isAvailable, and getCategory uses it to choose the icon. isEnabled adds a
 * rename check for model classes. run resolves the development object, closes a component's
 * diagrams around the rename wizard, and saves the metamodel after a finished wizard.
 */
package com.sap.ide.webdynpro.projectbrowser.actions.refactoring;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.projectbrowser.services.SelenaService;
import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.selena.model.extension.util.SelenaElementUtil;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;

import java.util.Map;

/**
 * Contextmenu Action "Rename". This class represents the contextmenu action
 * "Rename".
 */
public class PBRenameAction implements IElementSingleAction {

	/** Text-Pooler */
	private static final TextPool mText = TextPool.getInstance();

	/** Name of Action */
	private static final String NAME = mText.getText(130);

	/** Information for Action */
	private static final String INFO = NAME;

	/** Description */
	private final static String DESCRIPTION = mText.getText(227);
	
	/**
	 * This field is shared state: isAvailable, and isEnabled through it, overwrite it, so the icon
	 * follows the element checked most recently.
	 */
	private Element mElement = null;

	public PBRenameAction(Element element) {
		mElement = element;
	}
	
	/**
	 * A new category is built on every call, with the icon taken from the remembered element.
	 */
	public ICategory getCategory() {
		return Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO,
		ServicesProjectBrowser.getImage(mElement));
	}

	public boolean isAvailable(Element element) {
		mElement = element;
		
		if (!(element instanceof Entity))
			return false;

		return isElementValidForRename(element);
	}

	/**
	 * For a "ModelClass" element, the model must have a project-model unique name. If the object
	 * resolves to a ModelClass, MetamodelServices alone decides. If it does not resolve, control
	 * falls through to isAvailable, which accepts "ModelClass".
	 */
	public boolean isEnabled(Element element) {
		UniqueName parentUin = element.getUniqueName();
		String subDomain = parentUin.getSubDomain();
		if (subDomain.equals("ModelClass")) {
			Model tsModel = element.getModel();
			if (tsModel == null) {
				return false;
			}
			if (!SelenaElementUtil.isProjectModelUniqueName(((Element) tsModel)
					.getUniqueName())) {
				return false;
			}
			String projectName = ((Element) tsModel).getUniqueName().getName();
			DataSourceManager dataSourceManager = DataSourceManager
					.getDataSourceManager(projectName);
			DevelopmentObject developmentObject = dataSourceManager
					.getDevelopmentObject(parentUin);
			if (developmentObject instanceof ModelClass) {
				return MetamodelServices
						.canRenameModelClass((ModelClass) developmentObject);
			}
		}

		return isAvailable(element);
	}

	public void run(Element element) {
		if (!(element instanceof Entity))
			return;
		String projectName = ((Element) element.getModel()).getUniqueName()
				.getName();
		if (projectName == null || projectName.length() <= 0) {
			return;
		}
		if (!isElementValidForRename(element)) {
			return;
		}

		// Despite its name, this is the selected element's own unique name, used to look up its
		// development object.
		UniqueName parentUin = element.getUniqueName();
		DevelopmentObject developmentObject = DataSourceManager
				.getDataSourceManager(projectName).getDevelopmentObject(
						parentUin);

		// the diagrams of a component show it by its name: closed for the rename, opened again after it
		Map closedDiagrams = developmentObject instanceof Component ? SelenaService.closeAllSelenaDiagrams((Component) developmentObject) : null;
		boolean finished = ServicesProjectBrowser
				.callRenameWizard(developmentObject);
		// Diagrams are reopened when the close map holds at least one TRUE value, whether or not
		// the wizard finished.
		if (closedDiagrams != null && closedDiagrams.containsValue(Boolean.TRUE)) {
			SelenaService.openAllSelenaDiagrams((Component) developmentObject);
		}
		// Only a finished wizard on an MDO leads to a save, and the object's metamodel is reached
		// through the MetamodelObject cast.
		if (finished && developmentObject.isMDO()) {
			MetamodelManager.saveAllMetaData(((MetamodelObject) developmentObject)
					.getMetamodel());
		}
	}

	/**
	 * Uses singular subdomain names, unlike the folder names used by paste, so the action applies
	 * to the objects themselves.
	 */
	private boolean isElementValidForRename(Element element) {
		UniqueName parentUin = element.getUniqueName();
		String subDomain = parentUin.getSubDomain();
		return subDomain.equals("View")
				|| subDomain.equals("Window")
				|| subDomain.equals("Component")
				|| subDomain
						.equals("CustomController")
				|| subDomain
						.equals("ComponentInterfaceDefinition")
				|| subDomain
						.equals("InterfaceViewDefinition")
				|| subDomain
						.equals("ModelClass");
	}
}
