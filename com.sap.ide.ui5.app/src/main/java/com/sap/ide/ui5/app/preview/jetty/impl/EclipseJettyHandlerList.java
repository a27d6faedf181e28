/*
 * Is itself a Jetty HandlerList, so getInternal returns this object. addHandler unwraps each
 * wrapper to its Jetty Handler and appends it to the list.
 */
package com.sap.ide.ui5.app.preview.jetty.impl;

import com.sap.ide.ui5.app.preview.jetty.IJettyHandler;
import com.sap.ide.ui5.app.preview.jetty.IJettyHandlerList;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.handler.HandlerList;

public class EclipseJettyHandlerList extends HandlerList implements
		IJettyHandlerList {

	@Override
	public Object getInternal() {
		return this;
	}

	@Override
	public void addHandler(IJettyHandler handler) {
		this.addHandler((Handler)handler.getInternal());
	}

}
