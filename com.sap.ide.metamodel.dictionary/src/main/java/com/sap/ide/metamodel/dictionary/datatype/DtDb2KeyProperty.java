package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

/**
 * DB2 specific key properties
 *
 */
public interface DtDb2KeyProperty extends DtDictionaryObject {
    /**
     * Sets the DB2 specific key property TEXT.
     * This is the text for the index that
     * defines the index on the database.
     *
     * This is actually the create statement that should be generated.
     */
    void setText(String pText);

    /**
     * Gets the DB2 specific key property TEXT.
     * This is the text for the index that
     * defines the index on the database.
     *
     * This is actually the create statement that should be generated.
     */
    String getText();
}
