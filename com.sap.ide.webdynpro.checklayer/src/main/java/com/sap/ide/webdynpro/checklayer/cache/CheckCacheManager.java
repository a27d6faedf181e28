/*
 * Registers the check-layer caches on init: a context mapping cache and a view check cache, each
 * under an id constant declared here that is used for later lookup.
 */
package com.sap.ide.webdynpro.checklayer.cache;

import com.sap.ide.mmservices.core.checklayer.AbstractCheckCacheManager;
import com.sap.ide.webdynpro.checklayer.context.ContextMappingCache;
import com.sap.ide.webdynpro.checklayer.view.ViewCheckCache;

public class CheckCacheManager extends AbstractCheckCacheManager
{

	public static final String ID_CACHE_CONTEXT_MAPPING = "ContextMappingCache";
	public static final String ID_CACHE_VIEW = "ViewCheckCache";

    public void init()
    {
        addCache(ID_CACHE_CONTEXT_MAPPING, new ContextMappingCache());
        addCache(ID_CACHE_VIEW, new ViewCheckCache());
    }
}
