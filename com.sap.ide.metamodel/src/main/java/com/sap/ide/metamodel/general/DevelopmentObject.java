package com.sap.ide.metamodel.general;

import com.sap.ide.metamodel.general.compare.CompareResult;
import com.sap.ide.metamodel.general.event.MetamodelUserEvent;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.exception.ValidationException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Property;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.general.refactoring.RefactoringHistoryEntry;

import java.util.Comparator;

/**
 * A developmentObject is any object of the metamodel.
 */
public interface DevelopmentObject extends MetamodelObject, Comparable
{
    //visiting stuff...

    public void accept(MetamodelVisitor visitor);

    /**
     * Visits this object and its children in the order given by traverseMode, while accept visits
     * only this object.
     */
    public void traverse(MetamodelVisitor visitor, TraverseModeEnum traverseMode);

    public boolean isEqualTo(DevelopmentObject developmentObject);

    /**
     * The flags carry the same meaning as in Root.compareTo with the same parameters.
     */
    public boolean isEqualTo(DevelopmentObject developmentObject, boolean matchReferencedElementsWithTheirKey, boolean ignoreDefaults, boolean ignoreExpirableValues);

    public CompareResult compareTo(DevelopmentObject developmentObject);
    
    /**
     * recursive controls whether contained objects are compared as well.
     */
    public CompareResult compareTo(DevelopmentObject developmentObject, boolean matchReferencedElementsWithTheirKey, boolean ignoreDefaults, boolean ignoreExpirableValues, boolean recursive);
    
    /**
     * Returns the key of this object.
     * 
     * @return the key.
     */
    public DevelopmentObjectKey getKey();
    
    /**
     * Checks whether this object is or contains a specific property that is set according to "Constraint theory".
     * When this returns false, an object is not ready for commit.
     * The item is valid even if a property implements the PropertyImplementationTypeEnum.OPTIONAL type and remains
     * unset. This means that the null value is a valid one in this case. 
     * @return true when the object is valid.
     */
    public boolean isValid();
    
    /**
     * Checks whether this DevelopmentObject is a new object, i.e. not committed, or touched after the commit.
     * @return true when the object is new.
     */
    public boolean isNew();
    
    /**
     * Checks whether this DevelopmentObject is a modified object, i.e. not committed.
     * @return true when the object is modified.
     */
    public boolean isModified();
    
    /**
     * Checks whether this DevelopmentObject is to be deleted, i.e. #delete() or
     * #delete(refactoringContext) has been called before.
     * @return true if the DevelopmentObject must be deleted
     */
    public boolean isDeleted();
    
    /**
     * Checks whether this DevelopmentObject is a MainDevelopmentObject.
     * @return true if this DevelopmentObject is a MainDevelopmentObject.
     */
    public boolean isMDO();

    /**
     * Returns the Root object this DevelopmentObject belongs to.
     * @return the Root object.
     */
    public Root getRoot();
    
    /**
     * Indicates if this DevelopmentObject is read-only. If that's the case, none of the aggregations can be written.
     * @return True if the object is read-only, false otherwise.
     */
    public boolean isReadOnly();    
    
    /**
     * Indicates if this DevelopmentObject is outdated.
     * If true, the in-memory version is newer than the installed one.
     * @return True if the object is outdated, false otherwise.
     */
    public boolean isOutdated();
    
    /**
     * Convenience method to get the MainDevelopmentObject that holds this DevelopmentObject. 
     * If this is a MainDevelopmentObject it returns itself.
     * @return the MainDevelopmentObject that holds this DevelopmentObject.
     */
    public MainDevelopmentObject getMDO();

    /**
     * Returns the parent of this development object.
     * @return the parent. Null if this is a MainDevelopmentObject or an UnresolvableObject.
     */
    public DevelopmentObject getParent();

    /**
     * Returns the aggregation this object is contained within.
     * @return the containing aggregation. Null if this is a main development object or an unresolvable object.
     */
    public Aggregation getContainingAggregation();
    
    /**
     * Validates this object by checking all properties that are marked as required.
     * For Main Development Objects all the references to MDOs or EOs within this MDO
     * will be checked.
     * @exception a ValidationException.
     */
    public void validate() throws ValidationException;
    
    /**
     * Returns an array with all ValidationExceptions of this object. This will include
     * all ValidationExceptions of everything contained in that MDO.
     * @return the array of ValidationExceptions
     */    
    public ValidationException[] validateAll();
    
    /**
     * Delete this object checking if there are delete obstacles - 
     * e.g. referential integrity errors or if this is a read-only object.
     * @exception a DeleteException
     */
    public void delete() throws DeleteException;
    
    /**
     * Checks if this object can be deleted, i.e. checks whether there are delete obstacles -
     * e.g. referential integrity errors or if this is a read-only object.
     * @return an array with MDOAccessProblems. The array is empty if there is no obstacle.
     */
    public MDOAccessProblem[] checkForDelete();
    
    /**
     * Check if this object can be deleted.
     * @return true if this object can be deleted, false otherwise. 
     */
    public boolean canDelete();
    
    /**
     * Attaches an observer that is notified about changes in this object.
     */
    public void attachObserver(DevelopmentObjectObserver observer);
    
    /**
     * Attaches an observer that is notified about changes in this object.
     * @param eventMask Mask which defined what type of events for which, property changes an observer shall be notified.
     */
    public void attachObserver(DevelopmentObjectObserver observer, int eventMask);
    
    /**
     * Detaches an observer attached before.
     */
    public void detachObserver(DevelopmentObjectObserver observer);
    
    
    /**
     * Detaches all observers.
     */
    public void detachAllObservers();
    
    /**
     * Fires a user event for this object, i.e. this object will be given to all observer that are registered for this event
     * on this object.
     * @param e the event.
     */
    public void fireUserEvent(MetamodelUserEvent e);
    
    /**
     * Return the DevelopmentObject enum of this object.
     * @return the DevelopmentObject enum
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum();
    
    /**
     * Check, whether this metamodel object originates in an archive. Examples are the standard library and mdo summaries from a ugd archive.
     * @return true if the metamodel object originates in an archive.
     */
    public boolean originatesInArchive();

    /**
     * Get the name of the (zip/jar) archive, this object originates from.
     * @return null, if this object does not originate from an archive, and the name of the archive otherwise.
     */
    public String getArchivePath();

    /**
     * Check if this MDO is constructed or it is searched only from other modules
     * (see {@link DevelopmentObjectFactory#getDevelopmentObject(DevelopmentObjectKey)})
     * 
     * @return true if the object is from an external module
     */
    public boolean isExternal();
    
    /**
     * Returns an array with refactoring history entries. If this object has
     * not been refactored, an empty array is returned.
     *  
     * @return an array of RefactoringHistoryEntry objects
     */
    public RefactoringHistoryEntry[] getRefactoringHistory();

    /**
     * Get a property value.
     * If the property is not set, then this method returns null or a default value as described by 
     * getPropertyDefaultValue(). You can check if a property is set using the hasProperty() method.
     *    
     * @param property the property to get the value from
     * @return the property value or null / the default value if the property is not set.
     */    
    public Object getProperty(Property property) throws ReflectionException;

    /**
     * Returns true if the value of a property is zero (for nummeric property).
     * For string it means, that the value of a property is the empty string ("") and
     * for an enumeration it means, that the value of the property is the default value
     * of the enumeration.
     * 
     * @param property the property to check for default.
     * @return true if the value of the given property is the default value.
     */
    public boolean isDefault(Property property) throws ReflectionException;
    
    /**
     * get the property as a translatable text. The property must be of type String
     * 
     * @param property the property
     * @return the translatable text
     * @throws ReflectionException if the property is not a String.
     */
    public TranslatableText getPropertyAsTranslatableText(Property property) throws ReflectionException;
    
    /**
     * Set the value of one property.
     * The new value of the property must be compatible to the type of the property, but it's possible
     * to set nulls or empty strings in any case. This will set the property to an unknown value in case
     * of a required property.
     * Setting the value of properties only allows primitive type properties as 
     * defined in the metamodel.xml or association properties. To set the value of an aggregation property
     * use the method setAggregation.
     * 
     * @param property the property which value will be changed.
     * @param value the new value.
     */    
    public void setProperty(Property property, Object value) throws ReflectionException;
    
    /**
     * Get the root target object of an aggregation. In case of a collection, this method throws an exception.
     *  
     * @param aggregation the aggregation which target object will be retrieved.  
     * @return the child object.
     * @exception ReflectionException if the requested child cannot be found. For instance, if an aggregation is not set, an associateg property is passed in, a composition with multiple attributes is requested, or if the metamodel is inconsistent. 
     */    
    public DevelopmentObject getAggregatedObject(Aggregation aggregation) throws ReflectionException;
    
    /**
     * Get the root target object of an aggregation. In case of a collection, this method throws an exception.
     *  
     * @param aggregation the aggregation which target object will be retrieved.  
     * @param requireExactMetaClass If set to true, the child object must have the metaclass specified in the aggregation. If set to false, the MetaClass specified in the aggregation must be a super class of the MetaClass used to instantiate the child object.
     * @return the child object.
     * @exception ReflectionException if the requested child cannot be found. For instance, if an aggregation is not set, an associateg property is passed in, a composition with multiple attributes is requested, or if the metamodel is inconsistent. 
     */        
    public DevelopmentObject getAggregatedObject(Aggregation aggregation, boolean requireExactMetaClass) throws ReflectionException;
    
    /**
     * Get the root target object of an aggregation with 2 attributes. In case of a collection, this method throws an exception.
     *  
     * @param aggregation the aggregation which target object will be retrieved.  
     * @param attribute1Value value of the first attribute of the composition property resolving to this aggregation
     * @return the child object.
     * @exception ReflectionException if the requested child cannot be found. For instance, if an aggregation is not set, an associateg property is passed in, a composition with multiple attributes is requested, or if the metamodel is inconsistent. 
     */
    public DevelopmentObject getAggregatedObject(Aggregation aggregation, String attribute1Value) throws ReflectionException;
    
    /**
     * Get the root target object of an aggregation with 2 attributes. In case of a collection, this method throws an 
     * exception.
     *  
     * @param aggregation the aggregation which target object will be retrieved.  
     * @param attribute1Value value of the first attribute of the composition property resolving to this aggregation
     * @param requireExactMetaClass If set to true, the child object must have the metaclass specified in the 
     *                              aggregation. If set to false, the MetaClass specified in the aggregation must be a 
     *                              super class of the MetaClass used to instantiate the child object.
     * @return the child object.
     * @exception ReflectionException if the requested child cannot be found. For instance, if an aggregation is not 
     *                                set, an associateg property is passed in, a composition with multiple 
     *                                attributes is requested, or if the metamodel is inconsistent. 
     */
    public DevelopmentObject getAggregatedObject(Aggregation aggregation, String attribute1Value, boolean requireExactMetaClass) throws ReflectionException;
    
    /**
     * Create an object in a non aggregated manner.
     * This method does not create any relation between objects.
     * If this object is an MDO, the MDO is not registered at the metamodel.
     * To do that call the root method register. 
     *  
     * @param aggregation the aggregation which target object will be created.
     * @param aggregatedMetaClass the MetaClass of the new child. 
     * @return the new child object.
     * @exception ReflectionException if the creation of the object failed. For instance, if an aggregation is not set, an associateg property is passed in, a composition with multiple attributes is requested, or if the metamodel is inconsistent.
     */
    public DevelopmentObject createAggregatedObject(Aggregation aggregation, MetaClass aggregatedMetaClass) throws ReflectionException;
 
    /**
     * Create an object in a non aggregated manner.
     * This method does not create any relation between objects.
     * If this object is an MDO, the MDO is not registered at the metamodel.
     * To do that call the root method register. 
     *  
     * @param aggregation the aggregation which target object will be created.
     * @param aggregatedMetaClass the MetaClass of the new child.  
     * @param attribute1Value the value of the first attribute of the composition property resolving to this aggregation.
     * @return the new child object.
     * @exception ReflectionException if the creation of the object failed. For instance, if an aggregation is not set, an associateg property is passed in, a composition with multiple attributes is requested, or if the metamodel is inconsistent.
     */
    public DevelopmentObject createAggregatedObject(Aggregation aggregation, MetaClass aggregatedMetaClass, String attribute1Value) throws ReflectionException;

    /**
     * Create a new object as root of the given aggregation in a non aggregated manner.
     * 
     * @param aggregation the aggregation the new object will be aggregated to.
     * @param aggregatedMetaClass the MetaClass of the new child.  
     * @param attribute1Value the value of the first attribute of the composition property resolving to this aggregation.
     * @param defaultPathIdentifier the SourcePathIdentifier to be used
     * @return the new child object.
     * @exception ReflectionException if the creation of the object failed. For instance, if an aggregation is not set, #
     *                                an associateg property is passed in, a composition with multiple attributes is #
     *                                requested, or if the metamodel is inconsistent.
     */
    public DevelopmentObject createAggregatedObject(Aggregation aggregation, MetaClass aggregatedMetaClass, String attribute1Value, SourcePathIdentifier defaultPathIdentifier) throws ReflectionException;
    
    /**
     * Create a new object as root of the given aggregation in a non aggregated manner.
     * 
     * @param aggregation the aggregation the new object will be aggregated to.
     * @param aggregatedMetaClass the MetaClass of the new child.  
     * @param attribute1Value the value of the first attribute of the composition property resolving to this aggregation.
     * @param index the index of the object in case of an aggregation to an ordered collection.
     * @return the new child object.
     * @exception ReflectionException if the creation of the object failed. For instance, if an aggregation is not set, an associateg property is passed in, a composition with multiple attributes is requested, or if the metamodel is inconsistent.
     */
    public DevelopmentObject createAggregatedObject(Aggregation aggregation, MetaClass aggregatedMetaClass, String attribute1Value, int index) throws ReflectionException;
    
    /**
     * Get the associated object of an association. In case of a collection, this method throws an exception.
     * No exception is thrown when this association does not exist.
     *  
     * @param association the association which associated object will be retrieved.  
     * @return the associated object.
     * @exception ReflectionException if the metamodel is inconsistent.
     */
    public DevelopmentObject getAssociatedObject(Association association) throws ReflectionException;
    
    /**
     * Get the associated object of an association. In case of a collection, this method throws an exception.
     * No exception is thrown when this association does not exist.
     *  
     * @param association the association which associated object will be retrieved.  
     * @param requireExactMetaClass if true, the targeted object must be of the type enforced by the association, if false it's sufficient that the targeted object is of a sub type.
     * @return the associated object.
     * @exception ReflectionException if the metamodel is inconsistent.
     */    
    public DevelopmentObject getAssociatedObject(Association association, boolean requireExactMetaClass) throws ReflectionException;
    
    /**
     * Get the associated objects of an association. The method returns an empty array, if there is no such association.
     *  
     * @param association the association which associated objects will be retrieved.  
     * @return the associated objects.
     * @exception ReflectionException if the metamodel is inconsistent.
     */    
    public DevelopmentObject[] getAssociatedObjects(Association association) throws ReflectionException;

    /**
     * Get the associated objects of an association. The method returns an empty array, if there is no such association.
     *  
     * @param association the association which associated objects will be retrieved.
     * @param requireExactMetaClass if true, the targeted object must be of the type enforced by the association, if false it's sufficient that the targeted object is of a sub type.  
     * @return the associated objects.
     * @exception ReflectionException if the metamodel is inconsistent.
     */    
    public DevelopmentObject[] getAssociatedObjects(Association association, boolean requireExactMetaClass) throws ReflectionException;
    
    /**
     * Add a relation to another object associated with the given association.
     *  
     * @param association the association which associated object will be added in.
     * @param associatedObject the object which should be referenced. 
     * @exception ReflectionException if adding the object failed. For instance, if an association is not set, an aggregation property is passed in,  or the type of the added object does not match the type of the association.
     */
    public void addToAssociation(Association association, DevelopmentObject associatedObject) throws ReflectionException;
    
    /**
     * Add a relation to another object associated with the given association. The method ignores the index whenever an 
     * unordered collection is passed in
     *  
     * @param association the association which associated object will be added in.
     * @param associatedObject the object which should be referenced. 
     * @param index the index the object should be added at.
     * @exception ReflectionException if adding the object failed. For instance, if an association is not set, an aggregation property is passed in,  or the type of the added object does not match the type of the association.
     */    
    public void addToAssociation(Association association, DevelopmentObject associatedObject, int index) throws ReflectionException;
    
    /**
     * Remove the relation to an associated object.
     * 
     * @param association relation type
     * @param associatedObject the object
     * @throws ReflectionException if the association could not be removed, this is not an MDO or the MDO is read-only.
     */
    public void removeFromAssociation(Association association, DevelopmentObject associatedObject) throws ReflectionException;

    /**
     * Remove the relation to an associated object.
     * 
     * @param association relation type
     * @param index the index of the object which reference will be deleted.
     * @throws ReflectionException if the association could not be removed, this is not an MDO or the MDO is read-only.
     */    
    public void removeFromAssociation(Association association, int index) throws ReflectionException;

    
    /**
     * Delete all related objects associated with the given association.
     * @param association relation type
     */
    public void clearAssociation(Association association) throws ReflectionException;

    
    /**
     * Get the related object of a relation. To use this method, the relation must have a multiplicity of one.   
     *  
     * @param relation the relation which related object will be retrieved.  
     * @return the related object.
     * @exception ReflectionException if the metamodel is inconsistent, that means there's more than one related object.
     */    
    public DevelopmentObject getObject(Relation relation) throws ReflectionException;
    
    /**
     * Get the related object of a relation. To use this method, the relation must have a multiplicity of one.   
     *  
     * @param relation the relation which related object will be retrieved.  
     * @param requireExactMetaClass if set to true, the related object must be of the MetaClass specified in the relation.
     * @return the related object.
     * @exception ReflectionException if the metamodel is inconsistent, that means there's more than one related object, or the relation multiplicity is higher than one.
     */    
    public DevelopmentObject getObject(Relation relation, boolean requireExactMetaClass) throws ReflectionException;
    
    /**
     * Get all related objects of a relation.    
     *  
     * @param relation the relation which related objects will be retrieved.  
     * @return the related objects.
     * @exception ReflectionException if accessing the related objects fails.
     */    
    public DevelopmentObject[] getObjects(Relation relation) throws ReflectionException;

    /**
     * Get all related objects of a relation.    
     *  
     * @param relation the relation which related objects will be retrieved.
     * @param requireExactMetaClass if set to true, the related object must be of the MetaClass specified in the relation.  
     * @return the related objects.
     * @exception ReflectionException if accessing the related objects fails.
     */    
    public DevelopmentObject[] getObjects(Relation relation, boolean requireExactMetaClass) throws ReflectionException;

    /**
     * Return the object of a relation of an ordered collection at a specific position.
     * 
     * @param relation the ordered relation which related object will be retrieved.  
     * @param index the index of the related object.
     * @return the related object.
     * @exception ReflectionException if the index is out of range.
     */
    public DevelopmentObject getObject(Relation relation, int index) throws ReflectionException;
    
    /**
     * Return the object of a relation of an ordered collection at a specific position.
     * 
     * @param relation the ordered relation which related object will be retrieved.  
     * @param index the index of the related object.
     * @param requireExactMetaClass if set to true, the related object must be of the MetaClass specified in the relation.
     * @return the related object.
     * @exception ReflectionException if the index is out of range.
     */    
    public DevelopmentObject getObject(Relation relation, int index, boolean requireExactMetaClass) throws ReflectionException;
    
    /**
     * Move a relation affected by the given relation in an ordered collection to another position.
     * 
     * @param relation the ordered relation which related objects will be reordered.  
     * @param originalIndex the initial index of the related object.
     * @param targetIndex the target index of the related object.     
     */   
    public void moveObject(Relation relation, int originalIndex, int targetIndex) throws ReflectionException;    
    
    /**
     * Return the position of a ralation affected by the given relation.
     * 
     * @param relation the ordered relation which related objects will be reordered.  
     * @param relatedObject the related object.
     * @return the index of the related object in this collection or -1 if the related object does not exist in this collection.
     * @exception ReflectionException if this relation is not ordered. 
     */   
    public int getObjectPosition(Relation relation, DevelopmentObject relatedObject) throws ReflectionException;
    
    /**
     * Get the number of related objects in this relation.
     * @param relation the relation.
     * @return the number of related objects.
     * @exception ReflectionException if accessing the related objects fails.
     */   
    public int getObjectCount(Relation relation) throws ReflectionException;

    /**
     * Get the number of related objects in this relation.
     * @param relation the relation.
     * @param ignoreDeletedObjects if set to true, deleted objects will be ignored.
     * @return the number of related objects
     * @exception ReflectionException if accessing the related objects fails.
     */       
    public int getObjectCount(Relation relation, boolean ignoreDeletedObjects) throws ReflectionException;

    /**
     * Sort the related objects found at the given relation of this object.
     * @param relation the relation whose target objects shall be sorted.
     * @param comparator the comparator to be used 
     * @throws ReflectionException an error occurs when configurating the targeted collection (on this level, an unordered collection leads to such an error). 
     */
    public void sortObjects(Relation relation, Comparator comparator) throws ReflectionException;

}
