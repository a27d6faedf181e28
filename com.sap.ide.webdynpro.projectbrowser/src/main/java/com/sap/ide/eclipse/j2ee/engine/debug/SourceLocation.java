package com.sap.ide.eclipse.j2ee.engine.debug;

import com.sap.ide.metamodel.core.services.ServicesEclipse;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.sourcelookup.IJavaSourceLocation;
import org.eclipse.jdt.launching.sourcelookup.JavaProjectSourceLocation;

/**
 * Finds the source of a type run on the server in any open Web Dynpro project of the workspace,
 * not only in the launched one.
 */
public class SourceLocation extends PlatformObject implements IJavaSourceLocation {

	public Object findSourceElement(String name) throws CoreException {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			if (projects[i].isOpen() && ServicesEclipse.projectHasWebDynproNature(projects[i].getName())) {
				Object source = new JavaProjectSourceLocation(JavaCore.create(projects[i])).findSourceElement(name);
				if (source != null) {
					return source;
				}
			}
		}
		return null;
	}

	/** Nothing to remember: the projects are looked up anew each time. */
	public String getMemento() throws CoreException {
		return "";
	}

	public void initializeFrom(String memento) throws CoreException {
	}
}
