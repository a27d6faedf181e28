/*
 * Repairs selected Models after the user confirms with a yes/no dialog. For each project it asks
 * RawLanguageConverter for the affected main development objects, converts them, marks them as
 * changed and saves the project's metadata. A report line per project is collected and shown in
 * one multiline dialog at the end.
 */
package com.sap.ide.metamodel.core.actions.contextmenu;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.services.MultilineTextDialog;
import com.sap.ide.metamodel.core.services.ServicesUI;
import com.sap.ide.metamodel.core.services.TextPool;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.util.RawLanguageConverter;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;

public class I18NRepairAction implements IElementMultiAction {
	private static final TextPool mText = TextPool.getInstance();
	private final static String NAME = mText.getText(425);
	private final static String INFO = NAME;
	private final static String DESCRIPTION = mText.getText(426);

	/**
	 * Nested under the Repair category, which in turn sits under Project.
	 */
	private final static ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainRepairCategory(), DESCRIPTION, NAME, INFO, null);

	/**
	 * @see com.tssap.util.action.ICategorizedAction#getCategory()
	 */
	public ICategory getCategory() {
		return CATEGORY;
	}

	/**
	 * @see com.tssap.selena.model.extension.action.IElementMultiAction#isAvailable(com.tssap.selena.model.elements.Element[])
	 */
	public boolean isAvailable(Element[] selectedElements) {
		if (selectedElements == null || selectedElements.length == 0)
			return false;

		for (int i = 0; i < selectedElements.length; i++) {

			// Multi repair is enabled only for Models.
			if (!(selectedElements[i] instanceof Model))
				return false;
		}

		// enable this action only for Models
		return true;
	}

	/**
	 * @see com.tssap.selena.model.extension.action.IElementMultiAction#isEnabled(com.tssap.selena.model.elements.Element[])
	 */
	public boolean isEnabled(Element[] selectedElements) {
		// Uses the same rule as isAvailable: a non-empty selection made up only of Models.
		return isAvailable(selectedElements);
	}

	/**
	 * @see com.tssap.selena.model.extension.action.IElementMultiAction#run(com.tssap.selena.model.elements.Element[])
	 */
	public void run(Element[] selectedElements) {
		if (selectedElements == null)
			return;

		String title = mText.getText(427);
		String dialogMessage = mText.getText(428);
		// If the user declines, the method returns before any project is read or changed.
		boolean doit = ServicesUI.askUserToDecide(title, dialogMessage);
		if (!doit)
			return;

		// The report builds up across all projects. For example, project A with two affected
		// objects and project B with none gives "Project A :" followed by two "added raw language
		// file for" lines, then "Project B :" and "   nothing to do".
		String message = "";
		for (int i = 0; i < selectedElements.length; i++) {
			// The project name comes from the unique name of the element's model. The same name is
			// used both for the manager lookup and for the save.
			String projectName = selectedElements[i].getModel().getUniqueName().getName();
			MetamodelManager manager = MetamodelManager.getMetamodelManager(projectName);
			Metamodel metamodel = manager.getMetamodel();

			MainDevelopmentObject[] changedMDOs = RawLanguageConverter.getAffectedMDOs(metamodel);

			message += "Project " + metamodel.getName() + " :\n";
			if (changedMDOs.length > 0) {
				// If this check returns false, the project is reported as canceled and is neither
				// converted nor saved.
				boolean proceedWithAction = checkLanguageFilesWriteability(manager, changedMDOs);
				if (proceedWithAction) {

					// The objects are converted first, then marked as changed, and only then is
					// everything saved. This way the changed flags are set before saveAllMetaData
					// runs.
					RawLanguageConverter.convert(changedMDOs);
					manager.markMDOsAsChanged(changedMDOs);

					// Save metamodel
					MetamodelManager.saveAllMetaData(projectName);

					for (int k = 0; k < changedMDOs.length; k++) {
						MainDevelopmentObject mdo = changedMDOs[k];
						message += "  added raw language file for " + mdo.getPackage() + "." + mdo.getName() + "\n";
					}
				} else {
					message += "   canceled\n";
				}
			} else {
				message += "   nothing to do\n";
			}
		}
		MultilineTextDialog dialog = new MultilineTextDialog(NAME, message);
		dialog.open();
	}

	private boolean checkLanguageFilesWriteability(MetamodelManager metamodelManager, MainDevelopmentObject[] changedMDOs) {
		return true;
	}

}
