package com.sap.ide.ui5.services;

import org.eclipse.core.runtime.IStatus;

/**
 * Lifecycle contract: check with canExecute(), run execute(), read getMessage(), then dispose().
 */
public interface IService {

	/**
	 * Get an indication whether this service can be executed or not.
	 * 
	 * @returns <code>true</code> if parametrization of the service was successful,<br>
	 * <code>false</code> if it was not possible to parametrize this service or 
	 * the service has been disposed.
	 */
	public abstract boolean canExecute();

	/**
	 * Actually execute the service.
	 */
	public abstract void execute();
	
	/**
	 * Dispose a service.
	 */
	public abstract void dispose();

	/**
	 * Get the acutal message of the service providing further information
	 * concerning success and failure.
	 * 
	 * @return The message.
	 */
	public abstract IStatus getMessage();
	
	/**
	 * True once dispose() has been called on this service.
	 */
	public abstract boolean isDisposed();
	
}
