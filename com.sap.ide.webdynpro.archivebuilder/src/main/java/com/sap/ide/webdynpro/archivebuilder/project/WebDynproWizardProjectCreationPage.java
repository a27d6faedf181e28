package com.sap.ide.webdynpro.archivebuilder.project;

import com.sap.ide.metamodel.general.exception.I18NException;
import com.sap.ide.metamodel.general.i18n.I18NService;
import com.sap.ide.metamodel.general.i18n.LanguageInfo;
import com.sap.ide.webdynpro.archivebuilder.ArchiveBuilderPlugin;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

/**
 * Page of the Web Dynpro project wizards: the project name and location and, for local
 * projects, the master language of the project's texts. For a development component project
 * the name and location come from the DC wizard and cannot be changed here.
 */
public class WebDynproWizardProjectCreationPage extends WizardNewProjectCreationPage {

	/**
	 * Preselected only if the valid languages include it; otherwise the combo has no selection and
	 * this value is what getSelectedLanguage returns.
	 */
	private static final String DEFAULT_LANGUAGE = "en";

	/**
	 * Stays empty if the language lookup fails, leaving the combo without items.
	 */
	private LanguageInfo[] mLanguages = new LanguageInfo[0];
	private Combo mLanguageCombo;
	private String mSelectedLanguage = DEFAULT_LANGUAGE;
	private boolean mInputEnabled = true;
	private boolean mDCProject = false;
	private IPath mLocation;

	public WebDynproWizardProjectCreationPage(String pageName) {
		super(pageName);
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		Composite composite = (Composite) getControl();
		// A DC project gets no combo, so mLanguageCombo stays null; setDCProject must come before
		// this method to have any effect.
		if (!mDCProject) {
			Composite languageGroup = new Composite(composite, SWT.NONE);
			languageGroup.setLayout(new GridLayout(2, false));
			languageGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			new Label(languageGroup, SWT.NONE).setText("Master language:");
			mLanguageCombo = new Combo(languageGroup, SWT.READ_ONLY);
			try {
				mLanguages = I18NService.getInstance().getValidLanguages();
			} catch (I18NException e) {
				// The page is still built, with an empty language list.
				ArchiveBuilderPlugin.internalError(getClass(), "createControl(Composite)", e.getMessage(), e, true);
			}
			for (int i = 0; i < mLanguages.length; i++) {
				mLanguageCombo.add(mLanguages[i].getDescription() + " (" + mLanguages[i].getName() + ")");
				if (mLanguages[i].getName().equals(mSelectedLanguage)) {
					mLanguageCombo.select(i);
				}
			}
		}
		// This also disables the name and location fields of the superclass and the language
		// combo.
		if (!mInputEnabled) {
			setEnabled(composite, false);
		}
	}

	private static void setEnabled(Composite composite, boolean enabled) {
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++) {
			// Nested composites are walked first, so controls at every depth are disabled, not
			// only direct children.
			if (children[i] instanceof Composite) {
				setEnabled((Composite) children[i], enabled);
			}
			children[i].setEnabled(enabled);
		}
	}

	/** @return the symbol of the chosen master language */
	public String getSelectedLanguage() {
		// Combo indices match mLanguages because the items were added in that order. The value is
		// cached so it stays readable after the combo is disposed.
		if (mLanguageCombo != null && !mLanguageCombo.isDisposed() && mLanguageCombo.getSelectionIndex() >= 0) {
			mSelectedLanguage = mLanguages[mLanguageCombo.getSelectionIndex()].getName();
		}
		return mSelectedLanguage;
	}

	/** No existing project is chosen on this page whose content a new DC would take over. */
	public String getSelectedProjectName() {
		return null;
	}

	/** Whether name and location may be changed on the page; call before the page is shown. */
	public void setInputEnabled(boolean inputEnabled) {
		mInputEnabled = inputEnabled;
	}

	/** A DC project gets its master language from the development component; call before the page is shown. */
	public void setDCProject(boolean dcProject) {
		mDCProject = dcProject;
	}

	public void setLocation(IPath location) {
		mLocation = location;
	}

	public IPath getLocationPath() {
		// A location given through setLocation wins over the one entered on the page.
		return mLocation != null ? mLocation : super.getLocationPath();
	}
}
