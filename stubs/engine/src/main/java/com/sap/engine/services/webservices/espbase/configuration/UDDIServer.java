// Stand-in for the application server web-service runtime API: configuration descriptor (configurations.xml) element.
package com.sap.engine.services.webservices.espbase.configuration;

public class UDDIServer {

    private String inquiryURL;
    private String sIDName;

    public String getInquiryURL() {
        return inquiryURL;
    }

    public void setInquiryURL(String value) {
        this.inquiryURL = value;
    }

    public String getSIDName() {
        return sIDName;
    }

    public void setSIDName(String value) {
        this.sIDName = value;
    }
}
