/*
 * Creates an application client module project. The constructor resolves the "jst.appclient" facet
 * at the given version string, and the base class builds the creation data model with
 * "appClientModule" as the source folder. Inside the base class's workspace run, doCreateProject
 * executes the data model's default operation, then looks up the new project in the Java EE model
 * by the facet version, and records "jar" archive info when a comp wizard is set. No creation
 * hooks are supplied, so the pre- and post-create hook steps invoke nothing.
 */
package com.sap.ide.j2ee.servicelayer.creation.project.internal;

import com.sap.ide.j2ee.adapter.client.IAppClientProject;
import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.core.impl.J2EEStatus;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.IJ2eeProjectHook;
import com.sap.ide.j2ee.servicelayer.creation.project.IAppClientModuleProjectCreation;
import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.servicelayer.util.CompUtil;
import com.sap.ide.j2ee.servicelayer.util.J2eeProjectManager;
import com.sap.ide.j2ee.util.core.CompConstants;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetConstants;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Application client specific Java EE 5 project creation.
 * 
 */
public class AppClientModuleProjectCreation extends AbstractJ2eeJavaProjectCreation implements
		IAppClientModuleProjectCreation {

	// tracer
	private static final TracerI tracer = TracingManager.getTracer(AppClientModuleProjectCreation.class);

	/**
	 * Creating a Java EE specific application client module project.
	 * 
	 * @param ver
	 *            the facet version string
	 * @param projectName
	 *            the project name
	 */
	public AppClientModuleProjectCreation(String ver, String projectName) {
		// ver is a facet version string, such as the one the factory takes from
		// APPLICATION_CLIENT_14 or APPLICATION_CLIENT_50.
		super(
				ProjectFacetsManager.getProjectFacet("jst.appclient").getVersion(ver),
				projectName, "appClientModule");
	}

	/**
	 * Creates the application client project and sets its archive info.
	 * 
	 * @param monitor
	 *            the progress monitor
	 */
	@Override
	protected void doCreateProject(IProgressMonitor monitor) throws CoreException, J2EEException,
			InterruptedException {
		IProjectFacetVersion fv = null;

		try {
			monitor.beginTask(ServiceLayerMessages.AppClientModProjCreation_create_monitor_task, 1000);
			IProject projectHandle = getNewProject();

			// The data model's default operation gets 700 of this monitor's 1000 ticks, and
			// cancellation is checked only after it returns.
			super.doCreateProject(new SubProgressMonitor(monitor, 700));
			if (monitor.isCanceled()) {
				throw new OperationCanceledException();
			}

			// The version is read back from the data model, not from the constructor argument, so
			// a model swapped in through setDataModel decides which lookup runs.
			fv = ProjectUtil.getJeeProjectFacetVersion(dataModel, "jst.appclient");
			IAppClientProject appClientProject = null;
			if (IJ2EEFacetConstants.APPLICATION_CLIENT_50.equals(fv)) {
				appClientProject = J2eeProjectManager.getAppClientModule50(projectHandle.getName());
			} else if (IJ2EEFacetConstants.APPLICATION_CLIENT_14.equals(fv)) {
				appClientProject = J2eeProjectManager.getAppClientModule(projectHandle.getName());
			}

			// appClientProject stays null when the facet version is neither 1.4 nor 5.0, or when
			// the model has no project with this name.
			if (appClientProject == null) {
				String errStr = "new app-client-project not found in model";
				tracer.error("createNewProject", errStr);
				throw new J2EEException(new J2EEStatus(IStatus.ERROR, errStr, null, appClientProject));
			} else {
				Object compWizard = getCompWizard();
				if (null != compWizard) {
					setArchiveInfo(ProjectUtil.getArchiveProject(appClientProject), "jar",
							CompConstants.getDcLocationEar(CompUtil.getBuildVariant(compWizard)));
				}
			}

			monitor.worked(1000);

		} catch (Exception exc) {
			// Every failure lands here, including the cancellation and the J2EEException thrown
			// just above, and is wrapped in a new J2EEException. The finally block ends the
			// monitor on both paths.
			tracer.error("createNewProject", "Error occured while creating AppClient Project",
					exc);
			throw new J2EEException("Error occured while creating project <" + exc.getMessage() + ">", exc);
		} finally {
			monitor.done();
		}

	}

	@Override
	public String getFacetId() {
		return "jst.appclient";
	}

	@Override
	protected String getNatureId() {
		return "com.sap.ide.j2ee.adapter.client.clientNature";
	}

	@Override
	protected IJ2eeProjectHook[] getProjectCreationHook() {
		// Returning null makes doPreCreateStep and doPostCreateStep skip hook invocation for this
		// project type.
		return null;
	}

}
