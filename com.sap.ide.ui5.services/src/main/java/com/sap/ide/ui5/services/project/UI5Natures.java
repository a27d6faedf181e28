/*
 * Applies the set of natures a UI5 library project needs: Java, then JavaScript, then the UI5
 * library nature. Each step updates the project description in turn. The first step that throws a
 * CoreException stops the rest, so a project can end up with only some of the natures.
 */
package com.sap.ide.ui5.services.project;

import com.sap.ide.ui5.services.project.interfaces.IFolderStructure;
import com.sap.ide.ui5.services.project.interfaces.IJavaNature;
import com.sap.ide.ui5.services.project.interfaces.IJavaScriptNature;
import com.sap.ide.ui5.services.project.interfaces.IUI5Nature;
import com.sap.ide.ui5.services.project.interfaces.IUI5Natures;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class UI5Natures implements IUI5Natures {

	private final IJavaNature mJavaNature;
	private final IJavaScriptNature mJavaScriptNature;
	private final IUI5Nature mUI5Nature;
	
	public UI5Natures() {
		mJavaNature = new JavaNature();
		mJavaScriptNature = new JavaScriptNature();
		mUI5Nature = new UI5LibraryNature();
	}
	
	@Override
	public void setTo(IProject project, IFolderStructure folderStructure, IProgressMonitor monitor) throws CoreException {

		// Only the Java step gets the folder structure, which the caller must already have
		// associated with the project.
		mJavaNature.addNature(project, folderStructure, monitor);
		mJavaScriptNature.addToProject(project, monitor);
		mUI5Nature.addToProject(project, monitor);
	}
}
