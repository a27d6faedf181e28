/*
 * Common base of the Jetty wrappers; getInternal returns the underlying Jetty object.
 */
package com.sap.ide.ui5.app.preview.jetty;

/**
 * 
 * Interface for org.eclipse.jetty.server.handler.AbstractHandler
 *
 */
public interface IJettyHandler {
	public Object getInternal();
}
