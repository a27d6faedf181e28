/*
 * Reuses the EJB SOAP application setup but reports its own name, type and description, and
 * supplies features from its own featureList field.
 */
package com.sap.ide.es.ws.soapapp.internal.portal;

import com.sap.ide.es.ws.soapapp.internal.FeatureDt;
import com.sap.ide.es.ws.soapapp.internal.ejb.EjbSoapApp;

public class PortalSoapApp extends EjbSoapApp {

    /**
     * Type string returned by getType; public so other code can compare against it.
     */
    public final static String EP_TYPE_PAR = "EP_TYPE_PAR";
    private FeatureDt[] featureList;

    public PortalSoapApp() {
        initialize();
    }

    public FeatureDt[] getFeatures() {
        return featureList;
    }

    public String getName() {
        return "Portal Class SOAP Application";
    }

    public String getType() {
        return EP_TYPE_PAR;
    }

    public String getDescription() {
        return "This SOAP Application supports Portal Service Interfaces as web service endpoints.";
    }
}
