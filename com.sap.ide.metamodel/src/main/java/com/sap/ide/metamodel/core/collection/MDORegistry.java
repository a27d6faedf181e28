package com.sap.ide.metamodel.core.collection;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;

/**
 * MDORegistry is a collection, which contains references to all MDO within a MM instance.
 */
public class MDORegistry extends MetamodelCollectionImpl
{
    /**
     * Creates a shallow clone of this collection.
     * The internal collection is cloned as well.
     *
     * @return   clone
     *
     * @exception CloneNotSupportedException cloning not supported
     */
    public Object clone() throws CloneNotSupportedException {
        MDORegistry lClone;

        lClone = (MDORegistry)super.clone();

        return lClone;
    }

    protected Object getObjectKey(Object o) {
        // Lower-case reference string, which is the same key form that get(DevelopmentObjectKey)
        // builds.
        return ( (ReferenceManager.Reference)( (DevelopmentObjectProxy)o)._getKey()).toLowerString();
    }

    protected boolean isTypeValid(Object o) {
        // Only main development objects can be added. Any other proxy makes add throw a
        // ClassCastException.
        return o instanceof CoreMainDevelopmentObject;
    }

    public Object get(DevelopmentObjectKey key) {
        return _get(((ReferenceManager.Reference)key).toLowerString());
    }
}
