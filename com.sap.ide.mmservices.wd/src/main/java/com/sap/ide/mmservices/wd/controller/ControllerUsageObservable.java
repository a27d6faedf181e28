/*
 * Wraps a controller or a component controller usage and forwards observer attach and detach calls
 * to whichever one the constructor received.
 */
package com.sap.ide.mmservices.wd.controller;

import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.mmservices.core.general.IDevelopmentObjectObservable;

public class ControllerUsageObservable implements IDevelopmentObjectObservable {    
    /**
     * Each constructor sets just one of these two fields and leaves the other null; every
     * forwarding method tests the controller first and falls back to the usage.
     */
    private Controller mController;
    private ComponentControllerUsage mComponentControllerUsage;
    
    public ControllerUsageObservable(Controller controller) {
      mController = controller;
    }
    
    public ControllerUsageObservable(ComponentControllerUsage componentControllerUsage) {
      mComponentControllerUsage = componentControllerUsage;
    }
    
    public void attachObserver(DevelopmentObjectObserver observer){
      if (mController != null){
        mController.attachObserver(observer);
      } else {
        mComponentControllerUsage.attachObserver(observer);
      }
    }
    
    /**
     * The event mask is passed unchanged to the wrapped object's attach method.
     */
    public void attachObserver(DevelopmentObjectObserver observer, int eventMask){
      if (mController != null){
        mController.attachObserver(observer,eventMask);
      } else {
        mComponentControllerUsage.attachObserver(observer,eventMask);
      }
    }
    
    public void detachObserver(DevelopmentObjectObserver observer){
      if (mController != null){
        mController.detachObserver(observer);
      } else {
        mComponentControllerUsage.detachObserver(observer);
      }
    }

  }
