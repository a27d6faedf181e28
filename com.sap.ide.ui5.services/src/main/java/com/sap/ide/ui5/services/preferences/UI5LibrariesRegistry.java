/*
 * Keeps a single in-memory list of UI5 library groups, each a name plus jar paths, and persists it
 * as one preference string. The constructor first parses that string, then drops any stored
 * server-side group and rebuilds the core and server-side groups from the installed bundles. A
 * rebuilt group is added only when at least one of its bundle locations resolves. Core library
 * bundles are found by scanning bundle manifest headers and cached statically, while the
 * server-side bundles are a fixed pair of names. Changes reach the preferences only through
 * saveRegistry, which never writes the core group.
 */
package com.sap.ide.ui5.services.preferences;

import com.sap.ide.ui5.common.logging.LoggerUtils;
import com.sap.ide.ui5.services.UI5Preferences;
import com.sap.ide.ui5.services.UI5ServicesPlugin;
import com.sap.ide.ui5.services.project.UI5ClassPathContainerCoreLibs;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathContainer;
import org.osgi.framework.Bundle;
import org.osgi.framework.Version;

public class UI5LibrariesRegistry {
	
	public final static String CORE_LIBRARY_BUNDLE_PREFIX = "com.sap.ui5."; //$NON-NLS-1$
	public final static String CORE_LIBRARY_BUNDLE_SHORTNAME = "core"; //$NON-NLS-1$
	public final static String CORE_LIBRARY_BUNDLE_NAME = CORE_LIBRARY_BUNDLE_PREFIX + CORE_LIBRARY_BUNDLE_SHORTNAME ;

	public final static String UI5_LIBRARY_REGISTRY = "UI5LibrariesRegistry"; //$NON-NLS-1$
	public final static String UI5_LIBS_GROUP = "SAPUI5 Core Libraries"; //$NON-NLS-1$
	public final static String UI5_SERVER_SIDE_LIBS_GROUP = "SAPUI5 Server Side Libraries"; //$NON-NLS-1$


	private static UI5LibrariesRegistry mInstance;
	
	/**
	 * Stores the string: library group name, for each UI5 Library, 
	 * its path (jar).
	 */
	private List<UI5LibraryGroup> mUI5LibraryGroups;

	/**
	 * Cache of core library bundle symbolic names, filled by the first getBundleNamesUI5CoreLibs
	 * call and returned as the same list on every later call, so bundles installed afterwards are
	 * not picked up.
	 */
	private static List<String> libraryNames;
	
			
	
	/**
	 * Order matters: registerDefault inspects and edits the list that loadRegistry has just
	 * created.
	 */
	private UI5LibrariesRegistry() {
		loadRegistry();
		registerDefault();
	}
	
	
	/**
	 * Singleton access to the registry
	 * 
	 * @return	singleton instance
	 */
	public static UI5LibrariesRegistry getInstance() {
		// The first call pays for reading the preferences and scanning bundles; later calls return
		// the same instance, with whatever groups were added or removed since.
		if(mInstance == null) {
			mInstance = new UI5LibrariesRegistry();
		}
		return mInstance;
	}

	
	public void addUI5LibraryGroup(final UI5LibraryGroup ui5LibraryGroup) {
		// Groups compare by name only, so a group whose name is already present is ignored even if
		// its jars differ.
		if (!mUI5LibraryGroups.contains(ui5LibraryGroup)) {
			mUI5LibraryGroups.add(ui5LibraryGroup);
		}
	}
	
	public void removeUI5LibraryGroup(final UI5LibraryGroup ui5LibraryGroup) {
		if(ui5LibraryGroup.getLibraryGroupName().equals(UI5_LIBS_GROUP)) {
			return; // the core library group cannot be removed 
		}
		if (mUI5LibraryGroups.contains(ui5LibraryGroup)) {
			mUI5LibraryGroups.remove(ui5LibraryGroup);
		}
	}
	
	public UI5LibraryGroup[] getUI5LibraryGroups() {
		// Null only before loadRegistry has run; afterwards a fresh array is returned, so changing
		// the array does not touch the registry.
		if (mUI5LibraryGroups == null) {
			return new UI5LibraryGroup[0];
		}
		return mUI5LibraryGroups.toArray(new UI5LibraryGroup[mUI5LibraryGroups.size()]);
	}
	
	
	/**
	 * Parses the stored value, a ';'-separated list of 'name:path,path,' entries; for example
	 * 'G:/a.jar,/b.jar,;' yields one group G with two libraries, and an empty value gives an empty
	 * list.
	 */
	private void loadRegistry() {
		mUI5LibraryGroups = new ArrayList<UI5LibraryGroup>();
		//get Core preferences store
		final String allLibraryGroups = UI5Preferences.getInstance().getPreferenceStore().getString(UI5_LIBRARY_REGISTRY);
		//for each library group in allLibraryGroups string
		final StringTokenizer stringTokenizer =  new StringTokenizer(allLibraryGroups, ";"); //$NON-NLS-1$
		while(stringTokenizer.hasMoreElements()) {
			final String qualifiedlibraryGroup = (String) stringTokenizer.nextElement();
			final UI5LibraryGroup libraryGroup = UI5LibraryGroup.createLibraryGroupFromQualifiedName(qualifiedlibraryGroup);
			mUI5LibraryGroups.add(libraryGroup);
		}
		
	}

	/**
	 * Writes loadRegistry's format back, each group's toString followed by ';'; the core group is
	 * left out because the constructor rebuilds it from the installed bundles.
	 */
	public void saveRegistry() {
		final StringBuffer allLibraryGroups = new StringBuffer();
		final Iterator<UI5LibraryGroup> iterator = mUI5LibraryGroups.iterator();
		while (iterator.hasNext()) {
			final UI5LibraryGroup libraryGroup = iterator.next();
			if(!libraryGroup.getLibraryGroupName().equals(UI5_LIBS_GROUP)) {
				allLibraryGroups.append(libraryGroup.toString());
				allLibraryGroups.append(";"); //$NON-NLS-1$
			}
		}
		UI5Preferences.getInstance().getPreferenceStore().setValue(UI5_LIBRARY_REGISTRY, allLibraryGroups.toString());
	}
	
	
	/**
	 * Both branches end by rebuilding the default groups. The non-empty branch first removes a
	 * stored server-side group so that its jar paths are rebuilt; removeUI5LibraryGroup ignores
	 * the core group name.
	 */
	private void registerDefault() {
		final UI5LibraryGroup[] ui5Libraries = getUI5LibraryGroups();
		if(ui5Libraries.length == 0) {
			createAndAddDefaultVariable();
		} else {
			//remove core libraries
			for (int i = 0; i < ui5Libraries.length; i++) {
				final String libraryGroupName = ui5Libraries[i].getLibraryGroupName();
				if(libraryGroupName.equals(UI5_LIBS_GROUP) || libraryGroupName.equals(UI5_SERVER_SIDE_LIBS_GROUP)) {
					removeUI5LibraryGroup(ui5Libraries[i]);
				}
			}
			createAndAddDefaultVariable();
		}
	}


	/**
	 * Builds the core and server-side groups from their bundle name lists, so an installation
	 * where none of these bundles resolve ends up with no default groups.
	 */
	private void createAndAddDefaultVariable() {
		final List<String> libraryGroupNames = new LinkedList<String>();
		final IClasspathContainer classPathContainer = new UI5ClassPathContainerCoreLibs();
		libraryGroupNames.add(UI5_LIBS_GROUP);
		libraryGroupNames.add(UI5_SERVER_SIDE_LIBS_GROUP);

		for (String libraryGroupName : libraryGroupNames) {
			final UI5LibraryGroup libraryGroup = new UI5LibraryGroup(libraryGroupName);

			for (final String sapUI5LibBundleName : getBundleNamesUI5Libs(libraryGroupName)) {
				//skip bundles whose runtime library location cannot be resolved
				final IPath ui5RuntimeLibraryLocation = ((UI5ClassPathContainerCoreLibs)classPathContainer).getUI5RuntimeLibraryLocation(sapUI5LibBundleName);
				if(ui5RuntimeLibraryLocation != null) {
					final UI5Library library = new UI5Library(ui5RuntimeLibraryLocation);
					libraryGroup.addUI5Library(library);
				}
			}
			//ensure we have default variable define, if succeeded add the group
			final int libCount = libraryGroup.getUI5Libraries().length;
			if(libCount > 0) {
				addUI5LibraryGroup(libraryGroup);
			}
		}
	}

	/**
	 * Maps a group name to its bundle names; any other name, including a user-defined group, gets
	 * a new empty list.
	 */
	public static List<String> getBundleNamesUI5Libs(final String libname) {
		if (libname.equals(UI5LibrariesRegistry.UI5_LIBS_GROUP)) {
			return getBundleNamesUI5CoreLibs();
		}
		if (libname.equals(UI5LibrariesRegistry.UI5_SERVER_SIDE_LIBS_GROUP)) {
			return getBundleNamesUI5ServerSideLibs();
		}
		final List<String> list = new LinkedList<>();
		return list; // empty list
	}



	/**
	 * Selects bundles whose manifest header x-sap-ui5-ContentTypes mentions UILibrary or
	 * JSLibrary. Names pass through a HashSet, so duplicates collapse and the list order follows
	 * hash order, not bundle order.
	 */
	public static List<String> getBundleNamesUI5CoreLibs() {
		if (libraryNames == null) {
			final Set<String> uniqueNames = new HashSet<>();
			final LoggerUtils log = new LoggerUtils();
			Bundle[] bundles = UI5ServicesPlugin.getDefault().getContext().getBundles();
			for (Bundle bundle : bundles) {
				// Any exception while reading one bundle's headers skips that bundle instead of
				// ending the scan.
				try {
					@SuppressWarnings("unchecked")
					Dictionary<String, String> dict = bundle.getHeaders();
					String contentTypes = dict.get("x-sap-ui5-ContentTypes");
					if (contentTypes != null
						 && (contentTypes.contains("UILibrary") || contentTypes.contains("JSLibrary")))
					{
						uniqueNames.add(bundle.getSymbolicName());
					}
				} catch (Exception ex) {
				}
			}
			log.logInfoMessage(UI5LibrariesRegistry.class, "getBundleNamesUI5CoreLibs", "found UI libraries " + uniqueNames, UI5ServicesPlugin.getDefault(), null);
			libraryNames = new LinkedList<String>();
			libraryNames.addAll(uniqueNames);
		}
		// Callers share this cached list, so modifying it changes what every later call returns.
		return libraryNames;
	}

	/**
	 * Returns a new list on each call, so callers may modify it freely.
	 */
	public static List<String> getBundleNamesUI5ServerSideLibs() {
		final List<String> list = new LinkedList<>();
		//com.sap.ui5.resource and com.sap.ui5.utils
		list.add("com.sap.ui5.resource");
		list.add("com.sap.ui5.utils");
		return list;
	}
	
	/**
	 * Reports the version of the installed core library bundle, or Version.emptyVersion (0.0.0)
	 * when no such bundle is installed.
	 */
	public static Version getInstalledVersion() {
		Bundle bundle = Platform.getBundle(CORE_LIBRARY_BUNDLE_NAME);
		if (bundle != null) {
			return bundle.getVersion();
		} else {
			return Version.emptyVersion;
		}
	}
	
}
