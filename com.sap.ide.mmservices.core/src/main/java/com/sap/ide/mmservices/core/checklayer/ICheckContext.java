package com.sap.ide.mmservices.core.checklayer;

import java.util.Collection;

/**
 * The <code>ICheckContext</code> provides a context for 
 * consistency check. It comprises the applied caches and the 
 * set of filters to be applied.
 * Additionally, a flag is provided telling whether the check
 * runs as part of a DC build.
 * <p>
 * This interface is intended to be implemented by clients.
 * 
 */
public interface ICheckContext {

	/**
	 * Returns the <code>ICheckCacheManager</code> or <code>null</code>.
	 * <p>Note: The <code>ICheckCacheManager</code> manages internally
	 * created caches. This is important because those caches are
	 * not portable from one <code>CheckSession</code> to another.
	 * Hence the request to the <code>ICheckCacheManager</code> must
	 * retrieve <em>the one and only</em> instance of the corresponding
	 * <code>ICheckCache</code> avoiding the use of <code>CheckSession</code>s
	 * from another subsystem or  <code>Checks<code> from one subsystem 
	 * from being used in sessions from another subsystem which will
	 * rely on caches not being initialized. 
	 * @return the <code>ICheckCacheManager</code> to use or <code>null</code>
	 */
	ICheckCacheManager getCheckCacheManager();
	
	/**
	 * Returns the <code>ICheckResultFilter</code>s to apply.
	 * @return the <code>ICheckResultFilter</code>s to apply
	 */
	Collection<ICheckResultFilter> getCheckResultFilters();

	/**
	 * Returns whether or not the consistency check service will be run as the DC_Build part of a build,
	 * in contrast to executing it as an independent build or from the standard Build Checks view.
	 */
	public boolean isDCBuild();
	
	/**
	 * Undo any check local modifications that are local to a particular check session 
	 * but must not be truncated. This include e.g. the releasing of resources or calling
	 * <code>cleanup</code> on a previously created check cache.
	 */
	void cleanup();
}
