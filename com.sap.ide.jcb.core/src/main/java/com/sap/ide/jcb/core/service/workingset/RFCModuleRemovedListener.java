package com.sap.ide.jcb.core.service.workingset;

import java.util.EventListener;

/**
 * A call to removeAll ends with removedAll after the per-object removal events.
 */
public interface RFCModuleRemovedListener extends EventListener {

   /**
    * Invoked when a RFC module was removed.
    */
    void rfcModuleRemoved(RFCModuleRemovedEvent RFCModuleRemovedEvent);

   /**
    * Invoked when all RFC modules were removed.
    */
    void removedAll();    
}
