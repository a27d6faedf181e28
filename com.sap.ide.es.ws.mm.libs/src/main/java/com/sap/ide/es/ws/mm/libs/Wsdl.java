package com.sap.ide.es.ws.mm.libs;

/**
 * Representation of a WSDL document.
 */
public interface Wsdl extends File {

}
