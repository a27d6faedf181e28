package com.sap.ide.ui5.app.services;

import com.sap.ide.ui5.app.wizards.ApplicationModel;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Wizard page of an application: the entries of the page are saved into the application model
 * whenever a field changes.
 */
public abstract class BaseApplicationWizardPage extends WizardPage implements ModifyListener {

	protected ApplicationModel mApplicationModel;

	/**
	 * The title serves as both page name and page title.
	 */
	protected BaseApplicationWizardPage(String pageTitle, ApplicationModel applicationModel) {
		super(pageTitle);
		setTitle(pageTitle);
		mApplicationModel = applicationModel;
	}

	protected abstract void saveDataToModel();

	@Override
	public void modifyText(ModifyEvent event) {
		// Every text change stores the whole page in the model; page completion is not updated
		// here.
		saveDataToModel();
	}
}
