// Stand-in for the web-service model runtime (com.sap.tc.webdynpro.model.webservice): a WSDL uses a
// construct that the adaptive web-service model does not support.
package com.sap.tc.webdynpro.model.webservice.exception;

public class WSModelLimitationException extends RuntimeException {

  public WSModelLimitationException(String message) {
    super(message);
  }
}
