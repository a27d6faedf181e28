package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

/**
 * A wrapper for database specific table properties.
 */
public interface DtDb2UdBAs400TableProperty extends DtDictionaryObject {
    /**
     * Gets the reference to parent DtDbTable.
     * @return The parent DtDbTable.
     */
    public DtDbTable getDbTable();

}
