package com.sap.ide.metamodel.core.collection;

import com.sap.ide.metamodel.general.MetamodelOrderedCollection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * MetamodelOrderedCollectionImpl is the common abstract class for all implementations of
 * the MetamodelOrderedCollection interface. It combines two collections:
 * <p>
 * -- an ordered list as the master collection
 * -- an unordered collection (MetamodelCollectionImpl) which is used internally to accelerate access.
 * <p>
 * The MetamodelOrderedCollectionImpl implements the methods from MetamodelCollection and
 * MetamodelOrderedCollection interfaces.
 */

public abstract class MetamodelOrderedCollectionImpl implements MetamodelOrderedCollection, Cloneable
{
    /**
     * Collection element type depended inner collection. A list is used
     * as the master collection. MetamodelCollectionImpl for internal purposes.
     */
    protected MetamodelCollectionImpl mMetamodelCollection;
        
    /**
     * Ordered collection of elements.
     */
    private ArrayList mElements;

    /**
     * Subclasses have to assign mMetamodelCollection. Every operation uses it, and clone would
     * throw a NullPointerException while it is still null.
     */
    public MetamodelOrderedCollectionImpl()
    {
        mElements = new ArrayList();
    }        
    
    /**
     * {@inheritDoc}
     */
    public Object clone() throws CloneNotSupportedException
    {
        // The list and the inner map are both copied so that the clone stays consistent on its
        // own.
        MetamodelOrderedCollectionImpl lClone;

        lClone = null;

        lClone = (MetamodelOrderedCollectionImpl)super.clone();

        lClone.mMetamodelCollection = (MetamodelCollectionImpl)this.mMetamodelCollection.clone();
        
        lClone.mElements = (ArrayList)mElements.clone();

        return lClone;
    }

    /** 
     * {@inheritDoc}
     */
    public boolean add(Object o)
    {
        // The keyed collection decides about duplicates. The list grows only when the key was new,
        // which keeps the two in step.
        boolean lModified = mMetamodelCollection.add(o);
        
        if (lModified)
        {
            mElements.add(o);
        }

        return lModified;
    }

    /** 
     * {@inheritDoc}
     */
    public boolean remove(Object o)
    {
        boolean lModified = mMetamodelCollection.remove(o);
        
        if (lModified)
        {
            mElements.remove(o);
        }

        return lModified;
    }

    /** 
     * {@inheritDoc}
     */
    public boolean addAll(Collection c)
    {   
        // Each element goes through add, so the list grows only when the key was new, which
        // keeps the two in step.
        boolean lModified = false;

        Iterator it = c.iterator();

        while (it.hasNext())
        {
            Object lObject = it.next();

            if (add(lObject))
            {
                lModified = true;
            }
        }        
        
        return lModified;
    }

    /** 
     * {@inheritDoc}
     */
    public boolean removeAll(Collection c)
    {
        boolean lModified = mMetamodelCollection.removeAll(c);

        Iterator it = c.iterator();

        while (it.hasNext())
        {
            Object lObject = it.next();

            if (mElements.contains(lObject))
            {
                mElements.remove(lObject);
            }
        }
        
        return lModified;
    }

    /** 
     * {@inheritDoc}
     */
    public boolean retainAll(Collection c)
    {
        // The inner collection and the list each apply retainAll separately.
        boolean lModified = mMetamodelCollection.retainAll(c);

        mElements.retainAll(c);
        
        return lModified;
    }

    /** 
     * {@inheritDoc}
     */
    public void clear()
    {
        mMetamodelCollection.clear();
        mElements.clear();
    }

    /** 
     * {@inheritDoc}
     */
    public boolean contains(Object o)
    {
        // Uses the list and its equals, not the keyed map.
        return mElements.contains(o);
    }

    /** 
     * {@inheritDoc}
     */
    public boolean containsAll(Collection c)
    {
        return mElements.containsAll(c);
    }

    /** 
     * {@inheritDoc}
     */
    public Object[] toArray()
    {
        return mElements.toArray();
    }

    /** 
     * {@inheritDoc}
     */
    public Object[] toArray(Object[] a)
    {
        return mElements.toArray(a);
    }

    /** 
     * {@inheritDoc}
     */
    public int size()
    {
        return mElements.size();
    }

    /** 
     * {@inheritDoc}
     */
    public boolean isEmpty()
    {
        return mElements.isEmpty();
    }

    /** 
     * {@inheritDoc}
     */
    public boolean add(int index, Object o)
    {
        boolean lModified = mMetamodelCollection.add(o);

        if (lModified)
        {
            mElements.add(index, o);
        }
        
        return lModified;
    }

    /** 
     * {@inheritDoc}
     */
    public Object remove(int index)
    {
        // Reading the element first makes an invalid index throw before the inner map is changed.
        Object lObject = mElements.get(index);
        
        mMetamodelCollection.remove(lObject);
        
        mElements.remove(index);
        
        return lObject;
    }

    /** 
     * {@inheritDoc}
     */
    public int indexOf(Object o)
    {
        return mElements.indexOf(o);
    }

    /** 
     * {@inheritDoc}
     */
    public void move(int fromIndex, int toIndex)
    {
        // Removes the element first and then inserts it, so toIndex refers to positions in the
        // shortened list. The inner map does not change.
        if (fromIndex != toIndex)
        {
            mElements.add(toIndex, mElements.remove(fromIndex));
        }
    }

    /** 
     * {@inheritDoc}
     */
    public Object get(int index)
    {
        return mElements.get(index);
    }

    /** 
     * {@inheritDoc}
     */
    public void sort(Comparator comparator)
    {
        // Reorders only the list. The keyed lookup is not affected by the order.
        Collections.sort(this.mElements, comparator);
    }

    /** 
     * {@inheritDoc}
     */
    public Iterator iterator()
    {
       /**         
         * Iterator over the element list, which removes objects from the
         * inner collection in sync with the element list.
         */
        Iterator iterator = new Iterator()
        {
            // Removal through this iterator also removes the element from the inner map, keeping
            // the two in step.
            private Iterator mIterator = mElements.iterator();

            private Object mCurrentObject;

            public boolean hasNext()
            {
                return mIterator.hasNext();
            }

            public Object next()
            {
                mCurrentObject = mIterator.next();

                return mCurrentObject;
            }

            public void remove()
            {
                //remove from element
                mIterator.remove();

                //remove from inner collection as well
                mMetamodelCollection.remove(mCurrentObject);
            }
        };
        
        return iterator;
    }

    /**
     * {@inheritDoc}
     */
    public Object getKey(Object o)
    {
        // Delegates to the inner map, so the key search is a linear identity scan.
        return mMetamodelCollection.getKey(o);
    }

    /**
     * {@inheritDoc}
     */
    public void updateKey(Object o)
    {
        // Updates only the inner map. The position in the list stays the same.
        mMetamodelCollection.updateKey(o);
    }
}
