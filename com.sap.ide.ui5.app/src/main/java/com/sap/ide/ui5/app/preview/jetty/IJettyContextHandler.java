/*
 * Abstracts a Jetty context handler that serves one context path through a single wrapped handler.
 */
package com.sap.ide.ui5.app.preview.jetty;

/**
 * 
 * Interface for org.eclipse.jetty.server.handler.ContextHandler
 *
 */
public interface IJettyContextHandler extends IJettyHandler {
	public void setContextPath( String context );
	
	public void setHandler( IJettyHandler handler );
}
