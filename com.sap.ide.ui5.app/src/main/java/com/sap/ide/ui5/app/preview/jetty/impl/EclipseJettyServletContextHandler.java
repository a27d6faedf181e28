package com.sap.ide.ui5.app.preview.jetty.impl;

import com.sap.ide.ui5.app.preview.jetty.IJettyServletContextHandler;

import javax.servlet.Servlet;

import org.eclipse.jetty.servlet.ServletContextHandler;

public class EclipseJettyServletContextHandler implements
		IJettyServletContextHandler {

	/**
	 * Created with the wrapper and never replaced.
	 */
	private final ServletContextHandler handler = new ServletContextHandler();

	@Override
	public Object getInternal() {
		return this.handler;
	}

	@Override
	public void addServlet(Class<? extends Servlet> ds, String string) {
		this.handler.getServletHandler().addServletWithMapping(ds, string);
	}
}
