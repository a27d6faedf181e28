package com.sap.ide.metamodel.webdynpro.component.view;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.enums.ViewLifespanEnum;
import com.sap.ide.metamodel.webdynpro.enums.ViewTypeEnum;

import java.util.Comparator;

/**
 * Represents the common properties for interface and custom views.
 */
public interface AbstractView extends WebDynproObject {

    /**
     * Sets the lifespan of the view
     * @param viewLifespan the lifespan to be set 
     */
    public void setLifespan(ViewLifespanEnum viewLifespan);

    /**
     * Gets the lifespan of the view
     * @return the lifespan of the view
     */
    public ViewLifespanEnum getLifespan();

    /**
     * Sets the type of the view
     * @param viewType the type to be set
     */
    public void setType(ViewTypeEnum viewType);

    /**
     * Gets the type of the view
     * @return the type of the view
     */
    public ViewTypeEnum getType();


    /**
     * Creates new inbound plug and adds it to the view.
     * @param inboundPlugName The name of the inbound plug to create.
     * @return The new inbound plug.
     * @throws CreateException Is thrown if the inbound plug cannot be created.
     */
    public InboundPlug createInboundPlug(String inboundPlugName) throws CreateException;
   
    /**
     * Checks, whether an inbound plug with the given name exists.
     * @param inboundPlugName The name of the inbound plug.
     * @return true if an inbound plug with the given name exists, false otherwise.
     */
    public boolean hasInboundPlug(String inboundPlugName);

    /**
     * Gets the current number of inbound plugs.
     * @return the current number of inbound plugs
     */
    public int getInboundPlugCount();

    /**
     * Gets an inbound plug by name.
     * @param inboundPlugName The name of the inbound plug.
     * @return The inbound plug if exists, null otherwise.
     */
    public InboundPlug getInboundPlug(String inboundPlugName);


    /**
     * Gets the all inbound plugs of the view
     * @return Returns all inbound plugs
     */
    public InboundPlug[] getInboundPlugs();

    /**
     * Creates new outbound plug and adds it to the view.
     * @param outboundPlugName The name of the outbound plug to create.
     * @return The new outbound plug.
     * @throws CreateException Is thrown if the outbound plug cannot be created.
     */
    public OutboundPlug createOutboundPlug(String outboundPlugName) throws CreateException;
   
    /**
     * Checks, whether an outbound plug with the given name exists.
     * @param outboundPlugName The name of the outbound plug.
     * @return true if an outbound plug with the given name exists, false otherwise.
     */
    public boolean hasOutboundPlug(String outboundPlugName);

    /**
     * Gets the current number of outbound plugs.
     * @return the current number of outbound plugs
     */
    public int getOutboundPlugCount();

    /**
     * Gets an outbound plug by name.
     * @param outboundPlugName The name of the outbound plug.
     * @return The outbound plug if exists, null otherwise.
     */
    public OutboundPlug getOutboundPlug(String outboundPlugName);


    /**
     * Gets the all outbound plugs of the view
     * @return Returns all outbound plugs
     */
    public OutboundPlug[] getOutboundPlugs();

    
    /**
     * Crates a new view container and adds it to the end of the list.
     * 
     * @param viewContainerName The name of the new view container.
     * @return The new view container.
     * @throws CreateException Is thrown if the view container cannot be created.
     */
    public ViewContainer createViewContainer(String viewContainerName) throws CreateException;
    
    /**
     * Crates a new view container and adds it to the appropriate position in the list.
     * 
     * @param viewContainerName The name of the new view container.
     * @param position The view container position where to added the new view container.
     * @return The new view container.
     * @throws CreateException Is thrown if the view container cannot be created.
     */
    public ViewContainer createViewContainer(String viewContainerName, int position) throws CreateException;
    
    /**
     * Checks, whether an view container with the given name exists.
     * @param viewContainerName The name of the view container.
     * @return true if an view container with the given name exists, false otherwise.
     */
    public boolean hasViewContainer(String viewContainerName);

    /**
     * Gets the current number of view containers.
     * @return the current number of view containers
     */
    public int getViewContainerCount();

    /**
     * Gets an view container by name.
     * @param viewContainerName The name of the view container.
     * @return The view container if exists, null otherwise.
     */
    public ViewContainer getViewContainer(String viewContainerName);
    
    /**
     * Gets an view container by position index.
     * @param viewContainerPos The relative position of the view container.
     * @return The view container if exists, null otherwise.
     */
    public ViewContainer getViewContainer(int viewContainerPos);

    /**
     * Gets the all view containers of the view
     * @return Returns the all view containers
     */
    public ViewContainer[] getViewContainers();
    
    /**
     * Gets the position of the view container.
     * @param viewContainer The view container in this view
     * @return The position of the view container
     */
    public int getViewContainerPosition(ViewContainer viewContainer);
    
    /**
     * Moves an view container from one position to another.
     * @param source The source position
     * @param target The target position
     */
    public void moveViewContainer(int source, int target);
    
    /**
     * Sorts the view containers of this view.
     * @param sortRule The sort rule.
     */
    public void sortViewContainers(Comparator sortRule);



    /**
     * Sets the controller of this view.
     *  
     * @param controller The controller of the view. 
     */
    public void setViewController(Controller controller);
    
    /**
     * Checks, whether the controller can be set to the given value.
     * @param controller The controller of the view.
     * @return True if controller can be set to given value, false otherwise.
     */
    public boolean canSetViewController(Controller controller);
    
    /**
     * Gets the view controller.
     * @return The view controller.
     * @see #hasViewController()
     */
    public Controller getViewController();

    /**
     * Checks, whether the controller property is available.
     * @return True if property exists, false otherwise.
     * @see #getViewController()
     */
    public boolean hasViewController();

}
