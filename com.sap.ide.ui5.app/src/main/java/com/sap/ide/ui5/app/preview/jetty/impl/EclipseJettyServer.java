/*
 * Wraps a Jetty Server and forwards lifecycle calls to it; setHandler unwraps the given wrapper to
 * its Jetty Handler. getPort reads the port back from the first connector.
 */
package com.sap.ide.ui5.app.preview.jetty.impl;

import com.sap.ide.ui5.app.preview.jetty.IJettyHandler;
import com.sap.ide.ui5.app.preview.jetty.IJettyServer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;

public class EclipseJettyServer implements IJettyServer {
	
	private final Server server;

	public EclipseJettyServer() {
		// Port 0 lets the operating system pick a free port when the server starts, so getPort
		// gives the real port only after start.
		this.server = new Server(0);
	}
	
	@Override
	public void start() throws Exception {
		this.server.start();
	}

	@Override
	public boolean isStarted() {
		return this.server.isStarted();
	}

	@Override
	public void stop() throws Exception {
		this.server.stop();
	}

	@Override
	public void setHandler( IJettyHandler handler ) {
		this.server.setHandler((Handler)handler.getInternal());
	}

	@Override
	public boolean isStopped() {
		return this.server.isStopped();
	}

	@Override
	public void destroy() {
		this.server.destroy();
	}

	@Override
	public int getPort() {
		Connector[] connectors = server.getConnectors();
		Connector con = connectors[0];
		try {
			// Looked up by reflection so the call works on whatever connector class is in use. Any
			// reflection failure is rethrown as an IllegalStateException.
			Method m = con.getClass().getMethod("getLocalPort");
			return (Integer) m.invoke( con );
		} catch (SecurityException e) {
			throw new IllegalStateException(e);
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException(e);
		} catch (IllegalArgumentException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e);
		}
	}

}
