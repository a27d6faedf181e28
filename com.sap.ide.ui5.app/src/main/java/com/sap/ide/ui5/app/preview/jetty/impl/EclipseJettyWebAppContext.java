/*
 * Adapts a Jetty WebAppContext to IJettyWebAppContext and forwards each setter to the one context
 * created per instance. setDefaultInitParams takes the defaults descriptor from the Jetty web
 * application bundle and sets init parameters for the default servlet. setClassLoader wraps a
 * parent loader in a WebAppClassLoader tied to this context.
 */
package com.sap.ide.ui5.app.preview.jetty.impl;

import com.sap.ide.ui5.app.preview.jetty.IJettyServletHandler;
import com.sap.ide.ui5.app.preview.jetty.IJettyWebAppContext;
import com.sap.ide.ui5.app.preview.jetty.JettyFactory;

import java.io.IOException;
import java.net.URL;

import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppClassLoader;
import org.eclipse.jetty.webapp.WebAppContext;
import org.osgi.framework.Bundle;

public class EclipseJettyWebAppContext implements IJettyWebAppContext {

	private final WebAppContext webAppContext;

	public EclipseJettyWebAppContext() {
		this.webAppContext = new WebAppContext();
		// Makes startup throw an exception, rather than leave the context unavailable, when the
		// web application fails to start.
		this.webAppContext.setThrowUnavailableOnStartupException(true);
	}

	@Override
	public void setDescriptor(String descriptor) {
		this.webAppContext.setDescriptor(descriptor);
	}

	@Override
	public void setResourceBase(String... resourceBases) {
		// Several bases are merged into one ResourceCollection, so each file is served from the
		// first base that contains it.
		this.webAppContext.setBaseResource(new ResourceCollection(resourceBases));
	}

	@Override
	public void setContextPath(String contextPath) {
		this.webAppContext.setContextPath(contextPath);
	}

	@Override
	public void setParentLoaderPriority(boolean b) {
		this.webAppContext.setParentLoaderPriority(b);
	}

	@Override
	public void setExtraClasspath(String jettyExtraClasspath) {
		this.webAppContext.setExtraClasspath(jettyExtraClasspath);
	}

	@Override
	public void setDefaultInitParams() {
		ensureJettyCanFindItsStandardWEBDEFAULT_XML();
		// Disable file mapped buffers for served files
		this.webAppContext.setInitParameter("org.eclipse.jetty.servlet.Default.useFileMappedBuffer", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		// Strict no caching policy for served content
		this.webAppContext.setInitParameter("org.eclipse.jetty.servlet.Default.cacheControl", "no-store,no-cache,must-revalidate"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Uses the bundle URL of webdefault.xml as the defaults descriptor. The Jetty web application
	 * bundle must be installed and must contain that resource.
	 */
	private void ensureJettyCanFindItsStandardWEBDEFAULT_XML() {
		// ensure jetty can find it's standard webdefault.xml
		Bundle webAppBundle = JettyFactory.getJettyWebAppBundle();
		URL resource = webAppBundle.getResource("org/eclipse/jetty/webapp/webdefault.xml"); //$NON-NLS-1$
		this.webAppContext.setDefaultsDescriptor(resource.toExternalForm());
	}

	public WebAppContext getWebAppContext() {
		return this.webAppContext;
	}

	@Override
	public Object getInternal() {
		return this.webAppContext;
	}

	@Override
	public IJettyServletHandler getServletHandler() {
		// Each call returns a new wrapper around the context's own servlet handler, so servlets
		// added through it belong to this web application.
		return new EclipseJettyServletHandler( this.webAppContext.getServletHandler() );
	}

	@Override
	public void setContextAttribute(String name, Object o) {
		this.webAppContext.setAttribute(name, o);
	}

	@Override
	public void setClassLoader(ClassLoader classLoader) {
		try {
			// The given loader becomes the parent. On IOException the stack trace is printed and
			// the context keeps its previous class loader.
			WebAppClassLoader wppCL = new WebAppClassLoader(classLoader, this.webAppContext);
			this.webAppContext.setClassLoader(wppCL);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
