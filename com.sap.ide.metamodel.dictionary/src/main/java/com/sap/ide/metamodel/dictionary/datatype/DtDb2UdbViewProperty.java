package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

/**
 * A wrapper for database specific db view properties.
 */
public interface DtDb2UdbViewProperty extends DtDictionaryObject {
    /**
     * Gets the reference to parent DtDbView.
     * @return The parent DtDbView.
     */
    public DtDbView getDbView();

}
