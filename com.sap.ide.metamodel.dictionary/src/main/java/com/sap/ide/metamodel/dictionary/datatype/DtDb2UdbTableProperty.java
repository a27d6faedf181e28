package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

/**
 * A wrapper for database specific table properties.
 */
public interface DtDb2UdbTableProperty extends DtDictionaryObject {
    /**
     * Gets the reference to parent DtDbTable.
     * @return The parent DtDbTable.
     */
    public DtDbTable getDbTable();

}
