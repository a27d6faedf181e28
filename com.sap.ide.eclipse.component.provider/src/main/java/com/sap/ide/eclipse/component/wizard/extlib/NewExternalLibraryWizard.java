/*
 * Finishes a wizard that makes an external-library project. It resets the start wizard and creates
 * the project. It then makes a "libraries" folder at the project root and lets the start wizard's
 * DC controller fill the project, passing that folder name as the only DCSourceFolder entry. After
 * that it refreshes the project and registers its folders in DTR under the start wizard's
 * activity. When all of that succeeds, it opens the Resource Navigator and selects the new
 * project.
 */
package com.sap.ide.eclipse.component.wizard.extlib;

import com.sap.ide.eclipse.component.core.DCController;
import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.wizard.ProjectWizard;
import com.sap.ide.eclipse.component.wizard.dbcontent.NewDbContentWizard;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Properties;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class NewExternalLibraryWizard extends NewDbContentWizard {

	/**
	 * Root folder that is created in the new project and reported to the controller as its only
	 * source folder.
	 */
	public static final String ARCHIVES_FOLDER = "libraries";

	public static final String EXTERNALLIBS_PP_NAME = "ExternalLibs";
	public static final String EXTERNALLIBS_DC_TYPE = "External Library";

	private static TracerI theTracer = TracingManager
			.getTracer(NewExternalLibraryWizard.class);

	/**
	 * Constructor
	 */
	public NewExternalLibraryWizard() {
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {

		// The controller and the activity both come from the start wizard, so without one nothing
		// can be created.
		if (startWizard == null)
			return false;

		((ProjectWizard) startWizard).reset();

		try {

			// Every workspace step below reports to this monitor, so no progress is shown to the
			// user.
			NullProgressMonitor progressMonitor = new NullProgressMonitor();
			if (startWizard != null) {
				DCController controller = ((ProjectWizard) startWizard)
						.getDCController();

				createNewProject();
				// A null project after createNewProject ends the finish with false before any
				// folder or property is made.
				if (newProject == null)
					return false;

				Properties props = new Properties();

				ArrayList sourceFolders = new ArrayList();
				String SOURCEFOLDER_NAME = ARCHIVES_FOLDER;

				try {

					IFolder sourceFolder = newProject.getFolder(SOURCEFOLDER_NAME);

					// A failed create is only logged, and the folder name is still put into the
					// properties below.
					sourceFolder.create(true, true, progressMonitor);

				} catch (CoreException e) {
					Util.logExceptionMessage(theTracer, 3,
							"Creating source folder failed", e);
				}

				sourceFolders.add(SOURCEFOLDER_NAME);
				props.put("DCSourceFolder", sourceFolders);

				IStatus status = controller.fillProject(newProject, props,
						startWizard.getActivity(), progressMonitor);

				// On an error status the new project is deleted and the wizard stops before the
				// refresh and DTR steps.
				if (status.getSeverity() == IStatus.ERROR) {

					try {
						newProject.delete(true, progressMonitor);
					} catch (CoreException e) {
						// The failed delete is wrapped so that the outer handler decides the
						// return value from its status.
						throw new InvocationTargetException(e);
					}
					newProject = null;
					return false;
				}
				try {
					controller.getProject().refreshLocal(IResource.DEPTH_INFINITE,
									progressMonitor);
				} catch (CoreException e) {
					Util.logExceptionMessage(theTracer, 3,
							(controller.getName() + ": Refresh Project failed "),
							e);
				}

				addFoldersToDTRControl(props, newProject,
						startWizard.getActivity(), progressMonitor);
			}

		} catch (InvocationTargetException ite) {
			// A wrapped CoreException whose status is below ERROR, for example WARNING, gives
			// true, but the navigator and selection steps are skipped. Any other exception gives
			// false.
			if (ite.getTargetException() instanceof CoreException) {
				CoreException coreEx = (CoreException) ite.getTargetException();
				IStatus status = coreEx.getStatus();
				if (status != null)
					return status.getSeverity() != IStatus.ERROR;
			}
			return false;
		}

		openResourceNavigator();
		selectAndReveal(newProject);

		return true;
	}

	/**
	 * Opens the Resource Navigator in the active page. It returns quietly when no window or page
	 * is active or when the view cannot be created.
	 */
	void openResourceNavigator() {

		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		if (window == null)
			return;
		IWorkbenchPage activePage = window.getActivePage();

		if (activePage == null)
			return;

		String viewID = "org.eclipse.ui.views.ResourceNavigator";

		try {
			activePage.showView(viewID);
		} catch (PartInitException e) {
			return;
		}
	}
}
