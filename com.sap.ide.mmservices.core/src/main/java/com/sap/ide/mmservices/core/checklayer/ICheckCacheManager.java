package com.sap.ide.mmservices.core.checklayer;

/**
 * An <code>ICheckCacheManager</code> instance may be used to factory and keep caches for the checks belonging to a
 * particular check context.
 * <p>
 * This interface is intended to be implemented by clients.
 *   
 */
public interface ICheckCacheManager {

	/**
	 * Initializes this <code>ICheckCacheManager</code>.
	 * <p>
	 * This includes:
	 * <ul>
	 * <li>initialize the caches used
	 * </ul>
	 */
	void init();

	/**
	 * Returns the <code>ICheckCache</code> for the given id or <code>null</code>.
	 * @param id the id of the <code>ICheckCache</code>
	 * @return the <code>ICheckCache</code> for the given id or <code>null</code>
	 */
	ICheckCache getCache(final String id);
	
	/**
	 * Undo any check local modifications that are local to a particular check session 
	 * but must not be truncated. This include e.g. the releasing of resources or calling
	 * <code>cleanup</code> on a previously created check cache.
	 */
	void cleanup();

}
