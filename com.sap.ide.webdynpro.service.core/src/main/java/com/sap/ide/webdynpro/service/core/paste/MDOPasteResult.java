package com.sap.ide.webdynpro.service.core.paste;

import com.sap.ide.metamodel.general.MainDevelopmentObject;

/**
 * Result of a paste operation of MDOs. Returns whether the paste 
 * succeeded and the MDOs created during the paste.
 * 
 */
public class MDOPasteResult
{
    /**
     * true if the complete paste succeeded
     */
    private boolean mSucceeded;
    
    /**
     * created MDOs for the paste operation
     */
    private MainDevelopmentObject[] mCreatedMDOs = new MainDevelopmentObject[0];
    
    /**
     * Constructor with the paste result information available
     * @param succeeded
     * @param createdMDOs
     */
    public MDOPasteResult(boolean succeeded, MainDevelopmentObject[] createdMDOs)
    {
        // A null array is replaced by an empty one, so getCreatedMDOs() never returns null.
        mSucceeded = succeeded;
        if (createdMDOs != null)
        {
            mCreatedMDOs = createdMDOs;
        }        
    }
    
    /**
     * Returns whether the paste operation succeeded
     * @return true if the paste operation succeeded
     */
    public boolean pasteSucceeded()
    {
        return mSucceeded;
    }

    /**
     * Returns the array of MDOs created during paste.
     * @return pasted MDOs
     */
    public MainDevelopmentObject[] getCreatedMDOs()
    {
        // Returns the stored array itself; changes made by callers are visible through this
        // result.
        return mCreatedMDOs;
    }
}
