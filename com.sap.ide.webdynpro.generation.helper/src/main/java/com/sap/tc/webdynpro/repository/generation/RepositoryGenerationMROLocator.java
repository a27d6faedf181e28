/*
 * Serves a repository's stream requests while one versionable model object is being generated. The
 * object named and typed in the constructor can only be written, through the supplied output
 * stream. Every other object can only be read: first from rootPath plus the path built by
 * getPathExtension, then, if that file is absent, from a configuration entry in the listed jar
 * files. Lookup by path through getPathToMRO is not supported, so all access goes through the two
 * stream methods.
 */
package com.sap.tc.webdynpro.repository.generation;

import com.sap.tc.webdynpro.basesrvc.util.SAPStringBuffer;
import com.sap.tc.webdynpro.basesrvc.util.StringUtil;
import com.sap.tc.webdynpro.repository.RepositoryRuntimeException;
import com.sap.tc.webdynpro.repository.fpi.IMOInstanceInfo;
import com.sap.tc.webdynpro.repository.persistence.locator.FileVMOLocatorAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * MRO locator interface for stand-alone repository access.
 */
public class RepositoryGenerationMROLocator extends FileVMOLocatorAdapter {

    /**
     * Name and type together identify the single object being generated; both must match for the
     * stream methods to treat a request as that object.
     */
    private final String mroName;
    private final String mroType;
    /**
     * Handed out unchanged by each matching getOutputStream call; this class never closes it.
     */
    private final OutputStream stream;
    /**
     * Directory prefix for file reads; getPathExtension's result, which begins with a separator,
     * is appended to it directly.
     */
    private final String rootPath;
    /**
     * Jar files searched in array order once the file lookup fails; the array is kept as passed,
     * not copied.
     */
    private final String[] additionalPaths;
    
    
    private static final String FILE_EXTENSION = "xml";

    /**
     * @param rootPath - root path to the location of the repository files
     * @param mroName
     * @param mroType
     * @param mroStream
     */
    public RepositoryGenerationMROLocator(String mroName, String mroType, OutputStream mroStream, String rootPath, String[] additionalPaths) {
        this.mroName = mroName;
        this.mroType = mroType;
        this.stream = mroStream;
        this.rootPath = rootPath;
        this.additionalPaths = additionalPaths;
    }       
    
    /**
     * Example with '/' as separator: type
     * com.sap.tc.webdynpro.progmodel.repository.IWDComponentInfo and name a.b.MyComp give
     * /Components/a.b.MyComp/ followed by the unqualified name from StringUtil and .xml.
     */
    public static String getPathExtension(String mroName, String mroType) {
        SAPStringBuffer pathB = new SAPStringBuffer();
        pathB.append(File.separatorChar);
        pathB.append(directory.get(mroType));
        pathB.append(File.separatorChar);
        pathB.append(mroName);
        pathB.append(File.separatorChar);
        pathB.append(StringUtil.getUnqualifiedClassName(mroName));
        pathB.append('.');
        pathB.append(FILE_EXTENSION);
        return pathB.toString();        
    }
    
    /**
     * Keyed by fully qualified type name; only these six types have a folder.
     */
    private static final Map directory = new HashMap(); //IMRO type -> folder name
    static {
        String pakkage = "com.sap.tc.webdynpro.progmodel.repository.";
        directory.put(pakkage + "IWDApplicationInfo", "Applications");
        directory.put(pakkage + "IWDComponentInfo", "Components");
        directory.put(pakkage + "IWDConfigurationInfo", "ComponentConfigurations");
        directory.put(pakkage + "IWDComponentInterfaceDefinitionInfo", "ComponentInterfaces");
        directory.put(pakkage + "IWDUIElementDefinitionInfo", "UIElements");
        directory.put(pakkage + "IWDApplicationPropertySetDefinitionInfo", "PropertySets");    
    }

    /**
     * No language resources are located here; null is returned for any object and locale.
     */
    protected String getPathToLanguageResource(IMOInstanceInfo mroInstanceInfo, Locale locale, boolean forWriteOperation) {
        return null;
    }
    
    /**
     * Path-based access is unsupported here; reads and writes go through the stream overrides
     * below.
     */
    protected String getPathToMRO(IMOInstanceInfo mroInstanceInfo, boolean forWriteOperation) {
        throw new UnsupportedOperationException("Internal error!");
    }

    /**
     * @see com.sap.tc.webdynpro.repository.persistence.locator.FileVMOLocatorAdapter#getOutputStream(com.sap.tc.webdynpro.repository.fpi.IMOInstanceInfo)
     */
    public OutputStream getOutputStream(IMOInstanceInfo mroInstanceInfo) throws IOException {
        // Any other object is refused, so generation can never write anything but the one object
        // it produces.
        if (mroInstanceInfo.getQualifiedName().equals(mroName) && mroInstanceInfo.getTypeName().equals(mroType)) {
            return stream;
        } else {
            throw new RepositoryRuntimeException("Cannot open file for versionable model object " + mroInstanceInfo.getQualifiedName() + " of type " + mroInstanceInfo.getTypeName() + " for writing since versionable model object " + mroName + " of type " + mroType + " is generated.");
        }
    }

    /**
     * @see com.sap.tc.webdynpro.repository.persistence.locator.FileVMOLocatorAdapter#getInputStream(com.sap.tc.webdynpro.repository.fpi.IMOInstanceInfo)
     */
    public InputStream getInputStream(IMOInstanceInfo mroInstanceInfo) throws IOException {
        if (mroInstanceInfo.getQualifiedName().equals(mroName) && mroInstanceInfo.getTypeName().equals(mroType)) {
            return null; //the IMOI will provide the information retrieved from the definition .
        } else {
            // Other objects are looked up by the same folder layout the generated object would
            // use.
            String pathExtension = getPathExtension(mroInstanceInfo.getQualifiedName(), mroInstanceInfo.getTypeName());
            File file = new File(rootPath + pathExtension);
            if (file.exists()) {
                return new FileInputStream(file);
            } else {
                // Jar entry names use '/', so on Windows \Components\a.b.X\X.xml becomes
                // configuration/Components/a.b.X/X.xml below.
                pathExtension = pathExtension.replace(File.separatorChar, '/');
                for (int i = 0; i < additionalPaths.length; i++) {
                    // The JarFile is left open when its entry is returned, because the returned entry
                    // stream reads from it.
                    JarFile jarFile = new JarFile(additionalPaths[i]);
                    // The first jar in array order that holds the entry wins; later jars are not
                    // opened.
                    JarEntry jarEntry = jarFile.getJarEntry("configuration"+pathExtension);
                    if (jarEntry != null) {
                        return jarFile.getInputStream(jarEntry);
                    }
                    // A jar without the entry is closed before the next one is tried.
                    jarFile.close();
                }
                // Null here means neither the file nor any jar entry exists.
                return null;
            }
        }
    }
    

}
