package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

/**
 * HDB specific index properties
 *
 */
public interface DtHDBIndexProperty extends DtDictionaryObject {
    /**
     * Sets the HDB specific index property TEXT.
     * This is the text for the index that
     * defines the index on the database.
     *
     * This is actually the create statement that should be generated.
     */
    void setText(String pText);

    /**
     * Gets the HDB specific index property TEXT.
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
