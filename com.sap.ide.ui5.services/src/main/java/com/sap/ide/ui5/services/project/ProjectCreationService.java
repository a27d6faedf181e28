/*
 * Creates a workspace project from the user's project details, but refuses when the chosen
 * location on disk already holds a UI5 library. doExecute first scans that location, and on a hit
 * it queues an error dialog and stops. Otherwise it builds a project description and passes it to
 * the UI5Project constructor, keeping the result for getUI5Project. That result stays null until
 * creation succeeds. A failure in that step is logged, recorded as the service message and shown
 * in a dialog queued on the UI thread.
 */
package com.sap.ide.ui5.services.project;

import com.sap.ide.ui5.common.logging.ErrorLoggingService;
import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.Messages;
import com.sap.ide.ui5.services.UI5ServicesPlugin;
import com.sap.ide.ui5.services.core.ProjectDetails;
import com.sap.ide.ui5.services.creation.IProjectCreationService;
import com.sap.ide.ui5.services.project.interfaces.IUI5Project;

import java.io.File;

import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ProjectCreationService extends AbstractService implements
		IProjectCreationService {

	private final IProgressMonitor mMonitor;
	private final IWorkspace mWorkspace = ResourcesPlugin.getWorkspace();

	/**
	 * Set only when the UI5Project constructor returns normally; getUI5Project returns it.
	 */
	private UI5Project mUI5Project;
	private final ProjectDetails mProjectDetails;

	public ProjectCreationService(ProjectDetails projectDetails,
			IProgressMonitor monitor) {
		mProjectDetails = projectDetails;
		mMonitor = monitor;
	}

	@Override
	protected void doExecute() {
		// A total of -1, IProgressMonitor.UNKNOWN, shows indeterminate progress.
		mMonitor.beginTask(Messages
				.getString("UI5ServicePlugin.ProjectCreationService.CreatingProject_XMSG"), -1);//$NON-NLS-1$
		// Checked before any workspace change, so a location that already holds a library leaves
		// the workspace untouched.
		if (containsLibrary(mProjectDetails.getProjectLocation())) {
			// Dialogs must open on the SWT UI thread; asyncExec queues this one there without
			// waiting, so doExecute returns at once.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() 
				{
					IWorkbenchWindow window = PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow();
					// With no active workbench window, no dialog is shown for this case.
					if( window != null) {
						IStatus status = new Status(
								IStatus.ERROR,
								"com.sap.ide.ui5.services", //$NON-NLS-1$
								Messages
										.getString("UI5ServicePlugin.ProjectCreationService.ErrorDuringProjectCreation")); //$NON-NLS-1$
						ErrorDialog
								.openError(
										window.getShell(),
										Messages
												.getString("UI5ServicePlugin.ProjectCreationService.ProblemOccurred_XMSG"), //$NON-NLS-1$
										Messages
												.getString("UI5ServicePlugin.ProjectCreationService.ContainsLibrary_XMSG"), //$NON-NLS-1$
										status);
					}
				}
			});
			return;
		}

		final IProjectDescription projectDescription = setProjectDescription();

		try {
			// A CoreException from the constructor leaves mUI5Project null.
			mUI5Project = new UI5Project(mWorkspace.getRoot(),
					projectDescription, mMonitor);
		} catch (final CoreException e) {
			// Logged and set as the message here, before execute returns, even when no workbench
			// window is active; only the dialog needs the window.
			ErrorLoggingService.logError(
					ProjectCreationService.class, "doExecute()", //$NON-NLS-1$
					e.getStatus().getMessage(), e,
					UI5ServicesPlugin.getDefault());
			setMessage(new Status(
					IStatus.ERROR,
					"com.sap.ide.ui5.services", //$NON-NLS-1$
					0,
					Messages
							.getString("UI5ServicePlugin.ProjectCreationService.ErrorDuringProjectCreation"), e)); //$NON-NLS-1$
			// The caught exception is captured by the runnable, and its own status becomes the
			// dialog's details.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					IWorkbenchWindow window = PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow();
					if(window != null) {
						ErrorDialog
								.openError(
										window.getShell(),
										Messages
												.getString("UI5ServicePlugin.ProjectCreationService.ProblemOccurred_XMSG"), //$NON-NLS-1$
										Messages
												.getString("UI5ServicePlugin.ProjectCreationService.ErrorDuringProjectCreation"), //$NON-NLS-1$
										e.getStatus());
					}
				}
			});
			return;
		} finally {
			// Runs on success and on the CoreException return alike, ending the task begun at the
			// top.
			mMonitor.done();
		}
	}

	/**
	 * Returns true when root/src/main/uilib/<some directory>/ holds an entry whose name ends with
	 * .library. For example, root/src/main/uilib/mylib/my.library gives true. Only the exact names
	 * src, main and uilib match, and only one directory level below uilib is searched.
	 */
	private boolean containsLibrary(String root) {
		File mProjectRootFolder = new File(root);
		File[] listOfModules = mProjectRootFolder.listFiles();
		// listFiles returns null when root is not a readable directory, so a missing location
		// counts as holding no library.
		if (listOfModules == null || listOfModules.length == 0) {
			return false;
		}
		for (int i = 0; i < listOfModules.length; i++) {
			if (listOfModules[i].isDirectory()) {
				if (listOfModules[i].getName().equals("src")) {
					File[] listOfmain = listOfModules[i].listFiles();
					if (listOfmain == null || listOfmain.length == 0) {
						// An unreadable or empty src moves on to the next entry of root.
						continue;
					}
			     	for (int j = 0; j < listOfmain.length; j++) {
			     		if (listOfmain[j].isDirectory()) {
			     			if (listOfmain[j].getName().equals("main")) {
			     				File[] listOfuilibOrtest = listOfmain[j].listFiles();
			     				if (listOfuilibOrtest == null || listOfuilibOrtest.length == 0) {
			     					continue;
			     				}
			     				for (int k = 0; k < listOfuilibOrtest.length; k++) {
			     					if (listOfuilibOrtest[k].isDirectory()) {
			     						if (listOfuilibOrtest[k].getName().equals("uilib")) {
			     							File[] listOfCustomLibraries = listOfuilibOrtest[k].listFiles();
			     							if (listOfCustomLibraries == null) {
			     								continue;
			     							}
			     							for (int l = 0; l < listOfCustomLibraries.length; l++) {
			     								if (listOfCustomLibraries[l].isDirectory()) {
			     									File[] listofUserDefinedlibrary = listOfCustomLibraries[l].listFiles();
			     									if (listofUserDefinedlibrary == null) {
			     										continue;
			     									}
			     									for (int m = 0; m < listofUserDefinedlibrary.length; m++) {
			     										// The name test has no isDirectory check, so a
			     										// directory named this way matches as well.
			     										if(listofUserDefinedlibrary[m].getName().endsWith(".library")){
			     											return true;
			     										}
			     									}
			     								}
			     							} 
			     						}			     						
			     					}
			     				}
			     			}	     			
			     		}
			     	}
				}
			}
		}
		return false;
	}


	/**
	 * Only builds the description; the UI5Project constructor receives it and applies it.
	 */
	private IProjectDescription setProjectDescription() {
		final IProjectDescription projectDescription = mWorkspace
				.newProjectDescription(mProjectDetails.getProjectName());
		final Path projectLocation = new Path(
				mProjectDetails.getProjectLocation());
		// A location equal to the workspace root's own location becomes null, which lets Eclipse
		// place the project at its default location inside the workspace.
		if (!projectLocation.equals(Platform.getLocation())) {
			projectDescription.setLocation(projectLocation);
		} else {
			projectDescription.setLocation(null);
		}
		return projectDescription;
	}

	@Override
	public IUI5Project getUI5Project() {
		return mUI5Project;
	}

	@Override
	protected boolean prepare() {
		return true;
	}

}
