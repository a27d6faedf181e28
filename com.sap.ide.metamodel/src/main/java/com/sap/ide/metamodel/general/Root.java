package com.sap.ide.metamodel.general;

import com.sap.ide.metamodel.general.compare.CompareResult;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.MetaClass;

/**
 * Represents the root of the metamodel.
 * Contains all operations on the metamodel.
 */
public interface Root extends MetamodelObject
{
    
    /**
     * If set to true, then all mdo changes will be signalled to the attached
     * observers of the root object or the specific observers.
     * If set to false, only changes to the MDOs that are set dirty
     * manually will be signalled.
     * 
     * By default this is not set.
     */
    public void enableEventing();
    
    /**
     * @see this#enableEventing()
     */
    public void disableEventing();
    
    /**
     * @see this#enableEventing()
     */
    public boolean isEventingEnabled();
    
    
    /**
     * Let the root notify itself as soon as a log ends. 
     * By default this is not set, e.g. it is assumed toplevel elements will explizitely tell when to notice.
     * this notifies the root observers.
     */
    public void enableAutoNotify();

    /**
     * @see this#enableAutoNotify()
     */
    public void disableAutoNotify();

    /**
     * @see this#enableAutoNotify()
     */
    public boolean isAutoNotifyEnabled();
        
    /**
     * Attaches an global observer that is notified about changes in any of the MDOs
     * contained in this root object.
     */
    public void attachGlobalObserver(DevelopmentObjectObserver observer);
    
    /**
     * Attaches an global observer that is notified about changes in any of the MDOs
     * contained in this root object.
     * @param eventMask Mask which defined what type of events for which, property changes an observer shall be notified.
     */
    public void attachGlobalObserver(DevelopmentObjectObserver observer, int eventMask);
    
    /**
     * Detaches an global observer that was attached before.
     */
    public void detachGlobalObserver(DevelopmentObjectObserver observer);
    
    
    /**
     * Detatached all observers from this root node.
     */
    public void detachAllGlobalObservers();
    
    
    /**
     * Attaches an class observer that is notified about changes of the intrest class in any of the MDOs
     * contained in this root object. a class observer will only be notified about instances of its intrest class
     * and its subclasses.
     */
    public void attachClassObserver(Class clazz, DevelopmentObjectObserver observer);

    /**
     * Attaches an class observer that is notified about changes of the intrest class in any of the MDOs
     * contained in this root object. a class observer will only be notified about instances of its intrest class
     * and its subclasses.
     * @param eventMask Mask which defined what type of event's for which property changes an observer shall be notified.
     */
    public void attachClassObserver(Class clazz, DevelopmentObjectObserver observer, int eventMask);

    /**
     * Detaches an class observer that was attached before.
     */
    public void detachClassObserver(Class clazz, DevelopmentObjectObserver observer);
    
    /**
     * Detaches all class observer that where attached before a id did.
     */
    public void detachAllClassObservers(Class clazz);
    
    
    /**
     * notify all observers about the previous series of changes by calling {@link DevelopmentObjectObserver#objectsChanged(DevelopmentObjectEvent[])}
     * on each observer. Further this clears the change log.
     * @see EventService#enqueue(DevelopmentObjectEvent[], DevelopmentObject)
     */
    public void notifyObservers();
    
    
    /**
     * Get information about a MetaClass of the loaded Metamodel.
     *
     * @param metaClassId the id to get information for
     */
    public MetaClass getMetaClass(DevelopmentObjectEnum metaClassId);

    /**
     * Get information about a MetaClass of the loaded Metamodel.
     *
     * @param fullQualifiedName the fully qualified name of the MetaClass
     */
    public MetaClass getMetaClass(String fullQualifiedName);

    /**
     * Read and register all MDO files.
     *
     * @throws LoadException
     */
    public void rescanRootMDOs() throws LoadException;

    /**
     * Gets all aggregated DevelopmentObject of this object with the given aggregation.
     *
     * @param aggregation the aggregation defined in the metamodel definition.
     * @param attribute1Value the attribute1 filter (optional)
     * @return an array of DevelopmentObjects. Returns an empty array if no object exists.
     */
    public DevelopmentObject[] getAggregatedObjects(Aggregation aggregation, String attribute1Value) throws ReflectionException;

    /**
     * Metaclass ids known to the loaded metamodel.
     */
    public DevelopmentObjectEnum[] getDevelopmentObjectEnums();
    
    /**
     * Only the MDO subset of the development object types.
     */
    public MDOEnum[] getMDOEnums();
    
    /**
     * Types of the MDOs that sit directly under the root.
     */
    public RootMDOEnum[] getRootMDOEnums();
    
    /**
     * Compare two metamodel Roots. All metamodel objects will be compared.
     * 
     * @return the result of the comparison
     */
    public CompareResult compareTo(Root root);
    
    /**
     * Compares two metamodel Roots.
     * 
     * @param root the root to compare this instance with
     * @param matchReferencedElementsWithTheirKey if true, the MDOs referenced by
     *            this and other are not regarded equal, as long as it is not the
     *            same master data object. This should eb normally the case and
     *            provides a good performance. If there are circles in the model
     *            this will abort the compare with a "too deep recursion" exception.
     *            Setting this to true, the model may legally have circles, but the
     *            compare takes significantly longer to execute.
     * @param ignoreDefaults if set, default values and empty strings are ignored
     *            (NULL != "" and NULL != "default value")            
     * @param ignoreExpirableValues if set, all expirable properties are ignored and will not be compared
     * @return the result of the comparison
     */
    public CompareResult compareTo(Root root, boolean matchReferencedElementsWithTheirKey, boolean ignoreDefaults, boolean ignoreExpirableValues, boolean ignoreLastChangeInformation);
    
    /**
     * Sets a flag for all instances of ConfigFile regarding the use of XML Indentation.
     * Actually this is the default way ConfigFile objects loaded/read from the metamodel files.
     * <br>
     * <b>None</b> ConfigFiles which are added to a metamodel Root by an import,
     * like adding whole static libraries, are <b>not</b> affected by this flag.
     * @param useIndentation
     */
    public void setUseXMLIndentation(boolean useIndentation);
}
