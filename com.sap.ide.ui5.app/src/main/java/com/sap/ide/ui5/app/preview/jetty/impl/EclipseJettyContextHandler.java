/*
 * Adapts a Jetty ContextHandler, one per instance, to IJettyContextHandler. setHandler unwraps the
 * given wrapper through getInternal, so the object it returns must be a Jetty Handler.
 */
package com.sap.ide.ui5.app.preview.jetty.impl;

import com.sap.ide.ui5.app.preview.jetty.IJettyContextHandler;
import com.sap.ide.ui5.app.preview.jetty.IJettyHandler;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.handler.ContextHandler;

public class EclipseJettyContextHandler implements IJettyContextHandler {
	
	private final ContextHandler handler;

	public EclipseJettyContextHandler() {
		this.handler = new ContextHandler();
	}

	@Override
	public Object getInternal() {
		return this.handler;
	}

	@Override
	public void setContextPath(String context) {
		this.handler.setContextPath(context);
	}

	@Override
	public void setHandler(IJettyHandler handler) {
		this.handler.setHandler((Handler)handler.getInternal());
	}

}
