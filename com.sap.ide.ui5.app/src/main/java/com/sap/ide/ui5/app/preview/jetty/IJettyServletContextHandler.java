/*
 * Abstracts a Jetty servlet context handler that registers servlet classes under path mappings.
 */
package com.sap.ide.ui5.app.preview.jetty;

import javax.servlet.Servlet;

/**
 * 
 * Interface for org.eclipse.jetty.servlet.ServletContextHandler.
 *
 */
public interface IJettyServletContextHandler extends IJettyHandler {
	public void addServlet( Class<? extends Servlet> servletClass,
			String path );
}
