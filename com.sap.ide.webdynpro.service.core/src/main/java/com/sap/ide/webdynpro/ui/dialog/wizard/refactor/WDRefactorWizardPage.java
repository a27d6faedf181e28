/*
 * Builds the first page of a refactoring wizard on a three-column grid. The rows are the name,
 * then the package with a browse button, then a source-folder list filled from the wizard data's
 * valid roots, and an optional wrapped warning across all columns. Subclasses supply the wizard
 * data, the warning text and three hooks. createControl calls those hooks in a fixed order once
 * every widget exists, and the getters hand the widgets to them.
 */
package com.sap.ide.webdynpro.ui.dialog.wizard.refactor;

import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

/**
 * First page of a refactoring wizard: the new name and, for main development objects, the
 * package and the source folder, plus an optional warning. Subclasses fill the fields and listen
 * to them.
 */
public abstract class WDRefactorWizardPage extends WizardPage {

	/**
	 * All four widgets are created in createControl and stay null until it has run, including the
	 * package widgets when their section is hidden.
	 */
	private Text mNameField;
	private Text mPackageField;
	private Button mBrowsePackageButton;
	private List mSourcePathListField;

	/**
	 * Every page of this class is registered under the same page name, so a wizard holding two of
	 * them cannot tell them apart by name.
	 */
	protected WDRefactorWizardPage() {
		super("refactor");
	}

	public abstract IRefactorWizardData getWizardData();

	/** Sets the start values of the fields. */
	protected abstract void initializeFields();

	/** Adds the listeners to the fields. */
	protected abstract void initializeListeners();

	/** Checks the input and completes the page. */
	public abstract void handlePageCompletion();

	protected abstract String getWarningMessage();

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(3, false));
		new Label(composite, SWT.NONE).setText("Name:");
		mNameField = new Text(composite, SWT.BORDER);
		mNameField.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));

		// The package and source-folder widgets are always built, and this flag only hides them.
		// Hidden controls still keep their grid cells, because no GridData exclude is set.
		boolean packageSection = getWizardData().showPackageSection();
		Label packageLabel = new Label(composite, SWT.NONE);
		packageLabel.setText("Package:");
		mPackageField = new Text(composite, SWT.BORDER);
		mPackageField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		mBrowsePackageButton = new Button(composite, SWT.PUSH);
		mBrowsePackageButton.setText("Browse...");
		Label sourceLabel = new Label(composite, SWT.NONE);
		sourceLabel.setText("Source folder:");
		mSourcePathListField = new List(composite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		mSourcePathListField.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		IPackageFragmentRoot[] roots = getWizardData().getAllValidRoots();
		// A null array from getAllValidRoots leaves the list empty. Each entry shows a root's path
		// as a string, in the order the wizard data returns the roots.
		for (int i = 0; roots != null && i < roots.length; i++) {
			mSourcePathListField.add(roots[i].getPath().toString());
		}
		packageLabel.setVisible(packageSection);
		mPackageField.setVisible(packageSection);
		mBrowsePackageButton.setVisible(packageSection);
		sourceLabel.setVisible(packageSection);
		mSourcePathListField.setVisible(packageSection);

		if (getWizardData().showWarningSection()) {
			Label warning = new Label(composite, SWT.WRAP);
			warning.setText(getWarningMessage());
			warning.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
		}
		// The hooks run only after every field exists, so initializeFields and initializeListeners
		// can rely on the getters. handlePageCompletion comes last, after setControl, so the start
		// values are checked once as soon as the control is built.
		initializeFields();
		initializeListeners();
		Dialog.applyDialogFont(composite);
		setControl(composite);
		handlePageCompletion();
	}

	public Text getNameField() {
		return mNameField;
	}

	public Text getPackageField() {
		return mPackageField;
	}

	public Button getBrowsePackageButton() {
		return mBrowsePackageButton;
	}

	public List getSourcePathListField() {
		return mSourcePathListField;
	}
}
