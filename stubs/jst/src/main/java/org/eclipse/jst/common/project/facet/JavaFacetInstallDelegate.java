// Stand-in for JST's install delegate of the facet java: gives the project the Java nature, the compiler level of
// the facet version and, when it has none, a .classpath with source folder src (or the one its creation data model
// names), the JRE container and build/classes.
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
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class JavaFacetInstallDelegate implements IDelegate {

	/** The source folder named by a project creation's data model of the facet. */
	private static final String SOURCE_FOLDER_NAME = "IJavaFacetInstallDataModelProperties.SOURCE_FOLDER_NAME";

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
			String srcName = "src";
			if (config instanceof IDataModel && ((IDataModel) config).isPropertySet(SOURCE_FOLDER_NAME)) {
				srcName = ((IDataModel) config).getStringProperty(SOURCE_FOLDER_NAME);
			}
			IFolder src = project.getFolder(srcName);
			if (!src.exists()) {
				src.create(true, true, monitor);
			}
			// The output folder is always build/classes in this stub, while JST takes it from the
			// data model's default output folder property.
			javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()),
					JavaCore.newContainerEntry(new Path(JavaFacetUtils.JRE_CONTAINER)) }, project.getFullPath().append("build/classes"), monitor);
		}
		Map<String, String> options = javaProject.getOptions(false);
		JavaCore.setComplianceOptions(version.getVersionString(), options);
		javaProject.setOptions(options);
	}
}
