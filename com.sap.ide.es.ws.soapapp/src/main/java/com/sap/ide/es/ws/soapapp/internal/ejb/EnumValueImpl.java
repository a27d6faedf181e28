/*
 * Three strings are set once in the constructor and returned unchanged by the getters.
 */
package com.sap.ide.es.ws.soapapp.internal.ejb;

import com.sap.ide.es.ws.soapapp.internal.EnumValue;

/**
 * Implementation of an EnumValue: a technical value with its human readable description
 *
 */
public class EnumValueImpl implements EnumValue {

    private String description;
    private String language;
    private String value;

    /**
     * The arguments come as description, language, value, unlike the getters' order; since all
     * three are strings, swapped arguments still compile.
     */
    public EnumValueImpl(String description, String language, String value) {
        this.description = description;
        this.language = language;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public String getLanguage() {
        return language;
    }
}
