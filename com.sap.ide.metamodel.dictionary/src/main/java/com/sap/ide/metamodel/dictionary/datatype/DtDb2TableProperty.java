package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

/**
 * DB2 specific table properties
 *
 */
public interface DtDb2TableProperty extends DtDictionaryObject {
    /**
     * Sets the DB2 specific table property TEXT.
     * This is the text for the table that
     * defines the table on the database.
     *
     * This is actually the create statement that should be generated.
     */
    void setText(String pText);

    /**
     * Gets the DB2 specific table property TEXT.
     * This is the text for the table that
     * defines the table on the database.
     *
     * This is actually the create statement that should be generated.
     */
    String getText();

    /**
     * Gets the corresponding DbTable.
     */
    DtDbTable getDbTable();
}
