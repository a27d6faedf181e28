/*
 * Supplies a JDT classpath container whose library entries come from plug-in extensions of the
 * server runtime classpath extension point. A concrete subclass fixes the label and the Java EE
 * version, and initialize passes that version to getClasspathExtensionLibraries. That method walks
 * every extension and keeps elements whose version matches or is absent. It resolves each named
 * bundle to a file system path and appends the element's relative path. The resulting entries are
 * wrapped in a local container object and registered with JavaCore for the one project being
 * initialized, with duplicates dropped by jar file name.
 */
package com.sap.ide.j2ee.servicelayer.util;

import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.osgi.service.datalocation.Location;
import org.osgi.framework.Bundle;

/**
 * Classpath container for a set of jars from specified bundles of the SAP
 * Java EE server
 */
public abstract class JeeClasspathContainerInitializer extends
		ClasspathContainerInitializer {

	/**
	 * Bundle locations outside the two reference cases are expected to carry this marker; the text
	 * after it is taken as a path relative to the install location.
	 */
	private static final String BUNDLE_LOCATION_PREFIX_INSTALLATION_CASE = "update@";
	private static final String BUNDLE_LOCATION_PREFIX_RUNTIME_WRKBCH_CASE = "reference:file:";
	/**
	 * This starts with the same text as the shorter prefix above, so the code tests this longer
	 * form first; testing the shorter one first would also match these locations and treat an
	 * absolute location as relative to the install location.
	 */
	private static final String BUNDLE_LOCATION_PREFIX_RUNTIME_WRKBCH_CASE_GANYMEDE = "reference:file:/";
	/**
	 * Protected so that subclasses can trace through the same tracer.
	 */
	protected static final TracerI TRACER = TracingManager
			.getTracer(JeeClasspathContainerInitializer.class);
		
	/**
	 * Extension point queried for library contributions; each configuration element may carry a
	 * version attribute and child elements that name a bundle, a path inside it and an optional
	 * javadoc location.
	 */
	public static final String EXT_POINT = "com.sap.ide.j2ee.extensionpoints.sapServerRuntimeClasspath";
	public static final String VERSION_ATTR = "version";
	public static final String BUNDLE_ATTR = "bundle";
	public static final String PATH_ATTR = "path";
	public static final String JAVADOC_LOC_ATTR = "javadoc_location";
	
	/**
	 * Return the label used for the e.g. Java View and other presentations for
	 * this container.
	 * 
	 * @return label for the container
	 */
	protected abstract String getLabel();

	/**
	 * Returns jee version used by server runtime
	 * 
	 * @return Java EE version
	 */
	protected abstract String getJeeVersion();

	/**
	 * Sets the classpath container with the libraries of the Java EE version
	 */
	public void initialize(final IPath containerPath, final IJavaProject javaProject) throws CoreException {
		// A container path with no segments leaves the project's container unset.
		if (containerPath.segmentCount() <= 0)
			return;

		final IPath path = javaProject.getPath();
		// Libraries are collected once here, before the container object exists, so the container
		// holds a fixed array of entries.
		final ArrayList<IClasspathEntry> extLibraries = getClasspathExtensionLibraries(getJeeVersion());
		/**
		 * Classpath container for base jars
		 */
		class ClasspathContainer implements IClasspathContainer {

			/**
			 * Stays null until setClasspathEntries is called right after construction.
			 */
			private IClasspathEntry[] classpath;

			public IPath getPath() {
				return path;
			}

			public int getKind() {
				return IClasspathContainer.K_APPLICATION;
			}

			public String getDescription() {
				return getLabel();
			}

			public IClasspathEntry[] getClasspathEntries() {
				return classpath;
			}

			public void setClasspathEntries(final IClasspathEntry[] entries) {
				this.classpath = entries;
			}
		}

		ClasspathContainer container = new ClasspathContainer();

		container.setClasspathEntries(extLibraries
				.toArray(new IClasspathEntry[extLibraries.size()]));
		// Registers the container for this one project only; the null monitor means no progress is
		// reported.
		JavaCore.setClasspathContainer(containerPath,
				new IJavaProject[] { javaProject },
				new IClasspathContainer[] { container }, null);
	}

	public String getDescription(final IPath containerPath,
			final IJavaProject project) {
		return getLabel();
	}

	public boolean canUpdateClasspathContainer(final IPath containerPath,
			final IJavaProject project) {
		return true;
	}

	public void requestClasspathContainerUpdate(final IPath containerPath,
			final IJavaProject javaProject, final IClasspathContainer container)
			throws CoreException {

	}

	/**
	 * Uses the portable string form of the path so two requests for the same container path
	 * compare as equal; a null path yields null.
	 */
	public Object getComparisonID(final IPath containerPath,
			final IJavaProject project) {
		if (containerPath == null)
			return null;
		return containerPath.toPortableString();
	}

	/**
	 * Returns collection of Classpath entries
	 * 
	 * @return Classpath entries
	 */
	public static ArrayList<IClasspathEntry> getClasspathExtensionLibraries(
			final String version) {
		ArrayList<IClasspathEntry> libraryEntries = new ArrayList<>();

		final IExtensionRegistry registry = Platform.getExtensionRegistry();

		final IExtensionPoint extensionPoint = registry
				.getExtensionPoint(EXT_POINT);

		if (extensionPoint != null) {
			final IExtension[] extensions = extensionPoint.getExtensions();
			if (extensions != null) {
				for (int i = 0; i < extensions.length; i++) {
					final IExtension extension = extensions[i];
					final IConfigurationElement[] elements = extension
							.getConfigurationElements();
					for (int j = 0; j < elements.length; j++) {
						final IConfigurationElement configurationElement = elements[j];

						final String projVersion = configurationElement
								.getAttribute(VERSION_ATTR);
						// An element without a version attribute applies to every Java EE version;
						// for example, version "5.0" keeps elements marked "5.0" or unmarked and
						// skips those marked "6.0".
						if (projVersion == null || projVersion.equals(version)) {
							final IConfigurationElement[] locations = configurationElement
									.getChildren();
							if (locations != null) {
								for (int k = 0; k < locations.length; k++) {
									final IConfigurationElement locationElement = locations[k];

									final String bundleName = locationElement
											.getAttribute(BUNDLE_ATTR);
									final String pathAttr = locationElement
											.getAttribute(PATH_ATTR);

									// Location elements missing either the bundle or the path
									// attribute are skipped without any trace.
									if (bundleName != null && pathAttr != null) {
										final Bundle bundle = Platform
												.getBundle(bundleName);
										if (bundle != null) {

											String bundlePathString;
											String locationPrefix;
											final String bundleLocation = bundle
													.getLocation();

											IPath absoluteBundlePath;

											// Example: location "reference:file:/opt/e/plugins/b/"
											// splits into an empty string and "opt/e/plugins/b/",
											// which makeAbsolute turns into "/opt/e/plugins/b/".
											if (-1 != bundleLocation
													.indexOf(BUNDLE_LOCATION_PREFIX_RUNTIME_WRKBCH_CASE_GANYMEDE)) {
												//workbench on Run time WorkbenchHost  
												locationPrefix = BUNDLE_LOCATION_PREFIX_RUNTIME_WRKBCH_CASE_GANYMEDE;
												bundlePathString = bundleLocation
														.split(locationPrefix)[1];
												absoluteBundlePath = new Path(
														bundlePathString).makeAbsolute();
											} 
											else if (-1 != bundleLocation
													.indexOf(BUNDLE_LOCATION_PREFIX_RUNTIME_WRKBCH_CASE)) {
												//workbench on Run time WorkbenchHost  
												locationPrefix = BUNDLE_LOCATION_PREFIX_RUNTIME_WRKBCH_CASE;
												bundlePathString = bundleLocation
														.split(locationPrefix)[1];

												// Example: "reference:file:plugins/b/" yields
												// "plugins/b/", which is appended to the install
												// location's URL path; without an install location
												// the relative path is used as it stands.
												final Location loc = Platform
														.getInstallLocation();
												if (loc == null) {
													absoluteBundlePath = new Path(
															bundlePathString);
												} else {
													final String pathToEclipse = loc
															.getURL().getPath();
													absoluteBundlePath = new Path(
															pathToEclipse)
															.append(bundlePathString);
												}
											} else { //workbench on Client and installation                    
												// Every other location is expected to contain
												// "update@". If it does not, the bundle is traced
												// and skipped.
												locationPrefix = BUNDLE_LOCATION_PREFIX_INSTALLATION_CASE;

												final String[] locationParts = bundleLocation
														.split(locationPrefix);
												// A location without the marker splits into a single
												// part, so the bundle is traced as an error and
												// continue moves on to the next location element.
												if (locationParts.length < 2) {
													TRACER.error("Unable to resolve location '"
															+ bundleLocation
															+ "' of bundle '"
															+ bundleName
															+ "' for extension point: "
															+ EXT_POINT);
													continue;
												}
												bundlePathString = locationParts[1];

												final Location loc = Platform
														.getInstallLocation();
												if (loc == null) {
													absoluteBundlePath = new Path(
															bundlePathString);
												} else {
													final String pathToEclipse = loc
															.getURL().getPath();
													absoluteBundlePath = new Path(
															pathToEclipse)
															.append(bundlePathString);
												}
											}

											String javadoc = locationElement
													.getAttribute(JAVADOC_LOC_ATTR);
											// The javadoc attribute is always added to the entry,
											// with an empty value when the element gives none.
											if (javadoc == null)
												javadoc = ""; //$NON-NLS-1$

											// The entry path is the bundle directory plus the
											// element's path attribute, for example
											// "/opt/e/plugins/b/" plus "lib/x.jar"; the entry has
											// no source attachment and is not exported.
											IClasspathEntry entry = JavaCore
													.newLibraryEntry(
															absoluteBundlePath
																	.append(pathAttr),
															null,
															null,
															null,
															new IClasspathAttribute[] { JavaCore
																	.newClasspathAttribute(JAVADOC_LOC_ATTR,
																			javadoc) },
															false);
											// Entries are matched by jar file name only, so the
											// first contribution with a given name wins and later
											// ones are just logged at debug level.
											if (isFoundInList(entry,
													libraryEntries))
												TRACER.debug("The classpath entry '"
														+ entry
														+ "' defined by '"
														+ bundleName
														+ "' with extension point '"
														+ EXT_POINT
														+ "' is already set");
											else
												libraryEntries.add(entry);
										} else
											TRACER.error("Unable to find bundle '"
													+ bundleName
													+ "' while reading classpath library for extension point: "
													+ EXT_POINT);
									}
								}
							}
						}
					}
				}
			}
		}
		// Empty when the extension point is missing or when nothing matches the version.
		return libraryEntries;
	}

	/**
	 * Returns TRUE if specified classpath is already present in the list
	 */
	private static boolean isFoundInList(final IClasspathEntry element,
			final ArrayList<IClasspathEntry> list) {
		// Compares only the last path segments, so "/a/lib/x.jar" and "/b/x.jar" count as the same
		// entry; a null element is never reported as found.
		if (element != null) {
			final String elemName = element.getPath().lastSegment();
			for (int i = 0; i < list.size(); ++i) {
				final String name = list.get(i).getPath().lastSegment();
				if (elemName.equals(name))
					return true;
			}
		}
		return false;
	}

}
