/*
 * Creates a web module project. The superclass builds the base project, then the web module
 * adapter is fetched by facet version (2.5 or 2.4), and a missing one is an error. With a
 * component wizard set, the web and module classpath containers are removed, and the module gets a
 * ".war" URI from the component name and vendor plus archive info for the build variant. Every
 * exception in the try block leaves as a J2EEException wrapping it, and the monitor is closed in
 * the finally block.
 */
package com.sap.ide.j2ee.servicelayer.creation.project.internal;

import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.web.IWebProject;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.IJ2eeProjectHook;
import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.servicelayer.creation.project.IWebModuleProjectCreation;
import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.servicelayer.util.CompUtil;
import com.sap.ide.j2ee.servicelayer.util.J2eeProjectManager;
import com.sap.ide.j2ee.util.core.CompConstants;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetConstants;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class WebModuleProjectCreation extends AbstractJ2eeJavaProjectCreation implements IWebModuleProjectCreation {

	private static final TracerI tracer =
		TracingManager.getTracer(WebModuleProjectCreation.class);
	/**
	 * Only stored and returned by the two accessors below; nothing else in this class reads it.
	 */
	private boolean lsfEnabled;


	public boolean isLsfEnabled() {
		return lsfEnabled;
	}

	public void setLsfEnabled(boolean lsf) {
		lsfEnabled = lsf;
	}

	/**
	 * Create a new instance of ProjectCreation
	 */
	public WebModuleProjectCreation(String ver, String projectName) {
		// Looks up the requested version of the "jst.web" facet; "source" is passed to the
		// superclass unchanged.
		super(ProjectFacetsManager.getProjectFacet("jst.web").getVersion(ver), projectName, "source");//$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Create a new web module based on properties set at the wizard page
	 * @param monitor A progress monitor
	 */
	protected void doCreateProject(IProgressMonitor monitor) throws CoreException, J2EEException, InvocationTargetException, InterruptedException {
		try {
			// The 3000 units are split as 700 to the superclass, 1000 after the lookup, 1000 after
			// the null check, 100 to setURI on the component path and 1000 at the end.
			monitor.beginTask(ServiceLayerMessages.WebModuleProjectCreation_create_job_name, 3000);

			IProject projectHandle = null;
			projectHandle = getNewProject();
				
			super.doCreateProject(new SubProgressMonitor(monitor, 700));
			
			IWebProject webModule = null;

			//get the web-project
			IProjectFacetVersion fv1 = ProjectUtil.getJeeProjectFacetVersion(dataModel, "jst.web");  //$NON-NLS-1$
			// Only Dynamic Web 2.5 and 2.4 map to a module; any other version leaves webModule
			// null and triggers the error below.
			if (IJ2EEFacetConstants.DYNAMIC_WEB_25.equals(fv1)) {
				webModule = J2eeProjectManager.getWebModule50(projectHandle);
			}
			else if (IJ2EEFacetConstants.DYNAMIC_WEB_24.equals(fv1)) {
				webModule = J2eeProjectManager.getWebModule(projectHandle);
			}
			monitor.worked(1000);

			if (webModule == null) {
				tracer.error("createNewProject", "new webapp-project not found in model"); //$NON-NLS-2$
				// Caught by the catch block below and wrapped again, so callers see it only as the
				// cause.
				throw new J2EEException(new Status(Status.ERROR, ServicelayerPlugin.PLUGIN_ID, Status.ERROR, "new webapp-project not found in model", null)); //$NON-NLS-1$
			}
			monitor.worked(1000);
			// is development-component-based?
			if (this.getCompWizard() != null) {
				// Both containers are removed before setURI and setArchiveInfo, and only for
				// component-based projects.
				ProjectUtil.removeClassPathEntry(projectHandle, IClasspathEntry.CPE_CONTAINER, new Path("org.eclipse.jst.j2ee.internal.web.container")); //$NON-NLS-1$
				ProjectUtil.removeClassPathEntry(projectHandle, IClasspathEntry.CPE_CONTAINER, new Path("org.eclipse.jst.j2ee.internal.module.container")); //$NON-NLS-1$
				webModule.setURI(CompUtil.getCompArchiveName(CompUtil.getDevelopmentComponentName(getCompWizard()),CompUtil.getDevelopmentComponentVendor(getCompWizard())) + "." + "war", new SubProgressMonitor(monitor,100)); //$NON-NLS-1$ //$NON-NLS-2$
				setArchiveInfo(ProjectUtil.getArchiveProject(webModule), "war", CompConstants.getDcLocationWar(CompUtil.getBuildVariant(getCompWizard()))); //$NON-NLS-1$
			}
			monitor.worked(1000);

		} catch (Exception e) {
			tracer.error("createNewProject", "exception occured while creating project", e); //$NON-NLS-2$
			throw new J2EEException("Error occured while creating project", e); //$NON-NLS-1$
		} finally {
			// Runs on success and failure alike, closing the task begun above.
			monitor.done();
		}
	}	
			
	
	protected IJ2eeProjectHook[] getProjectCreationHook() {
		return ServicelayerPlugin.getWebModuleHooks();
	}
	
	public String getFacetId(){
		return "jst.web"; //$NON-NLS-1$
	}
	
	protected String getNatureId(){
		return "com.sap.ide.j2ee.adapter.web.webNature"; //$NON-NLS-1$
	}
}
