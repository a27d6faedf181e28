package com.sap.ide.mmservices.generation;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.tc.logging.Location;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Helper for Text Archive mapping file. Typical flow:
 * addS2XMappingProperty 
 * generateS2XMappingXml
 */ 
public final class TextArchiveService {
    private static final Location TRACE_LOCATION
    = Location.getLocation(TextArchiveService.class.getName());
    
    private static final String LANGUAGE_SEPARATOR = ",";
    
    public static final String TEXT_ARCHIVE_TEXT_UNIT = "TU_1";
    
    private TextArchiveService() {
        // prevent instantiation
    }
    
    /**
     * Helper method that adds an entry for the s2XMapping.properties File
     * The language may not contain a comma!!!!
     * @param languages
     * @param language
     */
    public static void appendS2XLanguage(StringBuffer languages, String language) {
        // A language containing "," would break the comma-separated list.
        languages.append(language);
        languages.append(",");
    }
    
    /**
     * Helper method that adds an entry for the s2XMapping.properties File
     * The languages must be a comma separated list (no , at the end)!!!!
     * @param s2xMappingProperties
     * @param fileName
     * @param languages
     */
    public static void addS2XMappingProperty(Properties s2xMappingProperties, 
            String fileName, String languages) {
        // A lone "," is kept as it is; otherwise one trailing separator is stripped, so "DE,EN,"
        // is stored as "DE,EN".
        if  (!languages.equals(LANGUAGE_SEPARATOR) && languages.endsWith(LANGUAGE_SEPARATOR)) {
            languages = languages.substring(0, languages.length()-1);
        }
        s2xMappingProperties.put(fileName, languages);
    }
    
    /**
     * @param s2XFileName
     * @param rootPath
     * @return Filename which is used within the s2xmapping.properties
     */
    public static String getS2XFileNameForMappingList(String s2XFileName, String rootPath) {
        // remove extension
        String fileName = s2XFileName.substring(0, s2XFileName.lastIndexOf('.'));
        // Only the extension is cut before the path is made relative; a name without a "." makes
        // substring throw.
        return GenerationService.absoluteToRelativePath(rootPath,fileName);
        
    }
    
    /**
     * @param generationOutputFolders
     * @param outputPath
     * @return text archive mapping file name (without path)
     */
    public static String generateS2XMappingXml(String[] generationOutputFolders, String outputPath) {
        if (generationOutputFolders == null) {
            return "";
        }
        
        // get all paths that could be relevant for merging
        List <File> s2xMappingFiles = getS2XMappingFiles(generationOutputFolders);
        // Returns "" when there is nothing to merge; callers treat "" as "no mapping file
        // generated".
        if (s2xMappingFiles.isEmpty()) {
            return "";
        }
        
        // merge all properties from the files
        Properties s2xMappingProperties = new Properties();
        // Each file's entries overwrite earlier entries with the same key.
        for (File file : s2xMappingFiles) {
            addProperties(file.getAbsolutePath(), s2xMappingProperties);
        }
        
        // should not happen
        if (s2xMappingProperties.isEmpty()) {
            return "";
        }
        
        // generate xml file on file system
        TextArchiveS2XMappingXMLGenerator textArchiveS2XMappingXMLGenerator = new TextArchiveS2XMappingXMLGenerator();
        return textArchiveS2XMappingXMLGenerator.generate(s2xMappingProperties, outputPath);
    }

    /**
     * Determines all files named NamingService.getTextArchiveS2XMappingFileName() 
     * within all "text" subdirs
     * @param generationOutputFolders
     * @return files named NamingService.getTextArchiveS2XMappingFileName() 
     * in all "text" subdirs
     */
    private static List<File> getS2XMappingFiles(String[] generationOutputFolders) {
        // filter paths for all paths containing the archive files
        List <File> textFolders = new ArrayList <File>();
        FileFilter textArchiveFileFilter = new TextFolderFilter();
        for (int i=0; i < generationOutputFolders.length; i++) {
            File directory = new File(generationOutputFolders[i]);
            if (directory.exists() && directory.isDirectory()) {
                // Only direct children whose path ends in a separator plus "text" are collected;
                // deeper folders are not searched.
                File[] files = directory.listFiles(textArchiveFileFilter);
                if (files != null && files.length > 0) {
                    textFolders.addAll(Arrays.asList(files));
                }
            }
        }
        
        // now within the "text" subdir search for "s2xMapping.properties"
        List <File> s2xMappingFiles = new ArrayList <File>();
        S2XMappingFilter s2xMappingFilter = new S2XMappingFilter();
        for (File textFolder:textFolders) {
            // listFiles returns null on an I/O error, and that folder is then skipped.
            File files[] = textFolder.listFiles(s2xMappingFilter);
            if (files != null) {
                s2xMappingFiles.addAll(Arrays.asList(files));
            }
        }
        return s2xMappingFiles;
    }
    

    /**
     * Determines all mainDevObjects of mdo reachable via metamodel and adds to
     * s2xMappingProperties.
     * @param mdo
     * @param s2xMappingProperties
     */
    public static void addS2XMappingPropertyForMDODeeply(MainDevelopmentObject mdo, 
            Properties s2xMappingProperties) {
        // build the MainDevelopmentObject set 
        Set <MainDevelopmentObject> mainDevObjects = new HashSet<MainDevelopmentObject>();
        MetamodelIterator lIterator = mdo.iterator();
        while (lIterator.hasNext()) {
            DevelopmentObject developmentObject = lIterator.next();
            // Only main development objects have their own text pool entry; other reachable
            // objects are skipped.
            if (developmentObject.isMDO()) {
                mainDevObjects.add((MainDevelopmentObject)developmentObject);
            }
        }
        
        // The set removes duplicate objects that the iterator reaches more than once, so each gets
        // one mapping entry.
        for (MainDevelopmentObject mainDevObject:mainDevObjects) {
            addS2XMappingPropertyForMDO(mainDevObject, s2xMappingProperties);
        }
    }
    
    /**
     * Uses getAvailableLanguages and getAbsolutePath of textPool
     * @param mainDevObject
     * @param s2xMappingProperties
     */
    public static void addS2XMappingPropertyForMDO(MainDevelopmentObject mainDevObject, 
            Properties s2xMappingProperties) {
        TextPool textPool = mainDevObject.getTextPool();
        if (textPool == null) {
            return;
        }
        String [] languages = textPool.getAvailableLanguages();
        // A text pool with no languages adds no mapping entry.
        if (languages.length == 0) {
            return;
        }
        StringBuffer languagesString = new StringBuffer();
        for  (int i=0;i<languages.length;i++){
            // Each language is followed by a comma, and addS2XMappingProperty strips the final
            // one.
            appendS2XLanguage(languagesString,languages[i]);
        }
        
        String s2xFileName;
        // derive s2x filename from the text pool path of the first language

        String location = textPool.getAbsolutePath(languages[0]);
        
        // remove extension (e.g. .properties or .tbd)
        int i = location.lastIndexOf('.');
        if (i >= 0) {
            s2xFileName = location.substring(0, i);
            // the first language's suffix (e.g. _EN) is removed
            if (s2xFileName.endsWith("_"+languages[0])) {
                // Removes "_" plus the language code, so "Doc_EN" becomes "Doc" when languages[0]
                // is "EN".
                s2xFileName = s2xFileName.substring(0, s2xFileName.length()-languages[0].length()-1);
            }
        } else {
            s2xFileName = location;
        }
          
        // reduce the key of the mapping file (s2xFileName). It shall not contain a absolute file path.
        // So the key in the mapping file will be smaller and more readable.
        // e.g. 
        // from: <base path>/com/edocs/example2basic/clerk/FormalOrderDoc
        // to:               com/edocs/example2basic/clerk/FormalOrderDoc
        MDOEnum mdoEnum = (MDOEnum) mainDevObject.getDevelopmentObjectEnum();
        // length is length of the name plus file extension separator plus the file extension 
        int mdoLength = mainDevObject.getQualifiedName().length() 
        + mdoEnum.getFileExtension().length() + 1;
        // Keeps only the trailing package path, name and extension. For example, qualified name
        // "a.b.Doc" (7) plus extension "wdo" (3) plus 1 gives 11 characters. This assumes the path
        // still ends with that many characters after the extension and language suffix were cut.
        s2xFileName = s2xFileName.substring(s2xFileName.length() - mdoLength);
        
        addS2XMappingProperty(s2xMappingProperties,s2xFileName,languagesString.toString());

    }

    /**
     * Reads properties from properties file fileName and adds them
     * to globalProperties. In case of double keys higher keys get 
     * precedence
     * @param fileName
     * @param globalProperties
     */
    public static void addProperties(String fileName, Properties globalProperties) {
        String message = "Could not laod s2xmapping.properties from " + fileName;
        // first load properties
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(fileName);
        } catch (FileNotFoundException e) {
            // A missing file is traced and skipped so that the other mapping files are still
            // merged.
            TRACE_LOCATION.catching(e);
            // output error message
            TRACE_LOCATION.errorT(message);
            // continue with next file
            return;
        }
        Properties properties = new Properties();
        
        try {
            // The stream is closed only when load succeeds; if load throws, it stays open.
            properties.load(fileInputStream);
            fileInputStream.close();
        } catch (IOException e) {
            TRACE_LOCATION.catching(e);
            // output error message
            TRACE_LOCATION.errorT(message);
            // continue with next file
            return;
        }
        // merge all properties into global properties
        for(Iterator iter= properties.entrySet().iterator(); iter.hasNext();){
            Map.Entry entry = (Map.Entry) iter.next();
            // Files are merged in list order, so a key from a later file overwrites the same key
            // from an earlier one.
            globalProperties.put(entry.getKey(), entry.getValue());
        }
    }
    

    /**
     * Filter to extract text folders from a file structure.
     */
    private static class TextFolderFilter implements FileFilter {
        public boolean accept(File pathname) {
            // Matches the whole last path segment "text", not names like "mytext".
            if (pathname.getAbsolutePath().endsWith(File.separator+"text")) {
                return true;
            }
            return false;
        }
    }
    
    /**
     * Filter to extract s2x mapping files from a file structure.
     */
    private static class S2XMappingFilter implements FileFilter {
        public boolean accept(File pathname) {
            // Matches by path suffix, so any file whose name ends with the mapping file name is
            // accepted.
            if (pathname.getAbsolutePath().endsWith(NamingService.getTextArchiveS2XMappingFileName())) {
                return true;
            }
            return false;
        }
    }

}
