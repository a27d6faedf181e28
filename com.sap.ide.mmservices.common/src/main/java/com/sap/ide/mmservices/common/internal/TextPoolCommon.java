/*
 * Maps the integer text ids used by the ignore filter and its quick fixes to localized strings
 * from Messages, and hands out one shared pool instance.
 */
package com.sap.ide.mmservices.common.internal;

import com.sap.ide.mmservices.common.checklayer.Messages;
import com.sap.ide.mmservices.core.AbstractTextPool;

public class TextPoolCommon extends AbstractTextPool {
    protected static TextPoolCommon mTextPool;
    public final static int LABEL_IGNORE_REASON_SOLVED_AT_RUNTIME = 1;
    public final static int LABEL_IGNORE_REASON_EXCEPTION_APPROVED = 2;
    public final static int LABEL_QUICKFIX_IGNORE_CHECK_RESULT = 3;
    public final static int LABEL_QUICKFIX_RECOVER_CHECK_RESULT = 4;
    public final static int LABEL_QUICKFIX_DECORATOR_IGNORED = 5;

    /**
     * Creates the pool on the first call and returns that same instance afterwards, unless a
     * subclass reassigns the protected field.
     */
    public static final TextPoolCommon getInstance() {
        if (mTextPool == null) {
            mTextPool = new TextPoolCommon();
        }
        return mTextPool;
    }

    @Override
    public String getText(int textId) {
        // Ids 1 to 5 each map to one message key. Any other id returns an error string instead of
        // throwing. For example, getText(9) yields a text naming this class and ending in ": 9".
        switch (textId) {
            case LABEL_IGNORE_REASON_SOLVED_AT_RUNTIME :
                return Messages.getString("metadataapi.TextPoolCommon.RuntimeSolution_XFLD");
            case LABEL_IGNORE_REASON_EXCEPTION_APPROVED :
                return Messages.getString("metadataapi.TextPoolCommon.ApprovedException_XFLD");
            case LABEL_QUICKFIX_IGNORE_CHECK_RESULT :
                return Messages.getString("metadataapi.TextPoolCommon.MarkIgnored_XFLD");
            case LABEL_QUICKFIX_RECOVER_CHECK_RESULT :
                return Messages.getString("metadataapi.TextPoolCommon.DoNotIgnore_XFLD");
            case LABEL_QUICKFIX_DECORATOR_IGNORED :
                return Messages.getString("metadataapi.TextPoolCommon.Ignored_XFLD");
            default :
                return "ERROR: no such text in " + getClass().getName() + ": " + textId;
        }
    }
}
