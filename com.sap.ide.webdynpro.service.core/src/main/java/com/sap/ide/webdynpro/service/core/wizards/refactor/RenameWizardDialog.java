/*
 * A dialog for the rename wizard. On construction it records whether the object being renamed is a
 * main development object. It builds its button bar unchanged through the superclass.
 */
package com.sap.ide.webdynpro.service.core.wizards.refactor;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.webdynpro.ui.dialog.wizard.WebDynproWizardDialog;

import org.eclipse.swt.widgets.Composite;

public class RenameWizardDialog extends WebDynproWizardDialog
{
    boolean mIsMDO = false;
    
    public RenameWizardDialog(RenameWizard renameWizard)
    {
        super(renameWizard);
        // Requires the wizard data to hold a non-null object, since isMDO is called on it
        // directly.
        DevelopmentObject developmentObject = renameWizard.getWizardData().getObjectToRefactor();
        if (developmentObject.isMDO())
            mIsMDO = true;
    }
    
    protected void createButtonsForButtonBar(Composite parent)
    {
        super.createButtonsForButtonBar(parent);
    }        
}
