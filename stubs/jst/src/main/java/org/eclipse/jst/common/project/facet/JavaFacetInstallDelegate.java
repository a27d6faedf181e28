// Stand-in for JST's install delegate of the facet java: gives the project the Java nature, the compiler level of
// the facet version and, when it has none, a .classpath with source folder src, the JRE container and build/classes.
package org.eclipse.jst.common.project.facet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class JavaFacetInstallDelegate implements IDelegate {

	public void execute(IProject project, IProjectFacetVersion version, Object config, IProgressMonitor monitor) throws CoreException {
		IProjectDescription description = project.getDescription();
		List<String> natures = new ArrayList<String>(Arrays.asList(description.getNatureIds()));
		if (!natures.contains(JavaCore.NATURE_ID)) {
			natures.add(JavaCore.NATURE_ID);
			description.setNatureIds(natures.toArray(new String[natures.size()]));
			project.setDescription(description, monitor);
		}
		IJavaProject javaProject = JavaCore.create(project);
		if (!project.getFile(".classpath").exists()) {
			IFolder src = project.getFolder("src");
			if (!src.exists()) {
				src.create(true, true, monitor);
			}
			javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()),
					JavaCore.newContainerEntry(new Path(JavaFacetUtils.JRE_CONTAINER)) }, project.getFullPath().append("build/classes"), monitor);
		}
		Map<String, String> options = javaProject.getOptions(false);
		JavaCore.setComplianceOptions(version.getVersionString(), options);
		javaProject.setOptions(options);
	}
}
