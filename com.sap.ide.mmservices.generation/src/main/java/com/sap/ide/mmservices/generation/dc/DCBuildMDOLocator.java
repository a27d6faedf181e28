/*
 * Finds main development objects as files under a fixed list of source folders and links each
 * source folder to a translation folder. The constructor checks the source and i18n folders and
 * stores them as absolute paths, then pairs them: an i18n folder maps to the source folder
 * obtained by cutting its "i18n" segment out. Lookups turn a package and name into a relative path
 * and probe each source folder in order. getMDOLocations walks every folder recursively through
 * doRecursion, which reads the filter that getMDOLocations stores in a field first.
 * getTranslationFolder recovers an object's source root from its absolute path and resolves it
 * through the pairing map.
 */
package com.sap.ide.mmservices.generation.dc;

import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOLocation;
import com.sap.ide.metamodel.general.MDOLocator;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.tc.logging.Location;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implementation of interface <code>MDOLocator</code> that supports DC mode of generation.
 * 
 */
public class DCBuildMDOLocator implements MDOLocator {

    /**
     * Tracer
     */
    private static final Location TRACE_LOCATION
            = Location.getLocation(DCBuildMDOLocator.class.getName());
    /**
     * Absolute source folders in the order given to the constructor; lookups probe them in this
     * order, so an earlier folder wins when two hold the same file.
     */
    private List <String> mSourcePaths = new ArrayList<String>();
    private List <String> mI18nPaths = new ArrayList<String>();
    /**
     * Set by getMDOLocations before each walk and read by doRecursion; it stays null until
     * getMDOLocations runs.
     */
    private FilenameFilter mFilter = null;
    /**
     * Every source folder is a key; the value is its i18n folder, or null when no i18n folder maps
     * to it.
     */
    private Map <String,String> mSourceToI18nPaths = new HashMap<String,String>();
    
    private DCBuildMDOLocator() {
        // must be instantiated using the constructor below
    }
    
    public DCBuildMDOLocator(String[] sourcePaths, String[] i18nPaths) 
        throws MetamodelException {
        
        final String method = "constructor()";
        
        // All source folders are checked before any is stored, so one null or non-directory entry
        // aborts construction with a MetamodelException.
        for (int i = 0; i < sourcePaths.length; i++) {
            if (sourcePaths[i] == null || ! new File(sourcePaths[i]).isDirectory()) {
                String message = "Source path \"" + sourcePaths[i] + "\" is not a valid directory";
                TRACE_LOCATION.errorT(method, message);
                throw new MetamodelException(message);
            }
        }
        
        for (int i = 0; i < sourcePaths.length; i++) {
            mSourcePaths.add(new File(sourcePaths[i]).getAbsolutePath());
        }
        
        for (int i = 0; i < i18nPaths.length; i++) {
            if (i18nPaths[i] == null || ! new File(i18nPaths[i]).isDirectory()) {
                String message = "I18N path \"" + i18nPaths[i] + "\" is not a valid directory";
                TRACE_LOCATION.errorT(method, message);
                throw new MetamodelException(message);
            }
        }

        for (int i = 0; i < i18nPaths.length; i++) {
            mI18nPaths.add(new File(i18nPaths[i]).getAbsolutePath());
        }
        
        // Runs last because the pairing compares strings exactly and needs both lists already in
        // absolute form.
        mSourceToI18nPaths = mapSourceToI18nPaths(mSourcePaths, mI18nPaths);
    }


    /**
     * Determines an existing MDO at {mdoPackage}.{mdoName}.{MDOEnumValue}.
     * @param mdoPackage
     * @param mdoName
     * @param mdoType 
     * @return null if MDO doesn't exist, a MDOPath otherwise
     */
    public MDOPath getMDOPath(String mdoPackage, String mdoName, MDOEnum mdoType) {
        // For package "a.b", name "Doc" and extension "ext" this builds "a/b/Doc.ext" with the
        // platform separator; a null or empty package leaves just "Doc.ext".
        String lRelativePath = mdoName + "." + mdoType.getFileExtension();
        if (mdoPackage != null && mdoPackage.length() > 0) {
            lRelativePath = mdoPackage.replace('.', File.separatorChar) + File.separator + lRelativePath;
        }

        // Returns the first source folder that holds the file, or null once every folder misses.
        for (int i = 0; i < mSourcePaths.size(); i++) {
            String lPath = mSourcePaths.get(i) + File.separator + lRelativePath;
            if (new File(lPath).exists()) {
                return new MDOPath(lPath, false);
            }
        }
        return null;
    }


    /**
     * Retrieves all MDOs of a given MDO type located at a given package.
     * 
     * @param mdoPackage
     * @param mdoType
     * @return array of MDOPath objects describing the located MDOs.
     */
    public MDOPath[] getMDOPaths(String mdoPackage, MDOEnum mdoType) {
        final String lExtension = "." + mdoType.getFileExtension();
        FilenameFilter lFilter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(lExtension);
            }
        };
        ArrayList <MDOPath> lResult = new ArrayList<MDOPath>();
        
        for (int i = 0; i < mSourcePaths.size(); i++) {
            
            // Only the package's own folder is listed, not its subfolders; results from all source
            // folders are concatenated, so the same package in two folders yields entries from
            // both.
            String lPath = mSourcePaths.get(i) + File.separator + mdoPackage.replace('.',File.separatorChar);
            
            File[] lFiles = (new File(lPath)).listFiles(lFilter);
            if (lFiles != null) {
                for (int j = 0; j < lFiles.length; j++) {
                    String lName = lFiles[j].getAbsolutePath();
                    lResult.add(new MDOPath(lName, false));
                }
            }
        }
         
        return lResult.toArray(new MDOPath[0]);
    }


    /**
     * Retrieves all MDOs of a given MDO type.
     * 
     * @param mdoType
     * @return array of MDOLocation objects describing the located MDOs.
     */
    public MDOLocation[] getMDOLocations(MDOEnum mdoType) {
        final String lExtension = "." + mdoType.getFileExtension();
        
        // Directories are accepted so doRecursion can descend into them; files pass only with the
        // MDO extension.
        mFilter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                if (new File(dir, name).isDirectory())
                    return true;
                    
                if (name != null) {
                    return name.endsWith(lExtension);
                }

                return false;
            }
        };

        ArrayList <MDOLocation> lResult = new ArrayList<MDOLocation>();
        
        for (int i = 0; i < mSourcePaths.size(); i++) {
            String lSourcePath = mSourcePaths.get(i);
            doRecursion(lSourcePath, lSourcePath, lResult);
        }
        
        return lResult.toArray(new MDOLocation[0]);
        
    }


    /**
     * Returns the system's temporary directory as source path.
     */
    public String getSourcePath() {
        return System.getProperty("java.io.tmpdir");
    }

    /**
     * Returns the system's temporary directory as source path, regardless of the identifier.
     */
    public String getSourcePath(SourcePathIdentifier identifier) {
        return System.getProperty("java.io.tmpdir");
    }

    
    // --- private methods -------------------------------------------------------------
    
    
    private void doRecursion(String sourcePath, String name, ArrayList <MDOLocation> result) {
        File f = new File(name);
        if (f.isFile()) { 
            String lParentFolder = f.getParent();
            String lPackage = "";
            // Files directly in the source root get the empty package; otherwise the part after
            // the root and its separator becomes the package, e.g. root "/src" and parent
            // "/src/a/b" give "a.b".
            if (!lParentFolder.equals(sourcePath)) {
                lPackage = lParentFolder.substring(sourcePath.length() + 1).replace(File.separatorChar, '.');
            }
    
            result.add(new MDOLocation(f.getAbsolutePath(), lPackage, false));
        } else if (f.isDirectory()) {
            String[] lObjects = f.list(mFilter);
            for (int i = 0; i < lObjects.length; i++) {
                doRecursion(sourcePath, name + File.separator + lObjects[i], result);
            }
        }
    }

    
    public String getTranslationFolder(MainDevelopmentObject mdo) {
        String absolutePath = mdo.getAbsolutePath();
        String packageName = mdo.getPackage();
        if (packageName == null)
            packageName = "";
            
        // Drops the extension so the object's name can be found at the end of the path.
        String sourcePath = absolutePath.substring(0, 
            absolutePath.lastIndexOf('.'));
        // Steps back over the name, the package and its separators to reach the source root. For
        // example, with "/src/a/b/Doc.ext", package "a.b" and name "Doc", the cut gives "/src".
        int index = sourcePath.lastIndexOf(mdo.getName()) 
            - packageName.length() - (packageName.length() > 0 ? 2 : 1);
        // With an empty package, "/src/Doc" gives index 5 - 0 - 1 = 4, so the cut is "/src" as
        // well.
        sourcePath = sourcePath.substring(0, index);

        // The cut root must equal a stored absolute source folder exactly; null is returned for an
        // unknown root or for one with no paired i18n folder.
        String i18nPath = mSourceToI18nPaths.get(sourcePath);
        if (i18nPath == null)
            return null;
        
        // E.g. source "/dc/src" paired with "/dc/i18n/src" and package "a.b" give
        // "/dc/i18n/src/a/b".
        return i18nPath + File.separatorChar + packageName.replace('.', File.separatorChar);
    }
    
    // --- private helpers -------------------------------------------------------------
    
    // maps each source path to its corresponding i18n path (if available), to null otherwise
    private Map <String,String> mapSourceToI18nPaths(List sourcePaths, List i18nPaths) 
        throws MetamodelException {
        
        final String method = "mapSourceToI18nPaths";
        final String i18n = "i18n" + File.separator;
        
        Map <String,String> sourceToI18nPaths = new HashMap<String,String>();
        
        Iterator iter = i18nPaths.iterator();
        while (iter.hasNext()) {
            String i18nPath = (String) iter.next();
            // Only the first occurrence of "i18n" plus separator is cut; a path without it fails
            // the whole mapping.
            int index = i18nPath.indexOf(i18n);

            if (index == -1) {
                String message = "Could not find substring " + i18n + " in path " + i18nPath;                
                TRACE_LOCATION.errorT(method, message);
                throw new MetamodelException(message);
            }
            
            String sourcePath = "";
            // Removing the segment turns "/dc/i18n/src" into "/dc/src", which must then be one of
            // the source folders or a MetamodelException follows.
            sourcePath = sourcePath.concat(i18nPath.substring(0, index))
                .concat(i18nPath.substring(index + i18n.length()));

            if (! sourcePaths.contains(sourcePath)) {
                String message = "No source path found for i18n path " + i18nPath;
                TRACE_LOCATION.errorT(method, message);
                throw new MetamodelException(message);
            }
            
            // built up map
            sourceToI18nPaths.put(sourcePath, i18nPath);
        }
        
        // put all non-mapped source paths also into map
        Iterator iter1 = sourcePaths.iterator();
        // Source folders with no paired i18n folder are added with a null value, so every source
        // folder ends up as a key.
        while (iter1.hasNext()) {
            String sourcePath = (String) iter1.next();

            if (! sourceToI18nPaths.containsKey(sourcePath)) {
                sourceToI18nPaths.put(sourcePath, null);
            }
        }
        
        // return the newly built up map
        return sourceToI18nPaths;
    }
}
