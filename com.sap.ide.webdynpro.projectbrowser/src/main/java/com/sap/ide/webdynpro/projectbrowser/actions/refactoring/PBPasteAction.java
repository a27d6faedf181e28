/*
 * Pastes the metamodel clipboard into the parent object that belongs to a selected project-browser
 * folder, such as "Views", "Components" or "Applications". isAvailable looks only at the folder's
 * subdomain. isEnabled also finds the target parent, asks the clipboard whether pasting into it is
 * allowed, and compares the type of the first clipboard key with the kind of folder. run finds the
 * parent again, lets a new MDOPasteManager paste into it, and then calls saveIfNecessary. Both
 * isEnabled and run request the project's metamodel before reading the clipboard through the
 * static Metamodel accessor.
 */
package com.sap.ide.webdynpro.projectbrowser.actions.refactoring;

import com.sap.dictionary.tools.ui.image.DictionaryImage;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.clipboard.MetamodelClipboard;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.core.paste.MDOPasteManager;
import com.sap.ide.webdynpro.service.core.paste.MDOPasteResult;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * Contextmenu Action "Paste". This class represents the contextmenu action
 * "Paste".
 */
public class PBPasteAction implements IElementSingleAction {

	/** Text-Pooler */
	private static final TextPool mText = TextPool.getInstance();

	/** Name of Action */
	private static final String NAME = mText.getText(124);

	/** Information for Action */
	private static final String INFO = NAME;

	/** Image for Action */
	private static final Image IMAGE = SapIdeUtilImages
			.getSapImage(DictionaryImage.ICON_DDIC_PASTE);

	/** Description */
	private static final String DESCRIPTION = mText.getText(221);

	/** Category of Action */
	private static final ICategory CATEGORY = Category
			.createDisplayableCategory(ActionCategories
					.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);

	/**
	 * Returns the one category that was built from the static fields above when the class loaded.
	 */
	public ICategory getCategory() {
		return CATEGORY;
	}

	/**
	 * Only the plural folder subdomains count, so an element with subdomain "Views" is available
	 * and one with "View" is not.
	 */
	public boolean isAvailable(Element element) {
		if (element == null) {
			return false;
		}

		if (!(element instanceof Entity))
			return false;
		else {
			UniqueName uniqueName = element.getUniqueName();
			boolean available = false;
			if (uniqueName.getSubDomain().equals("Views")
					|| uniqueName.getSubDomain().equals(
							"CustomControllers")
					|| uniqueName.getSubDomain().equals(
							"Windows")
					|| uniqueName.getSubDomain().equals(
							"Components")
					|| uniqueName.getSubDomain().equals(
							"InterfaceViewDefinitions")
					|| uniqueName
							.getSubDomain()
							.equals(
									"ComponentInterfaceDefinitions")
					|| uniqueName.getSubDomain().equals(
							"Applications")) {
				available = true;
			}
			return available;
		}
	}

	/**
	 * A null element fails the instanceof test and returns false, so no separate null check is
	 * needed.
	 */
	public boolean isEnabled(Element element) {

		if (!(element instanceof Entity))
			return false;
		String newProjectName = ((Element) element.getModel()).getUniqueName()
				.getName();
		if (newProjectName == null || newProjectName.length() <= 0) {
			return false;
		}
		// The returned metamodel is not kept. The call only comes before the static clipboard
		// lookup below.
		MetamodelManager.getMetamodel(newProjectName);
		MetamodelClipboard clipboard = Metamodel.getClipboard();
		// Each branch below judges the whole clipboard by the MDO type of its first key alone.
		DevelopmentObjectKey[] keys = clipboard.getContent();
		// The target parent depends on the folder kind. Views and custom controllers go to the
		// parent component; components, component interface definitions and applications go to the
		// Web Dynpro root; interface view definitions go to the component interface definition.
		// For example, a copied view selected on a "CustomControllers" folder does not match
		// CONTROLLER, so the action stays disabled.
		if (element.getUniqueName().getSubDomain().equals(
				"Views")) {
			Component newParentComponent = ServicesProjectBrowser
					.findParentComponent(element);
			if (newParentComponent == null) {
				return false;
			}
			if ((clipboard.isPasteAllowed(newParentComponent))
					&& (keys[0].getMDOType() == WebDynproMDOEnum.VIEW)) {
				return true;
			}
		} else if (element.getUniqueName().getSubDomain().equals(
				"CustomControllers")) {
			Component newParentComponent = ServicesProjectBrowser
					.findParentComponent(element);
			if (newParentComponent == null) {
				return false;
			}
			if ((clipboard.isPasteAllowed(newParentComponent))
					&& (keys[0].getMDOType() == WebDynproMDOEnum.CONTROLLER)) {
				return true;
			}
		} else if (element.getUniqueName().getSubDomain().equals(
				"Components")) {
			WebDynproRoot newParentRoot = ServicesProjectBrowser
					.findParentRoot(element);
			if (newParentRoot == null) {
				return false;
			}
			if ((clipboard.isPasteAllowed(newParentRoot))
					&& (keys[0].getMDOType() == WebDynproMDOEnum.COMPONENT)) {
				return true;
			}
		} else if (element.getUniqueName().getSubDomain().equals(
		"ComponentInterfaceDefinitions")) {
			WebDynproRoot newParentRoot = ServicesProjectBrowser
			.findParentRoot(element);
			if (newParentRoot == null) {
				return false;
			}
			if ((clipboard.isPasteAllowed(newParentRoot))
					&& (keys[0].getMDOType() == WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION)) {
				return true;
			}
		} else if (element.getUniqueName().getSubDomain().equals(
		"InterfaceViewDefinitions")) {
			ComponentInterfaceDefinition newParentCID = ServicesProjectBrowser
			.findParentComponentInterfaceDefinition(element);
			if (newParentCID == null) {
				return false;
			}
			if ((clipboard.isPasteAllowed(newParentCID))
					&& (keys[0].getMDOType() == WebDynproMDOEnum.INTERFACEVIEW)) {
				return true;
			
			}
		}
		else if (element.getUniqueName().getSubDomain().equals(
		"Applications")) {
			WebDynproRoot newParentRoot = ServicesProjectBrowser
			.findParentRoot(element);
			if (newParentRoot == null) {
				return false;
			}
			if ((clipboard.isPasteAllowed(newParentRoot))
					&& (keys[0].getMDOType() == WebDynproMDOEnum.APPLICATION)) {
						return true;
					}
		}
						// This is reached when no subdomain branch matches or a check fails. The
						// "Windows" folder, which isAvailable accepts, has no branch here and
						// always ends up at this line.
						return false;
				
	}

					/**
					 * run does not look at the clipboard's type itself. It hands the whole
					 * clipboard and the resolved parent to a new paste manager.
					 */
					public void run(Element element) {
						if (!(element instanceof Entity))
							return;
						String projectName = ((Element) element.getModel())
								.getUniqueName().getName();
						if (projectName == null || projectName.length() <= 0) {
							return;
						}
						Metamodel metamodel = MetamodelManager
								.getMetamodel(projectName);
						MetamodelClipboard clipboard = Metamodel.getClipboard();
						if (element.getUniqueName().getSubDomain()
								.equals("Views")
								|| element.getUniqueName().getSubDomain()
										.equals(
												"CustomControllers")) {
							Component parentComponent = ServicesProjectBrowser
									.findParentComponent(element);
							if (parentComponent == null) {
								return;
							}
							MDOPasteManager manager = new MDOPasteManager();
							manager.paste(clipboard,
									parentComponent);
							saveIfNecessary(manager, metamodel);
						} else if (element.getUniqueName().getSubDomain()
								.equals("Components")
								|| element.getUniqueName().getSubDomain()
										.equals(
												"ComponentInterfaceDefinitions")
								|| element.getUniqueName().getSubDomain()
								.equals("Applications")) {
							// For top-level folders, the folder's own parent must have the
							// subdomain "WebDynpro" or nothing is pasted. The root is then looked
							// up by project name, not taken from the element.
							UniqueName parentUin = ((Element) element
									.getParent()).getUniqueName();
							if (!parentUin.getSubDomain().equals(
									"WebDynpro")) {
								return;
							}
							WebDynproRoot webDynproRoot = MetamodelServices
									.getWebDynproRoot(projectName);
							if (webDynproRoot == null) {
								return;
							}
							MDOPasteManager manager = new MDOPasteManager();
							manager.paste(clipboard,
									webDynproRoot);
							saveIfNecessary(manager, metamodel);
						} else if (element
								.getUniqueName()
								.getSubDomain()
								.equals(
										"InterfaceViewDefinitions")) {
				// Interface view definitions are pasted into the component interface definition
				// found above the folder. If none is found, run returns without pasting.
				ComponentInterfaceDefinition newParentCID = ServicesProjectBrowser
						.findParentComponentInterfaceDefinition(element);
				if (newParentCID == null) {
					return;
				}
				MDOPasteManager manager = new MDOPasteManager();
				manager.paste(clipboard,
						newParentCID);
				saveIfNecessary(manager, metamodel);
			}
			
	}

	/**
	 * Saves all metadata of the metamodel if the paste succeeded and created
	 * at least one object.
	 * 
	 * @param manager
	 * @param metamodel
	 */
	private void saveIfNecessary(MDOPasteManager manager, Metamodel metamodel) {
		// Nothing is saved when there is no result, when the paste failed, or when no objects were
		// created. Otherwise all metadata of the project's metamodel is saved.
		MDOPasteResult result = manager.getPasteResult();
		if (result != null && result.pasteSucceeded()
				&& result.getCreatedMDOs().length > 0) {
			MetamodelManager.saveAllMetaData(metamodel);
		}
	}
}
