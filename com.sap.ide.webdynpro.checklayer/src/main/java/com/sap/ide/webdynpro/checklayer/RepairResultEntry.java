package com.sap.ide.webdynpro.checklayer;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * Immutable after construction; the message is never null.
 */
public class RepairResultEntry {
    /**
     * returns the DevelopmentObject, which was treated by a repair action
     */
    public DevelopmentObject getDevelopmentObject() {
        return mDevelopmentObject;
    }

    /**
     * returns the success state of the repair step
     */
    public boolean getSuccessful() {
        return mSuccessful;
    }

    /**
     * returns a message, telling why this entry failed (empty when successful of course) 
     */
    public String getMessage() {
        return mMessage;
    }

    /**
     * Creates a RepairResultEntry, which may be added to a RepairResult
     * @param devobj
     * @param successful tells the success state of the repair
     * @param message tells why this entry failed
     */
    public RepairResultEntry(DevelopmentObject devobj, boolean successful, String message) {
        mDevelopmentObject = devobj;
        mSuccessful = successful;
        // A null message is stored as "", so getMessage never returns null.
        if (message != null) {
            mMessage = message;
        } else {
            mMessage = "";
        }
    }

    private DevelopmentObject mDevelopmentObject;
    private boolean mSuccessful;
    private String mMessage;
}
