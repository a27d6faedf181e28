package com.sap.ide.metamodel.core.collection;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;

/**
 * OrderedAggregationCollectionImpl is an ordered collection for aggregated objects.
 *
 * See {@link MetamodelOrderedCollectionImpl}.
 */
public class OrderedAggregationCollectionImpl extends
    OrderedRelationCollectionImpl implements AggregationCollection {

    /**
     * Creates an instance with the given constraints.
     *
     * @param parentObject The parent object.
     * @param relationName The name of the relation for which this the collection is created
     */
    public OrderedAggregationCollectionImpl(DevelopmentObjectProxy parentObject,
        String relationName) {
        // Create the inner collection
        mMetamodelCollection = new AggregationCollectionImpl(parentObject, relationName, false);
    }

    /**
     * Creates a shallow clone of this collection. The internal collection is cloned as well
     *
     * @return clone
     * @throws CloneNotSupportedException cloning not supported
     */
    public Object clone() throws CloneNotSupportedException {
        // The base clone copies the inner aggregation collection and the element list.
        return super.clone();
    }

    /**
     * @see AggregationCollection#get(String, String)
     * <p>
     */
    public Object get(String mdoPackage, String mdoName) {
        // The lookup is case-insensitive because the inner collection lower-cases the key.
        return ((AggregationCollectionImpl)mMetamodelCollection).get(mdoPackage, mdoName);
    }

    /**
     * @see AggregationCollection#get(String)
     * <p>
     */
    public Object get(String name) {
        return ((AggregationCollectionImpl)mMetamodelCollection).get(name);
    }

    /**
     * @see AggregationCollectionImpl#getWithExactCase(String)
     * <p>
     */
    public Object getWithExactCase(String name) {
        // No case folding, so only a key stored in exactly this case is found.
        return ((AggregationCollectionImpl)mMetamodelCollection).getWithExactCase(name);
    }
}
