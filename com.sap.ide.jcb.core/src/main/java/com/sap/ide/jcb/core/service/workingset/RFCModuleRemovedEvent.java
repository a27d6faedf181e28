package com.sap.ide.jcb.core.service.workingset;

import java.util.EventObject;

/**
 * Carries the object taken out of the set; never fired for a name that was absent.
 */
public class RFCModuleRemovedEvent extends EventObject {

	/** RFC module which was removed. */    
    private transient IWorkingSetObject mWorkingSetObject;
    
   /**
    * Constructs a <code>RFCModuleRemovedEvent</code> object.
    *
    * @param  source the object on which the Event occurred.
    */
    public RFCModuleRemovedEvent(Object source, IWorkingSetObject workingSetObject) {
        super(source);
        // Transient, so the object does not survive serialization.
        mWorkingSetObject = workingSetObject;
    }

   /**
    * Returns the RFC module which was removed.
    *
    * @return the RFC module which was removed.
    */
    public IWorkingSetObject getWorkingSetObject() {
        return mWorkingSetObject;
    }
}
