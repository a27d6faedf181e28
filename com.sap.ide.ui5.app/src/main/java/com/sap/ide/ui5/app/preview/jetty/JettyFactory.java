/*
 * Single point that creates the Jetty wrapper objects, so callers use only the IJetty interfaces
 * and the Eclipse Jetty implementations stay behind it. getInstance lazily creates one shared
 * factory. Each create method returns a new wrapper. The static methods look up the Jetty server
 * and web application bundles in the running OSGi platform.
 */
package com.sap.ide.ui5.app.preview.jetty;

import com.sap.ide.ui5.app.preview.jetty.impl.EclipseJettyContextHandler;
import com.sap.ide.ui5.app.preview.jetty.impl.EclipseJettyHandler;
import com.sap.ide.ui5.app.preview.jetty.impl.EclipseJettyHandlerList;
import com.sap.ide.ui5.app.preview.jetty.impl.EclipseJettyServer;
import com.sap.ide.ui5.app.preview.jetty.impl.EclipseJettyServletContextHandler;
import com.sap.ide.ui5.app.preview.jetty.impl.EclipseJettyServletHandler;
import com.sap.ide.ui5.app.preview.jetty.impl.EclipseJettyWebAppContext;
import com.sap.ide.ui5.common.services.MissingFeatureException;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class JettyFactory {
    
	/**
	 * Protected so that a subclass can install its own factory as the shared instance.
	 */
	protected static JettyFactory INSTANCE;
	
	private static final String ECLIPSE_JETTY_SERVER_BUNDLE = "org.eclipse.jetty.server"; //$NON-NLS-1$
	private static final String ECLIPSE_JETTY_WEB_APP_BUNDLE_NAME = "org.eclipse.jetty.webapp"; //$NON-NLS-1$
   
	protected JettyFactory() throws MissingFeatureException {}
   
	/**
	 * Creates the shared factory on the first call and returns that same instance afterwards.
	 */
	public static JettyFactory getInstance() throws MissingFeatureException {
		if ( INSTANCE == null ) {
			INSTANCE = new JettyFactory();
		}
		return INSTANCE;
	}
   
	public IJettyServer createJettyServer() {
		return new EclipseJettyServer();
	}
   
	public IJettyWebAppContext createJettyWebAppContext() {
		return new EclipseJettyWebAppContext();
	}
   
	public IJettyHandler createJettyHandler(IJettyHandlerDelegate delegate) {
		return new EclipseJettyHandler( delegate );
	}
   
	public IJettyHandlerList createJettyHandlerList() {
		return new EclipseJettyHandlerList();
	}
   
	public IJettyServletContextHandler createJettyServletContextHandler() {
		return new EclipseJettyServletContextHandler();
	}
   
	public IJettyServletHandler createJettyServletHandler() {
		return new EclipseJettyServletHandler();
	}
   
	/**
	 * Creates a context handler and sets its context path, for example /myapp, before returning
	 * it.
	 */
	public IJettyContextHandler createJettyContextHandler( String contextPath ) {
		IJettyContextHandler handler = createJettyContextHandler();
		handler.setContextPath(contextPath);
		return handler;
	}

	public IJettyContextHandler createJettyContextHandler() {
		return new EclipseJettyContextHandler();
	}

	/**
	 * Returns the installed bundle with this symbolic name, or null when the platform has none.
	 */
	public static Bundle getJettyWebAppBundle() {
		return Platform.getBundle( ECLIPSE_JETTY_WEB_APP_BUNDLE_NAME );
	}

	public static Bundle getJettyBundle() {
		return Platform.getBundle( ECLIPSE_JETTY_SERVER_BUNDLE );
	}
	
}
