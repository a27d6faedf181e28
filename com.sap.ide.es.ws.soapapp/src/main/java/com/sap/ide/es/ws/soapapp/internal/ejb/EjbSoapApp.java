package com.sap.ide.es.ws.soapapp.internal.ejb;

import com.sap.ide.es.ws.soapapp.internal.BaseSOAPApplicationDt;
import com.sap.ide.es.ws.soapapp.internal.FeatureConstants;
import com.sap.ide.es.ws.soapapp.internal.SOAPApplicationDt;

/**
 * <p>
 * This class extends BaseSOAPApplicationDt. An artifact of this class represents a EJB SOAP-Application
 * Design Time Object.
 * </p> 
 *
 */
public class EjbSoapApp extends BaseSOAPApplicationDt implements SOAPApplicationDt, FeatureConstants {

    public String getType() {
        return "EP_TYPE_EJB";
    }

    public String getName() {
        return "EJB SOAP Application";
    }

    public String getDescription() {
        return "This SOAP Application supports EJB's as endpoints. It supports the Features: Security and Stateful";
    }

    public EjbSoapApp() {
        // The type, name and description getters return constants, so they give the same values
        // before initialize runs here.
        this.initialize();
    }

}
