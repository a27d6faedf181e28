/*
 * A modal title-area dialog that asks for one reference name and checks it as the user types.
 * createDialogArea builds a padded one-column container holding a two-column pane, and
 * initUserArea adds a label and a text field to that pane. Each edit copies the field text into
 * mName and reruns validatePage, which sets or clears the error message. The overridden
 * setErrorMessage records the message and enables OK only when there is none. Callers read
 * getNewReferenceName after open() returns OK.
 */
package com.sap.ide.webdynpro.archivebuilder.projectproperties;

import com.sap.ide.webdynpro.archivebuilder.TextPool;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class LibraryEditDialog extends TitleAreaDialog {

    /**
     * Shared pool that supplies the dialog's title, description, label and error texts by numeric
     * key.
     */
    private final static TextPool mTextPool                 = TextPool.getInstance();
    
    /**
     * A null value means the current name is valid; enableDisableOkButton turns this into the OK
     * button's enabled state.
     */
    private String         mErrorMessage    = null;
    private String         mTitle           = null;
    private String         mDescription     = null;
    /**
     * Two columns, so the label and the text field sit side by side in one row.
     */
    private int            mColumns;
    private Text           mNameField       = null;
    /**
     * Starts empty, so the first validation fails and the OK button starts disabled.
     */
    private String         mName            = "";
    /**
     * Names the new entry must not equal; validatePage walks this array whenever the name is
     * non-empty, so it must not be null.
     */
    private String[]       mExistingEntries = null;
    
    /**
     * Constructor.
     */
    public LibraryEditDialog(String[] existingEntries) {
        // The dialog is parented to the shell of the active workbench window.
        super(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
        
        this.mTitle = this.mTextPool.getText(19);
        this.mDescription = this.mTextPool.getText(20);
        this.mColumns = 2;
        this.mExistingEntries = existingEntries;
    }
    
    /*
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected final Control createDialogArea(Composite parent) {       
        // TitleAreaDialog's dialog area is a Composite, so the cast holds; the new controls nest
        // inside it below the title area.
        Composite parentComposite = (Composite)super.createDialogArea(parent);

        // Return composite object.
        Composite newComposite = new Composite(parentComposite, SWT.NONE);

        // Create layout.
        GridLayout gridLayout = new GridLayout();
        // Dialog units are converted with the dialog font's metrics, so margins and spacing scale
        // with the font.
        gridLayout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
        gridLayout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
        gridLayout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
        gridLayout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
        gridLayout.numColumns = 1;
        newComposite.setLayout(gridLayout);

        // Create layout data.
        GridData layoutData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
        layoutData.grabExcessHorizontalSpace = true;
        layoutData.grabExcessVerticalSpace = true;

        // Set layout data.
        newComposite.setLayoutData(layoutData);
        newComposite.setFont(parentComposite.getFont());
                
        // Create the user area.
        IGridLayoutPane userArea = PaneFactory.createGridLayoutPane(newComposite, this.mColumns);
        
        // Create layout data.
        layoutData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
        layoutData.grabExcessHorizontalSpace = true;
        layoutData.grabExcessVerticalSpace = true;

        // Set layout data.
        userArea.setLayoutData(layoutData);
        
        // Runs after the pane exists because it adds controls to it; its initial validation also
        // sets the first error message.
        initUserArea(userArea);

        // Set title and description.
        this.setTitle(this.mTitle);
        this.setMessage(this.mDescription);

        // The new inner composite, not the parent, is returned as the dialog area.
        return newComposite;
    }
    
    private void initUserArea(IGridLayoutPane glp){
        glp.addTextLabel(this.mTextPool.getText(21));
        
        IGridLayoutData gridLayoutData = glp.createGridLayoutData(4, 4, true, false);
        
        this.mNameField = glp.addTextField(false, gridLayoutData);
        
        // Without this listener mName would stay empty and every validation would report an empty
        // name.
        this.mNameField.addModifyListener(new NameModifyListener());
        
        // When this runs the button bar does not exist yet, so only the error text shows now;
        // createButtonsForButtonBar applies the OK state later.
        this.validatePage();
    }

    /*
     * @see org.eclipse.jface.dialogs.DialogPage#setErrorMessage(java.lang.String)
     */
    public void setErrorMessage(String errorMessage) {
        // Call the parent function.
        super.setErrorMessage(errorMessage);

        // Store error message.
        this.mErrorMessage = errorMessage;

        // Called on every validation, so the OK button follows the error state on each keystroke.
        this.enableDisableOkButton();
    }
    
    /*
     * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
     */
    protected void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);
        
        // JFace builds the button bar after the dialog area, so the OK state set during the first
        // validation is applied here, once the button exists.
        this.enableDisableOkButton();
    }
    
    /**
     * Enables or disables the OK Button.
     * This method should be called if the status of the dialog changes.
     */
    private void enableDisableOkButton() {
        // getButton returns null until the button bar has been created, hence the null check.
        Button okButton = this.getButton(IDialogConstants.OK_ID);

        if (okButton != null) {
            okButton.setEnabled(this.mErrorMessage == null);
        }
    }
    
    private void validatePage(){
        // Check for empty text and string length.
        if (this.mName.length() <= 0) {
            this.setErrorMessage(this.mTextPool.getText(514));
            return;
        }else{
            // check if name already exists.
            for(int i = 0; i < this.mExistingEntries.length; i++){
                // The comparison is exact and case-sensitive, so with "lib" already in the list,
                // "Lib" is accepted and "lib" is refused.
                if(this.mName.equals(this.mExistingEntries[i])){
                    // The rejected name is passed along with the text key to build the message.
                    this.setErrorMessage(this.mTextPool.getText(515, this.mName));
                    return;
                }
            }  
        }
        // Clearing the error re-enables OK through the setErrorMessage override.
        this.setErrorMessage(null);
    }
   
    public String getNewReferenceName(){
        // Holds the last text typed even after Cancel, so the result is only meaningful when
        // open() returned OK.
        return this.mName;
    }
    
    private class NameModifyListener implements ModifyListener {
        public void modifyText(ModifyEvent e) {
            // Keeps mName in step with the field before revalidating.
            LibraryEditDialog.this.mName = LibraryEditDialog.this.mNameField.getText();
            LibraryEditDialog.this.validatePage();
        }
    }
}
