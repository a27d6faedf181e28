/*
 * Builds and configures a Jetty WebAppContext through the project's web-app interface. Callers set
 * its descriptor, resource bases, context path, class loading and attributes, then pass it to a
 * server through getInternal. getServletHandler gives access to the context's own servlet handler
 * for further mappings.
 */
package com.sap.ide.ui5.app.preview.jetty.impl;

import com.sap.ide.ui5.app.preview.jetty.IJettyServletHandler;
import com.sap.ide.ui5.app.preview.jetty.IJettyWebAppContext;

import java.util.HashMap;
import java.util.Map;

import org.mortbay.jetty.webapp.WebAppContext;
import org.mortbay.resource.ResourceCollection;

public class MortbayJettyWebAppContext implements IJettyWebAppContext {

	private final WebAppContext webAppContext;

	public MortbayJettyWebAppContext() {
		this.webAppContext = new WebAppContext();
	}

	public void setDescriptor(final String descriptor) {
		webAppContext.setDescriptor(descriptor);
	}

	/**
	 * All bases are merged into one ResourceCollection, so a path is looked up across them in the
	 * order given.
	 */
	public void setResourceBase(final String... resourceBases) {
		webAppContext.setBaseResource(new ResourceCollection(resourceBases));
	}

	public void setContextPath(final String contextpath) {
		webAppContext.setContextPath(contextpath);
	}

	/**
	 * When true, classes are looked up in the parent loader before the web app's own.
	 */
	public void setParentLoaderPriority(final boolean java2compliant) {
		webAppContext.setParentLoaderPriority(java2compliant);
	}

	public void setExtraClasspath(final String jettyExtraClasspath) {
		webAppContext.setExtraClasspath(jettyExtraClasspath);
	}

	/**
	 * Replaces any init params set before. It turns off file-mapped buffers in Jetty's default
	 * servlet and sends headers that stop clients from caching the files it serves.
	 */
	public void setDefaultInitParams() {
		final Map<String, String> initParams = new HashMap<String, String>();
		initParams.put("org.mortbay.jetty.servlet.Default.useFileMappedBuffer", "false");
		initParams.put("org.mortbay.jetty.servlet.Default.cacheControl",
				"no-store,no-cache,must-revalidate");
		webAppContext.setInitParams(initParams);
	}

	/**
	 * Returns the same object as getInternal, but with its Jetty type.
	 */
	public WebAppContext getWebAppContext() {
		return webAppContext;
	}

	public Object getInternal() {
		return webAppContext;
	}

	/**
	 * Each call makes a new wrapper around the same ServletHandler, so mappings added through any
	 * of these wrappers affect this context.
	 */
	public IJettyServletHandler getServletHandler() {
		return new MortbayJettyServletHandler(webAppContext.getServletHandler());
	}

	public void setContextAttribute(final String name, final Object value) {
		webAppContext.setAttribute(name, value);
	}

	public void setClassLoader(final ClassLoader classLoader) {
		webAppContext.setClassLoader(classLoader);
	}

}
