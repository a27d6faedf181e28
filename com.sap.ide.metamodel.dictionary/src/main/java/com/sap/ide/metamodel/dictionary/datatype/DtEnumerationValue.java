package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;
import com.sap.ide.metamodel.general.i18n.TranslatableText;

/**
 * Fixed value for a range of values for a data element.
 */
public interface DtEnumerationValue extends DtDictionaryObject {

    /**
     * Sets the description for this enumeration value.
     */
    void setDescription(String pDescription);

    /**
     * Gets the description for this enumeration value.
     */
    String getDescription();

    /**
     * Gets the description for this enumeration value in a specific language.
     */
    String getDescription(String pLanguage);

    /**
     * Gets the description for this enumeration value
     * including all translations.
     */
    TranslatableText getDescriptionAsTranslatableText();

    /**
     * Sets the value of this enumeration value.
     */
    void setValue(String pValue);

    /**
     * Gets the value of this enumeration value.
     */
    String getValue();
    
    /**
     * Gets this enum's enclosing schema type.
     * May be null in case the enum is still newly created.
     */
    DtSchemaType getSchemaType();
}
