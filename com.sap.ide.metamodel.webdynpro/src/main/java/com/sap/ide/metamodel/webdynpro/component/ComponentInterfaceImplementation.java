package com.sap.ide.metamodel.webdynpro.component;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;

/**
 * Static Component Interface Implementation
 */
public interface ComponentInterfaceImplementation extends ComponentInterface, MainDevelopmentObject, MetamodelDocument {

    /**
     * Returns the component whose component interface is implemented by this class.
     * 
     */
    public Component getComponent();

  //BEGIN CONVENIENCE - Implemented Interface
    /**
     * Method to add a new {@link ComponentInterfaceDefinition} element to the list of implemented
     * {@link ComponentInterfaceDefinition} entities.
     * 
     * @param aElement
     *          interface which is added to the list
     */
    public void addImplementedInterface(ComponentInterfaceDefinition aElement);

    /**
     * Removes an element from the list of implemented {@link ComponentInterfaceDefinition} entities.
     * 
     * @param aElement
     *          interface which is removed from the list
     */

    public void removeImplementedInterface(ComponentInterfaceDefinition aElement);

    /**
     * Checks whether a specific {@link ComponentInterfaceDefinition} element exists in the list of implemented
     * {@link ComponentInterfaceDefinition} entities.
     * 
     * @param aElement
     *          interface to be checked
     * @return <code>true</code> if element exists; <code>false</code> if element does not exist
     */
    public boolean hasImplementedInterface(ComponentInterfaceDefinition aElement);

    /**
     * Returns all implemented {@link ComponentInterfaceDefinition} entities in a list.
     * 
     * @return all entities of this type
     */

    public ComponentInterfaceDefinition[] getImplementedInterfaces();

    /**
     * Removes all elements from the list of implemented {@link ComponentInterfaceDefinition} entities.
     * 
     */
    public void removeAllImplementedInterfaces();

    /**
     * Returns the number of implemented {@link ComponentInterfaceDefinition} entities.
     * 
     */

    public int getImplementedInterfaceCount();
  //END CONVENIENCE
}
