package com.sap.ide.metamodel.core.collection;

import com.sap.ide.metamodel.core.service.ReferenceManager;

/**
 * Map collection for Reference objects.
 */

public class ReferenceCollectionImpl extends MetamodelCollectionImpl implements ReferenceCollection
{
    /**
     * Creates an instance with a stable ordering of the internal collection when iterating.
     */
    public ReferenceCollectionImpl()
    {
        // Sorted map, so iteration follows the order of the reference strings.
        super(true);
    }
    /**
     * Creates an instance with an optionally stable ordering of the internal collection when iterating.
     * 
     * @param needsStableOrdering The <code>needsStableOrdering</code> should be set to 
     * <code>false</code>, if a stable ordering of the objects is not needed. */
    public ReferenceCollectionImpl(boolean needsStableOrdering)
    {
        super(needsStableOrdering);
    }
    
    /**
     * Creates a shallow clone of this collection. The internal collection is cloned as well
     *
     * @return   clone
     *
     * @exception CloneNotSupportedException cloning not supported
     */
    public Object clone() throws CloneNotSupportedException
    {
        ReferenceCollectionImpl lClone;

        lClone = (ReferenceCollectionImpl)super.clone();

        return lClone;
    }

    protected Object getObjectKey(Object o)
    {
    	// Keys by the reference string, which is case-sensitive. Nothing is lower-cased here.
    	return ((ReferenceManager.Reference)o).toReferenceString();
    }
    
    protected boolean isTypeValid(Object o)
    {
        return o instanceof ReferenceManager.Reference;
    }
    
    /**
     * Gets the object with the given reference.
     *
     * @param reference the reference
     * 
     * @return the object or null
     */
    public Object get(ReferenceManager.Reference reference)
    {
        // Builds the key the same way as add, so the lookup matches stored references.
        return _get(getObjectKey(reference));
    }
    
    //Non interface method
    public boolean containsKey(Object key)
    {
        // Reports true only when a non-null value is stored under the key. Because the collection
        // holds values by key, a missing key returns false.
        return (_get(key) != null);
    }
}
