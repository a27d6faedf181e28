/*
 * Abstracts a Jetty web application context. Its descriptor, resource bases, context path, class
 * loading, init parameters and attributes can be set, and its servlet handler can take further
 * servlets.
 */
package com.sap.ide.ui5.app.preview.jetty;

/**
 * 
 * Interface for org.eclipse.jetty.webapp.WebAppContext.
 *
 */
public interface IJettyWebAppContext extends IJettyHandler {
	public void setDescriptor( String descriptor );
	
	public void setResourceBase( String... resourceBases );
	
	public void setContextPath( String contextPath );
	
	public void setParentLoaderPriority( boolean b );
	
	public void setExtraClasspath( String extraClasspath );
	
	public void setDefaultInitParams();

	public void setContextAttribute( String constant, Object object );

	public IJettyServletHandler getServletHandler();

	public void setClassLoader(ClassLoader classLoader);
}
