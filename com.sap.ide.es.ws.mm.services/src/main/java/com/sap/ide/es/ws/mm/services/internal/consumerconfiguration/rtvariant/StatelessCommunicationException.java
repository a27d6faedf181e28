/*
 * Checked exception thrown when a stateful communication type is read from a stateless
 * configuration.
 */
package com.sap.ide.es.ws.mm.services.internal.consumerconfiguration.rtvariant;

public class StatelessCommunicationException extends Exception {
  
  static final long serialVersionUID = System.currentTimeMillis();

}
