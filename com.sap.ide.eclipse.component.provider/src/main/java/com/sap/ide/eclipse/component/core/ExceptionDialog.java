/*
 * Shows a resizable modal error dialog: a title, an optional row with the error image and a
 * message, a read-only field holding the error message, and OK plus details buttons. The details
 * button toggles a scrollable read-only area holding the error details. That area is added to the
 * composite captured in createContents and is disposed on the next press. Each toggle repacks the
 * shell to fit the new height but keeps the shell's earlier width. The details button is enabled
 * only for non-empty details, checked when the button is created and again on each later
 * setErrorDetails call.
 */
package com.sap.ide.eclipse.component.core;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ExceptionDialog extends Dialog {
    /**
     * Fixed width for the first opening; the height still comes from the superclass computation.
     */
    private static final int DEFAULT_WITH = 350;
    protected Text errorField;
    protected Text stackTraceField;
    protected Composite myComposite;
    protected String errorMessage = null;
    protected String errorDetails = null;
    protected String title = null;
    protected String message = null;
    private Button detailsButton;

    /**
     * Creates an error dialog with an OK button and a details button.
     *
     * @param parentShell the parent shell
     * @param title the  title
     * @param message the message
     * @param errorMessage the extended error message
     * @param errorDetails the add on stack trace (might be "" or null)
     */
    public ExceptionDialog(Shell parentShell, String title, String message, String errorMessage, String errorDetails) {
        super(parentShell);
        this.title = title ;
        this.message = message;
        setErrorMessage(errorMessage);
        setErrorDetails(errorDetails);
        // The style is set before the shell exists, so it takes effect when open creates the
        // shell.
        setShellStyle(SWT.DIALOG_TRIM | SWT.MAX | SWT.RESIZE | SWT.APPLICATION_MODAL);
    }

    /*
     * (non-Javadoc)
     * Method declared in Window.
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(title);
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    /*
     * (non-Javadoc)
     * Method declared in Window.
     */
    protected Point getInitialSize() {
        Point point = super.getInitialSize();
        // Example: if the superclass computes 500 by 300, the dialog opens at 350 by 300.
        point.x = DEFAULT_WITH;
        return point;
    }

    /*
     * (non-Javadoc)
     * Method declared in Dialog.
     */
    protected Control createDialogArea(Composite parent) {
        Composite main = parent;

        Image image = JFaceResources.getImageRegistry().get(Dialog.DLG_IMG_ERROR);

        // The two-column image and text row is built only for a non-null, non-empty message;
        // otherwise the error field is the only content of the area.
        if(message != null && message.length() > 0) {
            Composite labels = new Composite(main, SWT.NONE);
            GridLayout layout = new GridLayout();
            layout.numColumns = 2;
            labels.setLayout(layout);
            GridData data = new GridData();
            labels.setLayoutData(data);

            // image label
            Label label = new Label(labels, SWT.WRAP);
            // If the registry has no error image, the label stays empty but still takes up the
            // first column.
            if(image != null) {
                label.setImage(image);
            }
            data = new GridData(GridData.FILL_HORIZONTAL);
            label.setLayoutData(data);

            // text label
            Label tLabel = new Label(labels, SWT.WRAP);
            tLabel.setText(message);
            data = new GridData(GridData.FILL_HORIZONTAL);
            tLabel.setLayoutData(data);
        }
        createErrorField(main);

        return main;
    }

    /**
     * Creates the read-only field showing the error message.
     */
    protected void createErrorField(Composite parent) {
        errorField = new Text(parent, SWT.MULTI | SWT.BORDER);
        errorField.setEditable(false);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        errorField.setLayoutData(data);
        // A null or empty error message leaves the field blank rather than failing.
        if(errorMessage != null && errorMessage.length() > 0) {
            errorField.setText(errorMessage);
        }
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /*
     * (non-Javadoc)
     * Method declared in Window.
     */
    protected Control createContents(Composite comp) {
        Control cont = super.createContents(comp);
        // Keeps the top-level composite so the details listener can later add its text area to it
        // and reach the shell.
        this.myComposite = (Composite) cont;
        return cont;
    }

    /*
     * (non-Javadoc)
     * Method declared in Dialog.
     */
    protected Control createButtonBar(Composite comp) {
        Control control = super.createButtonBar(comp);

        detailsButton = createButton((Composite) control, IDialogConstants.DETAILS_ID,
            IDialogConstants.SHOW_DETAILS_LABEL, false);

        // Null or empty details disable the button from the start; setErrorDetails re-evaluates
        // this if it is called after the button exists.
        if(errorDetails == null || errorDetails.length() <= 0) {
            detailsButton.setEnabled(false);
        }

        detailsButton.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent event) {
                // A non-null field means the details are showing, so this press hides them and
                // shrinks the shell back.
                if(stackTraceField != null) {
                    stackTraceField.dispose();
                    stackTraceField = null;
                    updateShell();
                    detailsButton.setText(IDialogConstants.SHOW_DETAILS_LABEL);
                } else if(errorDetails != null) {
                    detailsButton.setText(IDialogConstants.HIDE_DETAILS_LABEL);
                    stackTraceField = new Text(myComposite, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
                    GridData gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH | GridData.GRAB_VERTICAL);
                    stackTraceField.setEditable(false);
                    gd.horizontalSpan = 3;
                    stackTraceField.setLayoutData(gd);

                    // Ten blank lines are set before packing so the shell is sized for about ten
                    // lines of text; the real details are filled in after the resize, so long text
                    // never sets the packed height.
                    stackTraceField.setText("\n\n\n\n\n\n\n\n\n\n");//$NON-NLS-1$
                    updateShell();
                    stackTraceField.setText(ExceptionDialog.this.errorDetails);
                }
            }
            // pack yields the preferred height, then the old width and current location are
            // restored, so only the height changes: a 350 by 200 shell that packs to 410 by 380
            // ends up 350 by 380.
            private void updateShell() {
                Shell myShell = myComposite.getShell();
                Point oldSize = myShell.getSize();
                myShell.pack();
                Point location = myShell.getLocation();
                Point size = myShell.getSize();
                myComposite.getShell().setBounds(location.x, location.y, oldSize.x, size.y);
            }
            public void widgetDefaultSelected(SelectionEvent event) {
            }
        });

        return control;
    }

    public String getErrorDetails() {
        return this.errorDetails;
    }

    public void setErrorDetails(String errorDetails) {
        this.errorDetails = errorDetails;
        // When called from the constructor the button does not exist yet, so only the field is
        // stored and createButtonBar sets the enabled state later.
        if(detailsButton != null && !detailsButton.isDisposed()) {
            detailsButton.setEnabled(errorDetails != null && errorDetails.length() > 0);
        }
    }

    /**
     * Only OK is created here, as the default button; the details button is added after it by
     * createButtonBar once the superclass bar is built.
     */
    protected void createButtonsForButtonBar(Composite parent) {
        // create OK button as default
        this.createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    }
}
