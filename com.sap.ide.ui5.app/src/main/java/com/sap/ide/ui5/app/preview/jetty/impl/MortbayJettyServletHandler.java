/*
 * Wraps a Jetty ServletHandler, either a new standalone one or one owned by a web app context, so
 * servlet classes can be mapped to path specs and its servlet context can be read.
 */
package com.sap.ide.ui5.app.preview.jetty.impl;

import com.sap.ide.ui5.app.preview.jetty.IJettyServletHandler;

import javax.servlet.Servlet;
import javax.servlet.ServletContext;

import org.mortbay.jetty.servlet.ServletHandler;

public class MortbayJettyServletHandler implements IJettyServletHandler {

	private final ServletHandler handler;

	/**
	 * Keeps the given handler itself, so mappings added here land in the context that owns it.
	 */
	public MortbayJettyServletHandler(final ServletHandler servletHandler) {
		this.handler = servletHandler;
	}
	
	public MortbayJettyServletHandler() {
		this.handler = new ServletHandler();
	}

	public Object getInternal() {
		return handler;
	}

	public void addServlet(final Class<? extends Servlet> servlet, final String pathSpec) {
		handler.addServletWithMapping(servlet, pathSpec);
	}

	public ServletContext getServletContext() {
		return handler.getServletContext();
	}

}
