/*
 * Static helpers for development configuration support: feature switches, the component-type XML
 * and default confdef files, and a per-configuration archive cache location. Resource files are
 * read from the plugin state location when present, otherwise from the bundle root. The archive
 * cache path is stored in a file in the configuration's root folder and kept in a static map keyed
 * by that folder. saveArchiveCacheValue writes the file and the map; getArchiveCashValue reads the
 * map first, then the file. getArchiveCashLocation builds the final folder from that value.
 */
package com.sap.ide.eclipse.component.devconf;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.dii.component.DCBuildSettings;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

public class DevConfUtil {
	
	public static final String TYPE_CONFIG_FILE = "componentTypes.xml" ;
	private static final String DAFAULT_DEVCONF_FILE = "default.confdef" ;
	
	private static final String ARCHIVE_CASH_FILE = ".archcsh" ;
	public static final String CONFDEF_FILE = ".confdef";
    /**
     * Maps a configuration root folder path to its trimmed cache path, or to "" when none is
     * stored.
     */
    private static HashMap archiveCashMap = new HashMap();
	
	private static TracerI theTracer = TracingManager.getTracer(DevConfUtil.class);

public static boolean isSyncCacheArchivesActivated() {
        return DCBuildSettings.useCacheSync();
}

/**
 * Always returns true.
 */
public static boolean isUpdateDevConfigActivated() {
        return true;
}

/**
 * The comparison ignores case. For example, -DactivateDevConfigUpdateFromFile=TRUE gives true,
 * while an unset property gives false.
 */
public static boolean isUpdateDevConfigFromFileActivated() {
        String sysSwitch = System.getProperty("activateDevConfigUpdateFromFile");
        return "true".equalsIgnoreCase(sysSwitch);
}


/**
 * A copy in the state location overrides the one shipped in the bundle; the caller must close the
 * stream.
 */
public static InputStream getComponentTypeXMLDefinition() throws IOException {
	InputStream input = null ;
	ComponentProviderPlugin myPlugin = ComponentProviderPlugin.getPlugin();
	File file = myPlugin.getStateLocation().append(TYPE_CONFIG_FILE).toFile();
	if(!file.exists()){
		URL base = myPlugin.getBundle().getEntry("/");
		input=new URL(base,TYPE_CONFIG_FILE).openStream();
	}
	else {
		input = new FileInputStream(file);	 
	}
	return input ;
}
	
	/**
	 * Returns the state-location path whether or not the file exists there.
	 */
	public static String getComponentTypeXMLFilePath() {
		ComponentProviderPlugin myPlugin = ComponentProviderPlugin.getPlugin();
		return myPlugin.getStateLocation().append(TYPE_CONFIG_FILE).toOSString();
	}

	public static InputStream getDefaultDevConfStream() throws IOException {
		InputStream input = null;
		ComponentProviderPlugin myPlugin = ComponentProviderPlugin.getPlugin();
		File file = myPlugin.getStateLocation().append(DAFAULT_DEVCONF_FILE).toFile();
		if (!file.exists()) {
			URL base = myPlugin.getBundle().getEntry("/");
			input = new URL(base, DAFAULT_DEVCONF_FILE).openStream();
		} else {
			input = new FileInputStream(file);
		}
		return input;
	}

	public static String getDefaultDevConfPath() { 
		ComponentProviderPlugin myPlugin = ComponentProviderPlugin.getPlugin();
		return myPlugin.getStateLocation().append(DAFAULT_DEVCONF_FILE).toOSString();
	}

    /**
     * Does nothing for a null configuration. A non-null value is trimmed, written to the file and
     * then put in the map. For example, "  /cache  " is stored as "/cache". A null value records
     * "" in the map and deletes any existing file.
     */
    public static void saveArchiveCacheValue(IDevelopmentConfiguration configuration, String value) {
        if (configuration != null) {
            if (value != null)
                value = value.trim();

            File root = new File(configuration.getConfigurationRootFolder());
            File file = new File(root, ARCHIVE_CASH_FILE);
            if (value != null) {
                try {
                    // The map is updated only after the write and close succeed; on an IOException
                    // the error is logged and the map keeps its previous value.
                    FileWriter file_writer = new FileWriter(file);
                    file_writer.write(value);
                    file_writer.close();
					archiveCashMap.put(configuration.getConfigurationRootFolder(),value);
                } catch (IOException e) {
                    Util.logException(theTracer, e);
                }
            } else {
                archiveCashMap.put(configuration.getConfigurationRootFolder(),"");
				if (file.exists())
                    file.delete();
            }
        }
	}
		
    /**
     * Returns "" without any file access when cache sync is off. Otherwise it uses the map entry,
     * or reads the file's first line and stores it in the map. A missing file gives "". An empty
     * file makes readLine return null, which is returned and stored, so the next call reads the
     * file again.
     */
    public static String getArchiveCashValue(IDevelopmentConfiguration configuration) {
        if (!isSyncCacheArchivesActivated())
            return "";
        String value = (String) archiveCashMap.get(configuration.getConfigurationRootFolder());
        if (value == null) {
            value = "";
            File root = new File(configuration.getConfigurationRootFolder());
            File file = new File(root, ARCHIVE_CASH_FILE);
            if (file.exists()) {
                try {

                    BufferedReader reader = new BufferedReader(new FileReader(file));
                    try {
                        value = reader.readLine();
                    } finally {
                        reader.close();
                    }
                } catch (FileNotFoundException e) {
                    Util.logException(theTracer, e);
                } catch (IOException e) {
                    Util.logException(theTracer, e);
                }

            }
			archiveCashMap.put(configuration.getConfigurationRootFolder(),value);
        }
        return value;
	}

    /**
     * Appends the configuration name to the cached path; for example, "/cache" and name "DEV" give
     * /cache/DEV. Returns null when there is no cached value or it is "".
     */
    public static File getArchiveCashLocation(IDevelopmentConfiguration configuration) {
        String value = getArchiveCashValue(configuration);
        if (value != null && !"".equals(value)) {
            File root = new File(value);
            return new File(root, configuration.getConfigurationData().getName());
        } else
            return null;
	}
}
