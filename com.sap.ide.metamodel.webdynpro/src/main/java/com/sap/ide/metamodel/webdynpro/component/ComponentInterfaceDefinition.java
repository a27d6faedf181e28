package com.sap.ide.metamodel.webdynpro.component;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.webdynpro.model.Model;

/**
 * Static Component Interface Definition
 */
public interface ComponentInterfaceDefinition extends ComponentInterface, MainDevelopmentObject, MetamodelDocument {

    /**
     * @param lightweightImplementable
     *          the desired value for the lightweightImplementable property
     */
    public void setLightweightImplementable(boolean lightweightImplementable);

    /**
     * @return value of property
     */
    public boolean getLightweightImplementable();

    /**
     * @param minimumImplementorFeatureVersion
     *          the desired value for the minimumImplementorFeatureVersion
     *          property
     */
    public void setMinimumImplementorFeatureVersion(int minimumImplementorFeatureVersion);

    /**
     * @return value of property
     */
    public int getMinimumImplementorFeatureVersion();

  //BEGIN CONVENIENCE - Used Model
    /**
     * Adds a {@link Model} element to the list of used {@link Model} entities.
     * 
     * @param aElement
     *          model element to be added
     */
    public void addUsedModel(Model aElement);

    /**
     * Removes an element from the list of used {@link Model} entities.
     * 
     * @param aElement
     *          element to be removed
     */
    public void removeUsedModel(Model aElement);

    /**
     * Checks whether a specific {@link Model} element exists in the list of used {@link Model} entities.
     * 
     * @param aElement
     *          element to be checked
     * @return <code>true</code> if element exists; <code>false</code> if element does not exist
     */
    public boolean hasUsedModel(Model aElement);

    /**
     * Returns all used {@link Model} entities in a list. If there are no elements, an array with zero elements is
     * returned.
     * 
     * @return all entities of this type
     */
    public Model[] getUsedModels();

    /**
     * Removes all elements from the list of used {@link Model} entities. If there are no elements, nothing happens.
     * 
     * @see #getUsedModelCount()
     */
    public void removeAllUsedModels();

    /**
     * Returns the number of used {@link Model} entities.
     * 
     * @return number of elements
     */
    public int getUsedModelCount();
  //END CONVENIENCE
}
