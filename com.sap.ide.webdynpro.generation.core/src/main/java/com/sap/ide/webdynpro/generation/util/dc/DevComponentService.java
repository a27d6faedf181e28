/*
 * Reads main attributes from the manifest of a public part archive, a JAR file, and derives
 * development component information from them. Each single-attribute getter passes one of the
 * attribute-name constants to getPublicPartManifestAttributeValue, which opens the archive anew on
 * each call. Apart from the deploy file reference type getter, each such getter maps a null result
 * to the empty string. The runtime reference is built from the DC name and vendor, so the
 * path-based overload reads the archive twice. The only shared state is the static trace location
 * used to record caught exceptions.
 */
package com.sap.ide.webdynpro.generation.util.dc;

import com.sap.tc.logging.Location;

import java.util.Iterator;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Provides common methods to read development component information
 * from the manifest of a public part archive.
 */
public class DevComponentService {

    /**
     * Receives every exception caught while reading an archive's manifest.
     */
    private static final Location TRACE_LOCATION = Location.getLocation(DevComponentService.class.getName());

    /** name of the deploy file */
    public static final String PUBLIC_PART_MF_DEPLOY_FILE_NAME = "Deploy-File-Name";
     
     /** type of reference for this deploy file used in a runtime descriptor*/
    public static final String PUBLIC_PART_MF_DEPLOY_FILE_REF_TYPE = "Deploy-File-Ref-Type";
     
     public static final String PUBLIC_PART_MF_DC_NAME = "DC-Name";
     public static final String PUBLIC_PART_MF_PP_TYPE = "PP-Type";
     public static final String PUBLIC_PART_MF_DC_TYPE = "DC-Type";
     public static final String PUBLIC_PART_MF_DC_VENDOR = "DC-Vendor";
     public static final String PUBLIC_PART_MF_MM_CONTENT = "MM-Content"; 

    public static final String DC_SUBTYPE_ENTERPRISE_APPLICATION = "Enterprise Application";
    public static final String DC_SUBTYPE_INTERFACE = "Interface";
    public static final String DC_SUBTYPE_LIBRARY = "Library";
    public static final String DC_SUBTYPE_PRIMARY_LIBRARY = "Primary Library";
    public static final String DC_SUBTYPE_PORTAL_APPLICATION = "Portal Application Standalone";
    public static final String DC_SUBTYPE_SERVICE = "Service"; 

    public static final String DC_TYPE_COMMON_MODEL = "Common Model";
    public static final String DC_TYPE_DICTIONARY = "Dictionary";
    public static final String DC_TYPE_ENTERPRISE_PORTAL = "Enterprise Portal";
    public static final String DC_TYPE_J2EE = "J2EE";
    public static final String DC_TYPE_J2EE_SERVER_COMPONENT = "J2EE Server Component";
    public static final String DC_TYPE_WEB_DYNPRO = "Web Dynpro";

    /** deploy file reference types*/
    public static final String DEPLOY_FILE_REF_TYPE_SHARING = "SharingReference";    
    public static final String DEPLOY_FILE_REF_TYPE_LIB = "LibrariesReference"; 
    /**
     * Used by getPublicPartDeployFileRefType when the manifest has no such attribute or an empty
     * value.
     */
    public static final String DEPLOY_FILE_REF_TYPE_DEFAULT = DEPLOY_FILE_REF_TYPE_SHARING;

    public static final String MM_CONTENT_TYPE_DICTIONARY = "Dictionary";
    public static final String MM_CONTENT_TYPE_WEB_DYNPRO = "Web Dynpro";
    public static final String MM_CONTENT_TYPE_COMMON_MODEL = "Common Model";    

    /**
     * Opens the archive and scans the manifest's main attributes for a key whose text equals the
     * given name. It returns that attribute's value, or an empty string if the archive has no
     * manifest, no key matches, or any exception occurs.
     */
    public final static String getPublicPartManifestAttributeValue(String publicPartArchivePath, String attriuteName) {
        try {
            JarFile lJarFile = null;
            try {
                lJarFile = new JarFile(publicPartArchivePath);
                Manifest lManifest = lJarFile.getManifest();
                if (lManifest == null)
                   return "";
                Attributes lAttributes = lManifest.getMainAttributes();
                
                Set lAttributeKeys = lAttributes.keySet();                
                Iterator lIterator =  lAttributeKeys.iterator();
                
                Attributes.Name lAttributeKey = null;
                
                while (lIterator.hasNext()) {
                    lAttributeKey =  (Attributes.Name) lIterator.next();
                    // The match is an exact, case-sensitive string comparison, so "dc-name" does
                    // not find a "DC-Name" attribute, even though Attributes.Name itself compares
                    // names without regard to case.
                    if(lAttributeKey.toString().equals(attriuteName))
                        return lAttributes.get(lAttributeKey).toString();
                }
                
                return "";

            } finally {
				// all paths of this method: close in finally...
                if (lJarFile != null) {
                        // An exception thrown by close reaches the outer catch and overrides a
                        // value already chosen for return, so the caller then gets an empty
                        // string.
                        lJarFile.close();
                }
            }
        } catch (Exception e) {
            // Failures such as a missing or unreadable archive are traced, printed to standard
            // error, and turned into the empty-string result below.
            TRACE_LOCATION.catching(e);
            e.printStackTrace();
        }
        return "";
    }
    
    public final static String getPublicPartType(String publicPartArchivePath) {
        String lPpType = getPublicPartManifestAttributeValue(publicPartArchivePath, PUBLIC_PART_MF_PP_TYPE);
        if (lPpType == null) lPpType = "";
        return lPpType;
    }

    public final static String getDevelopmentComponentType(String publicPartArchivePath) {
        String lDcType = getPublicPartManifestAttributeValue(publicPartArchivePath, PUBLIC_PART_MF_DC_TYPE);
        if (lDcType == null) lDcType = "";
        return lDcType;
    }

    public final static String getDevelopmentComponentName(String publicPartArchivePath) {
        String lDcName = getPublicPartManifestAttributeValue(publicPartArchivePath, PUBLIC_PART_MF_DC_NAME);
        if (lDcName == null) lDcName = "";
        return lDcName;
    }

    public final static String getDeployFileName(String publicPartArchivePath) {
        String lArchiveName = getPublicPartManifestAttributeValue(publicPartArchivePath, PUBLIC_PART_MF_DEPLOY_FILE_NAME);
        if (lArchiveName == null) lArchiveName = "";
        return lArchiveName;
    }

    public final static String getVendor(String publicPartArchivePath) {
        String lVendor = getPublicPartManifestAttributeValue(publicPartArchivePath, PUBLIC_PART_MF_DC_VENDOR);
        if (lVendor == null) lVendor = "";
        return lVendor;
    }

    public final static String getRuntimeReference(String publicPartArchivePath) {
        // Each of the two lookups opens and closes the archive separately.
        return getRuntimeReference(getDevelopmentComponentName(publicPartArchivePath), getVendor(publicPartArchivePath));
    }

    /**
     * A null or empty DC name yields an empty string. Every '/' in the name becomes '~', and the
     * vendor, if it is non-empty, is put in front with a '/' separator. For example, name "a/b"
     * with vendor "v" gives "v/a~b", and the same name with no vendor gives "a~b".
     */
    public final static String getRuntimeReference(String dcName, String vendor) {
        if (dcName == null || dcName.length() <= 0) { 
            return "";
        }

        while (dcName.indexOf("/") != -1) {
            dcName = dcName.replace('/', '~');
        }

        if (vendor == null || vendor.length() == 0) {
            return dcName;
        }

        return vendor + '/' + dcName;
    }
    
    public final static String getPublicPartDeployFileRefType(String publicPartArchivePath) {
        String lRefType = getPublicPartManifestAttributeValue(publicPartArchivePath, PUBLIC_PART_MF_DEPLOY_FILE_REF_TYPE);
        // Because failures and missing attributes come back as an empty string, the sharing
        // reference default covers unreadable archives as well as ones without this attribute.
        if (lRefType == null || lRefType.length() == 0) {
            lRefType = DEPLOY_FILE_REF_TYPE_DEFAULT;
        }        
        return lRefType;
    }

}
