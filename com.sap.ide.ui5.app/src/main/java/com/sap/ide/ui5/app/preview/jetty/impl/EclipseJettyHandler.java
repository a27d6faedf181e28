/*
 * Turns an IJettyHandlerDelegate into a Jetty handler. It extends AbstractHandler itself, so
 * getInternal returns this object. Each request Jetty dispatches to it goes to the delegate
 * without the raw Jetty base request.
 */
package com.sap.ide.ui5.app.preview.jetty.impl;

import com.sap.ide.ui5.app.preview.jetty.IJettyHandler;
import com.sap.ide.ui5.app.preview.jetty.IJettyHandlerDelegate;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.AbstractHandler;

public class EclipseJettyHandler extends AbstractHandler implements IJettyHandler {

	private final IJettyHandlerDelegate _delegate;

	public EclipseJettyHandler( IJettyHandlerDelegate delegate ) {
		this._delegate = delegate;
	}

	@Override
	public void handle(String target, Request baseRequest,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		this._delegate.handle(target, request, response);
	}

	@Override
	public Object getInternal() {
		return this;
	}

}
