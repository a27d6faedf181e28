/*
 * Concrete class with no members, created only through its implicit constructor.
 */
package com.sap.ide.ui5.services.jetty;

public class IJettyHandlerDelegate {

}
