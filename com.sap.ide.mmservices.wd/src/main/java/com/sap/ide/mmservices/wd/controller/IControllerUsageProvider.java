/*
 * Contract for objects that supply an array of controller usages.
 */
package com.sap.ide.mmservices.wd.controller;

import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;

public interface IControllerUsageProvider {
  
  public ControllerUsage[] getControllerUsages();

}
