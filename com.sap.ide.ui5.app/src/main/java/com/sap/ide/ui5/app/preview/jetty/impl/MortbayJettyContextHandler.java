/*
 * Wraps a Jetty ContextHandler behind the project's context-handler interface, so callers can set
 * a context path and a child handler without using Jetty types; getInternal hands out the wrapped
 * Jetty object.
 */
package com.sap.ide.ui5.app.preview.jetty.impl;

import com.sap.ide.ui5.app.preview.jetty.IJettyContextHandler;
import com.sap.ide.ui5.app.preview.jetty.IJettyHandler;

import org.mortbay.jetty.Handler;
import org.mortbay.jetty.handler.ContextHandler;

public class MortbayJettyContextHandler implements IJettyContextHandler {

	private final ContextHandler handler;

	public MortbayJettyContextHandler() {
		this.handler = new ContextHandler();

	}

	public Object getInternal() {
		return handler;
	}

	public void setContextPath(final String contextPath) {
		handler.setContextPath(contextPath);
	}

	public void setHandler(final IJettyHandler handler) {
		// The child's getInternal must return a Jetty Handler, or this cast throws
		// ClassCastException.
		this.handler.setHandler((Handler) handler.getInternal());
	}

}
