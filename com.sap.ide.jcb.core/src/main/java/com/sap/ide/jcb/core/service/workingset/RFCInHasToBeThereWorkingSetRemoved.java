package com.sap.ide.jcb.core.service.workingset;

/**
 * Thrown after the named RFC has already been removed and the removal event fired, so catching it
 * does not undo the removal.
 */
public class RFCInHasToBeThereWorkingSetRemoved extends Exception {
	
	/** The has-to-be-there working set's RFC functional module name. */ 	
	private String mRFCName;

   /**
    * Constructs a <code>RFCInHasToBeThereWorkingSetRemoved</code> object.
    *
    * @param  source the object on which the Event occurred.
    */
    public RFCInHasToBeThereWorkingSetRemoved(Object source, String RFCName) {
        // The source argument is not stored, so it is unavailable to handlers.
        mRFCName = RFCName;
    }

   /**
    * Returns the removed RFC functional module name.
    *
    * @return the removed RFC functional module name.
    */
    public String getRFCName() {
        return mRFCName;
    }
}
