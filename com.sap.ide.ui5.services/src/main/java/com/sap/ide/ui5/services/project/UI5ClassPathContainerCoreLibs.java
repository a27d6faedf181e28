/*
 * Supplies JDT with library entries for a container path made of RUNTIME_CONTAINER, optionally
 * followed by a library group name. Without a second segment it lists the core runtime bundles,
 * located through the base class and cached after the first call. With a group name it lists the
 * paths that UI5Preferences holds for that group, recomputed on every call. getPath,
 * getDescription and getKind report the container's identity to JDT.
 */
package com.sap.ide.ui5.services.project;

import com.sap.ide.ui5.common.logging.ErrorLoggingService;
import com.sap.ide.ui5.services.Messages;
import com.sap.ide.ui5.services.UI5Preferences;
import com.sap.ide.ui5.services.UI5ServicesPlugin;
import com.sap.ide.ui5.services.preferences.UI5LibrariesRegistry;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

/**
 * Classpath container used to expose additional classpath. Computes IClasspathEntry
 * array dynamically based on the library group named in the container path.
 * IClasspathContainer is transient, i.e. not stored within .project or .classpath.
 * A Container initializer must be registered to recreate the container.
 */
public class UI5ClassPathContainerCoreLibs extends UI5ClassPathContainerBase implements
		IClasspathContainer {

	public static final String RUNTIME_CONTAINER = "com.sap.ide.ui5.libsclasspathcontainer"; //$NON-NLS-1$

	/**
	 * Cache for the ungrouped case only; built lazily on first request and never cleared.
	 */
	private IClasspathEntry[] mEntries;
	
	private IPath mContainerPath;

	public UI5ClassPathContainerCoreLibs () {
	}
	
	public UI5ClassPathContainerCoreLibs(IPath containerPath) {
		mContainerPath = containerPath;
	}

	public IClasspathEntry[] getClasspathEntries() {
		String libraryGroupingName = mContainerPath.segment(1);
		if (libraryGroupingName == null) {
			if (mEntries == null) {
				ArrayList<IClasspathEntry> list = getUI5RuntimeClasspathEntries();
				mEntries = list.toArray(new IClasspathEntry[list.size()]);			
			}
			// Returns a copy, so callers cannot alter the cached array.
			return Arrays.copyOf(mEntries, mEntries.length);
		}else if(libraryGroupingName.equals("core libraries")){//$NON-NLS-1$
			libraryGroupingName = "SAPUI5 Core Libraries"; //$NON-NLS-1$
		}  
		IPath[] libs = UI5Preferences.getInstance().getLibrariesForId(libraryGroupingName);
		ArrayList<IClasspathEntry> classPathEntries = new ArrayList<IClasspathEntry>(libs.length);
		for (int i = 0; i < libs.length; i++) {
			try {
				IPath path = libs[i];
				if (path != null) {
					// Each jar doubles as its own source attachment. Null paths are skipped, and a
					// path that throws is logged and skipped, so the result can be shorter than
					// libs.
					IClasspathEntry entry = JavaCore.newLibraryEntry(path, path,
							null);
					classPathEntries.add(entry);
				}
			} catch (Exception e) {
				ErrorLoggingService.logError(UI5ClassPathContainerCoreLibs.class,
						"getClasspathEntries", e.getMessage(), e, //$NON-NLS-1$
						UI5ServicesPlugin.getDefault());
			}
		}
		return classPathEntries
				.toArray(new IClasspathEntry[classPathEntries.size()]);
	}

	/**
	 * Generates IClasspathEntry's for UI5's libraries (runtime).
	 */
	private ArrayList<IClasspathEntry> getUI5RuntimeClasspathEntries() {
		ArrayList<IClasspathEntry> classPathEntries = new ArrayList<IClasspathEntry>();

		// generate entries
		for (String phxLib : UI5LibrariesRegistry.getBundleNamesUI5CoreLibs()) {
			IPath path = getUI5RuntimeLibraryLocation(phxLib);

			// A bundle whose entry cannot be created is logged and left out, and the remaining
			// bundles are still returned.
			try {
				IClasspathEntry entry = JavaCore.newLibraryEntry(path, path,
						null);
				classPathEntries.add(entry);
			} catch (Exception e) {
				ErrorLoggingService.logError(UI5ClassPathContainerCoreLibs.class,
						"getUI5RuntimeClasspathEntries", e.getMessage(), e, //$NON-NLS-1$
						UI5ServicesPlugin.getDefault());
			}
		}

		return classPathEntries;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jdt.core.IClasspathContainer#getDescription()
	 */
	public String getDescription() {
		String groupName = mContainerPath.segment(1);
		if(groupName == null){
			// A path with no group segment gets the localized default container name.
			return Messages.getString("UI5ServicePlugin.UI5LibsClassPathContainer.UI5LibClasspathContainerName_XFLD"); //$NON-NLS-1$
		}
		return groupName;
	}

	public int getKind() {
		// K_APPLICATION marks these entries as application libraries rather than system libraries.
		return IClasspathContainer.K_APPLICATION;
	}

	public IPath getPath() {
		if(mContainerPath == null) {
			// A container built without a path reports the bare RUNTIME_CONTAINER path.
			return new Path(RUNTIME_CONTAINER);			
		}
		return mContainerPath;
	}

	public static boolean isUI5LibClassPathContainer(IClasspathEntry classpathEntry) {
		// Substring test over the whole path string. For example,
		// com.sap.ide.ui5.libsclasspathcontainer/core libraries matches, as does any path
		// containing that id anywhere, which is looser than the initializer's first-segment test.
		if (classpathEntry.getPath().toString()
				.contains(UI5ClassPathContainerCoreLibs.RUNTIME_CONTAINER)) {
			return true;
		}
		return false;
	}

}
