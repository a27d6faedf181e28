package com.sap.ide.ui5.app.services;

import com.sap.ide.ui5.app.wizards.ApplicationModel;
import com.sap.ide.ui5.app.wizards.ViewModel;
import com.sap.ide.ui5.services.ui.wizards.BaseWizardPage;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Wizard page of a view: the entries of the page are saved into the view model whenever a field
 * changes or the project is chosen, and the page is complete while they are valid. In the
 * application wizard the application model is given too, else it is null.
 */
public abstract class BaseViewWizardPage extends BaseWizardPage implements ModifyListener, Listener {

	protected ViewModel mViewModel;
	protected ApplicationModel mAppModel;

	protected BaseViewWizardPage(String pageTitle, ViewModel viewModel, ApplicationModel appModel) {
		// the wizards give no title for the view page; a page name must not be null
		super(pageTitle != null ? pageTitle : "");
		setTitle(pageTitle);
		mViewModel = viewModel;
		mAppModel = appModel;
	}

	protected abstract void saveDataToModel();

	/**
	 * Accepts everything by default; subclasses narrow it.
	 */
	protected boolean validatePage() {
		return true;
	}

	@Override
	public void modifyText(ModifyEvent event) {
		saveDataToModel();
		// Saved first so validation sees the values just entered.
		setPageComplete(validatePage());
	}

	@Override
	public void handleEvent(Event event) {
		saveDataToModel();
		setPageComplete(validatePage());
	}
}
