/*
 * Holds per-session check state: a cache manager created and initialized in the constructor, an
 * ordered list of result filters, a DC build flag and the public parts. Getters and setters expose
 * this state. cleanup delegates to the cache manager so the caches can be released when the
 * session ends.
 */
package com.sap.ide.webdynpro.checklayer.cache;

import com.sap.ide.generationfwk.pp.PublicPart;
import com.sap.ide.mmservices.core.checklayer.ICheckCacheManager;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.mmservices.core.checklayer.ICheckResultFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A context for a particular check. It maintains all data, which has to be available over many consecutive
 * checks / over one check session.
 * 
 */
public class CheckContext implements ICheckContext
{
	
    private ICheckCacheManager mCheckCacheManager;
    private List<ICheckResultFilter> mCheckResultFilters = new ArrayList<ICheckResultFilter>();
    /**
     * Defaults to false until setDCBuild is called.
     */
    private boolean mIsDCBuild = false;
    /**
     * Starts as an empty array, so getPublicParts returns null only if a caller has set null.
     */
    private PublicPart[] mPublicParts = new PublicPart[0];

    /**
     * 
     * Create a new check context. Intializes the {@link #mCheckCacheManager}.
     * 
     */
    public CheckContext()
    {
        mCheckCacheManager = new CheckCacheManager();
        // init registers the caches, so lookups by id work as soon as the context exists.
        mCheckCacheManager.init();
    }

    /**
     * 
     * @see com.sap.ide.mmservices.core.checklayer.ICheckContext#getCheckCacheManager()
     */
    public ICheckCacheManager getCheckCacheManager()
    {
        return mCheckCacheManager;
    }

    /**
     * 
     * @see com.sap.ide.mmservices.core.checklayer.ICheckContext#getCheckResultFilters()
     */
    public Collection<ICheckResultFilter> getCheckResultFilters()
    {
        
        // Returns a read-only view: callers cannot add through it, but it reflects filters added
        // later with addCheckResultFilter.
        return Collections.unmodifiableList(mCheckResultFilters);
    }

    /**
     * 
     * @see com.sap.ide.mmservices.core.checklayer.ICheckContext#addCheckResultFilter(ICheckResultFilter)
     */
    public void addCheckResultFilter(ICheckResultFilter checkResultFilter)
    {
        // Filters keep insertion order; duplicates and null are stored as given.
        mCheckResultFilters.add(checkResultFilter);
    }

    /**
     * 
     * @see com.sap.ide.mmservices.core.checklayer.ICheckContext#cleanup()
     */
    public void cleanup()
    {
        mCheckCacheManager.cleanup();
    }

    /**
     * 
     * @see com.sap.ide.mmservices.core.checklayer.ICheckContext#isDCBuild()
     */
    public boolean isDCBuild()
    {
    	return mIsDCBuild;
    }

    /**
     * 
     * @see com.sap.ide.mmservices.core.checklayer.ICheckContext#setDCBuild(boolean)
     */
    public void setDCBuild(boolean isDCBuild)
    {
    	mIsDCBuild = isDCBuild;
    }

    /**
     * 
     * @see com.sap.ide.mmservices.core.checklayer.ICheckContext#getPublicParts()
     */
	public PublicPart[] getPublicParts()
	{
		return mPublicParts;
	}

	/**
	 * 
	 * @see com.sap.ide.mmservices.core.checklayer.ICheckContext#setPublicParts(PublicPart[])
	 */
	public void setPublicParts(PublicPart[] publicParts)
	{
		// Stores the array reference itself, so later changes to the caller's array show through
		// getPublicParts.
		mPublicParts = publicParts;	
	}

}
