/*
 * Abstracts a Jetty handler list to which further wrapped handlers are appended.
 */
package com.sap.ide.ui5.app.preview.jetty;

/**
 * 
 * Interface for org.eclipse.jetty.server.handler.HandlerList.
 *
 */
public interface IJettyHandlerList extends IJettyHandler {
	public void addHandler( IJettyHandler handler );
}
