/*
 * Creates or opens a workspace project and turns it into a UI5 library project. The constructor
 * runs every step: create if missing, open, bind the folder structure, apply the natures, then add
 * the UI5 libraries to the JavaScript include path. Later calls to createLibrary use the source
 * folder from that same folder structure.
 */
package com.sap.ide.ui5.services.project;

import com.sap.ide.ui5.ctrl.metamodel.library.Library;
import com.sap.ide.ui5.services.creation.CreationServicesFactory;
import com.sap.ide.ui5.services.creation.ILibraryCreationService;
import com.sap.ide.ui5.services.js.UI5CoreLibInitializer;
import com.sap.ide.ui5.services.project.interfaces.IFolderStructure;
import com.sap.ide.ui5.services.project.interfaces.IUI5Natures;
import com.sap.ide.ui5.services.project.interfaces.IUI5Project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class UI5Project implements IUI5Project {

	private final IFolderStructure mFolderStructure;
	private final IUI5Natures mUI5Natures;

	private final IProject mProject;

	public UI5Project(IWorkspaceRoot root, IProjectDescription projectDescription, IProgressMonitor monitor)
			throws CoreException {
		super();
		mFolderStructure = new FolderStructure();
		mUI5Natures = new UI5Natures();

		// The project comes from the description's name; an existing project of that name is
		// reused and is not created again.
		mProject = root.getProject(projectDescription.getName());
		if (!mProject.exists()) {
			mProject.create(projectDescription, monitor);
		}
		// The project must be open before the folder structure is bound and the natures change its
		// description.
		openProject(monitor);
		mFolderStructure.associate(mProject);

		mUI5Natures.setTo(mProject, mFolderStructure, monitor);
		addUI5LibsToJSIncludePath(monitor);
	}

	private void addUI5LibsToJSIncludePath(IProgressMonitor monitor) {
		// A failure here is printed and swallowed, so the project is still built without the
		// include path entries.
		try {
			UI5CoreLibInitializer.addUI5LibsToJSIncludePath(mProject,monitor);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	private void openProject(IProgressMonitor monitor) throws CoreException {
		if (!mProject.isOpen()) {
			mProject.open(monitor);
		}
	}

	@Override
	public IProject getProject() {
		return mProject;
	}

	@Override
	public Library createLibrary(String libraryName, String libraryPackage, String vendor) {
		// The library is generated in the folder structure's source folder and only when the
		// service reports it can run. Whether or not it runs, the method returns null.
		ILibraryCreationService libraryCreationService = CreationServicesFactory.getLibraryCreationService(libraryName, libraryPackage,
				mFolderStructure.getSourceFolder(), vendor);
		if (libraryCreationService.canExecute()) {
			libraryCreationService.execute();
		}
		return null;
	}

}
