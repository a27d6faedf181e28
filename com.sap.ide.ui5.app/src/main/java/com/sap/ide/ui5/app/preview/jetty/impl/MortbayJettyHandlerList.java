/*
 * A Jetty HandlerList that also accepts wrapped handlers: addHandler unwraps each one through
 * getInternal before adding it, and getInternal returns the list itself so it can be set on a
 * server.
 */
package com.sap.ide.ui5.app.preview.jetty.impl;

import com.sap.ide.ui5.app.preview.jetty.IJettyHandler;
import com.sap.ide.ui5.app.preview.jetty.IJettyHandlerList;

import org.mortbay.jetty.Handler;
import org.mortbay.jetty.handler.HandlerList;

public class MortbayJettyHandlerList extends HandlerList implements IJettyHandlerList {

	public Object getInternal() {
		return this;
	}

	public void addHandler(final IJettyHandler handler) {
		super.addHandler((Handler) handler.getInternal());
	}

}
