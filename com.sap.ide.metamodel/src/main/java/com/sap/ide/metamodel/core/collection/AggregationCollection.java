package com.sap.ide.metamodel.core.collection;

import com.sap.ide.metamodel.general.MetamodelCollection;

/**
 * AggregationCollection is a collection containing instances of DevelopmentObject interface.
 * The storage within the collection is optimized because of a special behaviour of containing instances:
 * - the usage of the collection implies that the contained objects have the parent object set.
 * - DevelopmentObjects which are stored may have different cases for names like "MDO1" and "mdo1",
 *   but the case may not differ within one aggregation. Therefore it's valid to assume, that the lower case
 *   key delivers always the correct result.
 */
public interface AggregationCollection extends MetamodelCollection
{

    /**
     * Gets the object with the given MDO name.<p>
     *
     * Both name components must not be empty.
     *
     * @param   mdoPackage        the MDO package
     * @param   mdoName           the MDO name
     *
     * @return  the object or null
     */
    public Object get(String mdoPackage, String mdoName);

    /**
     * Gets the object with the given name.
     *
     * @param   name              the development object name
     *
     * @return  the object or null
     */
    public Object get(String name);

}
