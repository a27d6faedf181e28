/*
 * Locates main development object files under one root directory, mapping a dot-separated package
 * to subdirectories and a file to its name plus the type's file extension. The constructor checks
 * the root and fixes it as an absolute path. Lookups by name or package build paths from that
 * root. getMDOLocations sets the shared filter mFilter before doRecursion walks the tree with it,
 * so doRecursion relies on that call order. Every path returned is marked as not external.
 */
package com.sap.ide.metamodel.core.service;

import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOLocation;
import com.sap.ide.metamodel.general.MDOLocator;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class SingleRootPathMDOLocator implements MDOLocator
{
    //logging stuff
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.core.service.SingleRootPathMDOLocator");
    private static final Category sCategoryInitialization = Category.getCategory("/MetamodelCore/Initialization");

    /**
     * Set by the public constructor; every lookup path is built from it.
     */
    private String mSourcePath = null;
    /**
     * Filter read by doRecursion; getMDOLocations replaces it on each call.
     */
    private FilenameFilter mFilter = null;

    //hide default constructor
    private SingleRootPathMDOLocator()
    {
    }

    /**
     * Initializes the locator with the source path. The source path must point to
     * the package root of the module.
     * 
     * A source path must be a valid directory.
     * 
     * @param sourcePath the root path for the module.
     */    
    public SingleRootPathMDOLocator(String sourcePath) throws MetamodelException
    {
        final String method = "constructor()";
        
        // A null path, or one that is not an existing directory, is logged as fatal and rejected,
        // so the root was an existing directory when the locator was built.
        if (sourcePath == null || !(new File(sourcePath).isDirectory())) {
            sCategoryInitialization.fatalT(sLocation, method, "source path \"" + sourcePath + "\" is not a valid directory");
            throw new MetamodelException("Source path \"" + sourcePath + "\" is not a valid directory");
        }

        // Stored as an absolute path because doRecursion builds child paths from this value, so
        // their parents start with it and the package prefix can be cut off by length.
        mSourcePath = new File(sourcePath).getAbsolutePath();
        
        if (sLocation.beInfo())
            sCategoryInitialization.infoT(sLocation, method, "source path: "+mSourcePath);
    }
    
    public MDOPath getMDOPath(String mdoPackage, String mdoName, MDOEnum mdoType)
    {
        String lPath = mSourcePath;
        // A null or empty package puts the file directly under the root; for example, root /src,
        // package a.b, name Foo and extension x give /src/a/b/Foo.x, and null is returned if that
        // file does not exist.
        if (mdoPackage != null && mdoPackage.length() > 0)
            lPath += File.separator+mdoPackage.replace('.',File.separatorChar);
        
        lPath += File.separator+mdoName+'.'+mdoType.getFileExtension();
        
        if ((new File(lPath)).exists())
            return new MDOPath(lPath, false);
        else
            return null;
    }

    public MDOPath[] getMDOPaths(String mdoPackage, MDOEnum mdoType)
    {
        final String lExtension = '.' +mdoType.getFileExtension();
        
        String lPath = mSourcePath + File.separator+mdoPackage.replace('.',File.separatorChar);
        // listFiles returns null when the directory is missing or unreadable, and the null check
        // below turns that into an empty array; only direct children are listed, not subpackages.
        File[] lFiles = (new File(lPath)).listFiles(new FilenameFilter() { public boolean accept(File dir, String name) { return name.endsWith(lExtension); } });

        ArrayList result = new ArrayList();
        if (lFiles != null)
        {
            for (int i=0; i<lFiles.length; i++)
            {
                String lName = lFiles[i].getAbsolutePath();
                result.add(new MDOPath(lName, false));
            }
        }
        return (MDOPath[])result.toArray(new MDOPath[0]);
    }

    public MDOLocation[] getMDOLocations(final MDOEnum mdoType)
    {
        final String lExtension = '.'+mdoType.getFileExtension();
    
        mFilter = new FilenameFilter() { 
            public boolean accept(File dir, String name) 
            {
                // Directories are accepted so the recursion can descend into subpackages; files
                // are accepted only when they end with the type's extension.
                if (new File(dir,name).isDirectory()) return true;
                else if (name != null) return name.endsWith(lExtension);
                else return false;
            } 
        };
        
        ArrayList result = new ArrayList();
        doRecursion(mSourcePath, result);
        
        return (MDOLocation[])result.toArray(new MDOLocation[0]);
    }

    public String getSourcePath()
    {
        return mSourcePath;
    }

    public String getSourcePath(SourcePathIdentifier identifier)
    {
        return mSourcePath;
    }

    public String getTranslationFolder(MainDevelopmentObject mdo)
    {
        return null;
    }

    private void doRecursion(String name, ArrayList result)
    {
        File f = new File(name);
        if (f.isFile())
        {
            String lParentFolder = f.getParent();
            String lPackage = "";
            // For example, root /src and file /src/a/b/Foo.x give parent /src/a/b, which is cut
            // after the root and separator to a/b and then becomes a.b; a file directly in the
            // root keeps the empty package.
            if (!lParentFolder.equals(mSourcePath))
                lPackage = lParentFolder.substring(mSourcePath.length()+1).replace(File.separatorChar, '.');
            result.add(new MDOLocation(f.getAbsolutePath(), lPackage, false));
        }
        else if (f.isDirectory())
        {
            String[] lObjects = f.list(mFilter);
            // list() returns null if the directory cannot be read
            if (lObjects != null)
            {
                for (int i=0; i<lObjects.length; i++)
                {
                    doRecursion(name+File.separator+lObjects[i], result);
                }
            }
        } 
    }
}
