/*
 * Hands every caller the same PortalSoapApp, created once when this class is initialized and
 * shared by all factory instances, and reports PAR as its interface type.
 */
package com.sap.ide.es.ws.integration.prt.internal.soapapp;

import com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.InterfaceType;
import com.sap.ide.es.ws.soapapp.internal.SOAPApplicationDt;

public class PortalSoapAppFactory {

	/* implement a singleton pattern */

	private static final PortalSoapApp soapApp = new PortalSoapApp();

	public SOAPApplicationDt getSoapApplicationDt() {

		return soapApp;
	}

	public InterfaceType getInterfaceType() {

		return InterfaceType.PAR;
	}
}
