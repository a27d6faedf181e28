package com.sap.ide.metamodel.core.collection;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;

/**
 * KeyCache maps MDO keys to DevelopmentObjectProxy instances.
 */
public class KeyCache extends MetamodelCollectionImpl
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
        KeyCache lClone;

        lClone = (KeyCache)super.clone();

        return lClone;
    }

    protected Object getObjectKey(Object o) {
        // Keys by the lower-case reference string, so lookups do not depend on case.
        // get(DevelopmentObjectKey) has to use the same form.
        return ( (ReferenceManager.Reference)( (DevelopmentObjectProxy)o)._getKey()).toLowerString();
    }

    protected boolean isTypeValid(Object o) {
        return o instanceof DevelopmentObjectProxy;
    }

    public Object get(DevelopmentObjectKey key) {
        // The key must be a ReferenceManager.Reference, otherwise the cast throws.
        return _get(((ReferenceManager.Reference)key).toLowerString());
    }

}
