package com.sap.ide.jcb.core.service.workingset;

import java.util.EventListener;

/**
 * Listeners are called in registration order on the thread that made the change.
 */
public interface RFCModuleAddedListener extends EventListener {

   /**
    * Invoked when a new RFC module was added.
    */
    void rfcModuleAdded(RFCModuleAddedEvent rfcModuleAddedEvent);
}
