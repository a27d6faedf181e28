package com.sap.ide.webdynpro.ui.dialog.wizard.refactor;

import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard of a refactoring of Web Dynpro development objects.
 */
public abstract class WDRefactorWizard extends Wizard {

	/** @return the data the pages of this wizard edit */
	public abstract IRefactorWizardData getWizardData();
}
