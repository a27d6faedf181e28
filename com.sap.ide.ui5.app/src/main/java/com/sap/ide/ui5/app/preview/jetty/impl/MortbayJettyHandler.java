/*
 * Adapts a delegate to Jetty's handler contract: Jetty calls handle for each request, and the call
 * is passed on to the delegate.
 */
package com.sap.ide.ui5.app.preview.jetty.impl;

import com.sap.ide.ui5.app.preview.jetty.IJettyHandler;
import com.sap.ide.ui5.app.preview.jetty.IJettyHandlerDelegate;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.mortbay.jetty.handler.AbstractHandler;

public class MortbayJettyHandler extends AbstractHandler implements IJettyHandler {

	private final IJettyHandlerDelegate delegate;

	public MortbayJettyHandler(final IJettyHandlerDelegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * The dispatch code is dropped, so the delegate sees only the target, the request and the
	 * response.
	 */
	public void handle(final String target, final HttpServletRequest baseRequest,
			final HttpServletResponse response, final int dispatch) throws IOException, ServletException {
		delegate.handle(target, baseRequest, response);
	}

	public Object getInternal() {
		// Returns itself because this object already is the Jetty handler.
		return this;
	}

}
