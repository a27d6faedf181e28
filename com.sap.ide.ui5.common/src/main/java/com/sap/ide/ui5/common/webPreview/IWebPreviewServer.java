package com.sap.ide.ui5.common.webPreview;

import org.eclipse.core.runtime.CoreException;

public interface IWebPreviewServer {

	/**
	 * Starts the server.
	 * 
	 * @throws CoreException
	 *             if the server can not be started
	 */
	public abstract void start() throws CoreException;

	/**
	 * Called from the editor's dispose only when a server was created, even if start failed, so it
	 * must tolerate a server that never started.
	 */
	public abstract void stop();

	/**
	 * Read once when the editor builds its controls; the address bar and browser keep that value.
	 */
	public abstract String getURL();

}
