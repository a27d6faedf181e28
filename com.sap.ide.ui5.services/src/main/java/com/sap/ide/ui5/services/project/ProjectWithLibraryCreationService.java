/*
 * Creates a project and then a library inside it by chaining two steps. doExecute gets a project
 * creation service from the factory and runs it when canExecute allows. It then asks that service
 * for the resulting project. The library is created from the library details only when that
 * project is not null.
 */
package com.sap.ide.ui5.services.project;

import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.core.LibraryDetails;
import com.sap.ide.ui5.services.core.ProjectDetails;
import com.sap.ide.ui5.services.creation.CreationServicesFactory;
import com.sap.ide.ui5.services.creation.IProjectCreationService;
import com.sap.ide.ui5.services.project.interfaces.IUI5Project;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This is a conglomerate over the service to create a UI5 project and the
 * service to create a library inside the project.
 */
public class ProjectWithLibraryCreationService extends AbstractService implements IProjectCreationService {

	private final ProjectDetails mProjectDetails;
	private final LibraryDetails mLibraryDetails;
	private final IProgressMonitor mProgressMonitor;
	
	private IUI5Project mUI5Project;
	
	public ProjectWithLibraryCreationService(ProjectDetails projectDetails, LibraryDetails libraryDetails, IProgressMonitor progressMonitor)
	{
		mProjectDetails = projectDetails;
		mLibraryDetails = libraryDetails;
		mProgressMonitor = progressMonitor;
	}
	
	@Override
	public IUI5Project getUI5Project() {
		return mUI5Project;
	}

	@Override
	protected void doExecute() {
		final IProjectCreationService projectCreationService = CreationServicesFactory.getProjectCreationService(mProjectDetails,
				mProgressMonitor);
		// When canExecute is false nothing runs, and the project read next decides whether a
		// library is made.
		if (projectCreationService.canExecute()) {
			projectCreationService.execute();
		}
		
		mUI5Project = projectCreationService.getUI5Project();
		// A null project skips library creation without any error, and getUI5Project then returns
		// null as well.
		if (mUI5Project != null) {
			mUI5Project.createLibrary(mLibraryDetails.getLibraryName().getValue(), mLibraryDetails.getLibFolder().getLibFolder(), mLibraryDetails.getVendorName().getValue());
		}
	}


	@Override
	protected boolean prepare() {
		// No checks happen here; the inner service's canExecute guards the project step.
		return true;
	}

}
