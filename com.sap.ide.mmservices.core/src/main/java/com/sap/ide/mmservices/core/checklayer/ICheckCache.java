package com.sap.ide.mmservices.core.checklayer;

/**
 * An <code>ICheckCache</code> instance may be used as a cache for the checks belonging to a
 * particular group of checks.
 * <p>
 * Note: Clients are not intended to implement <code>ICheckCache</code>.
 *   
 */
public interface ICheckCache {

	/**
	 * Undo any check local modifications that are local to a particular check session 
	 * but must not be truncated. This include e.g. the releasing of resources or calling
	 * <code>cleanup</code> on a previously created cache manager.
	 */
	void cleanup();
}
