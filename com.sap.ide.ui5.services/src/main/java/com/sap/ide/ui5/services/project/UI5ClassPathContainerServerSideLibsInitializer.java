/*
 * JDT calls this initializer to resolve a server-side library container path for a project. When
 * segment 0 equals the container id, it binds a new container for that exact path to that one
 * project. Paths with another first segment, empty paths and null are ignored, so no container is
 * set for them.
 */
package com.sap.ide.ui5.services.project;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class UI5ClassPathContainerServerSideLibsInitializer   extends ClasspathContainerInitializer {

	@Override
	public void initialize(IPath containerPath, IJavaProject project) throws CoreException {
		
		if ( isThisLibraryContainer(containerPath) ){
		
			UI5ClassPathContainerServerSideLibs container = new UI5ClassPathContainerServerSideLibs(containerPath);
			
			IJavaProject[] javaProjects = new IJavaProject[]{project};
			IClasspathContainer[] classPathContainers= new IClasspathContainer[]{container};
			JavaCore.setClasspathContainer(containerPath, javaProjects, classPathContainers, new NullProgressMonitor());
		
		}
	}

	private boolean isThisLibraryContainer(IPath path) {
		if (path!=null)
			if (path.segmentCount()>0)
				return ( UI5ClassPathContainerServerSideLibs.RUNTIME_CONTAINER.equals(path.segment(0)));
		
		return false;
	}
}
