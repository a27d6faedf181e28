package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

/**
 * DB4 specific index properties
 *
 */
public interface DtDb4IndexProperty extends DtDictionaryObject {
    /**
     * Sets the DB4 specific index property TEXT.
     * This is the text for the index that
     * defines the index on the database.
     *
     * This is actually the create statement that should be generated.
     */
    void setText(String pText);

    /**
     * Gets the DB4 specific index property TEXT.
     * This is the text for the index that
     * defines the index on the database.
     *
     * This is actually the create statement that should be generated.
     */
    String getText();

    /**
     * Gets the corresponding DbIndex
     */
    DtDbIndex getDbIndex();
}
