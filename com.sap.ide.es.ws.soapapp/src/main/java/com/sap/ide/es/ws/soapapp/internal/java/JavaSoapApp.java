package com.sap.ide.es.ws.soapapp.internal.java;

import com.sap.ide.es.ws.soapapp.internal.BaseSOAPApplicationDt;
import com.sap.ide.es.ws.soapapp.internal.FeatureConstants;
import com.sap.ide.es.ws.soapapp.internal.SOAPApplicationDt;

/**
 * <p>
 * This class extends BaseSOAPApplicationDt. An artifact of this class represents a Plain Java SOAP-Application
 * Design Time Object.
 * </p> 
 *
 */
public class JavaSoapApp extends BaseSOAPApplicationDt implements SOAPApplicationDt, FeatureConstants {

    /**
     * initialize comes from the base class and is called here so every instance is set up when
     * constructed.
     */
    public JavaSoapApp() {
        this.initialize();
    }

    /**
     * @see com.sap.ide.es.ws.soapapp.internal.SOAPApplicationDt#getType()
     */
    public String getType() {
        // This type string identifies plain Java class endpoints and must stay apart from the EJB
        // and portal types.
        return "EP_TYPE_JAVACLASS";
    }

    /**
     * @see com.sap.ide.es.ws.soapapp.internal.SOAPApplicationDt#getName()
     */
    public String getName() {
        return "Java Class SOAP Application";
    }

    /**
     * @see com.sap.ide.es.ws.soapapp.internal.SOAPApplicationDt#getDescription()
     */
    public String getDescription() {
        return "This SOAP Application supports Standard Java Classes as endpoints. It supports the Features: Security and Stateful";
    }
}
