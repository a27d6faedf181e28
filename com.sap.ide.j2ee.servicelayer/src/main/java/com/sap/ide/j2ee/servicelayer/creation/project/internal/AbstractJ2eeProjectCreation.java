package com.sap.ide.j2ee.servicelayer.creation.project.internal;

import com.sap.ide.j2ee.adapter.core.IJ2EEProject;
import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.ext.core.archive.IArchiveProject;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.IJ2eeProjectHook;
import com.sap.ide.j2ee.servicelayer.creation.project.IJ2eeProjectCreation;
import com.sap.ide.j2ee.servicelayer.util.CompUtil;
import com.sap.ide.j2ee.servicelayer.util.J2eeProjectManager;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Abstract Java EE project implementation.
 * 
 */
public abstract class AbstractJ2eeProjectCreation implements IJ2eeProjectCreation {
	// tracer
	private static final TracerI tracer = TracingManager.getTracer(AbstractJ2eeProjectCreation.class);

	// The compWizard
	private Object compWizard = null;

	/**
	 * Filled by doPreCreateStep; doPostCreateStep runs hooks only when it is non-null, so the pre
	 * step must run first.
	 */
	private IJ2eeProjectHook[] j2eePrjCreationHook = null;

	/**
	 * The DataModel from the FacetWizard (or creation) normally used when
	 * working with a Wizard
	 */
	protected IDataModel dataModel;

	/**
	 * Creating a Java EE 5 specific project.
	 * 
	 * @param fv
	 *            the facet version
	 * @param projectName
	 *            the project name
	 * @param srcFolderName
	 *            the source folder name
	 */
	public AbstractJ2eeProjectCreation(IProjectFacetVersion fv, String projectName, String srcFolderName) {
		super();
		// The data model is built once here; setDataModel and setCreationDataModel replace it
		// wholesale.
		dataModel = J2eeProjectManager.setupProjectCreationDataModel(projectName, fv, srcFolderName);
	}

	/**
	 * Returns the DataModel. The DataModel is used in the FacetWizardPage.
	 * 
	 * @return the DataModel
	 */
	public IDataModel getDataModel() {
		return this.dataModel;
	}

	/**
	 * Returns the Faceted sub-datamodel.
	 * 
	 * @return the sub-datamodel
	 */
	public IDataModel getFacetedSubDataModel() {
		return ProjectUtil.getNestedFacetedDataModel(this.dataModel, getFacetId());
	}

	/**
	 * Sets the DataModel. The DataModel is used in the FacetWizardPage.
	 * 
	 * @param dataModel
	 *            the DataModel
	 */
	public void setDataModel(IDataModel dataModel) {
		this.dataModel = dataModel;
	}

	/**
	 * Sets the name property for the project.
	 * 
	 * @param newProjectName
	 *            The new projectName.
	 */
	public void setNewProjectProperty(String newProjectName) {
		this.dataModel.setStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", newProjectName);
	}

	/**
	 * Set the CompWizard.
	 * 
	 * @param compWizard
	 *            the CompWizard
	 */
	public void setCompWizard(Object compWizard) {
		this.compWizard = compWizard;
	}

	/**
	 * Sets the location path of a new project.
	 * 
	 * @param newLocation
	 *            the location path
	 */
	public void setLocation(IPath newLocation) {
		// Switches off the default location even when newLocation is null, in which case the user
		// location is stored as null.
		this.dataModel.setBooleanProperty("IProjectCreationPropertiesNew.USE_DEFAULT_LOCATION", false);
		String locationToString = null;
		if (newLocation != null) {
			locationToString = newLocation.toOSString();
		}
		this.dataModel.setStringProperty("IProjectCreationPropertiesNew.USER_DEFINED_LOCATION", locationToString);
	}

	/**
	 * Return the compWizard.
	 * 
	 * @return compWizard
	 */
	public Object getCompWizard() {
		return this.compWizard;
	}

	/**
	 * Returns the new path.
	 * 
	 * @return the new path
	 */
	protected IPath getLocation() {
		// Wraps the stored user location in a Path; assumes a location string is present in the
		// data model.
		return new Path(this.dataModel.getStringProperty("IProjectCreationPropertiesNew.USER_DEFINED_LOCATION"));
	}

	/**
	 * Returns the project to be built.
	 * 
	 * @return the project to be built
	 */
	public IProject getNewProject() {
		// Returns a workspace handle; the project need not exist yet.
		String projectName = this.dataModel
				.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME");
		return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
	}

	/**
	 * The real project creation. See parent.
	 */
	public void createNewProject(IProgressMonitor monitor) throws J2EEException {
		IProject newPrj = getNewProject();

		// Creation refuses to overwrite: an existing project with this name fails before any work
		// starts.
		if (newPrj.exists()) {
			String errStr = "new project already exist";
			tracer.error("createNewProject", errStr);
			throw new J2EEException(errStr, new Exception());
		}
		// default location
		if (Platform.getLocation().equals(getLocation())) {
			setLocation(null);
		}

		// 9 of the 10 units go to the workspace runnable; the last unit is reported after the
		// wizard step.
		monitor.beginTask("", 10);

		InnerRunnable innerRunnable = new InnerRunnable();
		try {
			// Runs the whole creation sequence as one workspace operation; exceptions caught
			// inside are only kept on the runnable.
			ResourcesPlugin.getWorkspace().run( innerRunnable, new SubProgressMonitor(monitor, 9));
		} catch (CoreException e1) {
			throw new J2EEException("Java EE project creation failed." + e1.getMessage(), e1);
		}
		// The runnable swallows its checked exceptions, so they are rethrown here from what it
		// recorded.
		Exception excWS = innerRunnable.getException();
		if (excWS != null) {
			if (excWS instanceof CoreException) {
				CoreException nestedException = (CoreException) excWS;
				throw new J2EEException(nestedException.getStatus());
			} else if ((excWS instanceof InvocationTargetException)) {
				InvocationTargetException nestedException = (InvocationTargetException) excWS;
				Throwable t = nestedException.getTargetException();
				throw new J2EEException("Java EE project creation failed." + t.getMessage(), t);
			}

			throw new J2EEException("Java EE project creation failed." + excWS, excWS);
		}

		Object compWizard = getCompWizard();
		if (null != compWizard) {
			IProject wizPrj = getNewProject();
			try {
				// Failing to mark .settings as derived is only traced and does not stop creation.
				wizPrj.getFolder(".settings").setDerived(true);
			} catch (CoreException ce_loc) {
				tracer
						.error("failed to set .settings as a derived folder for project: "
								+ wizPrj.getName(), ce_loc);
			}

			// Runs only when a CompWizard was set; a non-OK status aborts with that status.
			IStatus status = CompUtil.finishCompWizard(compWizard, this, monitor);

			if (!status.isOK()) {
				throw new J2EEException(status);
			}
		}
		monitor.worked(10);

		monitor.done();
		// Same recorded exception as checked above; any non-null value has already caused a throw
		// there.
		Exception exc_loc = innerRunnable.getException();
		if (exc_loc != null) {
			throw new J2EEException("Creating J2ee project has failed."+exc_loc.getMessage(), exc_loc);
		}
	}

	/**
	 * This method creates the final project by executing the default operation
	 * of the data model.
	 * 
	 * @throws CoreException
	 * @throws J2EEException
	 * @throws InterruptedException
	 * @throws InvocationTargetException
	 */
	protected void doCreateProject(IProgressMonitor monitor) throws CoreException, J2EEException,
			InvocationTargetException, InterruptedException {
		// 700 of the 1000 units are given to the data model's default operation.
		monitor.beginTask("", 1000);
		IStatus status = null;
		try {
			status = this.dataModel.getDefaultOperation().execute(new SubProgressMonitor(monitor, 700), null);
			// Only ERROR severity aborts; warnings and cancel statuses let creation continue.
			if (IStatus.ERROR == status.getSeverity()) {
				throw new J2EEException(status);
			}
		} catch (ExecutionException e) {
			throw new J2EEException("Project creation failure: ", e);
		}
		monitor.worked(1000);
		monitor.done();
	}

	/**
	 * In case if second creation step is necessary it has to be implemented
	 * here. The default implementation is to do nothing.
	 */
	protected void doCreateProject2() {
		// default is to do nothing here
	}

	private class InnerRunnable implements IWorkspaceRunnable {
		private Exception exc = null;

		public InnerRunnable() {
		}

		/**
		 * Order matters: pre hooks, facet creation, post hooks, then the optional second step; a
		 * failing step skips the later ones.
		 */
		public void run(IProgressMonitor monitor) {
			try {
				monitor.beginTask("Create project", 3000);

				// pre creation step
				doPreCreateStep();
				monitor.worked(1000);

				// default which creates the project with wtp facet wiz
				doCreateProject(new SubProgressMonitor(monitor, 800));
				monitor.worked(1000);

				// post creation step
				doPostCreateStep();
				monitor.worked(1000);

				// optional second creation step
				doCreateProject2();
				monitor.done();

			} catch (InvocationTargetException e) {
				tracer.error("InnerRunnable", "run", e);
				exc = e;
			} catch (InterruptedException e) {
				// Interruption is logged rather than traced as an error but still recorded as the
				// failure.
				tracer.log(4, "InnerRunnable run", e);
				exc = e;
			} catch (CoreException e) {
				tracer.error("InnerRunnable", "run", e);
				exc = e;
			}
		}

		public Exception getException() {
			return exc;
		}
	}

	/**
	 * set different infos to a project.
	 * 
	 * @param loc_project
	 *            project
	 */
	protected void setArchiveInfo(IArchiveProject loc_project, String extension, String suffix) {
		// Archive info is set only when a CompWizard is present; otherwise this does nothing.
		if (null != getCompWizard()) {
			CompUtil.setArchiveInfo(loc_project, CompUtil.getDevelopmentComponentName(getCompWizard()),
					CompUtil.getDevelopmentComponentVendor(getCompWizard()), extension, suffix);
		}
	}

	public void doPreCreateStep() {
		String prjType = getNatureId();

		j2eePrjCreationHook = getProjectCreationHook();
		if (j2eePrjCreationHook != null) {
			// Hooks run only for a non-null nature id; each hook failure is traced so the
			// remaining hooks still run.
			for (int x = 0; null != prjType && x < j2eePrjCreationHook.length; x++) {
				try {
					j2eePrjCreationHook[x].preCreate(prjType);
				} catch (Throwable e) {
					tracer.error("Cannot invoke preCreate for extension " + j2eePrjCreationHook[x], e);
				}
			}
		}
	}

	/**
	 * Returns the project nature id.
	 */
	protected abstract String getNatureId();

	/**
	 * Returns an array of enabled ProjectCreationHooks.
	 */
	protected abstract IJ2eeProjectHook[] getProjectCreationHook();

	public void doPostCreateStep() {
		if (j2eePrjCreationHook != null) {
			IProject newPrj = getNewProject();
			if (null != newPrj) {
				String prjType = getNatureId();
				// No nature id means no post-create hooks, matching the pre step that also skipped
				// them.
				if (prjType == null) {
					return;
				}
				IJavaProject iJp = ProjectUtil.getJavaProject(newPrj);
				IJ2EEProject j2eePrj = ProjectUtil.getJEEProject(iJp);
				// Hooks are skipped when the new project cannot be resolved as a Java EE project.
				for (int x = 0; null != j2eePrj && x < j2eePrjCreationHook.length; x++) {
					try {
						j2eePrjCreationHook[x].postCreate(j2eePrj);
					} catch (Throwable e) {
						tracer.error("Cannot invoke postCreate for extension " + j2eePrjCreationHook[x], e);
					}
				}
			}
		}
	}

	/**
	 * Set the creation dataModel for this project.
	 * 
	 * @param creationDataModel
	 *            the data model
	 */
	public void setCreationDataModel(IDataModel creationDataModel) {
		this.dataModel = creationDataModel;
	}

}
