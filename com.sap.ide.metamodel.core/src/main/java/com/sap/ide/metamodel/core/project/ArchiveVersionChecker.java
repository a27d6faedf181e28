package com.sap.ide.metamodel.core.project;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.dc.DevComponentService;
import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.tssap.util.InstallationInfo;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * This class provides infrastructure to check the versions of the jars needed for the metamodel
 * api with the versions in the studio.
 * The class has to be inherited by concrete DCAdapters and the methods getArchiveNamesToCheck(),
 * getIDEPluginForArchive() and getNamesOfMetamodelContentJars() have to be implemented.
 */
public abstract class ArchiveVersionChecker {

	private static final TracerI mTracer = TracingManager
			.getTracer(ArchiveVersionChecker.class);
	
	
	// constants for severity of the test result  
	public static final int ERROR = 1;			// there are errors
	public static final int ERROR_AND_WARNING = 2; 
	public static final int WARNING = 3;
	public static final int OK = 4;
	
	private static final String PREFIX_ERROR = "[Error]:";
	private static final String PREFIX_WARNING = "[Warning]:";
	private static final String PREFIX_INFO = "[Info]:";
	private static final String PREFIX_OK = "[OK]:";
	private static final String VERSION_ATTRIBUTE = "Implementation-Version";
	private static final String PLUGIN_ID = "com.sap.ide.metamodel.core";
	
	private IProject mProject = null;  
	private List mClasspathJarPaths = new ArrayList(); // Paths to the archives in the classpath.
	private Map mAllRelevantArchives = new HashMap();  // Plugin ids of the archives.
	private List mLogs = new ArrayList();              // Stores the log lines.
	private MultiStatus mMultiStatus = new MultiStatus(PLUGIN_ID, IStatus.OK, "", null);
	private boolean mFullCheck = true; 
	private boolean mEvaluateOnlyPrefix = false;
	
	/**
	 * Creates a new Checker object for checking the metamodel archives.
	 * The project has to be a DC-Project belonging to the platform this 
	 * checker is able to manage.
	 *
	 * @param project The concerned project.
	 */
	public ArchiveVersionChecker(final IProject project) {
		this(project, true);
	}
	
	/**
	 * Creates a new Checker object for checking the metamodel archives.
	 * The project has to be a DC-Project belonging to the platform this 
	 * checker is able to manage.
	 *
	 * @param project The concerned project.
	 * @param doFullCheck If true a check for all archives is performed. 
	 */	
	public ArchiveVersionChecker(final IProject project, final boolean doFullCheck) {
		mProject = project;
		mFullCheck = doFullCheck;

		// for installation type 2 only the version prefixes are compared
		mEvaluateOnlyPrefix = InstallationInfo.getInstallationType() == 2;
	}
	
	private boolean evaluateOnlyPrefix() {
		return mEvaluateOnlyPrefix;
	}
	
	/**
	 * Checks the versions of the jars in the classpath for the metamodel
	 * with the versions of the jars in the studio.
	 *
	 * @return The MultiStatus with log messages.
	 */
	public MultiStatus checkProject() {
		mLogs.clear();
		mLogs.add("Checking project " + mProject + "\n");
		// A fresh status per run keeps children from earlier runs out of this result. The log is
		// cleared above for the same reason. mAllRelevantArchives and mClasspathJarPaths are not
		// cleared, so repeated runs add to them.
		mMultiStatus = new MultiStatus(PLUGIN_ID, IStatus.INFO, "", null);
		
		// The archive map must be filled before the classpath scan, because isRelevantPath filters
		// classpath entries against its keys.
		initJarMap();
		initClasspathJars();
		// Missing content archives are logged with the error prefix. This is the only place that
		// produces errors; the version checks below log only warnings and OK lines.
		checkMetamodelForContent();
		
		Set allJarNames = mAllRelevantArchives.keySet();
		
		if (mFullCheck) {
			doFullCheck(allJarNames);
		} else {
		    doFastCheck(allJarNames);
		}
		
		// Messages are classified by whether they contain a prefix, not by whether they start with
		// one. Only error and warning lines become child statuses; info and OK lines stay in the
		// log only.
		for (int i=0; i<mLogs.size(); i++) {
			String message = (String) mLogs.get(i);
			message = message.trim();
			if (message.indexOf(PREFIX_ERROR) != -1) {
				mMultiStatus.add(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, message, null));
			} else if (message.indexOf(PREFIX_WARNING) != -1) {
				mMultiStatus.add(new Status(IStatus.WARNING, PLUGIN_ID, IStatus.WARNING, message, null));
			}
		}
		    	
    	return mMultiStatus;
	}
	
	/**
	 * Returns the project that has been checked.
	 * 
	 * @return The project.
	 */
	public IProject getProject() {
		return mProject;
	}
	
	/**
	 * Checks if the metamodel is registered with all needed content jars.
	 */
	private void checkMetamodelForContent() {
		String message = "";
		Metamodel metamodel = MetamodelManager.getMetamodel(getProject().getName());
		String[] existingContentArchivePaths = metamodel.getArchives();
		String[] wantedContentArchiveNames = getNamesOfMetamodelContentJars();
		boolean exists = false;
		
		for (int i=0; i<wantedContentArchiveNames.length; i++) {
			String name = wantedContentArchiveNames[i];
			for (int j=0; j<existingContentArchivePaths.length; j++) {
				// A content archive counts as registered if its name appears anywhere in a
				// registered path. A short name can therefore match a longer archive name that
				// contains it, e.g. "a.jar" inside ".../aa.jar".
				if (existingContentArchivePaths[j].lastIndexOf(name) != -1) {
					exists = true; break;
				}
			}
			if (!exists) {
				message = PREFIX_ERROR + " Metamodel Content Archive " + name + " is not registered. Use 'Repair Project' to fix the error.";
				mLogs.add(message);
			} else {
				// exists has to be reset after each found name. Without the reset, one match would
				// mark every later wanted name as registered.
				exists = false;
			}
		}
	}
	
	/**
	 * Does only a check on the first jar.
	 *
	 * @param allJarNames All Jar to be checked.
	 */
	private void doFastCheck(Set allJarNames) {
		String archiveName = "";
		
		Iterator iterator = allJarNames.iterator();
		if (iterator.hasNext()) {
			archiveName = (String)iterator.next();
		}
		
		// The check on the first key alone works because this is a reference comparison with the
		// literal, so an empty name built at runtime would pass through. Which key counts as
		// "first" depends on HashMap iteration order, not on the order from
		// getArchiveNamesToCheck().
		if (archiveName == null || archiveName == "") {
			mLogs.add ("    " + PREFIX_WARNING + " Check could not be performed. Aborting.");
			return;
		}
		
	    String ideJarVersion = getIDEJarVersion(archiveName);
		if (ideJarVersion == null) {
			mLogs.add ("    " + PREFIX_WARNING + " Version for archive " + archiveName + " in IDE not found.");
		}	
		
	    String classpathJarVersion = getClasspathJarVersion(archiveName);
		if (classpathJarVersion == null)  {
	    	mLogs.add ("    " + PREFIX_WARNING + " Version for archive " + archiveName + " in Classpath not found.");
	    }
		
		compareVersion(classpathJarVersion, ideJarVersion, archiveName);
	}

	/**
	 * Does the complete check for all jars.
	 *
	 * @param allJarNames The names of all jars which has to be checked.
	 */
	private void doFullCheck(Set allJarNames) {
		Iterator iter = allJarNames.iterator();
		while (iter.hasNext()) {
			String archiveName = (String)iter.next();
			
			// Null or empty keys from getArchiveNamesToCheck are skipped rather than looked up.
			if (archiveName == null || archiveName.equals("")) {
				continue;
			}
			
			String ideJarVersion = getIDEJarVersion(archiveName);
			if (ideJarVersion == null)
			    mLogs.add("    " + PREFIX_WARNING + " Version for archive " + archiveName + " not found in Developer Studio.");
			
			String classpathJarVersion = getClasspathJarVersion(archiveName);
			if (classpathJarVersion == null)
			    mLogs.add("    " + PREFIX_WARNING + " Version for archive " + archiveName + " in Classpath not found.");
			
			compareVersion(classpathJarVersion, ideJarVersion, archiveName);			
		}
	}
	
	/**
	 * Initializes the mAllRelevantArchives Map with the jar names and
	 * the corresponding plugin ids. 
	 */
	private void initJarMap() {
		String[] allArchives = getArchiveNamesToCheck();
		for (int i=0; i<allArchives.length; i++) {
			mAllRelevantArchives.put(allArchives[i], getIDEPluginForArchive(allArchives[i]));
		}
	}

	/**
	 * Fills the list mClasspathJarPaths with the jars that are in the classpath
	 * of the concerning java project.
	 */
	private void initClasspathJars() {
		IJavaProject myIJavaProject = null;
		myIJavaProject = ServicesEclipse.getJavaProject(getProject().getName());
		if (myIJavaProject == null)
			return;
		
		IClasspathEntry[] classpathEntries = null;

		try {
		    classpathEntries = myIJavaProject.getResolvedClasspath(true);
		} catch (JavaModelException e) {
			// If the classpath cannot be resolved, the error is reported and the jar list stays as
			// it was. Every archive then reports that it was not found in the classpath.
			MetamodelCoreEclipsePlugin.internalError(ArchiveVersionChecker.class, "checkProject",
					e.getMessage(), e, false);
			return;
		}
		
		IPath pathToJar = null;
		for (int i = 0; i < classpathEntries.length; i++) {
			if (classpathEntries[i].getEntryKind() == IClasspathEntry.CPE_LIBRARY) {
				// Entries from getResolvedClasspath(true) are run through
				// JavaCore.getResolvedClasspathEntry once more before the path is used. Entries
				// without a path are skipped.
				IClasspathEntry resolvedClasspathEntry = JavaCore.getResolvedClasspathEntry(classpathEntries[i]);
				pathToJar = resolvedClasspathEntry.getPath();
				
				if (pathToJar == null) {
					continue;
				}
				if (isRelevantPath(pathToJar.toOSString())) {
					mClasspathJarPaths.add(pathToJar.toOSString());
				}
			}
		}
	}
	
	/**
	 * Checks if the given path is in the list a archive names to check.
	 * 
	 * @param path The given path.
	 * @return True if the given path is in the list, False otherwise.
	 */
	private boolean isRelevantPath(String path) {
		Set keys = mAllRelevantArchives.keySet();
		Iterator iter = keys.iterator();
		
		while(iter.hasNext()) {
			String jarName = (String)iter.next();
			// A match anywhere in the path counts, so a relevant name that is a substring of
			// another jar name also selects that jar.
			if (path.lastIndexOf(jarName) != -1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the content jars of the given metamodel jars.
	 * A content jar is a jar whose manifest has a non-empty
	 * MM-Content attribute.
	 *
	 * @param  metamodelJars List of jars belonging to a metamodel
	 * @return The jar names which are embedded as metamodel content.
	 */
	private String[] getContentJars(String[] metamodelJars) {
		ArrayList list = new ArrayList();
		
		for (int i = 0; i < metamodelJars.length; i++) {
			String mmContent = DevComponentService.getPublicPartManifestAttributeValue(metamodelJars[i], "MM-Content");
			if (mmContent != null && mmContent.length()>0) {
				list.add(metamodelJars[i]);
			}
		}

		String[] contentJars = new String[list.size()];
		contentJars = (String[])list.toArray(contentJars);
		return contentJars;
	}

	/**
	 * Gets the Implementation-Version attribute from the concerning jar in the studio.
	 * 
	 * @param jarFileName The name of the concerning jar.
	 * @return The Implementation-Version from the manifest-file of the given jar. Null if not found.
	 */
	protected String getIDEJarVersion(String jarFileName) {
		String version = "";
		String fullArchivePath = "";
		
		mLogs.add ("\n" + PREFIX_INFO + " Checking: " + "\t" + jarFileName);
		fullArchivePath = getIDEJarPath(jarFileName);
		
		version = DevComponentService.getPublicPartManifestAttributeValue(fullArchivePath, VERSION_ATTRIBUTE);

		if (version != null && !version.equals("")) {
		    mLogs.add ("    Version: \n" + "\t   " + version);
		} else {
			mLogs.add ("    " + PREFIX_WARNING + " Version for file " + jarFileName + " not found.");
		} 
		
		return version;
	}

	/**
	 * Returns the absolute path to the archive in the studio.
	 * Only called when in studio
	 *
	 * @param  jarFileName The name of the file to find (doesn't check for extension).
	 * @return The absolute path to the archive in the studio.
	 */
	private String getIDEJarPath(String jarFileName) {
		String pluginID = (String)mAllRelevantArchives.get(jarFileName);
		if (pluginID == null) {
			mLogs.add ("    " + PREFIX_WARNING + " Archive file " + jarFileName + " not found in Developer Studio.");
			// An empty path is returned here so the caller's manifest lookup gets no usable
			// location. The warning logged here and the one logged in getIDEJarVersion both end up
			// in the conclusion.
			return "";
		}
		
		Plugin bundle = Platform.getPlugin(pluginID);
		if (bundle == null) {
			mLogs.add ("    " + PREFIX_WARNING + " Archive file " + jarFileName + " not found in Developer Studio.");
			return "";
		}
		
		URL installURL = bundle.getBundle().getEntry("/");
		
		URL resolvedURL = null;
		try {
			resolvedURL = Platform.resolve(installURL);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if (resolvedURL == null) {
			mLogs.add ("    " + PREFIX_WARNING + " Archive file " + jarFileName + " not found in Developer Studio.");
			return "";
		}
		
		// Known URL scheme prefixes are stripped so the remainder can be used as a file system
		// path.
		String location = resolvedURL.getPath().toString();
		
		if (location == null || location.equals("")) {
			mLogs.add ("    " + PREFIX_WARNING + " Archive file " + jarFileName + " not found in Developer Studio.");
			return "";
		}
		if (location.startsWith("update@/")) {
			location = location.substring("update@/".length()); 
		}
		if (location.startsWith("file:")) {
			location = location.substring("file:".length());
		}
		
		IPath path = new Path(location);
		
		// The root, lib/ and content/ folders are tried in that order. When the archive is found
		// nowhere, the content/ path is still returned, so the manifest lookup runs on a path that
		// may not exist.
		IPath fullJARPath = path.append(jarFileName);
		URL url = bundle.find(new Path(jarFileName));
		if (url == null) {
			url = bundle.find(new Path("lib/" + jarFileName));
			fullJARPath = path.append("lib/" + jarFileName);
		}
		
		if (url == null) {
			url = bundle.find(new Path("content/" + jarFileName));
			fullJARPath = path.append("content/" + jarFileName);
		}
		
		if (url == null) {
			mLogs.add ("    " + PREFIX_WARNING + " Archive file " + jarFileName + " not found in Developer Studio.");
		} else {
			mLogs.add ("    Path in Developer Studio: " + "\n" + "\t    " + fullJARPath.toString());
		}
		return fullJARPath.toString();
	}

	/**
	 * Gets the version of the jar found in the classpathJarPaths list by the jar name.
	 *
	 * @param jarFileName The name of the jar to search.
	 * @return The version as a string.
	 */
	protected String getClasspathJarVersion(String jarFileName) {
		String version = "";
		String pathToJarInClasspath = null;

		for (int i = 0; i < mClasspathJarPaths.size(); i++) {
			pathToJarInClasspath = (String) mClasspathJarPaths.get(i);

			// The first classpath path that contains the name wins. Any later duplicate or
			// similarly named jar is ignored.
			if (pathToJarInClasspath.lastIndexOf(jarFileName) != -1) {
				mLogs.add ("    Path in Classpath: " + "\n" + "\t    "
						+ pathToJarInClasspath);
				version = DevComponentService.getPublicPartManifestAttributeValue(pathToJarInClasspath.toString(), VERSION_ATTRIBUTE);
				if (version != null && !version.equals("")) {
					mLogs.add ("    Version: " + "\n" + "\t    " + version);
				} else {
					mLogs.add ("    " + PREFIX_WARNING + " Version for file " + jarFileName + " not found.");
				} 
				return version;
			}
		}
		mLogs.add ("    " + PREFIX_WARNING + " Path in Classpath for file " + jarFileName + " not found.");
		mLogs.add ("    " + PREFIX_WARNING + " Version for file " + jarFileName + " not found.");
		// If no classpath path matches, the result is "", not null. compareVersion then returns
		// silently on the empty string after the warnings logged here.
		return version;
	}
	
	/**
	 * Compares the passed version strings.
	 */
	private void compareVersion(String firstVersion, String secondVersion, String archiveName) {
		// A null version means the manifest attribute lookup gave null. An empty version means
		// nothing was found and a warning was already logged, so an empty value ends the check
		// without a further message.
		if (firstVersion == null || secondVersion == null || archiveName == null) {
			mLogs.add(PREFIX_WARNING + " Check could not be performed due to missing data");
			return;
		}
		
		if (firstVersion.equals("") || secondVersion.equals("") || archiveName.equals("")) {
			return;
		}
		
		if (evaluateOnlyPrefix()) {
			compareVersionPrefix(firstVersion, secondVersion, archiveName);
		} else {
			compareReleaseAndChangelist(firstVersion, secondVersion, archiveName);
		}
	}

	/**
	 * Compares the release number and the ChangeList number of two full versions.
	 */
	private void compareReleaseAndChangelist(String firstVersion, String secondVersion, String archiveName) {
		
		String changelistFirstVersion = getChangelistNumber(firstVersion);
		String changelistSecondVersion = getChangelistNumber(secondVersion);
		String releaseFirstVersion = getRelease(firstVersion);
		String releaseSecondVersion = getRelease(secondVersion);
		
		// If either version lacks the release or changelist markers, the check falls back to
		// comparing the whole strings exactly.
		if (changelistFirstVersion == null || changelistSecondVersion == null || releaseFirstVersion == null|| releaseSecondVersion == null) {
			if (firstVersion.equals(secondVersion)) {
				mLogs.add (PREFIX_OK + " Versions are identical");
			} else {
				mLogs.add (PREFIX_WARNING + " Versions of '" + archiveName + "' are different.");
			}
		} else if (changelistFirstVersion.equals(changelistSecondVersion) && releaseFirstVersion.equals(releaseSecondVersion)) {
			mLogs.add (PREFIX_OK + " Versions are identical");
		} else {
			mLogs.add (PREFIX_WARNING + " Versions of '" + archiveName + "' are different.");
		}
		
	}
	
	/**
	 * Compares the Version Codes and the ServicePack numbers of two Versions and creates
	 * log entries accordingly into mLogs.
	 *
	 * @param firstVersion First version to compare.
	 * @param secondVersion Second version to compare.
	 * @param archiveName The name of the concerning jar used for the log entry.
	 */
	private void compareVersionPrefix(String firstVersion, String secondVersion, String archiveName) {
		String prefixFirstVersion = getVersionCode(firstVersion);
		
		// A prefix that cannot be parsed is only traced. Nothing goes into the log, so the
		// conclusion shows neither OK nor a warning for this archive.
		if (prefixFirstVersion == null) {
			mTracer.error("Could not find Version code and ServicePack number out of Implementation Version: \n" + firstVersion + " in archive: " + archiveName);
			return;
		}
		
		String prefixSecondVersion = getVersionCode(secondVersion);
		
		if (prefixSecondVersion == null) {
			mTracer.error("Could not find Version code and ServicePack number out of Implementation Version: \n" + secondVersion + " in archive: " + archiveName);
			return;
		}
		
		if (prefixFirstVersion.equals(prefixSecondVersion)) {
			mLogs.add (PREFIX_OK + " Versions are identical");
		} else {
			mLogs.add (PREFIX_WARNING + " Versions of '" + archiveName + "' have different prefix.");
		}
	}
	
	/**
	 * Returns the ChangeList number out of a full version.
	 * e.g. out of 6.22.17, release=ext_6.23.05.00.1031, changelist=20070811145916, host=... 
	 *      the changelist number 20070811145916 will be returned.
	 *
	 * @param fullVersion Version string to get the ChangeList number from.
	 * @return The ChangeList number as a string.
	 */
	private String getChangelistNumber(String fullVersion) {
		final String subStringChangelistNumber1 = "changelist=";
		final String subStringChangelistNumber2 = ", host";
		
		int startIndex = 0;
		int endIndex = 0;
		
		startIndex = fullVersion.indexOf(subStringChangelistNumber1);
		// The end marker is searched from the start of the string, not after "changelist=". If ",
		// host" comes before "changelist=", substring throws StringIndexOutOfBoundsException. With
		// "changelist=20070811145916, host=x" the result is "20070811145916".
		endIndex = fullVersion.indexOf(subStringChangelistNumber2);
		
		if (startIndex < 0 || endIndex < 0) {
			mTracer
					.error("Could not find changelist number out of Implementation Version: \n"
							+ fullVersion);
			return null;
		} 
		
		return fullVersion.substring(startIndex + subStringChangelistNumber1.length(), endIndex);
	}
	
	/**
	 * Returns the release number out of a full version.
	 * e.g. out of 6.22.17, release=ext_6.23.05.00.1031, build=... 
	 *      the release number ext_6.23.05.00.1031 will be returned.
	 *
	 * @param fullVersion Version string to get the release number from.
	 * @return The release number as a string.
	 */
	private String getRelease(String fullVersion) {
		final String subStringRelease1 = "release=";
		final String subStringRelease2 = ", build";
		
		int startIndex = 0;
		int endIndex = 0;
		
		startIndex = fullVersion.indexOf(subStringRelease1);
		// As with the changelist, ", build" must follow "release=". If it comes before, substring
		// throws. With "6.22.17, release=ext_6.23.05.00.1031, build=x" the result is
		// "ext_6.23.05.00.1031".
		endIndex = fullVersion.indexOf(subStringRelease2);
		
		if (startIndex < 0 || endIndex < 0) {
			mTracer
					.error("Could not find changelist number out of Implementation Version: \n"
							+ fullVersion);
			return null;
		} 
		
		return fullVersion.substring(startIndex + subStringRelease1.length(), endIndex);
	}
	/**
	 * Gets the version code out of the full version string.
	 * The version code is expected to have its first dot at position 1
	 * and the next dot at position 6.
	 *
	 * @param fullVersion Version string to get the version code from.
	 * @return The first six characters of the version, or null if the pattern does not match.
	 */
	private String getVersionCode(String fullVersion) {
		// The code requires the first dot at index 1 and the second dot at index 6, e.g.
		// "6.12345.x". For such a value it returns "6.1234", which does not include the second
		// dot.
		if (fullVersion.indexOf(".") != 1)
			return null;
		if (fullVersion.indexOf(".", 2) != 6)
			return null;

		return fullVersion.substring(0, 6);
	}
	
	
	/**
	 * Returns the whole log containing the test results.
	 * 
	 * @return The log.
	 */
	public String getCheckLog() {
		StringBuffer sb = new StringBuffer();
		for (int i=0; i<mLogs.size(); i++) {
			// Lines are joined with single newlines and no trailing newline. Lines with embedded
			// "\n" keep their own breaks.
			if (i>0) {
				sb.append("\n");
			}
			sb.append((String)mLogs.get(i));
		}
		return sb.toString();
	}

	/**
	 * Returns a string containing the result of the test.
	 * 
	 * @return The result of the test.
	 */
	public String getConclusion() {
		String result = "";
		switch (getConclusionType()) {
		case ERROR:
			result = "The result contains errors.";
			break;
		case ERROR_AND_WARNING:
			result = "The result contains errors and warnings.";
			break;
		case WARNING:
			result = "The result contains warnings.";
			break;
		case OK:
			result = "The result is OK.";
			break;
		}
		return result;
	}
	
	/**
	 * Return the severity of the test result.
	 * 
	 * @return The severity of the test result.
	 */
	public int getConclusionType() {
		String log = getCheckLog();
		int resultSeverity = OK;
		
		boolean errors = false;
		boolean warnings = false;
		
		// Severity comes from scanning the joined log text, so a prefix inside a logged name or
		// version string would count as well. The last branch below is always true when reached.
		if (log.indexOf(PREFIX_ERROR) != -1) {
			errors = true;
		}
		if (log.indexOf(PREFIX_WARNING) != -1) {
			warnings = true;
		}
		
		if (errors && warnings) {
			resultSeverity = ERROR_AND_WARNING;
		} else if (errors && !warnings) {
			resultSeverity = ERROR;
		} else if (!errors && warnings) {
			resultSeverity = WARNING;
		} else if (!errors && !warnings) {
			resultSeverity = OK;
		}
		
		return resultSeverity;
	}

	/**
	 * Returns a string Array with the names of all metamodel content Jars.
	 * 
	 * @return The content jar names to check.
	 */
	public abstract String[] getNamesOfMetamodelContentJars();
	
	/**
	 * Returns a string Array with the names of all metamodel Jars to check.
	 *
	 * @return The names of all metamodel Jars to check.
	 */
	public abstract String[] getArchiveNamesToCheck();
	
	/**
	 * Returns the name of the plugin to which the content of the JAR belongs.
	 *
	 * @param jarName Name of the JAR
	 * @return String representation of the plugin name
	 */
	public abstract String getIDEPluginForArchive(String jarName);

}
