package com.sap.ide.jcb.core.service.workingset;

import java.util.EventObject;

/**
 * Carries the object that was added; fired only when a new name enters the set, not when an
 * existing entry gets a new module.
 */
public class RFCModuleAddedEvent extends EventObject {

	/** RFC module which was added. */    
    private transient IWorkingSetObject mWorkingSetObject;
    
   /**
    * Constructs a <code>RFCModuleAddedEvent</code> object.
    *
    * @param  source the object on which the Event occurred.
    */
    public RFCModuleAddedEvent(Object source, IWorkingSetObject workingSetObject) {
        super(source);
        // The field is transient, so a serialized event loses the object.
        mWorkingSetObject = workingSetObject;
    }

   /**
    * Returns the IWorkingSetObject which was added.
    *
    * @return the IWorkingSetObject which was added.
    */
    public IWorkingSetObject getWorkingSetObject() {
        return mWorkingSetObject;
    }
}
