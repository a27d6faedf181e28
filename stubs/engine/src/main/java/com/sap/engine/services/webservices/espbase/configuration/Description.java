// Stand-in for the application server web-service runtime API: configuration descriptor (configurations.xml) element.
package com.sap.engine.services.webservices.espbase.configuration;

public class Description {

    private String locale;
    private String shortText;
    private String longText;

    public String getLocale() {
        return locale;
    }

    public void setLocale(String value) {
        this.locale = value;
    }

    public String getShortText() {
        return shortText;
    }

    public void setShortText(String value) {
        this.shortText = value;
    }

    public String getLongText() {
        return longText;
    }

    public void setLongText(String value) {
        this.longText = value;
    }
}
