// Stand-in for JST's JavaFacetUtils: puts the JRE container for the java facet's version back on a project's classpath.
package org.eclipse.jst.common.project.facet;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class JavaFacetUtils {

	public static final String JRE_CONTAINER = "org.eclipse.jdt.launching.JRE_CONTAINER";

	/**
	 * Replaces the project's JRE container entries by one JRE container where the first stood (at the end when there
	 * was none). One JRE container serves every version of the facet.
	 */
	public static void resetClasspath(IProject project, IProjectFacetVersion oldVersion, IProjectFacetVersion newVersion) throws CoreException {
		IJavaProject javaProject = JavaCore.create(project);
		List<IClasspathEntry> entries = new ArrayList<IClasspathEntry>();
		IClasspathEntry jre = JavaCore.newContainerEntry(new Path(JRE_CONTAINER));
		boolean added = false;
		for (IClasspathEntry entry : javaProject.getRawClasspath()) {
			if (entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER && entry.getPath().segment(0).equals(JRE_CONTAINER)) {
				if (!added) {
					entries.add(jre);
					added = true;
				}
			} else {
				entries.add(entry);
			}
		}
		if (!added) {
			entries.add(jre);
		}
		javaProject.setRawClasspath(entries.toArray(new IClasspathEntry[entries.size()]), null);
	}
}
