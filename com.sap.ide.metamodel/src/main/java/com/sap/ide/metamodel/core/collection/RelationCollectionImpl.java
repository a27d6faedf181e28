package com.sap.ide.metamodel.core.collection;

import com.sap.ide.metamodel.core.MetamodelObjectImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.general.metainfo.Relation;

/**
 * RelationCollectionImpl is a base implementation for all kind of relation collections.<br>
 *<br>
 * It checks the class of objects against the target class of the relation
 * for which the collection is used.
 */
public abstract class RelationCollectionImpl extends MetamodelCollectionImpl
{
    /**
     * The parent object, for which this collection is used.
     */
    private MetamodelObjectImpl mParentObject;
    
    /**
     * The relation, for which this collection is used.
     */
    private Relation mRelation;

    /** 
     * The name of the relation, for which this collection is used.
     */
    private String mRelationName;

    /** 
     * The class, which is valid for this collection.
     */
    private Class mItemType;
    
    /**
     * Creates an instance with the given constraints.
     * 
     * @param parentObject the parent object
     * @param relationName the name of the relation for which this the collection is created
     * @param needsStableOrdering The <code>needsStableOrdering</code> should be set to false, 
     * if a stable ordering of the objects is not needed. 
     */
    public RelationCollectionImpl(MetamodelObjectImpl parentObject, String relationName, boolean needsStableOrdering)
    {
        super(needsStableOrdering);

        mParentObject = parentObject; 
        mRelationName = relationName;
        // Throws a NullPointerException if parentObject is null or if the meta class has no
        // relation with this name.
        mRelation = mParentObject.getMetaClass().getRelation(mRelationName);
        try
        {
        	// Loads the target class with the parent's class loader. If loading fails, mItemType
        	// stays null and the type checks are switched off.
        	mItemType = Class.forName(mRelation.getTargetClass().getName(), true, mParentObject.getClass().getClassLoader());
        }
        catch (Exception ex)
        {
        	//target class not loadable: type checks are skipped
        	mItemType = null;
        }
    }    
    /**
     * Creates a shallow clone of this collection.
     * The internal collection is cloned as well
     *
     * @return clone
     *
     * @exception CloneNotSupportedException clone not supported
     */
    public Object clone() throws CloneNotSupportedException
    {
      RelationCollectionImpl lClone;
      
      lClone = (RelationCollectionImpl)super.clone();
    
      return lClone;
    }

    /** 
     * {@inheritDoc}
     */
    public Object[] toArray(Object[] a)
    {
        if (a == null)
        {
            throw new ArrayStoreException("array is null");
        }
        if (mItemType != null)
        {
        	// The array's component type has to accept every target type. Otherwise storing the
        	// elements could fail partway through.
        	if (!a.getClass().getComponentType().isAssignableFrom(mItemType))
        	{
        		throw new ArrayStoreException("array component type must be a subclass of com.sap.ide.metamodel.general.DevelopmentObject");
        	}
        }
        return super.toArray(a);
    }

    /**
     * Checks if the given object has a valid type, which means that the class is derived
     * from the class which is the relation, for which this collection is created, the target class.
     * 
     * Further on objects which are marked as UnresolvableObjectProxy are always allowed.
     * 
     * @param o the object to check
     * 
     * @throws ClassCastException if the type of the object is not correct
     */
    protected void checkObjectType(Object o)
    {
    	// Accepts everything when the target class could not be loaded.
    	if (mItemType == null)
    	{
    		return;
    	}
    	else if (mItemType.isAssignableFrom(o.getClass()))
    	{
    		return;
    	}
    	else if (o.getClass() == UnresolvableObjectProxy.class)
    	{
    		return;
    	}
    	else
    	{
    		throw new ClassCastException("collection item type must be a subclass of " + mItemType.getName());
    	}
    }
}
