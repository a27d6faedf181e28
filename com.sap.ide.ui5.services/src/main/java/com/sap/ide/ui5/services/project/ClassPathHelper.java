/*
 * Reads and edits the classpaths of Java projects for UI5. The readers return the raw or resolved
 * entries of a Java-nature project and fall back to an empty array, logging the error, when the
 * project is not a Java project or cannot be read. The writers copy the raw classpath, append or
 * remove entries, and write the whole array back with setRawClasspath. Bundle jars are added as
 * library entries marked for /WEB-INF/lib. The UI5 containers come from UI5ClassPathEntries and
 * are added only when no entry with the same path exists.
 */
package com.sap.ide.ui5.services.project;

import com.sap.ide.ui5.common.logging.ErrorLoggingService;
import com.sap.ide.ui5.services.UI5ServicesPlugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.service.datalocation.Location;
import org.osgi.framework.Bundle;

/**
 * Class to provide utility operations related to the classpath entries of a given Java project.
 *
 */
public class ClassPathHelper {

    /**
     * Nature id that must be present before a project is treated as a Java project.
     */
    private static final String JAVA_NATURE = "org.eclipse.jdt.core.javanature";

    /**
     * Returns the unresolved entries, so containers and variables appear as single entries; a
     * non-Java project or any failure gives an empty array.
     */
    public IClasspathEntry[] getRawClassPathEntries(IProject project) {

        IJavaProject javaProject = null;
        try {
            // getNature throws CoreException for a closed or missing project; the error is logged
            // and javaProject stays null, which leads to the empty array.
            javaProject = project.getNature(JAVA_NATURE) != null ? JavaCore.create(project) : null;
        } catch (CoreException e1) {
            ErrorLoggingService.logError(ClassPathHelper.class, "getClassPathEntries(...)", e1.getLocalizedMessage(), e1,
                    UI5ServicesPlugin.getDefault());
        }

        try {
            if (javaProject != null)
                return javaProject.getRawClasspath();
        } catch (JavaModelException e) {
            ErrorLoggingService.logError(ClassPathHelper.class, "getRawClassPathEntries", e.getMessage(), e,
                    UI5ServicesPlugin.getDefault());
            return new IClasspathEntry[] {};
        }
        return new IClasspathEntry[] {};
    }

    /**
     * Passing true to getResolvedClasspath skips entries that cannot be resolved instead of
     * failing; JavaModelException is a CoreException, so the one catch covers both calls.
     */
    public IClasspathEntry[] getResolvedClassPathEntries(IProject project) {
        IJavaProject javaProject = null;
        try {
            javaProject = project.getNature(JAVA_NATURE) != null ? JavaCore.create(project) : null;
            // A non-Java project makes javaProject null here, and execution
            // falls through to the empty array.
            if (javaProject != null)
                return javaProject.getResolvedClasspath(true);
        } catch (CoreException e1) {
            ErrorLoggingService.logError(ClassPathHelper.class, "getResolvedClassPathEntries(...)", e1.getLocalizedMessage(), e1, UI5ServicesPlugin.getDefault());
        }
        return new IClasspathEntry[]{};
    }

    /**
     * Finds the file system path of an installed bundle, or null when the bundle is not installed,
     * the install location is unknown or the bundle file cannot be located.
     */
    public IPath getBundlePath(final String bundleName) {
        Bundle bundle = Platform.getBundle(bundleName);
        if (bundle != null) {
            final Location installLocation = Platform.getInstallLocation();
            if (installLocation == null || installLocation.getURL() == null) { return null; }
            String bundleLocation = bundle.getLocation();
            IPath bundlePath = null;
            // A location carrying 'update@' is parsed directly: 'update@plugins/x.jar' with
            // install URL 'file:/opt/eclipse/' becomes /opt/eclipse/plugins/x.jar, while an
            // absolute path after the marker is used as it is.
            int indexOfUpdateText = bundleLocation.indexOf("update@");
            if (indexOfUpdateText != -1) {
                String platformLocation = installLocation.getURL().toString();
                final String SCHEME_FILE = "file:";
                if (platformLocation.startsWith(SCHEME_FILE)) {
                    platformLocation = platformLocation.substring(SCHEME_FILE.length());
                }
                bundleLocation = bundleLocation.substring(indexOfUpdateText + "update@".length());
                bundlePath = new Path(bundleLocation);
                if (!bundlePath.isAbsolute()) {
                    bundleLocation = platformLocation + bundleLocation;
                    bundlePath = new Path(bundleLocation);
                }
            } else {
                // Other locations are resolved through FileLocator, which gives the bundle's jar
                // or directory.
                final File bundleFile;
                try {
                    bundleFile = FileLocator.getBundleFile(bundle);
                    bundlePath = new Path(bundleFile.getAbsolutePath());
                } catch (IOException e) {
                    return null;
                }
            }

            return bundlePath;
        } else {
            return null;
        }

    }

    /**
     * Appends one library entry per non-null path after the existing entries, in a single
     * classpath write. The entries are not exported and carry the
     * org.eclipse.jst.component.dependency attribute with /WEB-INF/lib, which web tooling uses to
     * deploy the jar there. No duplicate check is made, so calling twice with the same path adds
     * that jar twice.
     */
    public void addLibraries(final IPath[] paths, final IProject project, final IProgressMonitor progressMonitor) throws JavaModelException {
        if (paths == null) { return; }

        final IJavaProject javaProject = JavaCore.create(project);

        final IClasspathAttribute[] classpathExtraAttributes = new IClasspathAttribute[1];
        classpathExtraAttributes[0] = JavaCore.newClasspathAttribute("org.eclipse.jst.component.dependency", "/WEB-INF/lib");

        final IClasspathEntry[] oldEntries = javaProject.getRawClasspath();
        final List<IClasspathEntry> newClasspathEntries = new ArrayList<IClasspathEntry>(Arrays.asList(oldEntries));

        for (IPath aPath : paths) {
            if (aPath != null) {
                IClasspathEntry newClasspathEntry = JavaCore.newLibraryEntry(aPath, null, null, null, classpathExtraAttributes,
                        false);
                newClasspathEntries.add(newClasspathEntry);
            }
        }
        final IClasspathEntry[] newEntries = newClasspathEntries.toArray(new IClasspathEntry[newClasspathEntries.size()]);
        javaProject.setRawClasspath(newEntries, progressMonitor);
    }



    /**
     * Bundles that are not installed map to null paths, which addLibraries skips, so missing
     * bundles are left out without an error.
     */
    public void addBundlesToClassPath(String[] bundles, IProject project, IProgressMonitor progressMonitor) throws JavaModelException {
        ClassPathHelper classPathHelper = new ClassPathHelper();
        IPath[] bundlePaths = new IPath[bundles.length];
        for (int i = 0; i < bundles.length; i++) {
            bundlePaths[i] = classPathHelper.getBundlePath(bundles[i]);
        }
        classPathHelper.addLibraries(bundlePaths, project, progressMonitor);
    }

    /**
     * Adds the SAPUI5 core libraries classpath container to the project classpath, unless an entry with
     * the same path is already present. The jar dependencies are not exported.
	 * @param project
	 * @param progressMonitor
     * @throws JavaModelException
     */
    public void addUI5CoreLibToClassPath(IProject project, IProgressMonitor progressMonitor) throws JavaModelException {
    	addUI5CoreLibToClassPath(project, progressMonitor, false);
    }
    
    /**
     * The exportJarDependencies flag is passed to UI5ClassPathEntries when the container entry is
     * built.
     */
    public void addUI5CoreLibToClassPath(IProject project, IProgressMonitor progressMonitor, boolean exportJarDependencies) throws JavaModelException {
        IClasspathEntry ui5CoreLibClasspathContainerEntry = UI5ClassPathEntries.getUI5LibsContainer(exportJarDependencies);
        addLibToClassPath(project, progressMonitor, ui5CoreLibClasspathContainerEntry);
    }

    /**
     * Adds the SAPUI5 server side libraries classpath container to the project classpath, unless an entry with
     * the same path is already present.
	 * @param project
	 * @param progressMonitor
	 * @param exportJarDependencies
     * @throws JavaModelException
     */
    public void addUI5ServerSideLibToClassPath(IProject project, IProgressMonitor progressMonitor, boolean exportJarDependencies) throws JavaModelException {
        IClasspathEntry ui5ServerSideLibs = UI5ClassPathEntries.getUI5ServerSideLibsContainer(exportJarDependencies);
        addLibToClassPath(project, progressMonitor, ui5ServerSideLibs);
    }

    /**
     * Duplicate detection is by path only, so a container already present with a different export
     * flag is not added again.
     */
    private void addLibToClassPath(IProject project, IProgressMonitor progressMonitor, IClasspathEntry classpathContainerEntry)
            throws JavaModelException {
        final IJavaProject javaProject = JavaCore.create(project);
        final List<IClasspathEntry> oldEntryList = new ArrayList<IClasspathEntry>(Arrays.asList(javaProject.getRawClasspath()));

        if (!classPathContainsEntry(classpathContainerEntry, oldEntryList)) {
            oldEntryList.add(classpathContainerEntry);
            final IClasspathEntry[] newClassPathEntries = oldEntryList.toArray(new IClasspathEntry[oldEntryList.size()]);
            javaProject.setRawClasspath(newClassPathEntries, progressMonitor);
        }
    }

    private boolean classPathContainsEntry(IClasspathEntry classpathContainerEntry, List<IClasspathEntry> oldEntryList) {
        for (IClasspathEntry classpathEntry : oldEntryList) {
            if (classpathEntry.getPath().equals(classpathContainerEntry.getPath())) { return true; }
        }
        return false;
    }

    /**
     * Both export variants are tried because removal matches whole entries, not just paths, and
     * the stored container may have been added with either flag.
     */
    public void removeUI5ServerSideLibToClassPath(IProject project, IProgressMonitor progressMonitor) throws JavaModelException {
    	removeLibFromClassPath(project, progressMonitor, UI5ClassPathEntries.getUI5ServerSideLibsContainer(false ));
    	removeLibFromClassPath(project, progressMonitor, UI5ClassPathEntries.getUI5ServerSideLibsContainer(true ));
    }

    public void removeUI5CoreLibToClassPath(IProject project, IProgressMonitor progressMonitor) throws JavaModelException {
    	removeLibFromClassPath(project, progressMonitor, UI5ClassPathEntries.getUI5LibsContainer(false));
    	removeLibFromClassPath(project, progressMonitor, UI5ClassPathEntries.getUI5LibsContainer(true));
    }

    /**
     * Removes only the first entry equal to the given one, and writes the classpath back even when
     * no entry matched.
     */
    private void removeLibFromClassPath(IProject project, IProgressMonitor progressMonitor, IClasspathEntry classpathContainerEntry) throws JavaModelException {
        final IJavaProject javaProject = JavaCore.create(project);
        List<IClasspathEntry> oldEntryList = new ArrayList<IClasspathEntry>(Arrays.asList(javaProject.getRawClasspath()));
        oldEntryList.remove(classpathContainerEntry);
        final IClasspathEntry[] newClassPathEntries = oldEntryList.toArray(new IClasspathEntry[oldEntryList.size()]);
        javaProject.setRawClasspath(newClassPathEntries, progressMonitor);
    }

}
