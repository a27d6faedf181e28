/*
 * Wraps a Jetty servlet Context so servlet classes can be mapped to path specs through the
 * project's interface; getInternal hands the Context to a server or handler list.
 */
package com.sap.ide.ui5.app.preview.jetty.impl;

import com.sap.ide.ui5.app.preview.jetty.IJettyServletContextHandler;

import javax.servlet.Servlet;

import org.mortbay.jetty.servlet.Context;

public class MortbayJettyServletContextHandler implements IJettyServletContextHandler {

	private final Context handler;
	
	public MortbayJettyServletContextHandler() {
		this.handler = new Context();
	}
	
	public Object getInternal() {
		return handler;
	}

	/**
	 * The mapping goes into the context's own servlet handler.
	 */
	public void addServlet(final Class<? extends Servlet> servlet, final String pathSpec) {
		handler.getServletHandler().addServletWithMapping(servlet, pathSpec);
	}

}
