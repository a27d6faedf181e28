/*
 * Abstracts a Jetty server's lifecycle: set the top handler, start, query state and port, stop and
 * destroy.
 */
package com.sap.ide.ui5.app.preview.jetty;

/**
 * 
 * Interface for org.eclipse.jetty.server.Server
 *
 */
public interface IJettyServer {
	public void start() throws Exception;
	
	public boolean isStarted();
	
	public void stop() throws Exception;
	
	public void setHandler( IJettyHandler handler );

	public boolean isStopped();

	public void destroy();

	public int getPort();
}
