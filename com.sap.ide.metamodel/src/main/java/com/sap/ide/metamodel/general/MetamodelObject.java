package com.sap.ide.metamodel.general;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.MetaClass;

/**
 * This abstract a high level class of the metamodel.
 */
public interface MetamodelObject
{
    /**
     * Returns the MetaClass this object belongs to.
     *
     * @return the MetaClass
     */
    public MetaClass getMetaClass();    
    
    /**
     * Returns the metamodel this object lives in.
     *
     * @return metamodel object.
     */
    public Metamodel getMetamodel();
    
    /**
     * Gets the logical name of this object in the metamodel. If this object doesnt have such a logical name,
     * the empty string is returned.
     * 
     * @return the logical name of this object.
     */    
    public String getName();
    
    /**
     * Indicates if this object conforms to the constraints of it's metamodel definition.
     * If this object does not conform to the metamodel, it can not be persisted.
     *
     * @return true if the object is valid, false otherwise.
     */
    public boolean isValid();
    
    /**
     * Get an iterator over all children objects of an object.
     *
     * @return an iterator.
     */
    public MetamodelIterator iterator();

    /**
     * Get an iterator over children objects of an object.
     *
     * @param traverseMode mode to use when traversing objects
     * @return an iterator.
     */
    public MetamodelIterator iterator(TraverseModeEnum traverseMode);

    
    /**
     * Gets all aggregated DevelopmentObject of this object with the given aggregation.
     *
     * @param aggregation the aggregation of the child objects. Has to be an untyped composition in the metamodel definition.
     * @return an array of DevelopmentObjects. Returns an empty array if no object exists.
     */
    public DevelopmentObject[] getAggregatedObjects(Aggregation aggregation) throws ReflectionException;
    
    /**
     * Gets all aggregated DevelopmentObject of this object with the given aggregation.
     *
     * @param aggregation the aggregation of the child objects. Has to be an untyped composition in the metamodel definition.
     * @param createOnDemand whether to create the child aggregation if it doesnt yet exist.
     * @return an array of DevelopmentObjects. Returns an empty array if no object exists.
     */
    public DevelopmentObject[] getAggregatedObjects(Aggregation aggregation, boolean createOnDemand) throws ReflectionException;

    /**
     * Returns a DevelopmentObject from a typed composition.
     *
     * @param aggregation the aggregation of the child objects. Has to be a typed composition in the metamodel definition.
     * @param attribute1Value the first discriminator value.
     * @param attribute2Value the second discriminator value.
     * @return the DevelopmentObject or null if it doesnt exist.
     */
    public DevelopmentObject getAggregatedObject(Aggregation aggregation, String attribute1Value, String attribute2Value) throws ReflectionException;

    /**
     * Returns a DevelopmentObject from a typed composition.
     *
     * @param aggregation the aggregation of the child objects. Has to be a typed composition in the metamodel definition.
     * @param attribute1Value the first discriminator value.
     * @param attribute2Value the second discriminator value.
     * @param requireExactMetaClass if set to true, the returned object must have the exact MetaClass required and not a 
     *                              sub-class.
     * @return the DevelopmentObject or null if it doesnt exist.
     */
    public DevelopmentObject getAggregatedObject(Aggregation aggregation, String attribute1Value, String attribute2Value, boolean requireExactMetaClass) throws ReflectionException;

    /**
     * Creates an aggregated DevelopmentObject in this object with the given aggregation and with the given discriminator values.
     *
     * @param aggregation the aggregation of the child objects. Has to be a typed composition in the metamodel definition.
     * @param metaClass of the aggregated object.
     * @param attribute1Value the first discriminator value.
     * @param attribute2Value the second discriminator value.
     * @return the new instance of the DevelopmentObject.
     */
    public DevelopmentObject createAggregatedObject(Aggregation aggregation, MetaClass metaClass, String attribute1Value, String attribute2Value) throws ReflectionException;

    /**
     * Creates an aggregated DevelopmentObject in this object with the given aggregation and with the given discriminator values.
     *
     * @param aggregation the aggregation of the child objects. Has to be a typed composition in the metamodel definition.
     * @param metaClass of the aggregated object.
     * @param attribute1Value the first discriminator value.
     * @param attribute2Value the second discriminator value.
     * @param sourcePathId the source path identifier instance to be associated with the aggregated 
     *                     MainDevelopmentObject.
     * @return the new instance of the DevelopmentObject.
     */
    public DevelopmentObject createAggregatedObject(Aggregation aggregation, MetaClass metaClass, 
                                                    String attribute1Value, String attribute2Value, 
                                                    SourcePathIdentifier sourcePathId) throws ReflectionException;
}
