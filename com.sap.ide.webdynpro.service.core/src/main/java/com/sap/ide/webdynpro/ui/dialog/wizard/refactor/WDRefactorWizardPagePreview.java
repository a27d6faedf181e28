package com.sap.ide.webdynpro.ui.dialog.wizard.refactor;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Preview page of a refactoring wizard: the objects the refactoring changes, each with a check
 * box. Subclasses give the content and listen to the check boxes.
 */
public abstract class WDRefactorWizardPagePreview extends WizardPage {

	/**
	 * Null until createControl has run.
	 */
	private CheckboxTableViewer mTableViewer;

	protected WDRefactorWizardPagePreview() {
		super("refactorPreview");
	}

	public abstract IStructuredContentProvider getContentProvider();

	/** Adds the listeners to the table. */
	protected abstract void initializeListeners();

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		mTableViewer = CheckboxTableViewer.newCheckList(composite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		mTableViewer.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
		// The content provider comes from the subclass and is set before its listeners are added.
		mTableViewer.setContentProvider(getContentProvider());
		// Each element is shown by its toString().
		mTableViewer.setLabelProvider(new LabelProvider());
		initializeListeners();
		setControl(composite);
	}

	public CheckboxTableViewer getTableViewer() {
		return mTableViewer;
	}
}
