package com.sap.ide.metamodel.general;

import java.util.Comparator;

/**
 * This is a collection used within the metamodel. It may represent an ordered relation or collection.
 * The collection is implemented as thread safe collection, i.e. all methods implemented in java.util.List
 * allow concurrent modifications.
 */
public interface MetamodelOrderedCollection extends MetamodelCollection
{
    
    /** 
     * inserts the specified element at the specified position in this list (optional operation).
     * Implementation is not allowed to ignore the given position index.  
     * @param index index at which the specified element is to be inserted.
     * @param element element to be inserted.
     * @return true if this list has changed as a result of the call, i.e. the new element has been inserted
     */
    public boolean add(int index, Object element);
    
    /** 
     * removes the element at the specified position in this list.
     * Shifts any subsequent elements to the left (subtracts one from their indices). 
     * Returns the element that was removed from the list.
     * Implementation is not allowed to ignore the given position index.    
     * @param index index the index of the element to remove.
     * @return the element previously at the specified position
     */
    public Object remove(int index);

    /** 
     * returns the index in this list of the first occurrence of the specified element, 
     * or -1 if this list does not contain this element.
     * @param element element to search for
     * @return the index in this list of the first occurrence of the specified element, or -1 if this list does not contain this element
     */
    public int indexOf(Object element);
    
    /** 
     * moves the element at the specified position in this list to the target position. 
     * Shifts any subsequent or predecessor elements.
     * @param originalIndex index index of the element to move.
     * @param targetIndex the target position of the element
     */
    public void move(int originalIndex, int targetIndex);
    
    /** 
     * returns the element at the specified position in this list.   
     * @param index index of element to return
     * @return the element at the specified position in this list.
     */
    public Object get(int index);

    /**
     * Sort the collection using the given comparator.
     *
     * @param comparator a comparator used to sort.
     */
    public void sort(Comparator comparator);
}
