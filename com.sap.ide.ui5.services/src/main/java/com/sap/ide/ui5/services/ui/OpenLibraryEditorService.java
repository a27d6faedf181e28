/*
 * Service that opens the library editor for a project, library name and package. Execution
 * schedules a UI job that makes the call on the UI thread. An optional delay postpones the job,
 * and prepare always allows the service to run.
 */
package com.sap.ide.ui5.services.ui;

import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.Messages;
import com.sap.ide.ui5.services.common.LibraryServices;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.progress.UIJob;

public class OpenLibraryEditorService extends AbstractService implements IOpenLibraryEditorService {

	private final IProject mProject;
	private final String mLibraryName;
	private final String mLibraryPackage;
	/**
	 * The delay in milliseconds before the job runs; it defaults to 0, so the job is scheduled at
	 * once. It is only read in doExecute, so setDelay must be called before that.
	 */
	private long delay = 0;


	public OpenLibraryEditorService(IProject project, String libraryName, String libraryPackage) {
		mProject = project;
		mLibraryName = libraryName;
		mLibraryPackage = libraryPackage;
	}


	public void setDelay(long delay) {
		this.delay = delay;
	}


	@Override
	protected void doExecute() {
		UIJob libraryEditorOpeningJob = new UIJob(Messages.getString("UI5ServicePlugin.NewSimpleTypeWizard.OpenLibraryModeler_XMSG")) {
			@Override
			public IStatus runInUIThread(IProgressMonitor monitor) {
				//Open the Library Editor
				LibraryServices.openLibraryEditor(mProject, mLibraryName, mLibraryPackage);

				return Status.OK_STATUS;
			}
		};

		libraryEditorOpeningJob.schedule(delay);
	}


	@Override
	protected boolean prepare() {
		return true;
	}



}
