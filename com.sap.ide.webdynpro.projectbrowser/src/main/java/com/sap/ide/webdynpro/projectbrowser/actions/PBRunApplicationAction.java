/*
 * Adapts a run-application operation to the project browser as a single-element action.
 * isAvailable accepts only elements whose unique name has the subdomain "Application". isEnabled
 * defers to the wrapped RunApplicationAction for entities. run sets the entity as that action's
 * selection and then runs it with a null IAction.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.BaseAction;
import com.sap.ide.webdynpro.tsmodel.application.actions.DevelopmentObjectAction;
import com.sap.ide.webdynpro.tsmodel.application.actions.RunApplicationAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;

public class PBRunApplicationAction implements IElementSingleAction {

	private static final TextPool mText = TextPool.getInstance();
	private static final String NAME = mText.getText(119);
	private static final String INFO = NAME;
	private static final String DESCRIPTION = mText.getText(215);
	private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_RUN);

	/**
	 * Placed under the main runtime context-menu category, so it is grouped with runtime actions
	 * rather than metamodel ones.
	 */
	public static final ICategory CATEGORY =
		Category.createDisplayableCategory(
						ActionCategories.getMainRuntimeCategory(), DESCRIPTION, NAME, INFO, IMAGE);

	/**
	 * One delegate per instance, reused for every check and run.
	 */
	private RunApplicationAction mRunApplicationAction = null;

	public PBRunApplicationAction() {
		mRunApplicationAction = new RunApplicationAction();
	}

	public ICategory getCategory() {
		return CATEGORY;
	}

	public boolean isAvailable(Element element) {
		if (element != null) {
			String subdomain = element.getUniqueName().getSubDomain();
			// Case-sensitive match; for example, a subdomain of "application" makes the action
			// unavailable.
			if (subdomain.equals("Application")) {
				return true;
			}
		}
		return false;
	}

	public boolean isEnabled(Element element) {
		if (element instanceof Entity) {
			// Non-entity elements are disabled without consulting the delegate.
			return ((BaseAction) mRunApplicationAction).isEnabled((Entity) element);
		} else {
			return false;
		}
	}

	/**
	 * The element reaches the delegate only through the selected entity set just before run,
	 * because the run call itself carries no element.
	 */
	public void run(Element element) {
		if (element instanceof Entity) {
			if (element != null) {
				((BaseAction) mRunApplicationAction).setSelectedEntity((Entity) element);
				((DevelopmentObjectAction) mRunApplicationAction).run((IAction) null);
			}
		}

	}
}
