package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/** <p/>ArchiveTemplateHelper<br/>
  * This class is a helper for the generation templates.
  */
public class ArchiveTemplateHelper extends BaseTemplateHelper{

    private static final String PUBLIC_PART_MF_DEPLOY_FILE_NAME     = "Deploy-File-Name";
    private static final String PUBLIC_PART_MF_DEPLOY_FILE_REF_TYPE = "Deploy-File-Ref-Type";
    private static final String PUBLIC_PART_MF_DC_NAME              = "DC-Name";
    private static final String PUBLIC_PART_MF_PP_TYPE              = "PP-Type";
    private static final String PUBLIC_PART_MF_DC_TYPE              = "DC-Type";
    private static final String PUBLIC_PART_MF_DC_VENDOR            = "DC-Vendor";
    private static final String PUBLIC_PART_MF_MM_CONTENT           = "MM-Content";

    private static final String DC_TYPE_WEB_DYNPRO                  = "Web Dynpro";
    private static final String DC_TYPE_DICTIONARY                  = "Dictionary";
    private static final String DC_TYPE_COMMON_MODEL                = "Common Model";

    private static final String DEPLOY_FILE_REF_TYPE_SHARING        = "SharingReference";
    private static final String DEPLOY_FILE_REF_TYPE_LIB            = "LibrariesReference";
    private static final String DEPLOY_FILE_REF_TYPE_DEFAULT        = DEPLOY_FILE_REF_TYPE_SHARING;

    private static final String MM_CONTENT_TYPE_DICTIONARY          = "Dictionary";
    private static final String MM_CONTENT_TYPE_WEB_DYNPRO          = "Web Dynpro";
    private static final String MM_CONTENT_TYPE_COMMON_MODEL        = "Common Model";

    private ComponentVersionInfo[] versionInfos = null;

    private static final String COMPONENTS_OF_INTEREST_FILE         = "wdgeninfo.properties";
    private static final String PROPERTY_PREFIX_FOR_NAME            = "GenerationComponent.Name.";
    private static final String PROPERTY_PREFIX_FOR_CLASS           = "GenerationComponent.Class.";

    /** <p/>getPublicPartManifestAttributeValue<br/>
     *  Retrieves the value of the specified attribute from the given public part manifest.
     * @param publicPartArchivePath  Path to public part within SAR file.
     * @param attributeName          Name of the attribute for which the value is planned to be retrieved.
     *
     * @return String value of the specified manifest attribute, or ""(empty string) if attribute is not available.
     */
    public static final String getPublicPartManifestAttributeValue(String publicPartArchivePath, String attributeName)
    {
        // Every failure, such as a missing file or unreadable archive, ends in the catch and
        // yields "", so callers get "" rather than null from this path.
        JarFile  lJarFile       = null;
        try
        {
            // The JarFile is closed in the finally block on every path.
            lJarFile       = new JarFile(publicPartArchivePath);
            // new JarFile never returns null, so this branch cannot be taken; a missing file
            // throws instead.
            if(lJarFile == null)
            {
                // Public part not available: return ""(empty string)!
                return "";
            }
            Manifest lManifest      = lJarFile.getManifest();
            if(lManifest == null)
            {
                // Manifest not available: return ""(empty string)!
                return "";
            }
            Attributes lAttributes  = lManifest.getMainAttributes();
            Set lAttributeKeys      = lAttributes.keySet();
            Iterator lIterator      = lAttributeKeys.iterator();

            Attributes.Name lAttributeKey = null;
            // Keys are compared by exact, case-sensitive string match, even though Attributes.Name
            // lookup itself ignores case; "dc-name" would not match "DC-Name".
            while (lIterator.hasNext()) {
                lAttributeKey = (Attributes.Name) lIterator.next();

                // Found the right attribute key? When yes, return the value!
                if(lAttributeKey.toString().equals(attributeName)) {
                    // A key present with a value returns that value; an absent key falls through
                    // to "".
                    return lAttributes.get(lAttributeKey).toString();
                }
            } // while (lIterator.hasNext())
        } // try
        catch (Exception e) {
            // Return empty string for any kind of problem when retrieving the attribute
        }
        finally {
            if (lJarFile != null) {
                try {
                    lJarFile.close();
                } catch (IOException e) {
                    // Ignore problems when closing the archive
                }
            }
        }

        return "";
    } // public static final String getPublicPartManifestAttributeValue(String publicPartArchivePath, String attributeName)

    /** <p/>getPublicPartType<br/>
     * Retrieves the type of this public part: Web Dynpro, Dictionary,
     * Common Model or something else.
     * @param publicPartArchivePath  Path to public part within SAR file.
     *
     * @return String with the type of this public part: Web Dynpro, Dictionary,
     * Common Model or something else.
     */
    public static final String getPublicPartType(String publicPartArchivePath)
    {
        String lPpType = getPublicPartManifestAttributeValue(publicPartArchivePath, PUBLIC_PART_MF_PP_TYPE);

        if(lPpType == null) {
            lPpType = "";
        }

        return lPpType;
    }

    /** <p/>getDevelopmentComponentType<br/>
     * Retrieves the type of the development component of this public part: Web Dynpro, Dictionary,
     * Common Model or something else.
     * @param publicPartArchivePath  Path to public part within SAR file.
     *
     * @return String with the type of the development component the given SAR file belongs to: Web Dynpro, Dictionary,
     * Common Model or something else.
     */
    public static final String getDevelopmentComponentType(String publicPartArchivePath)
    {
        String lDcType = getPublicPartManifestAttributeValue(publicPartArchivePath, PUBLIC_PART_MF_DC_TYPE);

        if(lDcType == null) {
            lDcType = "";
        }

        return lDcType;
    }

    /** <p/>getDevelopmentComponentName<br/>
     * Retrieves the name of the development component of this public part.
     * @param publicPartArchivePath  Path to public part within SAR file.
     *
     * @return String with the name of the development component this public part belongs to.
     */
    public static final String getDevelopmentComponentName(String publicPartArchivePath)
    {
        String lDcName = getPublicPartManifestAttributeValue(publicPartArchivePath, PUBLIC_PART_MF_DC_NAME);

        if(lDcName == null) {
            lDcName = "";
        }

        return lDcName;
    }

    /** <p/>getDeployFileName<br/>
     * Retrieves the name of the SAR file where this public part resides in.
     * @param publicPartArchivePath  Path to public part within SAR file.
     *
     * @return String with the name of the SAR file where this public part resides in.
     */
    public static final String getDeployFileName(String publicPartArchivePath)
    {
        String lArchiveName = getPublicPartManifestAttributeValue(publicPartArchivePath, PUBLIC_PART_MF_DEPLOY_FILE_NAME);


        if(lArchiveName == null) {
            lArchiveName = "";
        }

        return lArchiveName;
    }

    /** <p/>getVendor<br/>
     * Retrieves the name of the vendor that is responsible for this public part.
     * @param publicPartArchivePath  Path to public part within SAR file.
     *
     * @return String with the name of the vendor that is responsible for this public part.
     */
    public static final String getVendor(String publicPartArchivePath)
    {
        String lVendor = getPublicPartManifestAttributeValue(publicPartArchivePath, PUBLIC_PART_MF_DC_VENDOR);

        if(lVendor == null) {
            lVendor = "";
        }

        return lVendor;
    }

    /** <p/>getRuntimeReference<br/>
     * Retrieves the reference to this public part within a deployable file (ear) for building a class loader
     * for example.
     * @param publicPartArchivePath  Path to public part within SAR file.
     *
     * @return String with the reference to this public part within a deployable file (ear) for building a class loader
     * for example. "(empty string)" on error.
     */
    public static final String getRuntimeReference(String publicPartArchivePath)
    {
        String lDcName  = getDevelopmentComponentName(publicPartArchivePath);
        String lVendor  = getVendor(publicPartArchivePath);


        // Without a DC name no reference can be built, regardless of the vendor.
        if((lDcName == null) || (lDcName.length() <= 0)) {
            // Error: Return empty string!
            return "";
        }

        // Replace all slashes by tilde
        while(lDcName.indexOf("/") != -1) {
            // replace already swaps every '/', so the loop runs once; e.g. "a/b/c" becomes
            // "a~b~c".
            lDcName = lDcName.replace('/', '~');
        }

        // Example: vendor "v" and name "a/b" give "v/a~b"; an empty vendor gives "a~b".
        if((lVendor != null) && (lVendor.length() != 0))
        {
            // Return vendorname/dcname
            return lVendor + "/" + lDcName;
        } // if((lVendor != null) && (lVendor.length() != 0))
        else {
            // Return dcname only
            return lDcName;
        }
    }

    /**
     * Returns the qualified name of a development object. Use this method for all development
     * objects of the WebDynpro metamodel.
     *
     */
    public static String getQualifiedName(DevelopmentObject devObj) {
        if (devObj instanceof MainDevelopmentObject) {
            return ((MainDevelopmentObject)devObj).getQualifiedName();
        } else {
            // Non-main objects are qualified by the package of their main development object;
            // without one only the plain name is returned, and a null devObj throws here.
            if (devObj.getMDO() != null)
                return StringUtil.getQualifiedClassName(devObj.getMDO().getPackage(), devObj.getName());
            else
                return devObj.getName();
        }
    }

    /**
     * Returns true, when object is null
     */
    public static boolean isNull(Object object) {
        if (object == null)
          return true;
        return false;
    }

    /** <p/>getPublicPartDeployFileRefType<br/>
     * Retrieves the type of reference to this public part's SAR file. There exist 2 possible types:
     * a Deploy-File-Ref-Type=LibrariesReference and a Deploy-File-Ref-Type=SharingReference,
     * defaulting to SharingReference
     *
     * @param publicPartArchivePath  Path to public part within SAR file.
     *
     * @return String with the type of reference to this PP's SAR file.
     */
    public static final String getPublicPartDeployFileRefType(String publicPartArchivePath)
    {
        String lRefType = getPublicPartManifestAttributeValue(publicPartArchivePath, PUBLIC_PART_MF_DEPLOY_FILE_REF_TYPE);

        // An absent or empty attribute falls back to SharingReference; other values are returned
        // unchanged, not validated.
        if((lRefType == null) || (lRefType.length() == 0))
        {
            // Return default!
            lRefType = DEPLOY_FILE_REF_TYPE_DEFAULT;
        }

        return lRefType;
    }

    /**
     * Creates a URL class loader from the given classpath, split at the given separator.
     */
    private ClassLoader createURLClassLoader(String classpath, char separator) throws MalformedURLException {
        String[] cpEntries = StringUtil.divide(classpath, separator);
        List urls = new ArrayList();
        for (int i = 0; i < cpEntries.length; i++) {
            // Empty entries, e.g. from "a;;b" or a trailing separator, are skipped rather than
            // becoming URLs for the working directory.
            if (cpEntries[i] != null && cpEntries[i].length() != 0) {
                File f = new File(cpEntries[i]);
                urls.add(f.toURL());
            }
        }
        // The new loader has no explicit parent, so it uses the system class loader as parent.
        return new URLClassLoader((URL[]) urls.toArray(new URL[urls.size()]));
    }

    /**
     * Returns a loader whose loaded classes carry package information, needed to read
     * implementation versions from manifests.
     */
    private ClassLoader getClassLoader() {

        ClassLoader cl = getClass().getClassLoader();

        // check whether we can load one of our own classes via the classloader we have
        try {
            Class referenceClass = cl.loadClass(ArchiveTemplateHelper.class.getName());
            Package pkg = referenceClass.getPackage();
            // A null package means the current loader supplies no package metadata, so a URL
            // loader is built from its classpath instead.
            if (pkg != null) {
                // everything ok, simply return the classloader
                return cl;
            }
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }

        // if we are running on the extended classloader, build a URL classloader
        // from its classpath
        if (cl.getClass().getName().equals("com.sapmarkets.technology.classloader.ExtendedClassLoader")) {
            try {
                Method m = cl.getClass().getDeclaredMethod("getClassPath", null);
                String classpath = (String) m.invoke(cl, null);
                cl = createURLClassLoader(classpath, ';');
            }
            catch (Exception ex) {
               ex.printStackTrace();
            }
        }

        // Ant's classpath elements are divided by the pathSeparatorChar
        else if (cl.getClass().getName().equals("org.apache.tools.ant.AntClassLoader")) {
            try {
                Method m = cl.getClass().getDeclaredMethod("getClasspath", null);
                String classpath = (String) m.invoke(cl, null);
                cl = createURLClassLoader(classpath, File.pathSeparatorChar);
            }
            catch (Exception ex) {
                // try to continue with original classloader
            }
        }

        // build a URL classloader from the classpath of the Build Tool's plugin classloader
        else if (cl.getClass().getName().equals("com.sap.tc.buildtool.PluginClassLoader")) {
            try {
                Method m = cl.getClass().getDeclaredMethod("getClasspath", null);
                String classpath = (String) m.invoke(cl, null);
                cl = createURLClassLoader(classpath, File.pathSeparatorChar);
            }
            catch (Exception ex) {
                // try to continue with original classloader
                System.err.println("failed to retrieve classpath from PluginClassLoader: " + ex);
            }
        }

        // check again, whether we can load our own class now
        try {
            // This second check only reports problems; the loader is returned even when package
            // info is still missing.
            Class referenceClass = cl.loadClass(ArchiveTemplateHelper.class.getName());
            Package pkg = referenceClass.getPackage();
            if (pkg == null) {
                System.err.println("failed to get package info from class loader " + cl);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return cl;
    }

    /**
     * Reads numbered component entries starting at 1 and stops at the first missing name, so a gap
     * in numbering hides every later entry.
     */
    private void collectInfos() {
        List infos = new ArrayList();
        Properties infoDefs = new Properties();
        // A missing or unreadable properties file leaves the table empty, giving an empty array
        // rather than an error.
        try {
            InputStream in = getClass().getClassLoader().getResourceAsStream(COMPONENTS_OF_INTEREST_FILE);
            if (in != null) {
                try {
                    infoDefs.load(in);
                }
                finally {
                    in.close();
                }
            } else {
                System.err.println("couldn't find " + COMPONENTS_OF_INTEREST_FILE + " in classpath");
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        ClassLoader classLoader = getClassLoader();
        // Name and class of one entry share the same index i.
        for (int i = 1 ;; i++) {
            String compName = infoDefs.getProperty(PROPERTY_PREFIX_FOR_NAME + i);
            String compClass = infoDefs.getProperty(PROPERTY_PREFIX_FOR_CLASS + i);
            if (compName == null)
                // we're done
                break;
            // Stays "(unknown)" when the class is missing, compClass is null, the package is null,
            // or the manifest has no implementation version.
            String compVersion = "(unknown)";
            try {
                Class referenceClass = classLoader.loadClass(compClass);
                Package pkg = referenceClass.getPackage();
                String implVersion = pkg.getImplementationVersion();
                if (implVersion != null && implVersion.length() > 0) {
                    compVersion = implVersion;
                }
            } catch (Exception ex) {
                System.out.println("[Warning] no version info found for " + compName + ": "
                    + StringUtil.getUnqualifiedClassName(ex.getClass()) + " " + ex.getMessage());
            }
            infos.add(new ComponentVersionInfo(compName, compVersion));
        }
        // Stored even when empty, so getVersionInfos builds it only once.
        versionInfos = (ComponentVersionInfo[])infos.toArray(new ComponentVersionInfo[infos.size()]);
    }

    public ComponentVersionInfo[] getVersionInfos() {
        // Lazy and unsynchronized; concurrent first calls may both collect, with the last
        // assignment winning.
        if (versionInfos == null)
            collectInfos();
        return versionInfos;
    }

    /**
     * Inner class: each instance holds a reference to its enclosing helper, and only the helper
     * can construct one.
     */
    public class ComponentVersionInfo {
        private final String name;
        private final String versionInfo;

        private ComponentVersionInfo(String name, String versionInfo) {
            this.name = name;
            this.versionInfo = versionInfo;
        }

        /**
         * name of the generation component
         */
        public String getComponentName() {
            return name;
        }

        /**
         * the implementation version of the component's package
         */
        public String getComponentVersionInfo() {
            return versionInfo;
        }
    }
}
