package com.sap.ide.mmservices.core;

/**
 * A <code>UnexecutableMMService</code> represents a MMService
 * which cannot be executed, e.g. because the target MDO cannot be located.
 * <p>
 * This class is defined to enable a MMService to return a MMService in
 * it's constructor that always returns <code>false</code> on it's 
 * <code>canExecute</code> method.
 *   
 */
public final class UnexecutableMMService extends AbstractMMService {
	
	/**
	 * Shared singleton; the private constructor keeps this the only instance, so callers may
	 * compare against it by identity.
	 */
	public static final IMMService INSTANCE = new UnexecutableMMService();

	/**
	 * Singleton implementation
	 */
	private UnexecutableMMService() {
	}
	
	/**
	 * @see com.sap.ide.mmservices.core.IMMService#canExecute()
	 */
	public boolean canExecute() {
		return false;
	}
	
	/**
	 * @see AbstractMMService#doExecute()
	 */
	protected void doExecute() {
		// Callers are expected to test canExecute first, and since that always returns false,
		// reaching this method means that check was skipped.
		throw new MMServiceException(getClass(), "doExecute()", "Service is not executable"); //$NON-NLS-1$
	}

	/**
	 * @see com.sap.ide.mmservices.core.IMMService#canUndo()
	 */
	public boolean canUndo() {
		return false;
	}
	
	/**
	 * @see com.sap.ide.mmservices.core.IMMService#undo()
	 */
	public void undo() {
		// canUndo always returns false, so undo is never expected to be called on this service.
		throw new MMServiceException(getClass(), "undo()", "Service cannot be undone"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @see com.sap.ide.mmservices.core.IMMService#redo()
	 */
	public void redo() {
		throw new MMServiceException(getClass(), "redo()", "Service cannot be re-done"); //$NON-NLS-1$ //$NON-NLS-2$
	}

}
