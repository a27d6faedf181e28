/*
 * Abstracts a Jetty servlet handler that maps servlet classes to paths and exposes the servlet
 * context they run in.
 */
package com.sap.ide.ui5.app.preview.jetty;

import javax.servlet.Servlet;
import javax.servlet.ServletContext;

/**
 * 
 * Interface for org.eclipse.jetty.servlet.ServletHandler
 *
 */
public interface IJettyServletHandler extends IJettyHandler {
	public void addServlet( Class<? extends Servlet> servletClass,
			String path );
	
	public ServletContext getServletContext();
}
