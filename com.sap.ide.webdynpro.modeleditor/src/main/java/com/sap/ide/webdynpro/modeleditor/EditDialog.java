/*
 * Base for title-area dialogs whose content is a one-column composite holding a grid pane with the
 * requested column count. Subclasses fill the grid pane in initUserArea. The create, edit and copy
 * mode values are kept in mMode for subclasses, and an error message set through setErrorMessage
 * also enables or disables the OK button.
 */
package com.sap.ide.webdynpro.modeleditor;

import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

public abstract class EditDialog extends TitleAreaDialog implements
		IDisplayErrorListener {

	public static final String COPY_OF_PREFIX = "copyOf";

	public static final int MODE_CREATE = 0;
	public static final int MODE_EDIT = 1;
	public static final int MODE_COPY = 2;

	private String mTitle = null;
	private String mDescription = null;

	private int mColumns;

	protected int mMode;
	
	public EditDialog(String title, String description, int columns, int mode) {
        // The parent shell comes from the active workbench window, so one must be active when the
        // dialog is constructed.
        super(
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()
        	 );

		mTitle = title;
		mDescription = description;
		mColumns = columns;
		mMode = mode;
	}

	/**
	 * Final, so subclasses shape the content only through initUserArea.
	 */
	protected final Control createDialogArea(Composite parent) {

		Composite parentComposite = (Composite) super.createDialogArea(parent);

		Composite content = new Composite(parentComposite, SWT.NONE);

		GridLayout layout = new GridLayout();
		// Margins of 7 and spacing of 4 dialog units are converted to pixels using the dialog
		// font.
		layout.marginHeight = convertVerticalDLUsToPixels(7);
		layout.marginWidth = convertHorizontalDLUsToPixels(7);
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		layout.numColumns = 1;
		content.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		content.setLayoutData(gd);
		content.setFont(parentComposite.getFont());

		IGridLayoutPane userArea = PaneFactory.createGridLayoutPane(content, mColumns);
		gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		userArea.setLayoutData(gd);

		initUserArea(userArea);

		// The title and description are set after initUserArea, so a normal message set there is
		// replaced by the description.
		setTitle(mTitle);
		setMessage(mDescription);

		return content;
	}

	protected abstract void initUserArea(IGridLayoutPane userArea);

	public void setErrorMessage(String errorMessage) {
		super.setErrorMessage(errorMessage);
		// OK is enabled only while there is no error. JFace creates the button bar after
		// createDialogArea, so calling this from initUserArea finds no OK button.
		getButton(IDialogConstants.OK_ID).setEnabled(errorMessage == null);
	}
}
