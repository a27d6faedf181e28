/*
 * Gives a Java project its complete raw classpath. The entries come from the injected
 * IUI5ClassPathEntries for the given folder structure, and the structure's output folder becomes
 * the default output location.
 */
package com.sap.ide.ui5.services.project;

import com.sap.ide.ui5.services.project.interfaces.IFolderStructure;
import com.sap.ide.ui5.services.project.interfaces.IUI5ClassPath;
import com.sap.ide.ui5.services.project.interfaces.IUI5ClassPathEntries;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;

public class UI5ClassPath implements IUI5ClassPath {

	private final IUI5ClassPathEntries mUI5ClassPathEntries;
	
	public UI5ClassPath() {
		this(new UI5ClassPathEntries());
	}
	
	public UI5ClassPath(IUI5ClassPathEntries ui5ClassPathEntries) {
		mUI5ClassPathEntries = ui5ClassPathEntries;
	}
	
	@Override
	public void setClassPathFor(IJavaProject javaProject,
			IFolderStructure folderStructure, IProgressMonitor monitor) throws CoreException {
		final IFolder outputFolder = folderStructure.getOutputFolder();
		final IPath outputPath = outputFolder.getFullPath();

		final IClasspathEntry[] classpathEntries = mUI5ClassPathEntries.getEntries(folderStructure);
		// setRawClasspath replaces all existing entries; outputPath is workspace-relative, such as
		// /p/bin, not a file-system path.
		javaProject.setRawClasspath(classpathEntries, outputPath, monitor);
	}
}
