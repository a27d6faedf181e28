package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

/**
 * DB6 specific view properties
 *
 */
public interface DtDb6ViewProperty extends DtDictionaryObject {
    /**
     * Sets the DB6 specific view property TEXT.
     * This is the text for the view that
     * defines the view on the database.
     *
     * This is actually the create statement that should be generated.
     */
    void setText(String pText);

    /**
     * Gets the DB6 specific view property TEXT.
     * This is the text for the view that
     * defines the view on the database.
     *
     * This is actually the create statement that should be generated.
     */
    String getText();

    /**
     * Gets the corresponding DbView.
     */
    DtDbView getDbView();
}
