package com.sap.ide.mmservices.common.checklayer;

import com.sap.ide.metamodel.common.CommonDevelopmentObject;
import com.sap.ide.metamodel.common.check.CheckResultAnnotation;
import com.sap.ide.metamodel.common.check.CheckResultIgnoreReasonEnum;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.mmservices.common.internal.TextPoolCommon;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.checklayer.CheckResultEntry;

/**
 * Quickfix that sets a ignore annotation on an erroneous object having a certain check id. 
 *
 */
public final class IgnoreCheckResultQuickfix extends AbstractCheckResultQuickfix {

    private final String mReason;
    private final String mReasonText;

    public IgnoreCheckResultQuickfix(String reason) {
        super();
        mReason = reason;
        // The text is looked up at construction, so a reason without a registered text makes the
        // constructor throw.
        mReasonText = IgnoreCheckResultFilter.getReasonText(mReason);
    }

    public String getReason() {
        return mReason;
    }

    @Override
    public String getLabel() {
        return TextPoolCommon.getInstance().getText(TextPoolCommon.LABEL_QUICKFIX_IGNORE_CHECK_RESULT, mReasonText);
    }

    @Override
    public MDOSet run(CheckResultEntry checkResultEntry) {

        // check the erroneous object is of the right type
        CommonDevelopmentObject cdo = (CommonDevelopmentObject)checkResultEntry.getErroneousObject();
        if (cdo != null) {
            try {

                // convert the reason into a check result reason enum instance
                CheckResultIgnoreReasonEnum reason = CheckResultIgnoreReasonEnum.valueOf(mReason);
                if (reason != null) {

                    // get the check id, and try to find the right check result annotation
                    final String checkId = checkResultEntry.getCheckId();
                    CheckResultAnnotation annotation = cdo.getCheckResultAnnotation(checkId);

                    // if it does not exists yet, a new check result annotation is created with the right check id
                    if (annotation == null) {
                        // An existing annotation for the same check id is reused, so at most one
                        // reason is held per check id and a new reason overwrites the old.
                        annotation = cdo.createCheckResultAnnotation(checkId);
                    }

                    // the ignore reason is set
                    annotation.setIgnoreReason(reason);
                }
            } catch (CreateException e) {
                // Creation failures are rethrown unchecked, and no empty set is returned.
                throw new MMServiceException(getClass(), "run", e.getMessage(), e);
            }
        }
        return super.run(checkResultEntry);
    }

}
