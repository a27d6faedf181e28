package com.sap.ide.ui5.services.project;

import com.sap.ide.ui5.services.project.interfaces.IFolderStructure;
import com.sap.ide.ui5.services.project.interfaces.IJavaNature;
import com.sap.ide.ui5.services.project.interfaces.IUI5ClassPath;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * JavaNature represents the attributes for a Java project that are persisted
 * in the *.project file. These can be shared with other developers or
 * serialized e.g. in a code repository.
 */
public class JavaNature extends BaseUI5Nature implements IJavaNature
{
	private static final String JAVA_NATURE = "org.eclipse.jdt.core.javanature";
	public static final String JAVA_BUILDER = "org.eclipse.jdt.core.javabuilder";

	private IProject mProject;
	private final IUI5ClassPath mUI5ClassPath;
	
	public JavaNature() {
		mUI5ClassPath = new UI5ClassPath();
	}
	
	public JavaNature(IUI5ClassPath ui5ClassPath) {
		mUI5ClassPath = ui5ClassPath;
	}
	
	@Override
	public void addNature(IProject project, IFolderStructure folderStructure, IProgressMonitor monitor) throws CoreException {
		// Kept for removeJavaBuilder, which writes the description back through this project.
		mProject = project;
		final IProjectDescription projectDescription = project.getDescription();
		addNatureToProject(JAVA_NATURE, projectDescription);
		// The nature is saved before the Java project below gets its class path.
		project.setDescription(projectDescription, monitor);
		
		final IJavaProject javaProject = JavaCore.create(project);
		// A fresh description is read so that the nature just added is kept when the build spec is
		// written back.
		removeJavaBuilder(project.getDescription(), monitor);		
		mUI5ClassPath.setClassPathFor(javaProject, folderStructure, monitor);
	}
	
	/**
	 * Drops every Java builder command from the build spec; other builders keep their order.
	 */
	private void removeJavaBuilder(IProjectDescription projectDescription, IProgressMonitor monitor) throws CoreException {	
		final ICommand[] buildCommands = projectDescription.getBuildSpec();
		final List<ICommand> requiredBuildCommands = new ArrayList<ICommand>();
		for (int i = 0; i < buildCommands.length; i++) {
			if (!buildCommands[i].getBuilderName().equals(JAVA_BUILDER)) {
				requiredBuildCommands.add(buildCommands[i]);
			}
		}
		// If a command was removed, then update the description.
		if (buildCommands.length != requiredBuildCommands.size()) {
			projectDescription.setBuildSpec(requiredBuildCommands.toArray(new ICommand[requiredBuildCommands.size()]));
		}

		// The description is written back even when nothing was removed.
		mProject.setDescription(projectDescription, monitor);
	}	
}
