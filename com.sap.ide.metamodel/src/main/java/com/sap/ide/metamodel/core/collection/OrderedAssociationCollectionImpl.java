package com.sap.ide.metamodel.core.collection;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.service.ReferenceManager;

/**
 * OrderedAssociationCollectionImpl is an ordered collection for referenced objects.<br>
 *<br>
 * See {@link MetamodelOrderedCollectionImpl}.<br>
 *<br>
 */
public class OrderedAssociationCollectionImpl extends
    OrderedRelationCollectionImpl implements AssociationCollection {

    /**
     * Creates an instance with the given constraints.
     *
     * @param parentObject The parent object.
     * @param relationName The name of the relation for which this the collection is created
     */
    public OrderedAssociationCollectionImpl(DevelopmentObjectProxy parentObject,
        String relationName) {
        // Create the inner collection
        mMetamodelCollection = new AssociationCollectionImpl(parentObject, relationName, false);
    }

    /**
     * Creates a shallow clone of this collection. The internal collection is cloned as well
     *
     * @return clone
     * @throws CloneNotSupportedException cloning not supported
     */
    public Object clone() throws CloneNotSupportedException {
        // The base clone copies the inner association collection and the element list.
        return super.clone();
    }

    /**
     * @see AssociationCollection#get(DevelopmentObjectProxy)
     * <p>
     */
    public Object get(DevelopmentObjectProxy object) {
        // Looks up by the object's reference string through the inner collection.
        return ((AssociationCollectionImpl)mMetamodelCollection).get(object);
    }

    /**
     * @see AssociationCollection#get(ReferenceManager.Reference)
     * <p>
     */
    public Object get(ReferenceManager.Reference reference) {
        // Finds objects stored under the same reference string.
        return ((AssociationCollectionImpl)mMetamodelCollection).get(reference);
    }
}
