package com.sap.ide.mmservices.wd.controller;

import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;

public class ControllerUsageService {
      
  /**
   * Usages with a used controller match by controller; usages without one match by component
   * usage. An empty list gives false.
   */
  public static boolean isContainedInList(ControllerUsage usage, ControllerUsage[] list) {
    for (int i = 0; i < list.length; i++) {
      if (list[i].getUsedController() != null) {
        if (list[i].getUsedController().equals(usage.getUsedController())) {
          return true;
        }
      } else { // without a used controller, compare the component usages
        // Only the list entry's used controller is checked for null, so an entry without one is
        // compared by component usage even when the given usage has a controller.
        if (list[i].getComponentUsage().equals(usage.getComponentUsage())) {
          return true;
        }
      }
    }
    return false;
  }

  
  public static boolean canHaveOutgoingControllerUsages(Controller controller, ComponentControllerUsage compControllerUsage) {
    // component interface controllers of new-style component interfaces get no outgoing usages
    // unless a component controller usage is given
    if (ControllerService.supportsNewComponentInterface(controller) && 
      controller.getType() == ControllerTypeEnum.COMPONENT_INTERFACE && compControllerUsage == null) {
      return false;
    }
    return true;
  }
  
}
