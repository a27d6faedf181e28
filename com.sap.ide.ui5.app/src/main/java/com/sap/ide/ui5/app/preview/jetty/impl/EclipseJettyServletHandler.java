/*
 * Adapts a Jetty ServletHandler, either a new one or an existing one passed in, such as the
 * servlet handler of a web application context. addServlet maps a servlet class to a path spec.
 * getServletContext returns the context the handler belongs to.
 */
package com.sap.ide.ui5.app.preview.jetty.impl;

import com.sap.ide.ui5.app.preview.jetty.IJettyServletHandler;

import javax.servlet.Servlet;
import javax.servlet.ServletContext;

import org.eclipse.jetty.servlet.ServletHandler;

public class EclipseJettyServletHandler implements IJettyServletHandler {
	
	private final org.eclipse.jetty.servlet.ServletHandler handler;

	public EclipseJettyServletHandler(ServletHandler handler) {
		this.handler = handler;
	}

	public EclipseJettyServletHandler() {
		this.handler = new org.eclipse.jetty.servlet.ServletHandler();
	}

	@Override
	public Object getInternal() {
		return this.handler;
	}

	@Override
	public void addServlet(Class<? extends Servlet> ds, String string) {
		this.handler.addServletWithMapping(ds, string);
	}

	@Override
	public ServletContext getServletContext() {
		return this.handler.getServletContext();
	}

}
