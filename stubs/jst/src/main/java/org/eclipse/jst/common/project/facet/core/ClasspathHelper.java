// Stand-in for JST's ClasspathHelper: removes the class path entries that a facet added (marked with the class path
// attribute owner.project.facets naming the facet).
package org.eclipse.jst.common.project.facet.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Drops every raw classpath entry whose owner.project.facets attribute names the facet's id,
 * whatever its version, and rewrites the classpath only when something was dropped.
 */
public class ClasspathHelper {

	private static final String OWNER = "owner.project.facets";

	public static void removeClasspathEntries(IProject project, IProjectFacetVersion facetVersion) throws CoreException {
		IJavaProject javaProject = JavaCore.create(project);
		IClasspathEntry[] entries = javaProject.getRawClasspath();
		List<IClasspathEntry> kept = new ArrayList<IClasspathEntry>();
		for (IClasspathEntry entry : entries) {
			boolean owned = false;
			for (IClasspathAttribute attribute : entry.getExtraAttributes()) {
				owned |= OWNER.equals(attribute.getName()) && facetVersion.getProjectFacet().getId().equals(attribute.getValue());
			}
			if (!owned) {
				kept.add(entry);
			}
		}
		if (kept.size() != entries.length) {
			javaProject.setRawClasspath(kept.toArray(new IClasspathEntry[kept.size()]), null);
		}
	}
}
