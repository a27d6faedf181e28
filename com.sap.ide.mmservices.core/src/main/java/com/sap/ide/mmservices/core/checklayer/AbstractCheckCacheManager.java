package com.sap.ide.mmservices.core.checklayer;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Base implementation of a check chache manager. This implementation simple keeps
 * a mapping from id to <code>ICheckCache</code>.<br>
 * Implements <code>cleanup</code> by delegating to each cache.   
 */
public abstract class AbstractCheckCacheManager implements ICheckCacheManager {
    
    /**
     * Keyed by cache id; adding a second cache under an existing id replaces the first, and the
     * replaced cache is no longer reached by cleanup.
     */
    private Map<String, ICheckCache> mCaches = new HashMap<String, ICheckCache>();

    protected void addCache(final String id, final ICheckCache cache) {
        // A null id is accepted as a key because HashMap permits it.
        mCaches.put(id, cache);
    }

    /**
     * @see com.sap.ide.mmservices.core.checklayer.ICheckCacheManager#getCache(java.lang.String)
     */
    public ICheckCache getCache(final String id) {
        // Returns null for an unknown id, matching the ICheckCacheManager contract.
        return mCaches.get(id);
    }

    /**
     * @see com.sap.ide.mmservices.core.checklayer.ICheckCacheManager#cleanup()
     */
    public void cleanup() {
        // The caches stay registered after cleanup, so the same instances are reused if cleanup
        // runs again.
        Collection<ICheckCache> caches = mCaches.values();
        for (ICheckCache cache : caches) {
            cache.cleanup();
        }
    }
}
