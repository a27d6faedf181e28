package com.sap.ide.ui5.services.js;

import com.sap.ide.ui5.common.services.FileUtils;
import com.sap.ide.ui5.services.preferences.UI5LibrariesRegistry;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.jsdt.core.compiler.libraries.LibraryLocation;
import org.eclipse.wst.jsdt.internal.core.util.Util;
import org.osgi.framework.Bundle;

/**
 * Gets the JavaScript libraries from the UI5 core library plug-ins and copies
 * them into a writable place.
 * 
 */
public class UI5LibLocation implements LibraryLocation {

	/**
	 * Only names of files that were copied or already present in the working folder, in plug-in
	 * order.
	 */
	private final char[][] libraryFileNames;
	private final IPath libraryRuntimePath; 

	/** The name of the system.js library. */
	public static final char[] SYSTEM_LIBARAY_NAME = new char[] { 's', 'y', 's', 't', 'e', 'm', '.', 'j', 's' }; /* file name as depicted in the libraries folder */

	/** 
	 * Folder where we put the copy of the UI5 libraries 
	 **/
	public static final String LIBRARY_RUNTIME_DIRECTORY = "sapui5"; /* folder where the copied libraries can reside (within jsdt plugin) */

	public static final char[] LIBRARY_PLUGIN_DIRECTORY = new char[] { 'l', 'i', 'b', 'r', 'a', 'r', 'i', 'e', 's' };


	/**
	 * When true, existing working copies are replaced if the plug-in file is newer.
	 */
	private final static boolean AUTO_UPDATE_LIBS = true;
	
	private static LibraryLocation fInstance;
	
	/**
	 * Lazy and unsynchronized; the constructor copies files, so concurrent first calls could both
	 * run it.
	 */
	public static LibraryLocation getInstance() {
		if (fInstance == null) {
			fInstance = new UI5LibLocation();
		}
		return fInstance;
	}

	
	/**
	 * Null because the files come from several plug-ins rather than one plug-in path.
	 */
	public IPath getLibraryPathInPlugin() {
		return null;
	}

	public char[][] getLibraryFileNames() {
		// Clones only the outer array, so callers share the inner char arrays.
		return libraryFileNames.clone();
	}
	
	public List<String> getPluginIds() {
	
		return	UI5LibrariesRegistry.getBundleNamesUI5CoreLibs();
	
	}


	/**
	 * Get a list of all files from a plugin directory
	 * 
	 * @param pluginID
	 *            ID of the plugin
	 * @param directory
	 *            directory to start the search from
	 * @return the names of the JavaScript-like files in the directory
	 */
	private String[] getAllFilesInPluginDirectory(String pluginID, String directory) {		

		Enumeration<String> entries;

		// Throws NullPointerException if the bundle is missing; the constructor catches this and
		// skips the plug-in.
		entries = Platform.getBundle(pluginID).getEntryPaths(directory);
		List<char[]> allEntries = new ArrayList<char[]>();
		while (entries != null && entries.hasMoreElements()) {
			Path value = new Path(entries.nextElement());
			char[] filename = value.lastSegment().toCharArray();
			// Keeps only JavaScript-like names, so other files in the folder are ignored.
			if (Util.isJavaLikeFileName(filename)) {
				allEntries.add(filename);
			}
		}
		String[] fileNames = new String[allEntries.size()];
		for (int i = 0; i < allEntries.size(); i++) {
			fileNames[i] = new String(allEntries.get(i));
		}

		return fileNames;

	}

	public UI5LibLocation() {
		List<char[]> libraryFileName = new LinkedList<char[]>();

		// find the *.js libraries from different plugins

		libraryRuntimePath = Platform.getStateLocation(Platform.getBundle("org.eclipse.wst.jsdt.core")).append(LIBRARY_RUNTIME_DIRECTORY);
	
		// create the working library folder if it does not exist yet
		try {
			if (!libraryRuntimePath.toFile().exists()) {
				// The result of mkdir is not checked; a failed creation shows up later as failed
				// copies.
				libraryRuntimePath.toFile().mkdir();				
			}			
		} catch (SecurityException e) {
			Platform.getLog(Platform.getBundle("org.eclipse.wst.jsdt.core"))
				.log(new Status(IStatus.ERROR, "org.eclipse.wst.jsdt.core",
				"Problem creating folder " + libraryRuntimePath, e));	
			throw e;
		}
		
		for (String pluginId : getPluginIds()){
			Bundle plugin = Platform.getBundle(pluginId);
			if (plugin == null)
				continue;
			
			// the library files are taken from the "libraries" folder of the plugin
			IPath libraryPathInPlugin = new Path("libraries");
			String[] pluginLibFiles;
			try {
				pluginLibFiles = getAllFilesInPluginDirectory(pluginId, libraryPathInPlugin.toString());
			} catch (NullPointerException e) {
				continue;
			}

			for (String pluginLibFile : pluginLibFiles) {
				IPath workingLibFileLocation = libraryRuntimePath.addTrailingSeparator().append(pluginLibFile);
				IPath pluginLibFileLocation = libraryPathInPlugin.append(pluginLibFile);

				File workingLibraryFile = workingLibFileLocation.toFile();
				if (!workingLibraryFile.exists()) {
					// A failed copy skips the file, so it is never listed as a library.
					if (!copyToFolder(pluginId, plugin, pluginLibFileLocation, workingLibraryFile))
						continue;
				} else {
					if (AUTO_UPDATE_LIBS) {
						long lastModold = workingLibraryFile.lastModified();
						URL path = null;
						URL entry = null;
						try {
							// FileLocator.toFileURL may extract the entry to get a real file that
							// lastModified can read.
							entry = plugin.getEntry(pluginLibFileLocation.toString());
							path = FileLocator.toFileURL(entry);
						} catch (IOException e) {
							Platform.getLog(Platform.getBundle("org.eclipse.wst.jsdt.core")).log(new Status(IStatus.ERROR, pluginId, "Problem getting file path from " + entry , e));
							continue;
						} catch (IllegalStateException e) { 
							// Skips the file when the bundle is in a state that cannot resolve the
							// entry.
							continue;
						}
						
						if (path != null) {
							File inPlugin = new File(path.getFile());
							long lastModNew = inPlugin.lastModified();
							// the plugin holds a newer file, so refresh the working copy
							if (lastModNew > lastModold) {
								if (!copyToFolder(pluginId, plugin, pluginLibFileLocation, workingLibraryFile))
									continue;
							}
						}
					}
				}
				// only add if copied
				libraryFileName.add(pluginLibFile.toCharArray());

			}

		}
		// Fixed once construction finishes; libraries added later need a new instance.
		libraryFileNames = libraryFileName.toArray(new char[libraryFileName.size()][]);
	}

	

	

	/**
	 * Copies a lib from a plugin to a future destination file (in the working
	 * dir) for processing.
	 * 
	 * @param pluginId
	 *            ID of the plugin
	 * @param plugin
	 * @param pluginLibFileLocation
	 *            plugin path to the library
	 * @param workingLibraryFile
	 * @return whether the operation was successful
	 */
	private boolean copyToFolder(String pluginId, Bundle plugin, IPath pluginLibFileLocation, File workingLibraryFile) {
		InputStream is = null;

		try {
			is = FileLocator.openStream(plugin, pluginLibFileLocation, false);

		} catch (IOException e) {
			Platform.getLog(plugin).log(
					new Status(IStatus.ERROR, pluginId, "Could not read "
							+ pluginId + ":" + pluginLibFileLocation, e));
			return false;
		}
		// A null stream leaves the existing working file untouched, yet the method still returns
		// true.
		if (is != null) { // ...avoid creating an empty file

			if (workingLibraryFile.exists()) {
				// The old copy is deleted first so the new content is not mixed with stale
				// content.
				workingLibraryFile.delete();
			}
			try {
				FileUtils.copyFile(is, workingLibraryFile);

			} catch (IOException e) {
				Platform.getLog(plugin).log(
						new Status(IStatus.ERROR, pluginId,
								"Problem writing to " + workingLibraryFile, e));
				return false;
			}
		}
		return true;
	}

	/**
	 * Passing an empty name gives the working folder with a trailing separator.
	 */
	public IPath getWorkingLibPath() {
		return new Path(getLibraryPath(""));
	}

	public String getLibraryPath(String name) {
		return libraryRuntimePath.addTrailingSeparator().append(name).toString();
	}

	public String getLibraryPath(char[] name) {
		return getLibraryPath(new String(name));
	}

}
