/*
 * Holds a fixed array of controller usages and returns that same stored array reference on every
 * request.
 */
package com.sap.ide.mmservices.wd.controller;

import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;

public class ControllerUsageProvider implements IControllerUsageProvider {
  
  private final ControllerUsage[] mUsages;
  
  public ControllerUsageProvider(final ControllerUsage[] controllerUsages) {
    mUsages = controllerUsages;
  }

  public ControllerUsage[] getControllerUsages() {
    return mUsages;    
  }

}
