/*
 * Lets the user pick models of one project in a multi-select dialog, listing them through
 * ModelSelectionInput as both content and label provider.
 */
package com.sap.ide.webdynpro.service.core.model;

import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.DevelopmentObjectFilter;
import com.sap.ide.webdynpro.service.core.MetamodelServices;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.ui.dialogs.SelectionDialog;

public class ServiceWithUI {

	public static Model[] selectModel(DevelopmentObjectFilter filter,
			String projectName) {
		ModelSelectionInput input = new ModelSelectionInput(filter);
		// Needs an active workbench window, so it must run on the UI thread; the dialog's input is
		// the project's Web Dynpro root.
		ListSelectionDialog modelChooseDialog = new ListSelectionDialog(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow()
						.getShell(), MetamodelServices
						.getWebDynproRoot(projectName), input, input,
				CoreTextPool.getInstance().getText(419));

		if (((Window) modelChooseDialog).open() == Window.OK) {
			((Dialog) modelChooseDialog).close();

			// get selected models
			Object[] listResult = ((SelectionDialog) modelChooseDialog).getResult();

			// Each result element came from getElements, so the cast to Model holds; cancelling
			// returns null, not an empty array.
			Model[] models = new Model[listResult.length];

			for (int i = 0; i < listResult.length; i++) {
				models[i] = (Model) listResult[i];
			}

			return models;
		}

		return null;
	}

}
