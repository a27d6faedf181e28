package com.sap.ide.eclipse.component.wizard;

import org.eclipse.core.runtime.IStatus;

/**
 * A validator used to validate content inside a wizard.
 */
public interface IWizardValidator {

    /**
     *
     * @return a status object indicating the validation status.
     */
    public IStatus validate( );
}
