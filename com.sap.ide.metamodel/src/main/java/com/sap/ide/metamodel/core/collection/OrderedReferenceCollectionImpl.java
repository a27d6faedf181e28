package com.sap.ide.metamodel.core.collection;

import com.sap.ide.metamodel.core.service.ReferenceManager;

/**
 * OrderedReferenceCollectionImpl is an ordered collection for referenced objects.<br>
 *<br>
 * See {@link MetamodelOrderedCollectionImpl}.<br>
 *<br>
 */
public class OrderedReferenceCollectionImpl
        extends MetamodelOrderedCollectionImpl
        implements ReferenceCollection {

    /**
     * Creates an instance with the given constraints.
     */
    public OrderedReferenceCollectionImpl() {
        // Create the inner collection
        mMetamodelCollection = new ReferenceCollectionImpl(false);
    }

    /**
     * Creates a shallow clone of this collection. The internal collection is cloned as well
     *
     * @return clone
     * @throws CloneNotSupportedException cloning not supported
     */
    public Object clone() throws CloneNotSupportedException {
        // The base clone copies the inner reference collection and the element list.
        return super.clone();
    }

    /**
     * @see ReferenceCollection#get(ReferenceManager.Reference)
     * <p>
     */
    public Object get(ReferenceManager.Reference reference) {
        // Looks up by the reference's reference string.
        return ((ReferenceCollectionImpl)mMetamodelCollection).get(reference);
    }
}
