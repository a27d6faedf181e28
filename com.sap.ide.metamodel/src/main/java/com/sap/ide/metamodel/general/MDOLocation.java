package com.sap.ide.metamodel.general;

/**
 * Describes the location of an MDO, if this MDO is located in the filesystem.
 */
public class MDOLocation extends MDOPath
{
    /**
     * The package is in dotted form. An empty string means the file sits in the source root.
     */
    private String mPackage;
    
    public MDOLocation(String absolutePath, String _package)
    {
        // Without an explicit flag, a path inside a jar counts as external and any other path as
        // local.
        super(absolutePath, (absolutePath!=null && absolutePath.startsWith("jar:")));
        mPackage = _package;
    }
    
    public MDOLocation(String absolutePath, String _package, boolean isExternal)
    {
        super(absolutePath, isExternal);
        mPackage = _package;
    }
    

    public String getPackage()
    {
        return mPackage;
    }
}
