package com.sap.ide.metamodel.core.collection;

import com.sap.ide.metamodel.general.MetamodelCollection;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * MetamodelCollectionImpl is the common abstract class for all implementations of
 * the MetamodelCollection interface. It implements the collection interface methods
 * using an internal map.
 *
 * Derived classes implement object type validation and key retrieval.
 */
public abstract class MetamodelCollectionImpl implements MetamodelCollection, Cloneable
{
    protected Map mCollection;
    
    /**
     * Creates an instance with a small capacity and no stable ordering.
     */
    public MetamodelCollectionImpl()
    {
      // Has no ordering, so the iteration order is unspecified.
      mCollection = new HashMap(5);
    }
    
    /**
     * Creates an instance with an initial capacity of 5.
     * If a stable ordering is needed, the <code>needsStableOrdering</code> should be set to <code>true</code>.
     * 
     * @param needsStableOrdering The <code>needsStableOrdering</code> should be set to true, if 
     * a stable ordering of the objects needed?
     */
    public MetamodelCollectionImpl(boolean needsStableOrdering)
    {
        if (needsStableOrdering)
        {
            // A TreeMap iterates in key order. Its keys must therefore be mutually comparable, and
            // a null key throws.
            mCollection = new TreeMap();
        }
        else
        {
            mCollection = new HashMap(5);
        }
    }
    
    /**
     * Gets the collection key for an object.
     *
     * @param   o    the object
     *
     * @return  the key for the collection
     */
    protected abstract Object getObjectKey(Object o);

    /**
     * Checks, if an object's type is valid for the collection.
     *
     * @param   o    the object
     *
     * @return  true if the object type is valid, else false
     */
    protected abstract boolean isTypeValid(Object o);

    /**
     * Creates a shallow clone of this collection.
     * The internal collection is cloned as well.
     *
     * @return   clone
     *
     * @exception CloneNotSupportedException cloning not supported
     */
    public Object clone() throws CloneNotSupportedException
    {
        MetamodelCollectionImpl lClone;

        lClone = (MetamodelCollectionImpl)super.clone();

        // Copies the map so that adding to or removing from the clone does not affect the
        // original. The elements themselves are shared.
        if (this.mCollection instanceof TreeMap)
        {
            lClone.mCollection = (TreeMap)((TreeMap)this.mCollection).clone();
        }
        else
        {
            lClone.mCollection = (HashMap)((HashMap)this.mCollection).clone();
        }
        
        return lClone;
    }
    
    /** 
     * {@inheritDoc}
     */
    public int size()
    {
        return mCollection.size();
    }

    /** 
     * {@inheritDoc}
     */
    public boolean isEmpty()
    {
        return mCollection.isEmpty();
    }

    /** 
     * {@inheritDoc}
     */
    public boolean contains(Object o)
    {
        // Searches the values linearly instead of using the key index.
        return mCollection.containsValue(o);
    }

    /** 
     * {@inheritDoc}
     */
    public Iterator iterator()
    {
        return mCollection.values().iterator();
    }

    /** 
     * {@inheritDoc}
     */
    public Object[] toArray()
    {
        Collection values = mCollection.values();
        return values.toArray(new Object[values.size()]);
    }
    
    /** 
     * {@inheritDoc}
     *  
     * An ArrayStoreException will be thrown, if the array is null.
     */
    public Object[] toArray(Object[] a)
    {
        if (a == null)
        {
            // Throws ArrayStoreException here instead of the NullPointerException the collection
            // contract would give.
            throw new ArrayStoreException("array is null");
        }
            
        return mCollection.values().toArray(a);
    }

    /** 
     * {@inheritDoc}
     */
    public boolean add(Object o)
    {
        // Checks the type before computing the key, because getObjectKey casts without checking.
        if (!isTypeValid(o))
        {
            throw new ClassCastException("object has wrong type and cannot be added to this collection");
        }
        
        Object lKey = getObjectKey(o);
        
        // A second object with the same key is ignored and add returns false. The first object
        // stays in place.
        if (! mCollection.containsKey(lKey))
        {
            mCollection.put(lKey, o);
            
            return true;
        }
        else
        {
        	//no error, but nothing added
            return false;
        }
    }

    /** 
     * {@inheritDoc}
     */
    public boolean remove(Object o)
    {
        // Does not check the type, so an object of the wrong type fails in getObjectKey's cast.
        // Removal goes by key, not by identity.
        Object lKey = getObjectKey(o);

        if (mCollection.containsKey(lKey))
        {
            mCollection.remove(lKey);

            return true;
        }
        else
        {
        	//no error, but nothing removed
            return false;
        }
    }

    /** 
     * {@inheritDoc}
     */
    public boolean containsAll(Collection c)
    {
        Iterator it = c.iterator();

        while (it.hasNext())
        {
            if (!contains(it.next()))
            {
                return false;
            }
        }

        return true;
    }

    /** 
     * {@inheritDoc}
     */
    public boolean addAll(Collection c)
    {
        boolean lModified = false;
        Iterator it = c.iterator();

        while (it.hasNext())
        {            
            if (add(it.next()))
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
        boolean lModified = false;
        Iterator it = iterator();

        while (it.hasNext())
        {
            if (c.contains(it.next()))
            {
                it.remove();
                lModified = true;
            }
        }

        return lModified;
    }

    /** 
     * {@inheritDoc}
     */
    public boolean retainAll(Collection c)
    {
        boolean lModified = false;
        Iterator it = iterator();

        while (it.hasNext())
        {
            if (!c.contains(it.next()))
            {
                it.remove();
                lModified = true;
            }
        }

        return lModified;
    }

    /** 
     * {@inheritDoc}
     */
    public void clear()
    {
        mCollection.clear();
    }

    /**
     * Gets the object with the given key.
     *
     * @param   key  the key
     *
     * @return  the object or null
     */
    protected Object _get(Object key)
    {
        return mCollection.get(key);
    }

    /**
    * Replaces an object with the same key by this one.
    *
    * @param oldKey old key
    * @param o the new object
    *
    * @return <code>true</code>
    */
    public boolean replace(String oldKey, Object o)
    {
        // The old key is given explicitly because the object's key may already have changed, so it
        // can no longer be computed.
        mCollection.remove(oldKey);
        
        mCollection.put(getObjectKey(o), o);
        
        return true;
    }    

    /**
     * {@inheritDoc}
     */
    public Object getKey(Object o)
    {
        // Linear scan that compares by identity. Returns null if the object is not stored.
        Object lKey;
        
        Iterator it = mCollection.keySet().iterator();

        while (it.hasNext())
        {
            lKey = it.next();
            
            if (mCollection.get(lKey) == o)
            {
                return lKey;
            }
        }
        
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public void updateKey(Object o)
    {
        Object lNewKey;
        
        // Removes by value and then stores the object again under its current key. Call this after
        // changing a property the key depends on.
        mCollection.values().remove(o);
        
        lNewKey = getObjectKey(o);
        
        mCollection.put(lNewKey, o);
    }
}
