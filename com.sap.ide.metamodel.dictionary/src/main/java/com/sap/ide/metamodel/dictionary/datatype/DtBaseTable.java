package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

/**
 * The base interface for database tables and views.
 */
public interface DtBaseTable extends DtDictionaryObject {
    /**
     * Gets the reference to parent DtDbView.
     * @return The parent DtDbView.
     */
    public DtDbView getDbView();

}
