package com.sap.ide.metamodel.core.collection;

import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.MetamodelCollection;

/**
 * ReferenceCollection is a collection containing instances of Reference interface.
 */
public interface ReferenceCollection extends MetamodelCollection
{

    /**
     * Gets the object with the given reference. 
     *
     * @param reference the reference
     * 
     * @return the object or null
     */
    public Object get(ReferenceManager.Reference reference);
}
