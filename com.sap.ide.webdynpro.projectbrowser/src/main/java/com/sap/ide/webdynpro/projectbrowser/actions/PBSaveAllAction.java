/*
 * Adapts the save-all operation to the project browser as a multi-element action. The action is
 * available only when every selected element's subdomain is "project". It is enabled only when
 * every element is an Entity that the wrapped SaveAllAction accepts. run then selects each entity
 * on that wrapped action and runs it, in array order. A null or empty selection is neither
 * available nor enabled, and run ignores a null array.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.services.MetamodelImage;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.BaseAction;
import com.sap.ide.webdynpro.tsmodel.application.actions.ProjectAction;
import com.sap.ide.webdynpro.tsmodel.application.actions.SaveAllAction;
import com.sap.ide.webdynpro.tsmodel.application.actions.WDProjectAction;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;

/**
 * This class is responsible for saving all. It is executed
 * from the context menu of the project element in the project browser.
 */
public class PBSaveAllAction implements IElementMultiAction {

	private static final TextPool mText = TextPool.getInstance();
	private static final String NAME = mText.getText(120);
	private static final String INFO = NAME;
	private static final String DESCRIPTION = mText.getText(216);
	private static final Image IMAGE = SapIdeUtilImages.getSapImage(MetamodelImage.ICON_SAVE_ALL);

	/**
	 * Placed under the main project context-menu category.
	 */
	private static final ICategory CATEGORY = Category.createDisplayableCategory(
		ActionCategories.getMainProjectCategory(), DESCRIPTION, NAME, INFO, IMAGE);

	/**
	 * A single delegate serves all elements; run overwrites its selected entity on each loop step.
	 */
	private SaveAllAction mSaveAllAction = null;

	public PBSaveAllAction() {
		mSaveAllAction = new SaveAllAction();
	}

	public ICategory getCategory() {
		return CATEGORY;
	}

	public boolean isAvailable(Element[] elements) {
		// Rejecting null and empty arrays first keeps the loop below from returning true for an
		// empty selection.
		if (elements==null || elements.length==0) {
			return false;
		}
		for (int i = 0; i < elements.length; i++) {
			String subdomain = elements[i].getUniqueName().getSubDomain();
			// One element that is not a project makes the whole selection unavailable; for
			// example, two projects plus one "Application" element gives false.
			if (!subdomain.equals("project")) {
				return false;
			}
		}
		return true;
	}

	public boolean isEnabled(Element[] elements) {

		if (elements==null || elements.length==0) {
			return false;
		}

		// In contrast to the object based action, here we can enable the
		// action only if all objects supply the correct development object
		// type.
		for (int i = 0; i < elements.length; i++) {
			if (!(elements[i] instanceof Entity)) {
				return false;
			}
			boolean enable = ((WDProjectAction) mSaveAllAction).isEnabled((Entity)elements[i]);
			if (!enable) {
				return false;
			}
		}
		return true;
	}

	public void run(Element[] elements) {

		// A null array is ignored; an empty array simply skips the loop.
		if (elements==null) {
			return;
		}

		for (int i = 0; i < elements.length; i++) {
			// Non-entity elements are skipped rather than aborting the run. The selection must be
			// set before each run call, because run takes no element.
			if (elements[i] instanceof Entity) {
				((BaseAction) mSaveAllAction).setSelectedEntity((Entity) elements[i]);
				((ProjectAction) mSaveAllAction).run((IAction) null);
			}
		}

	}
}
