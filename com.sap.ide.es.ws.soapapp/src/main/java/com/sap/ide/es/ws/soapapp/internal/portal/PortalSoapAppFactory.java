/*
 * Extension entry point that pairs the portal SOAP application with the PAR interface type.
 */
package com.sap.ide.es.ws.soapapp.internal.portal;

import com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.InterfaceType;
import com.sap.ide.es.ws.soapapp.internal.SOAPApplicationDt;
import com.sap.ide.es.ws.soapapp.internal.extension.ISoapAppExtender;

public class PortalSoapAppFactory implements ISoapAppExtender {

    /**
     * A single static instance, built at class initialization, is shared by all factory objects
     * and calls.
     */
    private static final PortalSoapApp soapApp = new PortalSoapApp();

    public SOAPApplicationDt getSoapApplicationDt() {
        return soapApp;
    }

    public InterfaceType getInterfaceType() {
        return InterfaceType.PAR;
    }
}
