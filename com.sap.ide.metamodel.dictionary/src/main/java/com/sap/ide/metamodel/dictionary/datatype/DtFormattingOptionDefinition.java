package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

/**
 * Definition of a specific formatting option.
 */
public interface DtFormattingOptionDefinition extends DtDictionaryObject {

    /**
     * Sets the default value for the formatting option.
     */
    void setDefaultValue(String pDefaultValue);

    /**
     * Gets the default for the formatting option.
     */
    String getDefaultValue();

    /**
     * Sets the type of the formatting-option.
     */
    void setType(DtScalarType pType);

    /**
     * Gets the formatting-option's type.
     */
    DtScalarType getType();

    /**
     * Checks if the formatting option is typed.
     */
    boolean hasType();
}
