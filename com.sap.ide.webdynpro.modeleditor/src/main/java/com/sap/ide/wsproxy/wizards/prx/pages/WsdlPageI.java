package com.sap.ide.wsproxy.wizards.prx.pages;

/**
 * A wizard page that yields the location of a WSDL file.
 */
public interface WsdlPageI {

    public String getWSDLUrl();
}
