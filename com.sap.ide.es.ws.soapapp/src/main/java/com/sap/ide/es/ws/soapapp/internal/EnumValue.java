package com.sap.ide.es.ws.soapapp.internal;

/**
 * Contains getValue(), getDescription() and getLanguage()
 */
public interface EnumValue {
	
    /**
     * @return a String which is meant as technical identification.
     */
    public String getValue();
    /**
     * @return a String which is meant to be human readable.
     */
    public String getDescription();
    /**
     * @return the language of the description
     */
    public String getLanguage();
}
