/*
 * Creates an EJB module project in steps. After a cancellation check, the superclass builds the
 * base project. The EJB module adapter is then fetched by facet version, and a missing adapter is
 * an error. When a component wizard is set, the project also gets the component nature, loses the
 * module classpath container, and receives a component-based archive URI and archive info. Every
 * exception inside the try block, cancellation included, leaves as a J2EEException wrapping it,
 * and the monitor is closed in the finally block.
 */
package com.sap.ide.j2ee.servicelayer.creation.project.internal;

import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.ejb.IEjbProject;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.IJ2eeProjectHook;
import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.servicelayer.creation.project.IEjbModuleProjectCreation;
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
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetConstants;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class EjbModuleProjectCreation extends AbstractJ2eeJavaProjectCreation implements IEjbModuleProjectCreation {

	/**
	 * Logs each failure under the method label "createNewProject" before it is rethrown.
	 */
	private static final TracerI tracer =
		TracingManager.getTracer(EjbModuleProjectCreation.class);


	/**
	 * The version string selects a version of the "jst.ejb" facet; "ejbModule" is passed to the
	 * superclass unchanged.
	 */
	public EjbModuleProjectCreation(String ver, String projectName) {
		super(ProjectFacetsManager.getProjectFacet("jst.ejb").getVersion(ver), projectName, "ejbModule"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected void doCreateProject(IProgressMonitor monitor) throws CoreException, J2EEException, InvocationTargetException, InterruptedException {

		try {
			monitor.beginTask(ServiceLayerMessages.EjbModuleProjectCreation_create_monitor_task,
                              2000);

			IProject projectHandle = getNewProject();

			// OperationCanceledException is a RuntimeException, so the catch block below turns it
			// into a J2EEException as well.
			if (monitor.isCanceled()) {
				throw new OperationCanceledException();
			}
			// The superclass gets 700 of the 2000 task units for building the base project, which
			// must exist before the module lookup below.
			super.doCreateProject(new SubProgressMonitor(monitor, 700));

			IEjbProject ejbModule = null;

			//get the ejb-project
			IProjectFacetVersion fv = ProjectUtil.getJeeProjectFacetVersion(dataModel, "jst.ejb");  //$NON-NLS-1$

			// Only EJB 3.0 and 2.1 map to a module; any other version leaves ejbModule null and
			// ends in the error below.
			if (IJ2EEFacetConstants.EJB_30.equals(fv)) {
				ejbModule = J2eeProjectManager.getEjbModule50(projectHandle);
			} else if (IJ2EEFacetConstants.EJB_21.equals(fv)) {
				ejbModule = J2eeProjectManager.getEjbModule(projectHandle);
			}
 
			monitor.worked(1000);

			if (ejbModule == null) {
				tracer.error("createNewProject", "new ejbjar-project not found in model"); //$NON-NLS-2$
				// This exception is caught by the method's own catch block and becomes the cause
				// of the generic one thrown there.
				throw new J2EEException(Status.ERROR,
                                        "new ejbjar-project not found in model",
                                        null); //$NON-NLS-1$
			}

			//			 is development-component-based?
			if (this.getCompWizard() != null) {
				// On the component path the nature is added first and the module container is
				// dropped. The URI is then built as the archive name from the component name and
				// vendor plus ".jar", and the archive info points at the build variant's EJB jar
				// location.
				ProjectUtil.updateProjectNatures(projectHandle, "com.sap.ide.eclipse.component.provider.dcnature", new SubProgressMonitor(monitor, 100)); //$NON-NLS-1$
                ProjectUtil.removeClassPathEntry(projectHandle, IClasspathEntry.CPE_CONTAINER, new Path("org.eclipse.jst.j2ee.internal.module.container")); //$NON-NLS-1$
                ejbModule.setURI(CompUtil.getCompArchiveName(CompUtil.getDevelopmentComponentName(getCompWizard()),CompUtil.getDevelopmentComponentVendor(getCompWizard())) + "." + "jar", new SubProgressMonitor(monitor,100)); //$NON-NLS-1$ //$NON-NLS-2$
				setArchiveInfo(ProjectUtil.getArchiveProject(ejbModule), "jar", CompConstants.getDcLocationEjbJar(CompUtil.getBuildVariant(getCompWizard()))); //$NON-NLS-1$
			}

			monitor.worked(1000);

		} catch (Exception e) {
			tracer.error("createNewProject", "Error occured during new Ejb project creation", e); //$NON-NLS-2$
			throw new J2EEException("Error occured while creating project", e); //$NON-NLS-1$
		} finally {
			monitor.done();
		}

	}

	protected IJ2eeProjectHook[] getProjectCreationHook() {
		return ServicelayerPlugin.getEjbModuleHooks();
	}
	
	public String getFacetId(){
		return "jst.ejb"; //$NON-NLS-1$
	}
	
	protected String getNatureId(){
		return "com.sap.ide.j2ee.adapter.ejb.ejbNature"; //$NON-NLS-1$
	}
}
