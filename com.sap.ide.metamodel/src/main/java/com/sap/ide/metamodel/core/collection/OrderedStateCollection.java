package com.sap.ide.metamodel.core.collection;

/**
 * Ordered collection of objects. To allow fast generic access to
 * its items and a stable order of the internal collection when 
 * iterating, it uses two objects:<p>
 * 
 * - an ordered list as the master collection<br>
 * - an unordered collection ({@link StateCollection}) which is used 
 * internally to accelerate access.<p>
 * 
 * It implements the methods from MetamodelCollection and MetamodelOrderedCollection 
 * interfaces.
 */
public class OrderedStateCollection extends MetamodelOrderedCollectionImpl
{
    public OrderedStateCollection()
    {
        // Created with ordering off. The list in the base class already holds the order.
        mMetamodelCollection = new StateCollection(false);
    }

    /**
     * {@inheritDoc}
     */
    public Object clone() throws CloneNotSupportedException
    {
        OrderedStateCollection lClone;

        // The base clone copies the inner StateCollection and the element list.
        lClone = (OrderedStateCollection)super.clone();

        return lClone;
    }    
}
