package com.sap.ide.j2ee.servicelayer.creation.project.internal;

import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.core.impl.J2EEStatus;
import com.sap.ide.j2ee.adapter.ear.IEarProject;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.IJ2eeProjectHook;
import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.servicelayer.creation.project.IEarProjectCreation;
import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.servicelayer.util.CompUtil;
import com.sap.ide.j2ee.servicelayer.util.J2eeProjectManager;
import com.sap.ide.j2ee.util.core.CompConstants;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetConstants;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Factory class used to create new Enterprise Application projects.
 */
public class EarProjectCreation extends AbstractJ2eeProjectCreation implements IEarProjectCreation {

	private static final TracerI tracer =
		TracingManager.getTracer(EarProjectCreation.class);



	/**
	 * @param ver The project version
	 * @param projectName The project name
	 */
	public EarProjectCreation(String ver, String projectName) {
		// The facet version is looked up by the given version string; EAR creation passes null as
		// the third argument, where the module creators pass a source folder name.
		super(ProjectFacetsManager.getProjectFacet("jst.ear").getVersion(ver), projectName, null); //$NON-NLS-1$
		
		// by default, set CONTENT_DIR to the empty string so that the application.xml is in the project root instead of /EarContent
		getFacetedSubDataModel().setProperty("IEarFacetInstallDataModelProperties.CONTENT_DIR", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Sets the array of org.eclipse.core.resources.IProjects which will be used as references
	 * @param refProjects The reference projects which is needed by this project
	 */
	public void setRefProjects(IProject[] refProjects) {
		// The array is stored as a fixed-size list view; a null array makes Arrays.asList throw.
		getFacetedSubDataModel().setProperty("IEarFacetInstallDataModelProperties.J2EE_PROJECTS_LIST", Arrays.asList(refProjects)); //$NON-NLS-1$
	}

	/**
	 * Returns the array of org.eclipse.core.resources.IProjects which will be used as references
	 * @return array of referenced projects
	 */
	public IProject[] getRefProjects() {

		// Assumes the property holds a List of IProjects; if it is unset, the toArray call below
		// throws.
		List<IProject> prjList = (List<IProject>)getFacetedSubDataModel().getProperty("IEarFacetInstallDataModelProperties.J2EE_PROJECTS_LIST"); //$NON-NLS-1$
		return prjList.toArray(new IProject[0]);
	}
	
	protected void doCreateProject(IProgressMonitor monitor) throws CoreException, J2EEException, InterruptedException {
	    
		try {
			// Total work is 1000: 700 goes to the base creation, and the final worked(1000) call
			// reports more than the 300 that remain.
			monitor.beginTask(ServiceLayerMessages.EarProjectCreation_create_monitor_task, 1000);

			IProject projectHandle = getNewProject();
			
			super.doCreateProject(new SubProgressMonitor(monitor, 700));

			IPath newPath = getLocation();
			// A project placed in the workspace default location is treated as having no explicit
			// location, so the path is cleared to null rather than passed on.
			if (Platform.getLocation().equals(newPath))
				newPath = null;
			
			if (monitor.isCanceled()) {
				throw new OperationCanceledException();
			}
			
			IProjectFacetVersion fv = ProjectUtil.getJeeProjectFacetVersion(dataModel, "jst.ear");  //$NON-NLS-1$
			IEarProject earProject = null;
			// Only EAR 5.0 and 1.4 facet versions are resolved here; any other version leaves
			// earProject null and ends in the error below.
			if (IJ2EEFacetConstants.ENTERPRISE_APPLICATION_50.equals(fv)) {
				earProject = J2eeProjectManager.getEarProject50(projectHandle.getName());	
			}
			else if (IJ2EEFacetConstants.ENTERPRISE_APPLICATION_14.equals(fv)) {
				earProject = J2eeProjectManager.getEarProject(projectHandle.getName()); 
			}
			
			// The base creation must have registered the project in the model by now; if the
			// lookup finds nothing, creation fails instead of continuing with a null.
			if (earProject == null) {
				tracer.error("createNewProject", "new ear-project not found in model");//$NON-NLS-2$
				throw new J2EEException(new J2EEStatus(Status.ERROR,"new ear-project not found in model",null,earProject));//$NON-NLS-2$
			}

			// The archive URI is the project name plus ".ear", e.g. project "MyApp" gives
			// "MyApp.ear".
			earProject.setURI(earProject.getProject().getName()+"."+"ear", monitor); //$NON-NLS-1$ //$NON-NLS-2$

			monitor.worked(1000);

			// archiveProject
			if (this.getCompWizard() != null) {
				setArchiveInfo(ProjectUtil.getArchiveProject(earProject), "ear", //$NON-NLS-1$
			                   CompConstants.getDcLocationEar(CompUtil.getBuildVariant(getCompWizard())));
			}

		} catch (Exception e) {
			tracer.error("createNewProject", "Error occured while creating Ear Project", e); //$NON-NLS-2$ //$NON-NLS-1$
			throw new J2EEException("Error occured while creating project", e);  //$NON-NLS-2$
		} finally {
			// done() runs on every path, so the monitor is closed even when creation fails.
			monitor.done();
		}
	}
	

	protected IJ2eeProjectHook[] getProjectCreationHook() {
		return ServicelayerPlugin.getEarProjectHooks();
	}
	
	public String getFacetId(){
		return "jst.ear"; //$NON-NLS-1$
	}
	
	protected String getNatureId(){
		return "com.sap.ide.j2ee.adapter.ear.earNature"; //$NON-NLS-1$
	}
}
