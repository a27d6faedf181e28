/*
 * Holds fixed folder paths and suffixes for code generation, and resolves a project's build output
 * folder.
 */
package com.sap.ide.ui5.services.generation;

import com.sap.ide.ui5.services.project.UI5ProjectStructure;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;

public class GenerationService {

	public static final String API_SUFFIX = ".API"; //$NON-NLS-1$
	public static final String ENUM_SUFFIX = ".ENUM"; //$NON-NLS-1$
	public static final String SOURCE_FOLDER = "/src/main/uilib"; //$NON-NLS-1$
	public static final String TARGET_FOLDER = "/bin"; //$NON-NLS-1$
	public static final String ASSEMBLY= "/bin/classes"; //$NON-NLS-1$
	public static final String ASSEMBLY_LIBS= "/bin/classes//META-INF/resources"; //$NON-NLS-1$
	public static final String MERGE_DIR = "/bin/uilib/merge"; //$NON-NLS-1$

	/**
	 * Cuts the leading project-name segment off the output location. For project demo with output
	 * /demo/bin, toOSString gives /demo/bin where the separator is a slash, and substring(5),
	 * which is the name length 4 plus one, leaves /bin. The location must start with the separator
	 * and project name.
	 */
	public static String getTargetFolderName(IJavaProject project)
			throws JavaModelException {
		String outputLocation = project.getOutputLocation().toOSString();
		return outputLocation.substring(project.getProject()
				.getName().length() + 1, outputLocation.length());
	}

	/**
	 * Takes the output path from UI5ProjectStructure and turns it into a workspace folder handle;
	 * getFolder only builds a handle, so the folder need not exist yet.
	 */
	public static IFolder getTargetFolder(IProject project)
			throws JavaModelException {
		UI5ProjectStructure structure = new UI5ProjectStructure(project);
		IPath outputPath = structure.getOutputPath();
		return ResourcesPlugin.getWorkspace().getRoot().getFolder(outputPath);
	}

}
