package com.sap.ide.ui5.app.services;

import com.sap.ide.ui5.app.services.interfaces.IApplicationStructure;
import com.sap.ide.ui5.app.wizards.ApplicationModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A UI5 application project: a dynamic web project whose web content holds the application.
 * Subclasses configure the project (facets, libraries) for their kind of build.
 */
public abstract class BaseApplicationProject {

	public static final String JAVA_FACET = "java"; //$NON-NLS-1$
	public static final String DYNAMIC_WEB_PROJECT_FACET = "jst.web"; //$NON-NLS-1$

	protected IProject mProject;
	protected ApplicationModel applicationModel;
	private ApplicationStructure mApplicationStructure;

	/**
	 * The project of the application named in the model; it is created by the application
	 * creation service.
	 */
	public BaseApplicationProject(ApplicationModel applicationModel) {
		this.applicationModel = applicationModel;
		// Only a handle is taken; the project need not exist until configure runs.
		this.mProject = ResourcesPlugin.getWorkspace().getRoot().getProject(applicationModel.getApplicationName());
	}

	/**
	 * An existing application project.
	 */
	public BaseApplicationProject(IProject project) throws CoreException {
		// The application model stays null with this constructor.
		this.mProject = project;
	}

	public IProject getProject() {
		return mProject;
	}

	/**
	 * The folders and files of the application, read from the project when first asked for.
	 */
	public IApplicationStructure getApplicationStructure() {
		// Built once and cached. The web content folder is still looked up on each call.
		if (mApplicationStructure == null) {
			ApplicationStructure structure = new ApplicationStructure();
			structure.associate(this);
			mApplicationStructure = structure;
		}
		return mApplicationStructure;
	}

	/**
	 * The file the application starts with: the first welcome file of the web descriptor that
	 * exists, else index.html of the web content.
	 */
	public IFile getWelcomeFile() throws CoreException {
		// The cast holds because getApplicationStructure only creates ApplicationStructure.
		return ((ApplicationStructure) getApplicationStructure()).getWelcomeFile();
	}

	/**
	 * Add facets, natures and libraries to the created project.
	 */
	public abstract void configure(IProgressMonitor monitor) throws CoreException;
}
