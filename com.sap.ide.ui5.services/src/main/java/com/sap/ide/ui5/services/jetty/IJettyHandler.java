/*
 * Empty interface; implementers take on no methods.
 */
package com.sap.ide.ui5.services.jetty;

public interface IJettyHandler {

	
}
