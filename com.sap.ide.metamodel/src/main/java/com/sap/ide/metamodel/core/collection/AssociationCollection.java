package com.sap.ide.metamodel.core.collection;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.MetamodelCollection;

/**
 * AssociationCollection is a collection containing instances of DevelopmentObject interface. The
 * storage within the collection is optimized because of a special behaviour of containing
 * instances: - the usage of the collection implies that the contained objects do not have the
 * parent object set. - DevelopmentObjects which are stored may have different cases for names like
 * "MDO1" and "mdo1", but the case may not differ within one aggregation. Therefore it's valid to
 * assume, that the lower case key delivers always the correct result.
 */
public interface AssociationCollection extends MetamodelCollection {

    /**
     * Gets the object with the given key.
     * <p>
     * @param object the development object
     * @return the object or null
     */
    public Object get(DevelopmentObjectProxy object);

    /**
     * Gets the object with the given key.
     * <p>
     * @param reference the reference
     * @return the object or null
     */
    public Object get(ReferenceManager.Reference reference);

}
