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

/**
 * Implementation of the {@link com.sap.ide.metamodel.general.MDOLocator} interface which provides
 * support for sharing source folders.
 */

public class MultipleRootPathMDOLocator implements MDOLocator {
	private static final Location sLocation =
		Location.getLocation("com.sap.ide.metamodel.core.service.MultipleRootPathMDOLocator");    
	private static final Category sCategoryInitialization = 
		Category.getCategory("/MetamodelCore/Initialization");
    
    private String mDefaultSourcePath;
    private ArrayList mAdditionalSourcePaths = new ArrayList();
    
    private FilenameFilter mFilter = null;

    /**
     * Private, so every instance goes through the validating constructor.
     */
    private MultipleRootPathMDOLocator() {
    }

    /**
     * Constructor that takes one default and multiple additional source paths to search path for
     * metadata objects. The default path will be used for creating new metadata objects or for 
     * getting nonexisting paths. During searching for metadata objects, configured additional
     * source paths will be considered, too. All paths must be existing directories.
     * 
     * @param pDefaultSourcePath the default source directory
     * @param pAdditionalSourcePaths the additional source directories
     * @throws MetamodelException if a path is null or not a directory
     */
    public MultipleRootPathMDOLocator(String pDefaultSourcePath, String[] pAdditionalSourcePaths) throws MetamodelException {   	
    	final String method = "constructor()";
    	
    	// check default source path
        if ((pDefaultSourcePath != null) && (new File(pDefaultSourcePath).isDirectory())) {
        	// check additional source paths
	        for (int i = 0; i < pAdditionalSourcePaths.length; i++) {
	        	// Every additional path is checked before anything is stored. A single null or
	        	// non-directory entry fails construction without leaving partly filled fields.
	        	if ((pAdditionalSourcePaths[i] != null) && (new File(pAdditionalSourcePaths[i]).isDirectory())) {
	        		continue;  // still ok
	        	}
	        	String message = "additional source path \"" + pAdditionalSourcePaths[i] + "\" is not a valid directory";
	        	sCategoryInitialization.fatalT(sLocation, method, message);
	            throw new MetamodelException("Additional source path \"" + pAdditionalSourcePaths[i] + "\" is not a valid directory");
	        }
	        
	        // memorize default source path
			mDefaultSourcePath = new File(pDefaultSourcePath).getAbsolutePath();
            
            // memorize additional source paths
            for (int i = 0; i < pAdditionalSourcePaths.length; i++) {
                // Same order as given. This order decides which additional root wins in
                // getMDOPath.
                mAdditionalSourcePaths.add(new File(pAdditionalSourcePaths[i]).getAbsolutePath());
            }

			if (sLocation.beInfo()) sCategoryInitialization.infoT(sLocation, method, 
                    "default source path: " + mDefaultSourcePath + ", additional source paths: " + mAdditionalSourcePaths);

        } else {
			String message = "default source path \"" + pDefaultSourcePath + "\" is not a valid directory";
            sCategoryInitialization.fatalT(sLocation, method, message);
            throw new MetamodelException("Default source path \"" + pDefaultSourcePath + "\" is not a valid directory");
        }
    }


    /*
     * (non-Javadoc)
     * @see com.sap.ide.metamodel.general.MDOLocator#getMDOPath(java.lang.String, java.lang.String, com.sap.ide.metamodel.general.MDOEnum)
     */
    public MDOPath getMDOPath(String pPackage, String pName, MDOEnum pType) {
        // Example: package "a.b", name "X" and file extension "ext" give "a/b/X.ext" where the
        // separator is '/'. A null or empty package puts the file directly under the root.
        String lRelativePath = pName + "." + pType.getFileExtension();
        if (pPackage != null && pPackage.length() > 0) {
            lRelativePath = pPackage.replace('.', File.separatorChar) + File.separator + lRelativePath;
        }
        
        // first look in default source path
        String lDefaultPath = mDefaultSourcePath + File.separator + lRelativePath;
        // The default root wins. A file present in several roots is reported from here, with the
        // external flag false.
        if (new File(lDefaultPath).exists()) {
        	return new MDOPath(lDefaultPath, false);
        }
        
        // now look in additional source paths
        for (int i = 0; i < mAdditionalSourcePaths.size(); i++) {
            String lPath = (String) mAdditionalSourcePaths.get(i) + File.separator + lRelativePath;
            if (new File(lPath).exists()) {
            	// Among additional roots, the first configured one holding the file wins, and it
            	// is marked external.
            	return new MDOPath(lPath, true);
            }
        }
        
        // nothing found
        return null;
    }

    
    /*
     * (non-Javadoc)
     * @see com.sap.ide.metamodel.general.MDOLocator#getMDOPaths(java.lang.String, com.sap.ide.metamodel.general.MDOEnum)
     */
    public MDOPath[] getMDOPaths(String pPackage, MDOEnum pType) {
        final String lExtension = "." + pType.getFileExtension();
        
        // our filter
        FilenameFilter lFilter = 
            new FilenameFilter() {
            	public boolean accept(File pDir, String pName) {
            		// Matches any directory entry whose name ends with the extension, not only
            		// plain files.
            		return pName.endsWith(lExtension);
            	}
            };

        ArrayList result = new ArrayList();

        // first look in default source path
        String lPath = mDefaultSourcePath + File.separator + pPackage.replace('.', File.separatorChar);
        // Not recursive: only entries directly inside the package folder are listed. A missing
        // folder yields null and is skipped.
        File[] lFiles = new File(lPath).listFiles(lFilter);
        
        if (lFiles != null) {
            for (int i = 0; i < lFiles.length; i++) {
                String lName = lFiles[i].getAbsolutePath();
                // Unlike getMDOPath, the same relative file found in several roots is reported
                // once per root.
                result.add(new MDOPath(lName, false));
            }
        }
        
        // now look in additional source paths
        for (int i = 0; i < mAdditionalSourcePaths.size(); i++) {
            lPath = (String) mAdditionalSourcePaths.get(i) + File.separator + pPackage.replace('.', File.separatorChar);
            lFiles = new File(lPath).listFiles(lFilter);
            
            if (lFiles != null) {
                for (int j = 0; j < lFiles.length; j++) {
                    String lName = lFiles[j].getAbsolutePath();
                    result.add(new MDOPath(lName, true));
                }
            }
        }
        
        return (MDOPath[])result.toArray(new MDOPath[0]);
    }


    /*
     * (non-Javadoc)
     * @see com.sap.ide.metamodel.general.MDOLocator#getMDOLocations(com.sap.ide.metamodel.general.MDOEnum)
     */
    public MDOLocation[] getMDOLocations(MDOEnum pType) {
        final String lExtension = "." + pType.getFileExtension();

        // our filter
        mFilter = new FilenameFilter() {
            public boolean accept(File pDir, String pName) {
                // always accept directories to enable recursive search
                if (new File(pDir, pName).isDirectory()) {
                    return true;
                }
                
                if (pName != null) {
                    return pName.endsWith(lExtension);
                }
                
                return false;
            }
        };

        // array which will contain the results
        ArrayList result = new ArrayList();

        // first look in default source path
        doRecursion(mDefaultSourcePath, mDefaultSourcePath, result, false);

        // now look in additional source paths
        for (int i = 0; i < mAdditionalSourcePaths.size(); i++) {
            String lAdditionalSourcePath = (String) mAdditionalSourcePaths.get(i);
            // The root is passed both as the base and as the starting point, so package names are
            // computed relative to that root.
            doRecursion(lAdditionalSourcePath, lAdditionalSourcePath, result, true);
        }

        return (MDOLocation[])result.toArray(new MDOLocation[0]);
    }

    /*
     * (non-Javadoc)
     * @see com.sap.ide.metamodel.general.MDOLocator#getSourcePath()
     */
    public String getSourcePath() {
    	return mDefaultSourcePath;
    }

    /*
     * (non-Javadoc)
     * @see com.sap.ide.metamodel.general.MDOLocator#getSourcePath(com.sap.ide.metamodel.general.SourcePathIdentifier)
     */
    public String getSourcePath(SourcePathIdentifier aSourcePathIdentifier) {
        return mDefaultSourcePath;
    }    
    
    /*
     * (non-Javadoc)
     * @see com.sap.ide.metamodel.general.MDOLocator#getTranslationFolder(com.sap.ide.metamodel.general.MainDevelopmentObject)
     */
    public String getTranslationFolder(MainDevelopmentObject aMainDevelopmentObject) {
        return null;
    }
    
    /**
     * Recursive function that is implemented according to the Composite pattern. It processes
     * all contents of the specified folder.
     * 
     * @param pSourcePath The source directory.
     * @param pName The current file or folder to be processed.
     * @param pResult Result array.
     * @param pExternalSourcePath Internal or external source path currently processed?
     */
    private void doRecursion(String pSourcePath, String pName, ArrayList pResult, boolean pExternalSourcePath) {
        File f = new File(pName);
        
        if (f.isFile()) {
            // Get the parent relative to the source path as the package
            String lParentFolder = f.getParent();
            String lPackage = "";
            // Files directly in the root get the empty package. Example: root "/src" and parent
            // "/src/a/b" give "a.b", where the +1 skips the separator after "/src".
            if (!lParentFolder.equals(pSourcePath)) {
                // plus one to skip the file separator following pSourcePath
                lPackage = lParentFolder.substring(pSourcePath.length() + 1).replace(File.separatorChar, '.');
            }
            
            // The package comes from the folder position alone, not from the file contents.
            pResult.add(new MDOLocation(f.getAbsolutePath(), lPackage, pExternalSourcePath));
            
        } else if (f.isDirectory()) {
            // Only matching files and all subdirectories come back, so non-matching files are
            // never visited.
            String[] lObjects = f.list(mFilter);
            for (int i=0; i < lObjects.length; i++) {
                doRecursion(pSourcePath, pName + File.separator + lObjects[i], pResult, pExternalSourcePath);
            }
        }
    }    

}
