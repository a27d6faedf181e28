/*
 * Shows a modal, resizable error dialog that lists the plugin name, plugin ID, class, method,
 * message and exception behind an internal error. The constructor turns each null argument into an
 * empty string, or into the "none" text for a missing exception, and stores the results.
 * createDialogArea later builds the widgets from those stored values. The layout is an optional
 * error image beside a column holding a header text, a two-column label and value grid, and a
 * checkbox. Ticking the checkbox writes the inverse of its state into ServicesUI's show-again
 * flag. The only button is OK.
 */
package com.sap.ide.metamodel.core.services;

import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class WDErrorDialog extends Dialog {

	/**
	 * The dialog builds its own TextPool rather than using the shared instance. The label fields
	 * below read from it in their initializers, so this field must stay declared above them.
	 */
	private final TextPool mCPool= new TextPool();
	
	/**
	 * Each label is resolved once per dialog. Every ID used here has a case in TextPool.getText,
	 * so none of these fields is null.
	 */
	private final String INTERNAL_ERROR= mCPool.getText(TextPool.INTERNAL_ERROR);
	private final String NONE= mCPool.getText(TextPool.TEXT_NONE);
	private final String ERROR_OCURRED= mCPool.getText(TextPool.TEXT_ERROR_OCURRED);
	private final String PLUGIN_ID= mCPool.getText(TextPool.LABEL_PLUGIN_ID);
	private final String PLUGIN_NAME= mCPool.getText(TextPool.LABEL_PLUGIN_NAME);
	private final String CLASS= mCPool.getText(TextPool.LABEL_CLASS);
	private final String METHOD= mCPool.getText(TextPool.LABEL_METHOD);
	private final String EXCEPTION= mCPool.getText(TextPool.LABEL_EXCEPTION);
	private final String MESSAGE= mCPool.getText(TextPool.LABEL_MESSAGE);
	private final String NOT_AGAIN= mCPool.getText(TextPool.LABEL_BOX_NOT_AGAIN); 
	
	/**
	 * The plugin name widget is kept in a field, but the other value fields are local to
	 * createDialogArea.
	 */
	private Text mPluginNameField= null;
	/**
	 * The listener reads this field. It is assigned in createDialogArea before the listener is
	 * attached, so it is set before any selection event arrives.
	 */
	private Button mNotAgainBox= null;
	
	/**
	 * The constructor overwrites all six of these defaults.
	 */
	private String mPluginName= ""; 
	private String mPluginId= ""; 
	private String mClassName= ""; 
	private String mMethodName= ""; 
	private String mMessage= "";
	private String mExceptionText= ""; 

	/**
	 * Maps the checkbox state to ServicesUI.setShowAgain. Checked passes false and unchecked
	 * passes true.
	 */
	private class NotAgainBoxSelectionListener implements SelectionListener {
        //@see org.eclipse.swt.events.SelectionListener.widgetDefaultSelected(SelectionEvent)
		public void widgetDefaultSelected(SelectionEvent aSelectionEvent) {
			// A default selection is handled the same way as a normal click.
			widgetSelected(aSelectionEvent);
		}
        //End @see org.eclipse.swt.events.SelectionListener.widgetDefaultSelected(SelectionEvent)

        //@see org.eclipse.swt.events.SelectionListener.widgetSelected(SelectionEvent)
		public void widgetSelected(SelectionEvent aSelectionEvent) {
			// The listener reads the box's current state rather than the event data. Each toggle
			// therefore overwrites the flag with the latest value.
			boolean notAgain= mNotAgainBox.getSelection();

			if (notAgain) ServicesUI.setShowAgain(false);
			else ServicesUI.setShowAgain(true);
		}
        //End @see org.eclipse.swt.events.SelectionListener.widgetSelected(SelectionEvent)
	}
	
	/**
	 * The parent shell comes from the workbench's active window, so the dialog must be created
	 * while one exists.
	 */
	public WDErrorDialog(Plugin aPlugin, Class aThisClass, String aMethodName, String aMessage, Throwable anException) {
		super(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		
		// The name is read from the bundle's Bundle-Name manifest header, and the ID is the
		// bundle's symbolic name.
		mPluginName= (aPlugin == null) ? "" : aPlugin.getBundle().getHeaders().get("Bundle-Name");
		mPluginId= (aPlugin == null) ? "" : aPlugin.getBundle().getSymbolicName();
		mClassName= (aThisClass == null) ? "" : aThisClass.getName();
		mMethodName= (aMethodName == null) ? "" : aMethodName;
		mMessage= (aMessage == null) ? "" : aMessage;
		// For example, an IllegalStateException with message "x" becomes
		// "java.lang.IllegalStateException: x". A null message yields "...: null" through string
		// concatenation.
		mExceptionText= (anException == null) ? NONE : anException.getClass().getName() + ": " + anException.getMessage();

		// Window reads the shell style when it creates the shell, so the style must be set before
		// open.
		setShellStyle(SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);
	}

    //@see org.eclipse.jface.window.Window.buttonPressed(int)
	protected void buttonPressed(int aButtonId) {
		super.buttonPressed(aButtonId);
	}
    //End @see org.eclipse.jface.window.Window.buttonPressed(int)

    //@see org.eclipse.jface.window.Window.configureShell(Shell)
	protected void configureShell(Shell aShell) {
		super.configureShell(aShell);

		// The window title is the "Internal error" text.
		aShell.setText(INTERNAL_ERROR);
	}
    //End @see org.eclipse.jface.window.Window.configureShell(Shell)

    //@see org.eclipse.jface.dialogs.Dialog.createButtonsForButtonBar(Composite)
	protected void createButtonsForButtonBar(Composite aComposite) {
		// OK is the only button and it is the default, so the dialog offers no Cancel.
		createButton(aComposite, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	}
    //End @see org.eclipse.jface.dialogs.Dialog.createButtonsForButtonBar(Composite)

    //@see org.eclipse.jface.dialogs.Dialog.createDialogArea(Composite)
	protected final Control createDialogArea(Composite aComposite) {
		Composite thisDialogArea= (Composite) super.createDialogArea(aComposite);
		// Dialog's own area uses a GridLayout. Two columns put the image and the content area side
		// by side.
		GridLayout thisTopLayout= (GridLayout) thisDialogArea.getLayout();
		thisTopLayout.numColumns= 2;
		
		// If the registry has no image under this key, no label is added and the content area
		// takes the first cell.
		Image thisImage= JFaceResources.getImageRegistry().get("dialog_error_image");
		
		if (thisImage != null) {
			Label thisImageLabel= new Label(thisDialogArea, SWT.NULL);
			// The image background is matched to the label so the icon has no visible box.
			thisImage.setBackground(thisImageLabel.getBackground());
			thisImageLabel.setImage(thisImage);
			GridData thisGridData= new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_BEGINNING);
			thisImageLabel.setLayoutData(thisGridData);
		}

		Composite thisContentArea= new Composite(thisDialogArea, SWT.NONE);
		GridLayout thisContentLayout= new GridLayout();
		// Margins and spacing are converted from dialog units, so they scale with the dialog font.
		thisContentLayout.marginHeight= convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		thisContentLayout.marginWidth= convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		thisContentLayout.verticalSpacing= convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		thisContentLayout.horizontalSpacing= convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		thisContentLayout.numColumns= 1;
		thisContentArea.setLayout(thisContentLayout);
		GridData thisContentGridData= new GridData(GridData.FILL_BOTH);
		thisContentGridData.grabExcessHorizontalSpace= true;
		thisContentGridData.grabExcessVerticalSpace= true;
		thisContentArea.setLayoutData(thisContentGridData);
		thisContentArea.setFont(thisDialogArea.getFont());
		
		IGridLayoutPane thisUpAreaPane= PaneFactory.createGridLayoutPane(thisContentArea, 1);
		thisUpAreaPane.addTextLabel(ERROR_OCURRED);

		thisUpAreaPane.addPlaceholder(50, 6);
		
		// In this two-column grid each addTextLabel fills the left cell and the next field fills
		// the right cell. The order of the calls therefore pairs each label with its value.
		IGridLayoutPane thisUserAreaPane= PaneFactory.createGridLayoutPane(thisContentArea, 2);
		GridData thisLayoutData= new GridData(GridData.FILL_BOTH);
		thisLayoutData.widthHint= 400;
		thisUserAreaPane.setLayoutData(thisLayoutData);

		thisUserAreaPane.addTextLabel(PLUGIN_NAME);
		IGridLayoutData thisGridLayoutData= thisUserAreaPane.createGridLayoutData(SWT.FILL, SWT.FILL, true, false);
		mPluginNameField= thisUserAreaPane.addTextField(mPluginName, true, thisGridLayoutData);
		// The pane's own layout data is replaced here by a GridData with a fixed width hint of
		// 315. The same pattern repeats for the ID, class and method fields.
		GridData thisPluginNameFieldLayout= new GridData(GridData.FILL_BOTH);
		thisPluginNameFieldLayout.widthHint= 315;
		mPluginNameField.setLayoutData(thisPluginNameFieldLayout);

		thisUserAreaPane.addTextLabel(PLUGIN_ID);
		thisGridLayoutData= thisUserAreaPane.createGridLayoutData(SWT.FILL, SWT.FILL, true, false);
		Text thisPluginIdField= thisUserAreaPane.addTextField(mPluginId, true, thisGridLayoutData);
		GridData thisPluginIdFieldLayout= new GridData(GridData.FILL_BOTH);
		thisPluginIdFieldLayout.widthHint= 315;
		thisPluginIdField.setLayoutData(thisPluginIdFieldLayout);

		thisUserAreaPane.addTextLabel(CLASS);
		thisGridLayoutData= thisUserAreaPane.createGridLayoutData(SWT.FILL, SWT.FILL, true, false);
		Text thisClassField= thisUserAreaPane.addTextField(mClassName, true, thisGridLayoutData);
		GridData thisClassFieldLayout= new GridData(GridData.FILL_BOTH);
		thisClassFieldLayout.widthHint= 315;
		thisClassField.setLayoutData(thisClassFieldLayout);

		thisUserAreaPane.addTextLabel(METHOD);
		thisGridLayoutData= thisUserAreaPane.createGridLayoutData(SWT.FILL, SWT.FILL, true, false);
		Text thisMethodField= thisUserAreaPane.addTextField(mMethodName, true, thisGridLayoutData);
		GridData thisMethodFieldLayout= new GridData(GridData.FILL_BOTH);
		thisMethodFieldLayout.widthHint= 315;
		thisMethodField.setLayoutData(thisMethodFieldLayout);

		thisUserAreaPane.addTextLabel(MESSAGE);
		thisGridLayoutData= thisUserAreaPane.createGridLayoutData(SWT.FILL, SWT.FILL, true, false);
		// Message and exception use text panes rather than fields, each sized 300 by 40, because
		// their text can be long.
		Text thisMessageTextPane= thisUserAreaPane.addTextPane(mMessage, true, true, thisGridLayoutData);
		GridData thisMessageTextLayout= new GridData(GridData.FILL_BOTH);
		thisMessageTextLayout.heightHint= 40;
		thisMessageTextLayout.widthHint= 300;
		thisMessageTextPane.setLayoutData(thisMessageTextLayout);

		thisUserAreaPane.addTextLabel(EXCEPTION);
		thisGridLayoutData= thisUserAreaPane.createGridLayoutData(SWT.FILL, SWT.FILL, true, false);
		Text thisExceptionTextPane= thisUserAreaPane.addTextPane(mExceptionText, true, true, thisGridLayoutData);
		GridData thisTextPaneLayout= new GridData(GridData.FILL_BOTH);
		thisTextPaneLayout.heightHint= 40;
		thisTextPaneLayout.widthHint= 300;
		thisExceptionTextPane.setLayoutData(thisTextPaneLayout);

		thisUserAreaPane.addPlaceholder(50, 6);
		
		IGridLayoutPane thisDownAreaPane= PaneFactory.createGridLayoutPane(thisContentArea, 1);
		// The listener is added only after mNotAgainBox holds the checkbox.
		mNotAgainBox= thisDownAreaPane.addCheckBox(NOT_AGAIN);
		mNotAgainBox.addSelectionListener(new NotAgainBoxSelectionListener());

		// This returns the inner content composite, not the area created by super.
		return thisContentArea;
	}
    //End @see org.eclipse.jface.dialogs.Dialog.createDialogArea(Composite)
}
