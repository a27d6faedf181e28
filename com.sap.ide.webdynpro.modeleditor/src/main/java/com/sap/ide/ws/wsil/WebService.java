package com.sap.ide.ws.wsil;

/**
 * A web service that a server lists in its WS-Inspection document: its name and the location of
 * its WSDL.
 */
public class WebService {

    private final String mName;
    private final String mDefaultWSDLURL;

    /**
     * Neither value is checked, so null is stored and returned as given.
     */
    public WebService(String name, String defaultWSDLURL) {
        mName = name;
        mDefaultWSDLURL = defaultWSDLURL;
    }

    public String getName() {
        return mName;
    }

    public String getDefaultWSDLURL() {
        return mDefaultWSDLURL;
    }
}
