package com.sap.ide.metamodel.webdynpro.component;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;

/**
 * Ties a component usage to a controller of the used component. It owns the outgoing controller
 * usages that are looked up by controller name. The used component controller is optional, so test
 * hasUsedComponentController before reading it. The usage array is a snapshot and is not updated
 * by later changes.
 */
public interface ComponentControllerUsage extends WebDynproObject {
	
	/**
	 * Return the component usage of a component controller usage
	 * @return The component usage of a component controller.
	 */
	public ComponentUsage getComponentUsage();
    
	/**
	 * Creates an outgoing controller usage.
	 * @return The created controller usage as ControllerUsage
	 */
    public ControllerUsage createOutgoingControllerUsage(String controllerName) throws CreateException;
    
    /**
	 * Returns if a component controller usage has a controller usage with the specified name.
	 * @param controllerName the controller usage to check.
	 * @return True, if the component controller usage has a controller usage with the specified name.
	 */
    public boolean hasOutgoingControllerUsage(String controllerName);
    
    /**
	 * Returns a number of controller usages of a component controller usage.
	 * @return The number of controller usages of a component controller usage.
	 */
    public int getOutgoingControllerUsageCount();
    
    /**
	 * Returns the outgoing controller usage in the component controller usage.
	 * @param controllerName
	 * @return The controller usage with the given name.
	 */
    public ControllerUsage getOutgoingControllerUsage(String controllerName);
    
    /**
	 * Returns all controller usages of a component controller usage as arrays 
	 * @return An array of all controller usages as ControllerUsage.  
        * Note that metamodel objects are not updated automatically if underlying changes. 
        * Make sure that the array is not cached too long.
	 */
    public ControllerUsage[] getOutgoingControllerUsages();
    
   /**
	 * Sets the used component controller.
	 * @param componentController The controller that is set.
	 */
    public void setUsedComponentController(Controller componentController);
    
     /**
	 * Returns the used component controller.
	 * @return The used component controller.
	 */
    public Controller getUsedComponentController();
    
    /**
     * Returns if a used component controller is set. 
     * 
     * @return true if a used component controller is set, false otherwise.
     */
    public boolean hasUsedComponentController();
   
  
}
