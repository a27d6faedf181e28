package com.sap.ide.webdynpro.modeleditor.wizards.model.creation;

import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.tssap.util.ui.pane.ICompoundPane;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;

import java.io.File;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class PageXMIImportDetails extends AbstractModelWizardPage {

	/**
	 * Label text for the path field, read once from the text pool when the class loads and shared
	 * by all instances.
	 */
	private final static String PATH = mTPool.getText(409);

	/** The path text field. */
	private Text mXmiPathField;

	/** The file dialog button. */
	private Button mFileDialogButton;

	/**
	 * @param pWizardData - the data of the model wizard
	 * @param pModel - the context model to place the imports to
	 */
	public PageXMIImportDetails(final ModelWizardData pWizardData, final WebDynproRoot pModel) {
		super(mTPool.getText(305), mTPool.getText(305),
				mTPool.getText(204), pWizardData, pModel);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.ide.webdynpro.modeleditor.wizards.model.creation.AbstractModelWizardPage#createControlExtended(com.tssap.util.ui.pane.IGridLayoutPane)
	 */
	protected void createControlExtended(final IGridLayoutPane pWizardPane) {
		pWizardPane.addHorizontalSeparator();
		((ICompoundPane)pWizardPane).addTextLabel(TextPool.getInstance().getText(409));
		// The path field spans two columns so the browse button added after it fits in the same
		// row.
		IGridLayoutData gridLayoutData = pWizardPane.createGridLayoutData(4, 1, true, false, 2, 1);
		this.mXmiPathField = pWizardPane.addTextField(this.mWizardData.getXMIPath(), false, gridLayoutData);
		// Each edit is validated, and only a valid path is copied into the wizard data.
		this.mXmiPathField.addModifyListener(new XmiPathModifyListener());
		this.mFileDialogButton = ((ICompoundPane)pWizardPane).addPushButton(BROWSE);
		this.mFileDialogButton.addSelectionListener(new FileDialogButtonListener());
	}

	/**
	 * Return the previous wizard page.
	 * 
	 * @return the previous wizard page.
	 */
	public IWizardPage getPreviousPage() {
		// Going back always returns to the selection page held in the wizard data, whatever page
		// was shown before.
		return this.mWizardData.getPageSelect();
	}

	/**
	 * Reset the fields of the page to the default values.
	 * 
	 */
	public void resetFields() {
		super.resetFields();
		// The field is cleared only when it has text, so an empty field fires no modify event.
		if (this.mXmiPathField.getText().length() > 0) {
			mXmiPathField.setText("");
		}
	}

	/**
	 * Is the page complete.
	 * 
	 * @return <code> true </code> if the page is complete false otherwise.
	 */
	public boolean isPageComplete() {
		// The page is complete only when the base checks pass and the wizard data holds a
		// non-empty path, which the modify listener stores only after validation.
		if (super.isPageComplete() && this.mWizardData.getXMIPath() != null && this.mWizardData.getXMIPath().length() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Can flip to the next page. Delegates to the super class.
	 * 
	 * @return whether the wizard can flip to the next page.
	 */
	public boolean canFlipToNextPage() {
		return super.canFlipToNextPage();
	}

	/**
	 * Validate the xmi field.
	 * 
	 * @param pXmiPath
	 *            - the field to be validated.
	 * @return <code>boolean</code> - whether the field is valid or not .
	 */
	private boolean validateXmiPath(final String pXmiPath) {
		// An empty path, a name without ".xmi" or ".xml", a missing file or an unreadable file
		// each sets its own error message and returns false. The extension check looks for the
		// substring anywhere, so "a.xml.bak" passes it.
		if (pXmiPath.length() > 0) {
			if (pXmiPath.lastIndexOf(".xmi") == -1 && pXmiPath.lastIndexOf(".xml") == -1) {
				setErrorMessage(mCPool.getText(15, this.mXmiPathField.getText()));
			} else {
				File file = new File(pXmiPath);
				if (file.exists()) {
					if (file.canRead()) {
						return true;
					} else {
						setErrorMessage(mCPool.getText(13));
					}
				} else {
					setErrorMessage(mCPool.getText(14, this.mXmiPathField.getText()));
				}
			}
		} else {
			setErrorMessage(mTPool.getText(3, this.mXmiPathField.getText()));
		}
		return false;
	}

	/**
	 * The Class XmiPathModifyListener.
	 * 
	 */
	class XmiPathModifyListener implements ModifyListener {

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
		 */
		public void modifyText(final ModifyEvent pEvent) {
			String xmiPath = mXmiPathField.getText();
			// On an invalid path the error message stays and the path in the wizard data is
			// cleared.
			if (validateXmiPath(xmiPath)) {
				mWizardData.setXMIPath(xmiPath);
				setErrorMessage(null);
			} else {
				mWizardData.setXMIPath("");
			}
		}
	}

	/**
	 * The Class FileDialogButtonListener.
	 * 
	 */
	class FileDialogButtonListener implements SelectionListener {

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected( org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetDefaultSelected(final SelectionEvent pEvent) {
			// A default selection, such as pressing Enter on the button, opens the same file
			// dialog.
			widgetSelected(pEvent);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetSelected(final SelectionEvent pEvent) {
			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			FileDialog fileDialog = new FileDialog(shell, SWT.OPEN);
			// One filter entry lists both extensions, separated by ';', so both file types show
			// together.
			fileDialog.setFilterExtensions(new String[] { "*.xmi; *.xml" });
			String fileName = fileDialog.open();
			// A null result means the dialog was cancelled, and the field is left as it was.
			if (fileName != null) {
				// Setting the text fires the modify listener, which validates and stores the
				// chosen path.
				mXmiPathField.setText(fileName);
			}
		}
	}
}
