package com.sap.ide.metamodel.core.collection;

/**
 * OrderedRelationCollectionImpl is a base implementation for ordered collections for all kind
 * of relations.<br>
 *<br>
 * It does not implement any the <Relation>Collection methods. These methods have to be implemented
 * be sub class, based on the way how these methods have to work in relation to the inner collection.<br>
 *<br>
 * See {@link MetamodelOrderedCollectionImpl}.<br>
 *<br>
 */
public abstract class OrderedRelationCollectionImpl extends MetamodelOrderedCollectionImpl {

    /**
     * Creates a shallow clone of this collection. The internal collection is cloned as well
     *
     * @return clone
     * @throws CloneNotSupportedException cloning not supported
     */
    public Object clone() throws CloneNotSupportedException {
        // The base clone copies both the inner collection and the element list.
        return super.clone();
    }

}
