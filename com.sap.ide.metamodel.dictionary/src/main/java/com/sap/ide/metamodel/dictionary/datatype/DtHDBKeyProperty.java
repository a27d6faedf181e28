package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

/**
 * HDB specific key properties
 *
 */
public interface DtHDBKeyProperty extends DtDictionaryObject {
    /**
     * Sets the HDB specific key property TEXT.
     * This is the text for the index that
     * defines the index on the database.
     *
     * This is actually the create statement that should be generated.
     */
    void setText(String pText);

    /**
     * Gets the HDB specific key property TEXT.
     * This is the text for the index that
     * defines the index on the database.
     *
     * This is actually the create statement that should be generated.
     */
    String getText();
}
