// Stand-in for the web-service model runtime (com.sap.tc.webdynpro.model.webservice): the metadata of a
// WSDL cannot be loaded.
package com.sap.tc.webdynpro.model.webservice.exception;

public class WSModelRuntimeException extends RuntimeException {

  public WSModelRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }
}
