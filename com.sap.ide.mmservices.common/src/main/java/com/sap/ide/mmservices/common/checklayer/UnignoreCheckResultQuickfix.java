/*
 * Removes the check result annotation that an entry's erroneous object holds for the entry's check
 * id, so IgnoreCheckResultFilter no longer finds an ignore reason for that entry. The reason
 * passed to the constructor only feeds the label. run deletes the annotation whatever reason it
 * holds.
 */
package com.sap.ide.mmservices.common.checklayer;

import com.sap.ide.metamodel.common.CommonDevelopmentObject;
import com.sap.ide.metamodel.common.check.CheckResultAnnotation;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.mmservices.common.internal.TextPoolCommon;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.checklayer.CheckResultEntry;

/**
 * Quickfix that recovers a check log entry from being suppressed.
 * 
 */
public final class UnignoreCheckResultQuickfix extends AbstractCheckResultQuickfix {

    private final String mReasonText;

    public UnignoreCheckResultQuickfix(String reason) {
        super();
        // The reason must be a key known to IgnoreCheckResultFilter, since the text lookup has no
        // fallback for unknown keys.
        mReasonText = IgnoreCheckResultFilter.getReasonText(reason);
    }

    @Override
    public String getLabel() {
        return TextPoolCommon.getInstance().getText(TextPoolCommon.LABEL_QUICKFIX_RECOVER_CHECK_RESULT, mReasonText);
    }

    @Override
    public MDOSet run(CheckResultEntry checkResultEntry) {

        // check the erroneous object is of the right type
        CommonDevelopmentObject cdo = (CommonDevelopmentObject)checkResultEntry.getErroneousObject();
        // A null erroneous object skips the deletion, but the superclass result is still returned.
        if (cdo != null) {
            try {

                // look for the corresponding check result annotation
                final String checkId = checkResultEntry.getCheckId();
                // With no annotation for this check id there is nothing to recover, and the entry
                // is left unchanged.
                CheckResultAnnotation annotation = cdo.getCheckResultAnnotation(checkId);

                // delete only if it exists
                if (annotation != null) {
                    annotation.delete();
                }
            } catch (DeleteException e) {
                // run declares no checked exceptions, so a failed deletion is wrapped in
                // MMServiceException with the original as cause.
                throw new MMServiceException(getClass(), "run", e.getMessage(), e);
            }
        }
        return super.run(checkResultEntry);
    }

}
