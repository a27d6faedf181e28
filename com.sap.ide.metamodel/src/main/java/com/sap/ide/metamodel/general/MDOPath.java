package com.sap.ide.metamodel.general;

/**
 * Describes the location of an MDO, if this MDO is located in the filesystem.
 */
public class MDOPath
{
    /**
     * The path is stored exactly as passed in. It is not checked or made absolute here.
     */
    protected String mAbsolutePath;
    protected boolean mIsExternal;
    
    private MDOPath()
    {
    }

    /**
     * Create a new MDOPath
     * @param absolutePath the absolute path
     * @param isExternal false if this MDO will be constructed, true if it will be looked up from other modules
     * (see {@link DevelopmentObjectFactory#getDevelopmentObject(DevelopmentObjectKey)})
     */
    public MDOPath(String absolutePath, boolean isExternal)
    {
        mAbsolutePath = absolutePath;
        mIsExternal = isExternal;
    }
    

    public String getAbsolutePath()
    {
        return mAbsolutePath;
    }

    public boolean isExternal() {
        return mIsExternal;
    }
    
    /**
     * Get a useful string representation for this object.
     * @return the string representation.
     */
    public String toString() {
        // May return null when the path was null.
        return mAbsolutePath; 
    }
}
