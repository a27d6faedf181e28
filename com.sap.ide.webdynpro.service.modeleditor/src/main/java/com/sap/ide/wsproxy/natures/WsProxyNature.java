package com.sap.ide.wsproxy.natures;

import com.sap.engine.services.webservices.jaxrpc.wsdl2java.lpapi.LogicalPortFactory;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Web-service proxy support of a project: its class path holds the web-service client runtime
 * that generated proxies use.
 */
public class WsProxyNature {

    /**
     * Adds the library of the web-service client runtime to the class path of the given Java
     * project, unless it is there already.
     */
    public static void addWebServiceLibraries(IProject project) {
        try {
            // Projects without the Java nature have no class path to extend, so they are left
            // unchanged.
            if (!project.hasNature(JavaCore.NATURE_ID)) {
                return;
            }
            IJavaProject javaProject = JavaCore.create(project);
            IClasspathEntry library = JavaCore.newLibraryEntry(new Path(runtimeLibrary().getAbsolutePath()), null, null);
            IClasspathEntry[] entries = javaProject.getRawClasspath();
            for (int i = 0; i < entries.length; i++) {
                // Entries are compared by path only, so any existing entry for the same location
                // counts as present and the library is never added twice.
                if (entries[i].getPath().equals(library.getPath())) {
                    return;
                }
            }
            // The raw class path is replaced as a whole: the old entries keep their order and the
            // library goes last.
            IClasspathEntry[] newEntries = new IClasspathEntry[entries.length + 1];
            System.arraycopy(entries, 0, newEntries, 0, entries.length);
            newEntries[entries.length] = library;
            javaProject.setRawClasspath(newEntries, null);
        } catch (Exception e) {
            // Any failure, checked or not, surfaces as an unchecked exception naming the project.
            throw new RuntimeException("Failed to add the web-service libraries to project " + project.getName(), e);
        }
    }

    /** The jar or folder holding the web-service client runtime. */
    private static File runtimeLibrary() throws Exception {
        // Inside an OSGi runtime the file of the bundle holding the class is used; without one
        // (bundle null), the location of the class's code source is used.
        Bundle bundle = FrameworkUtil.getBundle(LogicalPortFactory.class);
        if (bundle != null) {
            return FileLocator.getBundleFile(bundle);
        }
        return new File(LogicalPortFactory.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    }
}
