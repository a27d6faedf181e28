/*
 * JDT calls initialize when a project's classpath refers to a container path that it has not yet
 * resolved. For paths whose first segment is RUNTIME_CONTAINER, this creates a
 * UI5ClassPathContainerCoreLibs for that exact path and binds it to the one project given. Other
 * paths are left unbound.
 */
package com.sap.ide.ui5.services.project;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Initializer for Core UI5 Library classpath container.
 */
public class UI5ClassPathContainerCoreLibsInitializer extends ClasspathContainerInitializer {

	public UI5ClassPathContainerCoreLibsInitializer() {
	}

	public void initialize(IPath containerPath, IJavaProject project)
			throws CoreException {
		
		if (isUI5LibraryContainer(containerPath)) {
			UI5ClassPathContainerCoreLibs container = new UI5ClassPathContainerCoreLibs(
					containerPath);
			IJavaProject[] javaProjects = new IJavaProject[] { project };
			IClasspathContainer[] libraryContainers = new IClasspathContainer[] { container };
			// The two arrays pair projects with containers by index, so this single project gets
			// this single container. NullProgressMonitor reports no progress.
			JavaCore.setClasspathContainer(containerPath, javaProjects,
					libraryContainers, new NullProgressMonitor());
		} 

	}

	/**
	 * Checks if the containerPath represents a UI5 Runtime Container path. The
	 * first segment of the containerPath should match
	 * UI5ClassPathContainerCoreLibs.RUNTIME_CONTAINER
	 */
	private boolean isUI5LibraryContainer(IPath containerPath) {
		// Null or empty paths are rejected before segment(0) is read;
		// com.sap.ide.ui5.libsclasspathcontainer/core libraries passes.
		if (containerPath != null && containerPath.segmentCount() > 0
				&& UI5ClassPathContainerCoreLibs.RUNTIME_CONTAINER.equals(containerPath
						.segment(0))) {
			return true;
		}
		return false;

	}

}
