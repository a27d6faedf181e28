/*
 * Picks the repository manager that fits a controller and returns its result, routing first on the
 * controller type and then, for interface and configuration controllers, on the parent's class.
 * Window controllers are handed over as their window view rather than as the controller. Any
 * combination with no matching branch yields null, so callers must handle a null result.
 */
package com.sap.ide.mmservices.wd.general.repos;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class ControllerRepositoryManager {

  /**
   * Delegates to the repository manager matching the controller's type and
   * parent; returns <code>null</code> if none applies.
   */
  public static MMRepositoryObject getRepositoryObject(
    Controller controller, String metamodelResourceID, boolean includesAllLangs) {
    // Stays null unless a branch below assigns it, for example for a configuration controller
    // whose parent is a local component interface.
    MMRepositoryObject mmro = null; 
    ControllerTypeEnum ctrlType = controller.getType();
    DevelopmentObject parent = controller.getParent();
    if (ctrlType==ControllerTypeEnum.COMPONENT) {
      mmro = ComponentControllerRepositoryManager.
        getRepositoryObject(controller, metamodelResourceID, includesAllLangs);
    } else if (ctrlType == ControllerTypeEnum.CUSTOM) {
      mmro = CustomControllerRepositoryManager.
        getRepositoryObject(controller, metamodelResourceID, includesAllLangs);
    } else if (ctrlType == ControllerTypeEnum.VIEW) {
      mmro = ViewRepositoryManager.
        getRepositoryObject(controller, metamodelResourceID, includesAllLangs);
    } else if (ctrlType == ControllerTypeEnum.INTERFACE_VIEW) {
      // The controller overload of InterfaceViewRepositoryManager is chosen here, so the object
      // holds the controller first and then its interface view if one exists.
      mmro = InterfaceViewRepositoryManager. 
        getRepositoryObject(controller, metamodelResourceID, includesAllLangs);
    } else if (ctrlType == ControllerTypeEnum.COMPONENT_INTERFACE) {
      // The parent tests mirror the checks inside each target manager, so from these branches
      // those managers do not throw; a parent of none of the three classes leaves the result null.
      if (parent instanceof ComponentInterfaceDefinition) {
        mmro = ComponentInterfaceControllerDefinitionRepositoryManager.
          getRepositoryObject(controller, metamodelResourceID, includesAllLangs);
      } else if (parent instanceof ComponentInterface) {
        mmro = ComponentInterfaceControllerRepositoryManager.
          getRepositoryObject(controller, metamodelResourceID, includesAllLangs);
      } else if (parent instanceof LocalComponentInterface) {
        mmro = LocalComponentInterfaceControllerRepositoryManager.
          getRepositoryObject(controller, metamodelResourceID, includesAllLangs);  
      }
    } else if (ctrlType == ControllerTypeEnum.COMPONENT_CONFIGURATION) {
      if (parent instanceof ComponentInterfaceDefinition) {
        mmro = ComponentConfigurationControllerDefinitionRepositoryManager.
          getRepositoryObject(controller, metamodelResourceID, includesAllLangs);
      } else if (parent instanceof ComponentInterface) {
        mmro = ComponentConfigurationControllerRepositoryManager.
          getRepositoryObject(controller, metamodelResourceID, includesAllLangs);
      }
    } else if (ctrlType == ControllerTypeEnum.WINDOW) {
      // A window controller without a view gets no repository object; otherwise its view is cast
      // to Window, which assumes the view of a window controller is a window.
      if (controller.hasView()) {
        mmro = WindowRepositoryManager.
          getRepositoryObject((Window)controller.getView(), 
            metamodelResourceID, includesAllLangs);
      }
      
    }
    return mmro;
  }

}
