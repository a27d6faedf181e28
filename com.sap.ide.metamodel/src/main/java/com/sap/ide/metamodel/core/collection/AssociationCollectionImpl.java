package com.sap.ide.metamodel.core.collection;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.MetamodelObjectImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;

/**
 * Keys objects by their reference string. Every object therefore has to carry a
 * ReferenceManager.Reference as its _getKey().
 */
public class AssociationCollectionImpl extends RelationCollectionImpl
        implements AssociationCollection {
    /**
     * Creates an instance with the given constraints.
     *
     * @param parentObject the parent object
     * @param relationName the name of the relation for which this the collection is created
     */
    public AssociationCollectionImpl(MetamodelObjectImpl parentObject, String relationName) {
        super(parentObject, relationName, true);
    }

    /**
     * Creates an instance with the given constraints.
     *
     * @param parentObject the parent object
     * @param relationName the name of the relation for which this the collection is created
     * @param needsStableOrdering The <code>needsStableOrdering</code> should be set to
     *            <code>true</code>, if a stable ordering of the objects needed? If a stable
     *            ordering is needed, a TreeMap is used, otherwise a HashMap.
     */
    public AssociationCollectionImpl(MetamodelObjectImpl parentObject, String relationName,
            boolean needsStableOrdering) {
        super(parentObject, relationName, needsStableOrdering);
    }

    /**
     * Creates a shallow clone of this collection. The internal collection is cloned as well
     *
     * @return clone
     * @throws CloneNotSupportedException cloning not supported
     */
    public Object clone() throws CloneNotSupportedException {
        AssociationCollectionImpl lClone;

        lClone = (AssociationCollectionImpl) super.clone();

        return lClone;
    }

    /**
     * Gets the key for the given object.
     * <p>
     * @param object the development object
     * @return the key
     */
    public static String getKey(DevelopmentObjectProxy object) {
        // Assumes _getKey() returns a ReferenceManager.Reference; any other key type throws a
        // ClassCastException.
        return ((ReferenceManager.Reference) (object._getKey())).toReferenceString();
    }

    /**
     * @see MetamodelCollectionImpl#getObjectKey(Object)
     */
    protected Object getObjectKey(Object o) {
        return getKey((DevelopmentObjectProxy) o);
    }

    /**
     * @see MetamodelCollectionImpl#isTypeValid(Object)
     */
    protected boolean isTypeValid(Object o) {
        return o instanceof DevelopmentObjectProxy;
    }

    /**
     * Returns false, unlike the aggregation collection, which returns true.
     */
    protected boolean needsStableOrdering() {
        return false;
    }

    /**
     * Adds an object to the collection.
     * <p>
     * @param o the object to add
     *
     * @return <code>true</code>, if the collection was changed, otherwise <code>false</code>
     *
     * @see MetamodelCollection#add(Object)
     */
    public boolean add(Object o) {
        // Checks the object against the relation's target type before the base check runs. A wrong
        // type throws a ClassCastException instead of returning false.
        checkObjectType(o);

        return super.add(o);
    }

    /**
     * Removes an object from the collection.
     * <p>
     * @param o the object to remove
     *
     * @return <code>true</code>, if the collection was changed, otherwise <code>false</code>
     *
     * @see MetamodelCollection#remove(Object)
     */
    public boolean remove(Object o) {
        // Rejects a wrong type before the key lookup, which would otherwise fail on the cast in
        // getKey.
        checkObjectType(o);

        return super.remove(o);
    }

    /**
     * Gets the object with the given key.
     * <p>
     * @param object the development object
     * @return the object or null
     */
    public Object get(DevelopmentObjectProxy object) {
        return _get(getKey(object));
    }

    /**
     * Gets the object with the given key.
     * <p>
     * @param reference the reference
     * @return the object or null
     */
    public Object get(ReferenceManager.Reference reference) {
        // Has to produce the same string as getKey, so a lookup by reference finds the object that
        // was stored.
        return _get(reference.toReferenceString());
    }
}
