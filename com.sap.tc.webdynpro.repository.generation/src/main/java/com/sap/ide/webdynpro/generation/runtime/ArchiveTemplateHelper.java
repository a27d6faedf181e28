package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.cmi.generation.helper.DataTypeTemplateHelper;
import com.sap.ide.generationfwk.dc.DCReference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.tc.webdynpro.basesrvc.buildinfo.BuildInfo;
import com.sap.tc.webdynpro.basesrvc.util.StringUtil;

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

/**
 * <p>Template helper for development components to figure
 * out metadata from the java archive of the public part.<p>
 */
public class ArchiveTemplateHelper extends DataTypeTemplateHelper {

	// manifest attribute names
	private static final String PUBLIC_PART_MF_DEPLOY_FILE_NAME = "Deploy-File-Name";
	private static final String PUBLIC_PART_MF_DEPLOY_FILE_REF_TYPE = "Deploy-File-Ref-Type";
	private static final String PUBLIC_PART_MF_DC_NAME = "DC-Name";
	private static final String PUBLIC_PART_MF_PP_TYPE = "PP-Type";
	private static final String PUBLIC_PART_MF_DC_TYPE = "DC-Type";
	private static final String PUBLIC_PART_MF_DC_VENDOR = "DC-Vendor";
	private static final String PUBLIC_PART_MF_MM_CONTENT = "MM-Content";

	// predefined values for development component types
	private static final String DC_TYPE_WEB_DYNPRO = "Web Dynpro";
	private static final String DC_TYPE_DICTIONARY = "Dictionary";
	private static final String DC_TYPE_COMMON_MODEL = "Common Model";

	// predefined values for deploy file reference types
	private static final String DEPLOY_FILE_REF_TYPE_SHARING = "SharingReference";
	private static final String DEPLOY_FILE_REF_TYPE_LIB = "LibrariesReference";
	private static final String DEPLOY_FILE_REF_TYPE_DEFAULT = DEPLOY_FILE_REF_TYPE_SHARING;

	// predefined values for DC content type (MM-Content)
	private static final String MM_CONTENT_TYPE_DICTIONARY = "Dictionary";
	private static final String MM_CONTENT_TYPE_WEB_DYNPRO = DC_TYPE_WEB_DYNPRO;
	private static final String MM_CONTENT_TYPE_COMMON_MODEL = DC_TYPE_COMMON_MODEL;

	// predefined values for provider (i.e. vendor used for references creation)
	private static final String PROVIDER_SAP = "sap.com";
	private static final String PROVIDER_TEST_SAP = "test.sap.com";

	/**
	 * Returns the value of a custom manifest file attribute
	 * in the public part of the development component root.
	 */
	public final String getPublicPartManifestAttributeValue(String publicPartArchivePath, String attributeName) {
		// Any failure while opening or reading the archive, including a missing file or a corrupt
		// jar, is swallowed and reported as an empty string, so callers cannot tell "absent" from
		// "unreadable".
		try {
			JarFile lJarFile = null;

			try {
				lJarFile = new JarFile(publicPartArchivePath);

				if (lJarFile == null) return "";

				Manifest lManifest = lJarFile.getManifest();
				if (lManifest == null) return "";

				Attributes lAttributes = lManifest.getMainAttributes();

				Set lAttributeKeys = lAttributes.keySet();

				Iterator lIterator = lAttributeKeys.iterator();

				Attributes.Name lAttributeKey = null;
				
				// Scans the main attributes for an exact, case-sensitive match on the name's
				// string form; the first matching key wins and running out of keys yields an empty
				// string.
				do {
					if (!lIterator.hasNext()) return "";
					lAttributeKey = (Attributes.Name) lIterator.next();
				} while (!lAttributeKey.toString().equals(attributeName));
					
				return lAttributes.get(lAttributeKey).toString();
			} finally {
				// The jar is closed on every path, including the early empty-string returns,
				// before the outer catch converts errors.
				if (lJarFile != null)
					lJarFile.close();
			}
		} catch (Exception e) {
		   return "";
		}
	}

	/**
	 * Returns the value of the custom manifest file attribute "PP-Type".
	 */
	public final String getPublicPartType(String publicPartArchivePath) {
		// The attribute lookup never returns null, so the null check below only guards against an
		// override that does.
		String lPpType = getPublicPartManifestAttributeValue(publicPartArchivePath,
																PUBLIC_PART_MF_PP_TYPE);
	   if (lPpType == null) lPpType = "";
	   return lPpType;
	}

	/*
	 * Returns the value of the custom manifest file attribute "DC-Type".
	 */
	public final String getDevelopmentComponentType(String publicPartArchivePath) {
		String lDcType = getPublicPartManifestAttributeValue(publicPartArchivePath,
															PUBLIC_PART_MF_DC_TYPE);
		if (lDcType == null) lDcType = "";
		return lDcType;
	}

	/**
	 * Returns the value of the custom manifest file attribute "DC-Name".
	 */
  public final String getDevelopmentComponentName(String publicPartArchivePath) {
		String lDcName = getPublicPartManifestAttributeValue(publicPartArchivePath,
															PUBLIC_PART_MF_DC_NAME);
		if (lDcName == null) lDcName = "";
		return lDcName;
	}

  /**
   * Returns the value of the custom manifest file attribute "Deploy-File-Name".
   */
	public final String getDeployFileName(String publicPartArchivePath) {
		String lArchiveName = getPublicPartManifestAttributeValue(publicPartArchivePath,
																PUBLIC_PART_MF_DEPLOY_FILE_NAME);
		if (lArchiveName == null) lArchiveName = "";
		return lArchiveName;
	}

	/**
	 * Returns the value of the custom manifest file attribute "DC-Vendor".
	 */
	public final String getVendor(String publicPartArchivePath) {
		String lVendor = getPublicPartManifestAttributeValue(publicPartArchivePath,
															PUBLIC_PART_MF_DC_VENDOR);
		if (lVendor == null) lVendor = "";
		return lVendor;
	}

	/**
	 * Generates the runtime reference name of a development component.
	 * Runtime reference name = DC vendor/DC name.
	 * @param publicPartArchivePath The path to the public part archive.
	 * @return The runtime name reference as string.
	 */
	public final String getRuntimeReference(String publicPartArchivePath) {
		String lDcName = getDevelopmentComponentName(publicPartArchivePath);
		String lVendor = getVendor(publicPartArchivePath);

		// Replace all '/' characters in the DC-Name (e.g. com/sap/genTest to com~sap~genTest)
		if ((lDcName != null) && (lDcName.length() > 0)) {
			// A single replace already converts every '/', so the loop body runs at most once;
			// "com/sap/genTest" becomes "com~sap~genTest".
			while (lDcName.indexOf("/") != -1)
				lDcName = lDcName.replace('/','~');

			// With no vendor the reference is just the converted name; otherwise it is
			// "vendor/name", for example "sap.com/com~sap~genTest".
			if ((lVendor == null) || (lVendor.length() == 0)) {
				return lDcName;
			} else {
				return lVendor + "/" + lDcName;
			}
		} else {
		   return "";
		}
	}

	/**
	 * A main object supplies its own qualified name; any other object is qualified with its main
	 * object's package, or falls back to its bare name when it has none.
	 */
	public String getQualifiedName(DevelopmentObject devObj) {
		if (devObj instanceof MainDevelopmentObject) {
			return ((MainDevelopmentObject) devObj).getQualifiedName();
		} else if (devObj.getMDO() != null) {
			return StringUtil.getQualifiedClassName(devObj.getMDO().getPackage(), devObj.getName());
		} else {
			return devObj.getName();
		}
	}

	public boolean isNull(Object object) {
		if (object == null) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns the value of the custom manifest file attribute "Deploy-File-Ref-Type",
	 * or "SharingReference" if it is missing or empty.
	 */
	public final String getPublicPartDeployFileRefType(String publicPartArchivePath) {
		String lRefType = getPublicPartManifestAttributeValue(publicPartArchivePath,
														PUBLIC_PART_MF_DEPLOY_FILE_REF_TYPE);
		// An empty attribute is treated like a missing one, so an archive without the attribute
		// yields "SharingReference".
		if ((lRefType == null) || (lRefType.length() == 0)) {
			return DEPLOY_FILE_REF_TYPE_DEFAULT;
		} else {
			return lRefType;
		}
	}
	
	//
	// Helper methods for resolving external references.
	//

	/**
	 * Returns the provider of a given DC reference object.
	 */
	public String getProvider(DCReference dcReference) {
		return dcReference.getVendor();
	}
	
	/**
	 * Returns the DC name of a given DC reference object.
	 */
	public String getDCName(DCReference dcReference) {
		return dcReference.getName();
	}

	/**
	 * Returns the target type of a given DC reference object.
	 * The target type defines the target of a reference:
	 * LibrariesReference, SharingReference.
	 */
	public String getTargetType(DCReference dcReference) {
		return dcReference.getRuntimeType();
	}
	
	/**
	 * Retrieve the provider from the specified reference, which is expected to have one of the forms:
	 * <DEV_COMP>,
	 * test.sap.com/<DEV_COMP>,
	 * sap.com/<DEV_COMP>.
	 * <br>
	 * If no provider can be identified, "sap.com" is returned as the default.
	 * @return the provider, or "sap.com" if no provider could be found.
	 */
	public String getProvider(String name) {
		// Index 0 is "sap.com" unless the reference starts with "test.sap.com/"; null or empty
		// input also gives "sap.com".
		String[] reference = splitReference(name);
		return reference[0];
	}
	
	/**
	 * Retrieve the name of a development component from the specified reference, which is expected to have one of the forms:
	 * PORTAL:sap.com/<DEV_COMP>
	 * sap.com/<DEV_COMP>
	 * test.sap.com/<DEV_COMP>
	 * <DEV_COMP>
	 * The possible prefix "PORTAL:" is skipped.
	 * If the reference contains a provider (sap.com, test.sap.com), the provider part is also skipped.
	 * @return the name of the development component, or an empty string if no name could be determined
	 */
	public String getDCName(String name) {
		// Only the "sap.com" and "test.sap.com" prefixes are stripped; "other.com/x" is returned
		// whole as the name.
		String[] reference = splitReference(name);
		return reference[1];
	}

	/**
	 * Internal helper method for parsing reference strings. Retrieves the provider and the development component from the specified reference, which is expected to have one of the forms:
	 * <DEV_COMP>, PORTAL:<DEV_COMP>,
	 * sap.com/<DEV_COMP>
	 * test.sap.com/<DEV_COMP>,
	 * The possible prefix "PORTAL:" is skipped.
	 * If the reference contains a provider (sap.com, test.sap.com), the provider part is also skipped.
	 * The second part of "reference" is returned in String[1], the provider in String[0].
	 */	
	private String[] splitReference(String name) {
		// Defaults are set before any parsing so that null or empty input still returns a
		// two-element array with no nulls.
		String[] reference = new String[2];
		reference[0] = PROVIDER_SAP;
		reference[1] = "";

		if ((name == null) || (name.length() == 0)) {
			return reference;
		}

		// remove "PORTAL:" if present
		if (name.startsWith("PORTAL:")) {
			// Only one leading "PORTAL:" is removed; "PORTAL:sap.com/x" gives provider "sap.com"
			// and name "x".
			name = name.substring("PORTAL:".length());
		}
		
		// the default reference is the whole reference
		reference[1] = name;

		// everything before "/" is the provider
		int index = name.indexOf("/");
		// The split happens at the first '/', so the name part may itself contain further '/'
		// characters.
		if (index != -1) {
			String provider = name.substring(0, index);
			if (provider.equals(PROVIDER_SAP)) {
				reference[1] = name.substring(index + 1);
			} else if (provider.equals(PROVIDER_TEST_SAP)) {
				reference[0] = PROVIDER_TEST_SAP;
				reference[1] = name.substring(index + 1);
			}
			return reference;
		} else {
			return reference;
		}
	}

	/**
	 * Returns the context root for the given vendor name and DC name.
	 */
	public String getContextRoot(String vendorName, String dcName) {
		
		// A missing vendor maps to "local"; vendor "sap.com" with DC "x" gives
		// "webdynpro/resources/sap.com/x".
		if (vendorName == null || vendorName.length() == 0) {
			vendorName = "local";
		}
		if (dcName == null) {
			dcName = "";
		}
		return "webdynpro/resources" + "/" + vendorName + "/" + dcName;
	}
	
	//
	// Helper methods for filling WD build info with version information.
	//
	
	private static final String COMPONENTS_OF_INTEREST_FILE = "wdgeninfo.properties";
	private static final String PROPERTY_PREFIX_FOR_NAME = "GenerationComponent.Name.";
	private static final String PROPERTY_PREFIX_FOR_CLASS = "GenerationComponent.Class.";
	
	private ClassLoader createURLClassLoader(String classpath, char separator) throws MalformedURLException { 
    	
	    // Empty entries, for example from doubled separators, are skipped rather than turned into
	    // a URL for the current directory.
	    String[] cpEntries = StringUtil.divide(classpath, separator);
	    List urls = new ArrayList();
	    for (int i = 0; i < cpEntries.length; i++) {
	        if (cpEntries[i] != null && cpEntries[i].length() != 0) {
		        File f = new File (cpEntries[i]);
		        urls.add(f.toURL());
	        }
		}
	    return new URLClassLoader((URL[]) urls.toArray(new URL[urls.size()]));
    }
	
	// returns a suitable class loader
	private ClassLoader getClassLoader() {
		// If the helper's own class resolves with package info through the defining loader, that
		// loader is used unchanged.
		ClassLoader cl = getClass().getClassLoader();
		
	    // check whether the classes of this helper object are available
    	try {
    		Class referenceClass = cl.loadClass(ArchiveTemplateHelper.class.getName());
    		Package pkg =  referenceClass.getPackage();
    		if (pkg != null)
		        return cl;
		} catch (ClassNotFoundException e) {		    
		}

		// check, if the class loader is a known class loader.
		// If so, get the classpath from this loader
    	if (cl.getClass().getName().equals("com.sapmarkets.technology.classloader.ExtendedClassLoader")) {
            try {
                Method m = cl.getClass().getDeclaredMethod("getClassPath", null);
                String classpath = (String) m.invoke(cl, null);
		        cl = createURLClassLoader(classpath, ';');
            } catch (Exception e) { }
    		
    	} else if (cl.getClass().getName().equals("org.apache.tools.ant.AntClassLoader")) {
			try {
				Method m = cl.getClass().getDeclaredMethod("getClasspath", null);
				String classpath = (String) m.invoke(cl, null);
		        cl = createURLClassLoader(classpath, File.pathSeparatorChar);
			} catch (Exception e) { }

    	} else if (cl.getClass().getName().equals("com.sap.tc.buildtool.PluginClassLoader")) {
    		try {
			    Method m = cl.getClass().getDeclaredMethod("getClasspath", null);
			    String classpath = (String) m.invoke(cl, null);
			    cl = createURLClassLoader(classpath, File.pathSeparatorChar);
    	    } catch (Exception e) {
    	        error("failed to retrieve classpath from PluginClassLoader: ", e);
    	    }
    	}	

	    // check whether the classes of this helper object are available
	    try {
		    // A loader without package info is still returned after logging, so version lookups
		    // may then fall back to "(unknown)".
		    Class referenceClass = cl.loadClass(ArchiveTemplateHelper.class.getName());
		    Package pkg =  referenceClass.getPackage();
		    // Check that package info is available
		    if (pkg == null)
		        error("failed to get package info from class loader " + cl);
	    } catch (Exception e) {
	    }
  		return cl;
	}
	
	private void collectInfos() {
		List infos = new ArrayList();
		
		// load predefined set of infos
	    Properties infoDefs = new Properties();
	    try {
	    	// A missing or unreadable properties file leaves the definitions empty, so the loop
	    	// below ends on its first pass and yields an empty array.
	    	InputStream in = getClass().getClassLoader().getResourceAsStream(COMPONENTS_OF_INTEREST_FILE);
		    if (in != null) {
			    try {
				    infoDefs.load(in);
				} finally {
					in.close();
				}
		    } else {
		        error ("couldn't find " + COMPONENTS_OF_INTEREST_FILE + " in classpath");
		    }
	    } catch (IOException e) {
			error ("failed to load list of interesting generation components", e);
	    }

		// loop through infos
	    ClassLoader classLoader = null;
	    
		// Entries are numbered from 1 with no gaps allowed; the first missing Name.i ends the
		// list, so later entries are ignored.
		for (int i = 1; ; ++i) {
		    String compName = infoDefs.getProperty(PROPERTY_PREFIX_FOR_NAME + i);
		    String compClass = infoDefs.getProperty(PROPERTY_PREFIX_FOR_CLASS + i);
		    
		    // done if no name property found 
		    if (compName == null) {
		        this.versionInfos = (ComponentVersionInfo[]) infos.toArray(new ComponentVersionInfo[infos.size()]);
				return;
			}
			
		    // This placeholder is kept whenever neither the build info nor the package's
		    // implementation version gives a value.
		    String compVersion = "(unknown)";
			try {
				// Use the build info of the corresponding bundle if available.
				BuildInfo bInfo = BuildInfo.getInstance(getClass().getClassLoader(), StringUtil.getPackageName(compClass));
				if (bInfo != null) {
					compVersion = bInfo.getVersionInfo();
				} else { 
				    // Fallback solution: get version info from package meta data.
				    if (classLoader == null) {
				        // The class loader is built lazily and at most once per collection, and
				        // only if some component lacks build info.
				        classLoader = getClassLoader();
				    }
					Class referenceClass = classLoader.loadClass(compClass);
					Package pkg =  referenceClass.getPackage();
					// A null package leads to an exception that is caught below and reported as a
					// warning, leaving the placeholder version.
					String implVersion = pkg.getImplementationVersion();
					if (implVersion != null && implVersion.length() > 0) {
					    compVersion = implVersion;
					}
				}
			} catch (Exception e) {
			    warning("no version info found for " + compName + ": " + StringUtil.getUnqualifiedClassName(e.getClass()) + " " + e.getMessage()); 
			}
			
			infos.add(new ComponentVersionInfo(compName, compVersion));
		}
	}
	
	private ComponentVersionInfo[] versionInfos = null;
	
	public ComponentVersionInfo[] getVersionInfos() {
		// The infos are collected once and cached; later calls return the same array.
		if (this.versionInfos == null) {
			collectInfos();
		}
		return this.versionInfos;
	}
	
	/**
	 * This is an inner class, so each instance holds a reference to the helper that created it.
	 */
	public class ComponentVersionInfo {
		
		private final String name;
		private final String versionInfo;
	
		private ComponentVersionInfo(String name, String versionInfo) {
			this.name = name;
			this.versionInfo = versionInfo;
		}
		
		public String getComponentName() {
			return this.name;
		}
		
		public String getComponentVersionInfo() {
			return this.versionInfo;
		}
	}
	
} // ArchiveTemplateHelper
