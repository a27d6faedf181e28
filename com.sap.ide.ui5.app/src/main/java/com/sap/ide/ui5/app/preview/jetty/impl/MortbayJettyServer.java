/*
 * Wraps a Jetty Server. The constructor builds it with port zero, setLocalOnlyConnector can
 * replace its connectors with one bound to the loopback address, and setHandler installs the
 * unwrapped root handler. Start, stop and destroy go straight to Jetty.
 */
package com.sap.ide.ui5.app.preview.jetty.impl;

import com.sap.ide.ui5.app.preview.jetty.IJettyHandler;
import com.sap.ide.ui5.app.preview.jetty.IJettyServer;

import org.mortbay.jetty.Connector;
import org.mortbay.jetty.Handler;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.nio.SelectChannelConnector;

public class MortbayJettyServer implements IJettyServer {

	private final Server server;

	public MortbayJettyServer() {
		this.server = new Server(0);
	}
	
	public void start() throws Exception {
		server.start();
	}

	public boolean isStarted() {
		return server.isStarted();
	}

	public void stop() throws Exception {
		server.stop();
	}
	
	public void setLocalOnlyConnector() {
		server.setConnectors(getLocalOnlyConnector());
	}
	
	/**
	 * Reads only the first connector and throws if there are none; with port zero the real port is
	 * chosen by the OS when the connector opens, so call this after start.
	 */
	public int getPort() {
		final Connector[] connectors = server.getConnectors();
		return connectors[0].getLocalPort();
	}
	
	private Connector[] getLocalOnlyConnector() {
		final Connector connector = new SelectChannelConnector();
		connector.setPort(0);
		connector.setHost("127.0.0.1");
		final Connector[] connectors = { connector };
		return connectors;
	}		
	
	public void setHandler(final IJettyHandler handler) {
		this.server.setHandler((Handler) handler.getInternal());		
	}

	public boolean isStopped() {
		return server.isStopped();
	}

	public void destroy() {
		server.destroy();
	}

}
