/*
 * Static helpers over metamodel controllers: they derive controller names, decide whether a
 * controller carries an implementation, find the enclosing component or component interface
 * definition by walking up parents, and search a component and its interface for a controller
 * name. Several checks ask ComponentService for the controller's component and
 * ComponentInterfaceService whether that component uses the new interface type, so their results
 * depend on that lookup. The constructor only hands the metamodel to the base service; every other
 * member is static.
 */
package com.sap.ide.mmservices.wd.controller;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.core.AbstractMMService;
import com.sap.ide.mmservices.wd.component.ComponentService;
import com.sap.ide.mmservices.wd.componentinterface.ComponentInterfaceService;

@SuppressWarnings("deprecation")
public abstract class ControllerService extends AbstractMMService {
    
    public ControllerService(Metamodel metamodel) {
        super(metamodel);
    }
    
    /**
     * Each name helper returns its argument unchanged, so a controller's name equals the name of
     * the element it belongs to.
     */
    public static String getComponentInterfaceControllerName(String compIfaceName) {
      return compIfaceName;
    }
    
    public static String getWindowControllerName(String windowName) {
      return windowName;
    }
    
    public static String getViewControllerName(String viewName) {
      return viewName;
    }
    
    public static String getInterfaceViewControllerName(String ifViewName) {
      return ifViewName;
    }
    
    public static String getComponentControllerName(String compName) {
      return compName;
    }
    
    /**
     * @param controller
     *          the controller to check
     * 
     * @return <code>false</code> if the controller does not contain any implementation, otherwise <code>true</code>
     */
    public static boolean hasImplementation(Controller controller) {
      // Returns false in two cases: an interface, configuration or interface-view controller whose
      // parent is a component interface definition, or an interface or interface-view controller
      // of a new-type component; a configuration controller in a new-type component still returns
      // true. When no component is found, only the first rule applies.
      ControllerTypeEnum ctype = controller.getType();
      Component comp = ComponentService.getComponent(controller);

      if (controller.getParent() instanceof ComponentInterfaceDefinition
          && (ctype == ControllerTypeEnum.COMPONENT_INTERFACE || ctype == ControllerTypeEnum.COMPONENT_CONFIGURATION || ctype == ControllerTypeEnum.INTERFACE_VIEW)) {
        return false;
      }

      if (comp != null && ComponentInterfaceService.isNewComponentInterfaceType(comp)
          && (ctype == ControllerTypeEnum.COMPONENT_INTERFACE || ctype == ControllerTypeEnum.INTERFACE_VIEW)) {
        return false;
      }

      return true;
    }

    public static MainDevelopmentObject getAggregatingRootMDO(Controller controller) {
      // Climbs the parent chain starting with the controller itself and returns the first
      // Component or ComponentInterfaceDefinition met, or null when the chain ends without one.
      DevelopmentObject currentElement = controller;
      while(currentElement != null){
        if(currentElement instanceof Component){
          return (Component) currentElement;
        }else if(currentElement instanceof ComponentInterfaceDefinition){
          return (ComponentInterfaceDefinition) currentElement;
        }else{
          //check next level in hierarchy
          currentElement = currentElement.getParent();
        }
      }
      return null;
    }
    
    
    public static boolean supportsNewComponentInterface(Controller controller) {
      Component comp = ComponentService.getComponent(controller);
      // A controller outside any component yields false before the interface type is checked.
      return comp != null && supportsNewComponentInterface(comp);
     }
    
    private static boolean supportsNewComponentInterface(Component component) {          
      return ComponentInterfaceService.isNewComponentInterfaceType(component);
    }
    
    @SuppressWarnings("deprecation")
    public static boolean doesAnyControllerExist(Component component, String ctrlName) {
      if (component != null) {
        // Component controllers match ignoring case, while interface controllers below must match
        // exactly; a null component returns false.
        Controller[] compCtrs = component.getControllers();

        for (int j = 0; j < compCtrs.length; j++) {
          if (compCtrs[j].getName().equalsIgnoreCase(ctrlName)) {
            return true; // controller exists
          }
        }

        //check component interface as well
        ComponentInterface compInterface = ComponentInterfaceService.getComponentInterface(component);
        compCtrs = compInterface.getControllers();

        for (int j = 0; j < compCtrs.length; j++) {
          if (compCtrs[j].getName().equals(ctrlName)) {
            return true; // controller exists
          }
        }
      }

      return false;
    }

}
