package com.sap.ide.ui5.app.preview.jetty;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * Delegate for Jetty org.eclipse.jetty.server.handler.AbstractHandler, without the raw base request.
 * 
 */
public interface IJettyHandlerDelegate {
	/**
	 * Called for every request routed to the handler; Jetty's own base request is left out.
	 */
	public void handle(String target, HttpServletRequest request, HttpServletResponse response ) throws IOException;
}
