// Stand-in for JST's J2EEComponentClasspathContainerUtils: the web application libraries container of a project.
package org.eclipse.jst.j2ee.internal.common.classpath;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class J2EEComponentClasspathContainerUtils {

	private static final String WEB_APP_LIBRARIES = "org.eclipse.jst.j2ee.internal.web.container";

	/** The web application libraries container if the project's class path has it, else null. */
	public static IClasspathContainer getInstalledWebAppLibrariesContainer(IProject project) {
		IJavaProject javaProject = JavaCore.create(project);
		try {
			for (IClasspathEntry entry : javaProject.getRawClasspath()) {
				if (entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER && WEB_APP_LIBRARIES.equals(entry.getPath().segment(0))) {
					return JavaCore.getClasspathContainer(new Path(WEB_APP_LIBRARIES), javaProject);
				}
			}
		} catch (JavaModelException e) {
			// no class path: no container
		}
		return null;
	}
}
