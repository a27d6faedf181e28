package com.sap.ide.j2ee.servicelayer.migration;

import com.sap.ide.j2ee.adapter.ear.IEarProject;
import com.sap.ide.j2ee.adapter.ear.IModule;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.IMigrationHook;
import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.servicelayer.extension.ExtensionpointManager;
import com.sap.ide.j2ee.servicelayer.i18n.MigrationMessages;
import com.sap.ide.j2ee.servicelayer.util.CompUtil;
import com.sap.ide.j2ee.servicelayer.util.J2eeProjectManager;
import com.sap.ide.j2ee.servicelayer.util.vcs.dtr.DTRUtils;
import com.sap.ide.j2ee.util.core.BasicConstants;
import com.sap.ide.j2ee.util.file.FileUtil;
import com.sap.ide.j2ee.util.file.FileUtils;
import com.sap.ide.j2ee.util.jdt.JDTClasspathUtil;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.internal.resources.ProjectInfo;
import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.internal.util.emf.workbench.EMFWorkbenchContextFactory;
import org.eclipse.jst.common.project.facet.JavaFacetUtils;
import org.eclipse.jst.common.project.facet.core.ClasspathHelper;
import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetConstants;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.internal.FacetedProject;
import org.osgi.service.prefs.BackingStoreException;

/**
 * This class provides methods for the Migration of j2ee projects.
 * 
 */
public class J2eeMigrationManager {

	private static final TracerI tracer = TracingManager.getTracer(J2eeMigrationManager.class);

	/**
	 * Replaces the placeholder facets "jst.new.*" and "jst.ext.*" with the real WTP 2.0 module
	 * facets. A project that is not faceted, or has no virtual component, is left alone with OK. A
	 * missing facets descriptor yields an ERROR status instead of an exception. Only the first
	 * matching kind is migrated, in the order web, ejb, ear, appclient. If none matches, OK is
	 * returned with nothing changed.
	 */
	public static IStatus migrateIfNeededWTP15_20(IProject project) throws CoreException {
		IStatus status = Status.OK_STATUS;
		IDataModel dataModel = null;
		IFacetedProject facetedProject = ProjectFacetsManager.create(project);
		if(facetedProject == null){
			return Status.OK_STATUS;
		}
		
		IVirtualComponent component = ComponentCore.createComponent(project);
		if(component == null){
			return Status.OK_STATUS;
		}
		
		// retrieve the content folder of the module
		IContainer underlyingFolder = component.getRootFolder().getUnderlyingFolder();
		
		IFile facetsDescr = project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml");
		if(!facetsDescr.exists()) {
			return new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, IStatus.OK, MessageFormat.format(MigrationMessages.J2eeMigrationManager_not_exist_status_msg, new String[]{".settings/org.eclipse.wst.common.project.facet.core.xml"}), null);
		} else if(ProjectUtil.hasXmlEntry("jst.new.web", facetsDescr.getLocation().toFile(), "installed", "facet")){
			removeWebServicesContainersIfInstalled(project);
			
			IFile facetPrefs = project.getFile(".settings/org.eclipse.jst.common.project.facet.core.prefs");
			if(facetPrefs.exists()){
				facetPrefs.delete(true, true, null);
			}
			
			ProjectUtil.removeXmlEntry("jst.java", facetsDescr.getLocation().toFile(), "installed", "facet");
			ProjectUtil.removeXmlEntry("jst.java", facetsDescr.getLocation().toFile(), "fixed", "facet");
			ProjectUtil.removeXmlEntry("jst.new.web", facetsDescr.getLocation().toFile(), "installed", "facet");
			ProjectUtil.removeXmlEntry("jst.ext.web", facetsDescr.getLocation().toFile(), "installed", "facet");
			// The refresh makes the workspace see the descriptor that was edited on disk through
			// java.io.File. Without it, later resource calls would work on stale state.
			facetsDescr.refreshLocal(IProject.DEPTH_ZERO, null);
			
			IVirtualFolder virtualFolder = component.getRootFolder().getFolder("WEB-INF/classes");
			// The module source root is the folder that backs WEB-INF/classes. The web content
			// folder is set separately below as CONFIG_FOLDER.
			dataModel = J2eeProjectManager.setupProjectCreationDataModel(project.getName(), IJ2EEFacetConstants.DYNAMIC_WEB_25, virtualFolder.getUnderlyingFolder().getName());
			
			IDataModel webDM = ProjectUtil.getNestedFacetedDataModel(dataModel, "jst.web");
			webDM.setStringProperty("IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER", underlyingFolder.getName());
		} else if(ProjectUtil.hasXmlEntry("jst.new.ejb", facetsDescr.getLocation().toFile(), "installed", "facet")){
			removeWebServicesContainersIfInstalled(project);
			
			IFile facetPrefs = project.getFile(".settings/org.eclipse.jst.common.project.facet.core.prefs");
			if(facetPrefs.exists()){
				facetPrefs.delete(true, true, null);
			}
			
			ProjectUtil.removeXmlEntry("jst.java", facetsDescr.getLocation().toFile(), "installed", "facet");
			ProjectUtil.removeXmlEntry("jst.java", facetsDescr.getLocation().toFile(), "fixed", "facet");
			ProjectUtil.removeXmlEntry("jst.new.ejb", facetsDescr.getLocation().toFile(), "installed", "facet");
			ProjectUtil.removeXmlEntry("jst.ext.ejb", facetsDescr.getLocation().toFile(), "installed", "facet");
			facetsDescr.refreshLocal(IProject.DEPTH_ZERO, null);
			dataModel = J2eeProjectManager.setupProjectCreationDataModel(project.getName(), IJ2EEFacetConstants.EJB_30, underlyingFolder.getName());
			
		} else if(ProjectUtil.hasXmlEntry("jst.new.ear", facetsDescr.getLocation().toFile(), "installed", "facet")){
			IFile facetPrefs = project.getFile(".settings/org.eclipse.jst.common.project.facet.core.prefs");
			if(facetPrefs.exists()){
				facetPrefs.delete(true, true, null);
			}
			
			ProjectUtil.removeXmlEntry("jst.new.ear", facetsDescr.getLocation().toFile(), "installed", "facet");
			ProjectUtil.removeXmlEntry("jst.ext.ear", facetsDescr.getLocation().toFile(), "installed", "facet");
			facetsDescr.refreshLocal(IProject.DEPTH_ZERO, null);
			
			// An empty name means the EAR content is the project root itself. Using the project's
			// name would point at a subfolder that does not exist.
			String folderName = "";
			
			// the content folder may be the project itself
			if(!project.equals(underlyingFolder)){
				folderName = underlyingFolder.getName();
			}
			
			// The EAR data model gets no source folder. The content directory is set on the nested
			// "jst.ear" model instead.
			dataModel = J2eeProjectManager.setupProjectCreationDataModel(project.getName(), IJ2EEFacetConstants.ENTERPRISE_APPLICATION_50, null);
			
			IDataModel earDM = ProjectUtil.getNestedFacetedDataModel(dataModel, "jst.ear");
			earDM.setStringProperty("IEarFacetInstallDataModelProperties.CONTENT_DIR", folderName);
		} else if(ProjectUtil.hasXmlEntry("jst.new.appclient", facetsDescr.getLocation().toFile(), "installed", "facet")){
			IFile facetPrefs = project.getFile(".settings/org.eclipse.jst.common.project.facet.core.prefs");
			if(facetPrefs.exists()){
				facetPrefs.delete(true, true, null);
			}
			
			ProjectUtil.removeXmlEntry("jst.java", facetsDescr.getLocation().toFile(), "installed", "facet");
			ProjectUtil.removeXmlEntry("jst.java", facetsDescr.getLocation().toFile(), "fixed", "facet");
			ProjectUtil.removeXmlEntry("jst.new.appclient", facetsDescr.getLocation().toFile(), "installed", "facet");
			ProjectUtil.removeXmlEntry("jst.ext.appclient", facetsDescr.getLocation().toFile(), "installed", "facet");
			facetsDescr.refreshLocal(IProject.DEPTH_ZERO, null);
			
			dataModel = J2eeProjectManager.setupProjectCreationDataModel(project.getName(), IJ2EEFacetConstants.APPLICATION_CLIENT_50, underlyingFolder.getName());
		}
		
		// if a special new module facet is found, perform the migration
		if(dataModel != null) {
			((FacetedProject)facetedProject).refresh();
			
			// delete the project's JDT preferences
			if(project.getFile(".settings/org.eclipse.jdt.core.prefs").exists()){
				project.getFile(".settings/org.eclipse.jdt.core.prefs").delete(false, new NullProgressMonitor());
			}

			// remove the project-specific facet core preferences
			ProjectScope scope = new ProjectScope(project);
			IEclipsePreferences pluginRoot = scope.getNode("org.eclipse.jst.common.project.facet.core");
			if (pluginRoot != null) {
				try {
					// The whole preference node of the facet core plug-in is dropped, not single
					// keys. A failure of the backing store aborts the migration as a
					// CoreException.
					pluginRoot.removeNode();
				} catch (BackingStoreException e) {
					throw new CoreException(new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, e.getMessage(), e.getCause()));
				}
			}
			
			//Now we have the new facet data model, we can install the new facets
			try {
				//use the current location of the project
				dataModel.setBooleanProperty("IProjectCreationPropertiesNew.USE_DEFAULT_LOCATION", false);
				// The facets are installed in place over the existing project location, not in the
				// default workspace location.
				dataModel.setStringProperty("IProjectCreationPropertiesNew.USER_DEFINED_LOCATION", project.getLocation().toOSString());
				
				status = dataModel.getDefaultOperation().execute(new NullProgressMonitor(), null);

				// CANCEL is treated like ERROR. Only OK, INFO and WARNING results let the
				// migration go on to the JDT and classpath cleanup.
				if(IStatus.ERROR == status.getSeverity() || IStatus.CANCEL == status.getSeverity()){
					throw new CoreException(status);
				}
			} catch (ExecutionException e) {
				throw new CoreException(new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, e.getLocalizedMessage()));
			}

			IProjectFacetVersion projectFacetVersion = ProjectFacetsManager.getProjectFacet("jst.java").getDefaultVersion();
			// EAR projects are excluded from the classpath reset. The reset uses the default
			// "jst.java" version for both the old and the new version.
			if(!J2eeProjectManager.isEarProject(project)) {
				/* reset the classpath to the default java facet version */
				JavaFacetUtils.resetClasspath(project, projectFacetVersion, projectFacetVersion);
			}
		}
		
		return status;
	}
	
	/**
	 * Only container entries whose path is exactly "sap.wsconsumer" or "sap.wsprovider" are
	 * removed. All other entries keep their order. The raw classpath is written back only when at
	 * least one entry was removed, so an unchanged project is never touched.
	 */
	private static void removeWebServicesContainersIfInstalled(IProject project) throws JavaModelException {
		//get the project's java project handle
		IJavaProject javaProject = ProjectUtil.getJavaProject(project);
		IClasspathEntry[] cpEntries = javaProject.readRawClasspath();
			
		/* calculate new classpath by filtering out any ws containers and 
		 * store the values in the appropriate lists */
		List<IClasspathEntry> newEntries = new ArrayList<IClasspathEntry>();
		List<IPath> containersPaths = new ArrayList<IPath>();
		containersPaths.add(new Path("sap.wsconsumer"));
		containersPaths.add(new Path("sap.wsprovider"));
		
		for(IClasspathEntry entry : cpEntries){
			if(!(entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER &&
				 containersPaths.contains(entry.getPath()))) {
				newEntries.add(entry);
			}
		}
		
		// write the new computed raw class path back to the project
		if(cpEntries.length != newEntries.size()){
			javaProject.setRawClasspath(newEntries.toArray(new IClasspathEntry[newEntries.size()]), null);
		}
	}
	
	/**
	 * Migrates a project to J2EE 1.4 and then to Java EE 5.
	 * @param project
	 * @param clProvider the change list provider where actual dd changes should be saved.
	 * @return <code>MultiStatus</code> containing the aggregated statuses of both migration steps
	 */
	public static MultiStatus migrateProjectTo50(IProject project, String additionalCmnLibsPath, Object clProvider) {
		// The result collects the children of both steps in order: the 1.4 children first, then
		// the 5.0 children.
		MultiStatus multiStatus = new MultiStatus(ServicelayerPlugin.PLUGIN_ID, 
				IStatus.OK, MigrationMessages.J2eeMigrationManager_old_jee5_status_msg, null);
		
		/* migrate the project to 1.4 first */
		MultiStatus status = J2eeMigrationManager.migrateProjectTo14(project, additionalCmnLibsPath, clProvider);
		if(MigrationUtils.isErrorStatus(status)){
			// The 1.4 status is returned as is when it fails. The 5.0 step never runs on a project
			// whose 1.4 migration was rolled back.
			return status; // skip the javaee migration
		}
		
		try{
			MultiStatus status50 = J2eeMigrationManager.migrateProject14_50(project, null, clProvider);
			if(MigrationUtils.isErrorStatus(status50)){
				// A failure in the 5.0 step rolls back through the 1.4 backups, so the caller sees
				// both steps undone. Only the 5.0 children are reported in that case.
				return handleMigrationErrorStatus50(project, status50, additionalCmnLibsPath);
			}
			
			IStatus[] jee14MigrationStatuses = status.getChildren();
			IStatus[] bddMigrationStatuses = status50.getChildren();
			
			for (IStatus s : jee14MigrationStatuses) {
				multiStatus.add(s);
			}
			
			for (IStatus s : bddMigrationStatuses) {
				multiStatus.add(s);
			}
			
			return multiStatus;

		}catch(Throwable t){
			
			// The rollback runs before the throwable is recorded. If the rollback itself throws a
			// CoreException, only the rollback's status is reported and the original throwable is
			// dropped.
			try {
				multiStatus = handleMigrationErrorStatus50(project, multiStatus, additionalCmnLibsPath);
			} catch (CoreException e) {
				multiStatus.add(e.getStatus());
				return multiStatus;
			}
   			
			if(t instanceof CoreException){
				multiStatus.add(((CoreException) t).getStatus());
				return multiStatus;
			}
			
			multiStatus.add(new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, 
			                            t.getMessage(), t));
			
			return multiStatus;
		}
	}

	/**
	 * Restores the project's configuration before the migration to javaee 1.4 has been started.
	 * 
	 * @param project the corresponding project.
	 * @param status the status of the failed migration.
	 * @param additionalCmnLibsPath the location used in the resulting message.
	 * @return {@link MultiStatus} 
	 * @throws CoreException 
	 */
	private static MultiStatus handleMigrationErrorStatus50(IProject project, MultiStatus status,
			String additionalCmnLibsPath) throws CoreException {
	    
        /* remove the targeted runtime from the project */
        try {
            IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			facetedProject.removeTargetedRuntime(facetedProject.getPrimaryRuntime(), null);
        }
        catch (Exception e) {
            tracer.error("", e); //$NON-NLS-1$

        }		
	    
		// step 1. delete the facets metadata
		ProjectUtil.deleteFacetsMetadata(project, null);
		
		// (Re-)setup the .project file.
		IFile dotProjectIFile = project.getFile(".project");
		// This is the ".projectBackup" file written by migrateProjectTo14. Rolling back a failed
		// 5.0 step therefore returns the project to its state before the 1.4 step, not to its
		// state between the two steps.
		IPath workingLocation = project.getWorkingLocation(ServicelayerPlugin.PLUGIN_ID);
		File dotProjectBackup = new File(workingLocation.append("migration/.projectBackup").toPortableString());
		ProjectUtil.removeNature(project, "org.eclipse.wst.common.modulecore.ModuleCoreNature");
		FileUtils.copyFile(dotProjectBackup, dotProjectIFile.getLocation().toFile());
		// The two casts go to the internal Workspace and ProjectInfo classes. They clear the
		// session properties and call fixupAfterMove on the project info after .project was
		// overwritten on disk. Any other workspace implementation would make these casts fail with
		// a ClassCastException.
		project.refreshLocal(IProject.DEPTH_INFINITE, null);
		((Workspace) project.getWorkspace()). getResourceInfo(
		        project.getFullPath(), false, false).clearSessionProperties();
		((ProjectInfo)((Workspace)project.getWorkspace()).
				               getResourceInfo(project.getFullPath(), false, false)).fixupAfterMove();
		
		/* 
		 * Convert MultiStatus to the "parent" status
		 */
		final String msg;
		if(CompUtil.isComponentProject(project))
		{
			msg = MessageFormat.format(MigrationMessages.J2eeMigrationManager_remove_dc_status_msg, 
                    new String[]{additionalCmnLibsPath});
		}
		else
		{
			msg = MessageFormat.format(MigrationMessages.J2eeMigManager_nondc_reimport_status_msg,
					                    new String[]{additionalCmnLibsPath});
		}
		
		// The returned MultiStatus keeps the children of the failed run, and its severity is
		// computed from them. The message is replaced with the rollback hint, but an ERROR child
		// still makes the result an error. The IStatus.OK here is only the code, not the severity.
		return new MultiStatus(ServicelayerPlugin.PLUGIN_ID, IStatus.OK, 
		                                 status.getChildren(), msg, null);
	}
	
	/**
	 * Migrates a project from J2EE 1.4 to Java EE 5.
	 *  
	 * @param project the corresponding project.
	 * @param additionalCmnLibsPath location where the project is backed up, may be <code>null</code>.
	 * @param clProvider the change list provider where actual dd changes should be saved.
	 * @return {@link MultiStatus}
	 */
	public static MultiStatus migrateProject14_50(IProject project, String additionalCmnLibsPath, Object clProvider) {
		
	    // Read-only files stop the migration before anything is backed up. After that, the facets
	    // descriptor, .project and the module's deployment descriptor are copied into the plug-in
	    // working location, so a failed step can be restored.
	    IStatus status = null;
		MultiStatus multiStatus = new MultiStatus(ServicelayerPlugin.PLUGIN_ID, 
				IStatus.OK, MigrationMessages.J2eeMigrationManager_j2ee14_50_status_msg, null);
		
		try {
			status = MigrationUtils.checkForReadonlyFiles(project);
		} catch (CoreException e2) {
			multiStatus.add(e2.getStatus());
			return multiStatus;
		}
		if(!status.isOK()) {
			multiStatus.add(status);
			return multiStatus;
		}
		 /* check that the facets descriptor of the project exists */
		IFile facetsData = project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml");
		if(!facetsData.exists()) {
			multiStatus.add(new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, 
					                      MessageFormat.format(MigrationMessages.J2eeMigrationManager_no_facet_status_msg, 
					                                     new String[] {project.getName()})));
			return multiStatus;
		}
		
		/* backup */
		// facets descriptor backup
        IPath workingLocation = project.getWorkingLocation(ServicelayerPlugin.PLUGIN_ID);
        IPath backupPath = workingLocation.append("migration/facetsDataBackup.xml");
		File facetsDataBackup = new File(backupPath.toPortableString());
		try {
			FileUtils.copyFile(facetsData.getLocation().toFile(), facetsDataBackup);
		} catch (CoreException e) {
			multiStatus.add(e.getStatus());
			return multiStatus;
		}

		// .project backup
		IFile dotProjectIFile = project.getFile(".project");
		// The "_5" suffix keeps this backup apart from the ".projectBackup" file written by the
		// 1.4 step, which handleMigrationErrorStatus50 still needs.
		File dotProjectBackup = new File(workingLocation.append("migration/.projectBackup_5").toPortableString());
		try {
			FileUtils.copyFile(dotProjectIFile.getLocation().toFile(), dotProjectBackup);
		} catch (CoreException e) {
			multiStatus.add(e.getStatus());
			return multiStatus;
		}
		
		try{
			IFolder dotSettingsFolder = project.getFolder(".settings");
			//temporarily disable ws folder monitor
		    DTRUtils.disableWSMonitor(dotSettingsFolder); 
			IVirtualFolder rootFolder = J2eeProjectManager.getJ2eeProject(project.getName()).getWtpComponent().getRootFolder();
			
		    /* perform the dd content migration for web, ejb, ear and application client projects */
	        if(J2eeProjectManager.isWebModuleProject(project)) {
	            // The backup path is optional here; null skips the zip backup. In
	            // migrateProjectTo14 the path goes to new Path without a null check, so callers
	            // must supply it there.
	            if(null != additionalCmnLibsPath) {
	                FileUtil.zipAndCopyResource(project, new Path(additionalCmnLibsPath));
				}

	            IFile warDD = rootFolder.getFile("WEB-INF/web.xml").getUnderlyingFile();
	            File warDDBackup = new File(workingLocation.append("migration").append(warDD.
	                   getName()).toPortableString());
			    // The DD backup is named after the DD file only, for example "web.xml" inside the
			    // "migration" folder. It is restored before the general rollback.
			    FileUtils.copyFile(warDD.getLocation().toFile(), warDDBackup);
				
	            /* perform the migration */
			    multiStatus = migrateWeb24_25(project, clProvider);
			    // The module-specific DD is restored first. Then the facets descriptor and
			    // .project are restored, because the generic rollback does not know about the DD.
			    if(MigrationUtils.isErrorStatus(multiStatus)){
			        FileUtils.copyFile(warDDBackup, warDD.getLocation().toFile());
			        
			        handleMigrationErrorStatus14_50(project, facetsDataBackup, facetsData, 
       						   dotProjectBackup, dotProjectIFile, multiStatus, additionalCmnLibsPath);
			        return multiStatus; // skip the migration
			    }
	        }
	        else if(J2eeProjectManager.isEjbModuleProject(project)) {
	            if(null != additionalCmnLibsPath){
	                FileUtil.zipAndCopyResource(project, new Path(additionalCmnLibsPath));
				}
	            
	            IFile ejbDD = rootFolder.getFile("META-INF/ejb-jar.xml").getUnderlyingFile();
	            File ejbDDBackup = new File(workingLocation.append("migration").append(ejbDD.getName()).
	                                         toPortableString());
	            FileUtils.copyFile(ejbDD.getLocation().toFile(), ejbDDBackup);
	            
	            IFile sapEjbDD = rootFolder.getFile("META-INF/ejb-j2ee-engine.xml").getUnderlyingFile();
	            File sapEjbDDBackup = new File(workingLocation.append("migration").append(
	            		sapEjbDD.getName()).toPortableString());
	            FileUtils.copyFile(sapEjbDD.getLocation().toFile(), sapEjbDDBackup);
			
	            /* perform the migration */
			    multiStatus = migrateEjb21To30(project, clProvider);
			    if(MigrationUtils.isErrorStatus(multiStatus)){
			        FileUtils.copyFile(ejbDDBackup, ejbDD.getLocation().toFile());
			        FileUtils.copyFile(sapEjbDDBackup, sapEjbDD.getLocation().toFile());
			        
			        handleMigrationErrorStatus14_50(project, facetsDataBackup, facetsData, 
		                dotProjectBackup, dotProjectIFile, multiStatus, additionalCmnLibsPath);
			        return multiStatus; // skip the migration
			    }
	        }
	        else if(J2eeProjectManager.isEarProject(project)) {
	            if(null != additionalCmnLibsPath){
	                FileUtil.zipAndCopyResource(project, new Path(additionalCmnLibsPath));
				}
	            
	            IFile earDD = rootFolder.getFile("META-INF/application.xml").getUnderlyingFile();
	            File earDDBackup = new File(workingLocation.append("migration").append(earDD.
		            getName()).toPortableString());
	            FileUtils.copyFile(earDD.getLocation().toFile(), earDDBackup);
	            
	            /* perform the migration */
			    multiStatus = migrateEar14_50(project, clProvider);
			    if(MigrationUtils.isErrorStatus(multiStatus)){
			        FileUtils.copyFile(earDDBackup, earDD.getLocation().toFile());
			        
			        handleMigrationErrorStatus14_50(project, facetsDataBackup, facetsData, 
				               dotProjectBackup, dotProjectIFile, multiStatus, additionalCmnLibsPath);
			        return multiStatus; // skip the migration
			    }
	        }
	        else if(J2eeProjectManager.isAppClentModuleProject(project)) {
	            if(null != additionalCmnLibsPath){
	                FileUtil.zipAndCopyResource(project, new Path(additionalCmnLibsPath));
				}
	            
	            IFile clientDD = rootFolder.getFile("META-INF/application-client.xml").getUnderlyingFile();
	            File clientDDBackup = new File(workingLocation.append("migration").append(clientDD.
	            		getName()).toPortableString());
	            FileUtils.copyFile(clientDD.getLocation().toFile(), clientDDBackup);
	            
	            /* perform the migration */
			    multiStatus = migrateAppclient14_15(project, clProvider);
			    if(MigrationUtils.isErrorStatus(multiStatus)){
			        FileUtils.copyFile(clientDDBackup, clientDD.getLocation().toFile());
			        
			        // Unlike the other module branches, this branch returns the rewritten rollback
			        // status with the reimport message instead of the step's own status.
			        return handleMigrationErrorStatus14_50(project, facetsDataBackup, facetsData, 
				               dotProjectBackup, dotProjectIFile, multiStatus, additionalCmnLibsPath);
			    }
	        }
        
			/* 
			 * Final project configuration/adjustments for development container projects.
			 */
            project.refreshLocal(IProject.DEPTH_INFINITE, null);

            // The dependency changes for DC projects follow the DD migration and are made only
            // after it succeeded. EAR projects change only the 1.4 facade dependency and keep
            // their server runtime container.
            if (CompUtil.isComponentProject(project)) {
    			/* Remove the 1.4 facade dependency from the project's package manifest */
            	CompUtil.removeBuildTimeDependency(project, "engine.j2ee14.facade", "sap.com", clProvider); //$NON-NLS-1$ //$NON-NLS-2$
            	CompUtil.setupDCProjectStructure(project);
            	if(!J2eeProjectManager.isEarProject(project)) {
                	/* Remove the SAP server runtime component container from the project's classpath */
    				CompUtil.removeSAPServerRuntime(project);
    				
                	/* Add the 5.0 build time dependency to the project's package manifest */
    				CompUtil.addBuildTimeDependency(project, "engine.jee5.facade",
                            "sap.com", clProvider);
                }
            }

			if (!MigrationUtils.needToMigrateProjectTo14(project)) {
				project.deleteMarkers("com.sap.ide.j2ee.ui.MigrationValidatorMarker", true, IProject.DEPTH_INFINITE);
			}
			
			// at the end of a successful migration flush the project from
			// the EMFWB context
			EMFWorkbenchContextFactory.INSTANCE.removeCachedProject(project);
		} catch (Throwable t) {
			
			try {
				// Same pattern as in migrateProjectTo50: restore first, then record the cause. A
				// CoreException during the restore hides the original throwable.
				multiStatus = handleMigrationErrorStatus14_50(project, facetsDataBackup, facetsData, 
						   dotProjectBackup, dotProjectIFile, multiStatus, additionalCmnLibsPath);
			} catch (CoreException e) {
				multiStatus.add(e.getStatus());
				return multiStatus;
			}
   			
			if(t instanceof CoreException){
				multiStatus.add(((CoreException) t).getStatus());
				return multiStatus;
			}
			
			multiStatus.add(new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, 
			                            t.getMessage(), t));
			
			return multiStatus;
		}
			
		return multiStatus;
	}
	
	/**
	 * Restores the initial state of the project if any error occurs during content convertion.
	 * @param project
	 * @param facetsDataBackup
	 * @param facetsData
	 * @param dotProjectBackup
	 * @param dotProjectIFile
	 * @param status
	 * @throws CoreException
	 */
	private static MultiStatus handleMigrationErrorStatus14_50(IProject project, File facetsDataBackup, 
			IResource facetsData, File dotProjectBackup, IResource dotProjectIFile, MultiStatus status,
			String additionalCmnLibsPath) throws CoreException
	{	
		// 1. remove the project from the J2eeProject cache
		J2eeProjectManager.removeFromProjectsCache(project);
		
		// 2. restore the facets file
		FileUtils.copyFile(facetsDataBackup, facetsData.getLocation().toFile());
	    // Each restore goes through java.io, so a refresh follows every copy.
	    project.refreshLocal(IProject.DEPTH_INFINITE, null);
	    
	    // 3. and now restore the ".project"
		FileUtils.copyFile(dotProjectBackup, dotProjectIFile.getLocation().toFile());
		project.refreshLocal(IProject.DEPTH_INFINITE, null);
		((Workspace) project.getWorkspace()). getResourceInfo(
		        project.getFullPath(), false, false).clearSessionProperties();
	       ((ProjectInfo)((Workspace)project.getWorkspace()).
			                 getResourceInfo(project.getFullPath(), false, false)).fixupAfterMove();
		
		final String msg;
		if(CompUtil.isComponentProject(project))
		{
			msg = MessageFormat.format(MigrationMessages.J2eeMigrationManager_remove_dc_status_msg, 
                    new String[]{additionalCmnLibsPath});
		}
		else
		{
			msg = MessageFormat.format(MigrationMessages.J2eeMigManager_nondc_reimport_status_msg,
					                       new String[]{additionalCmnLibsPath});
		}
		
		return new MultiStatus(ServicelayerPlugin.PLUGIN_ID, IStatus.OK, 
		                                 status.getChildren(), msg, null);
	}

	
	
	/**
	 * Migrates a project to J2EE 1.4.
	 * @param project
	 * @param additionalCmnLibsPath
	 * @param clProvider
	 * @return MultiStatus containing information about result of operation.
	 */
	public static MultiStatus migrateProjectTo14(IProject project,
	        String additionalCmnLibsPath, Object clProvider) {
		
	    // The status is overwritten by checkForReadonlyFiles before it is read, so the null never
	    // reaches isOK.
	    IStatus status = null;
	    
		MultiStatus multiStatus = new MultiStatus(ServicelayerPlugin.PLUGIN_ID, 
				IStatus.OK, MigrationMessages.J2eeMigrationManager_old_j2ee14_status_msg, null);


		try {
			status = MigrationUtils.checkForReadonlyFiles(project);
		} catch (CoreException e2) {
			multiStatus.add(e2.getStatus());
			return multiStatus;
		}
		if(!status.isOK()) {
			multiStatus.add(status);
			return multiStatus;
		}
		
		// Hooks from the extension point run before and after the migration. A hook that throws is
		// only traced and never stops the migration.
		ExtensionpointManager manager = new ExtensionpointManager();
		// retrieve an array of migrationHooks
		IMigrationHook[] migrationHooks = manager.getMigrationHooks();

		// execute the preMigration extension point
		if(migrationHooks != null){
			for( int i = 0; i < migrationHooks.length; i++ ){
				try{
					migrationHooks[i].preMigration(project);
				} catch (Exception e){
					tracer.error(MessageFormat.format("Error while premigration called for : {0}. See the logs " +
							"in the Infrastructure Console and the Error Log views", 
							new String[]{ project.getName() }), e);
				}
			}
		}
		
		// (Re-)setup the .project file.
		IPath workingLocation = project.getWorkingLocation(ServicelayerPlugin.PLUGIN_ID);
		IFile dotProjectIFile = project.getFile(".project");
		// This .project backup is shared. handleMigrationErrorStatus14 uses it, and so does
		// handleMigrationErrorStatus50 after a later 5.0 failure.
		File dotProjectBackup = new File(workingLocation.append("migration/.projectBackup").toPortableString());
		try {
			FileUtils.copyFile(dotProjectIFile.getLocation().toFile(), dotProjectBackup);

			// (Re-)setup the .classpath file
			IFile dotClassPathIFile = project.getFile(".classpath");

			// backup the file if it exists
			if (dotClassPathIFile.exists()) {
				// The .classpath backup is written only when the file exists. The rollback paths
				// shown do not restore it.
				File dotClasspathBackup = new File(workingLocation.append("migration/.classpathBackup").toPortableString());
				FileUtils.copyFile(dotClassPathIFile.getLocation().toFile(), dotClasspathBackup);
			}

			// disable the WS monitor to not get errors when deleting
			//resources under checkout
			if(DTRUtils.isTeamProviderAvailable(project)){
				IFolder dotSettingsFolder = project.getFolder(".settings");

				// The folder is created first, so that the monitor can be switched off on it
				// before later steps write settings files.
				if (!dotSettingsFolder.exists()) {
					dotSettingsFolder.create(true, true, null);
				}
				DTRUtils.setWorkspaceMonitor(new IFolder[] { dotSettingsFolder }, false);
			}
			
			// 1. migrate the old web project
			if (project.hasNature(BasicConstants.NATURE.WEB_OLD[0]) ||
				 project.hasNature(BasicConstants.NATURE.WEB_OLD[1])){
				// Backup pre-migration content files to working location under migration folder.
				FileUtil.zipAndCopyResource(project, new Path(additionalCmnLibsPath)); // Backup web project attachments
				
				// perform the web migration
				multiStatus = migrateWebTo24(project, clProvider);
			}	
			// 2. migrate the old faceted web project
			else if(MigrationUtils.isOldWebFacetedProject(project)) {
				// Backup pre-migration content files to working location under migration folder.
				FileUtil.zipAndCopyResource(project, new Path(additionalCmnLibsPath)); // Backup web project attachments
				
				// perform the web migration
				multiStatus = migrateFacetedWeb23_24(project, clProvider);
			} 
			// 3. migrate the scenario for EJB project
			else if (project.hasNature(BasicConstants.NATURE.EJB_OLD[0]) ||
					 project.hasNature(BasicConstants.NATURE.EJB_OLD[1])){
				// Backup pre-migration content files to working location under migration folder.
				FileUtil.zipAndCopyResource(project, new Path(additionalCmnLibsPath)); // Backup ejb project attachments
				
				// perform the ejb migration
				multiStatus = migrateEjbTo21(project, clProvider);
			}
			else if(MigrationUtils.isOldEjbFacetedProject(project)) {
				// Backup pre-migration content files to working location under migration folder.
				FileUtil.zipAndCopyResource(project, new Path(additionalCmnLibsPath)); // Backup ejb project attachments

				// perform the migration
				multiStatus = migrateFacetedEjbTo21(project, additionalCmnLibsPath, clProvider);
			}
			else if (project.hasNature(BasicConstants.NATURE.EAR_OLD[0]) ||
					 project.hasNature(BasicConstants.NATURE.EAR_OLD[1])){
				
				// Backup pre-migration content files to working location under migration folder.
				FileUtil.zipAndCopyResource(project, new Path(additionalCmnLibsPath)); // Backup ear project attachments
				
				// perform the ear migration
				multiStatus = migrateEarTo14(project, clProvider);
			}
			else if(MigrationUtils.isOldEarFacetedProject(project)) {
				// Backup pre-migration content files to working location under migration folder.
				FileUtil.zipAndCopyResource(project, new Path(additionalCmnLibsPath)); // Backup ear project attachments

				// perform the migration
				multiStatus = migrateFacetedEarTo14(project, clProvider);
			}
			
			// Errors from a kind-specific step are rolled back here and the hooks are called with
			// ERROR. WARNING results, such as a partly deleted folder, go on to the cleanup.
			if(MigrationUtils.isErrorStatus(multiStatus)){
				
				return handleMigrationErrorStatus14(project, dotProjectBackup, dotProjectIFile, 
						   migrationHooks, multiStatus, additionalCmnLibsPath);
			}
			
			project.refreshLocal(IProject.DEPTH_INFINITE, null);
			
			//remove the migration markers
			if(!MigrationUtils.needToMigrateProjectTo14(project)){
				// The depth 2 is IResource.DEPTH_INFINITE, so markers are removed from every
				// resource in the project. Markers stay while the project still reports that it
				// needs the 1.4 migration.
				project.deleteMarkers("com.sap.ide.j2ee.ui.MigrationValidatorMarker", true, 2);
			}
			
			// Under team control the folder is only opened for delete in the change list.
			// Otherwise it is deleted locally at once.
			final IFolder modelFolder = project.getFolder("Model Folder");
			if(modelFolder.exists()) {
				if(DTRUtils.isTeamProviderAvailable(project)){
					DTRUtils.openForDeleteTree(project.getFolder("Model Folder"), clProvider);
				}
				else{
					project.getFolder("Model Folder").delete(true, true, null);	
				}
				
				multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID,
						MigrationMessages.J2eeMigrationManager_model_del_status_msg));
			}
			
			//remove the archive project nature
			ProjectUtil.removeNature(project, "com.sapbor.j2ee.ext.sap.core.ArchiveProjectNature");
			//remove the template nature
			ProjectUtil.removeNature(project, "com.tssap.selena.cmf.TemplateNature");
			//remove the pattern nature
			ProjectUtil.removeNature(project, "com.tssap.selena.cmf.PatternNature");
			
			//For DC projects add build time dependency to 1.4
			if(CompUtil.isComponentProject(project)) {
				    // For DC projects, .settings is marked as derived before the DC structure is
				    // rebuilt.
				    project.getFolder(".settings").setDerived(true);
				    /* Build the project's structure. */
		            CompUtil.setupDCProjectStructure(project);

		            // EAR projects keep their build-time dependencies. All other DC kinds swap the
		            // four 1.3 libraries for the single 1.4 facade.
		            if(!J2eeProjectManager.isEarProject(project))
		            {
		                // Remove everything related to 1.3
		                CompUtil.removeBuildTimeDependency(project, "ejb20", "sap.com", clProvider);
		                CompUtil.removeBuildTimeDependency(project, "jdbc20", "sap.com", clProvider);
		                CompUtil.removeBuildTimeDependency(project, "jms", "sap.com", clProvider);
		                CompUtil.removeBuildTimeDependency(project, "servlet", "sap.com", clProvider);
		                CompUtil.removeSAPServerRuntime(project);
		                
		                /* Add as a buid-time dependency to the project only the 1.4 facade to the project. */
		                multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID,
		                        MessageFormat.format(MigrationMessages.J2eeMigrationManager_no_build_dependency_status_msg,
		                                "ejb20", "jdbc20", "jms", "servlet")));
		                CompUtil.addBuildTimeDependency(project, "engine.j2ee14.facade",
		                                                          "sap.com", clProvider);
		                multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID,
		                        MessageFormat.format(MigrationMessages.J2eeMigrationManager_build_dependencies_status_msg, 
		                                             new String[]{"engine.j2ee14.facade"})));
		            }
			}
		
			// execute the postMigration extension point
			if(migrationHooks != null){
				// Post hooks get SUCCEED only on this path. Rollbacks call them with ERROR
				// instead.
				for (int i = 0; i < migrationHooks.length; i++) {
					try {
						migrationHooks[i].postMigration(project, IMigrationHook.SUCCEED);
					} catch (Exception e) {
						tracer.error(MessageFormat.format("Error while premigration called for : {0}. See the logs " +
								"in the Infrastructure Console and the Error Log views", 
								new String[]{ project.getName() }), e);
					}
				}
			}
			
		} catch (Throwable t) {
			
			try {
				// The rollback runs before the throwable is recorded. If it throws a
				// CoreException, that status is returned and the original throwable is dropped.
				multiStatus = handleMigrationErrorStatus14(project, dotProjectBackup, dotProjectIFile, 
						   migrationHooks, multiStatus, additionalCmnLibsPath);
			} catch (CoreException e) {
				multiStatus.add(e.getStatus());
				return multiStatus;
			}
   			
			if(t instanceof CoreException){
				multiStatus.add(((CoreException) t).getStatus());
				return multiStatus;
			}
			
			multiStatus.add(new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, 
			                                 t.getMessage(), t));
			
			return multiStatus;
		}
			
		return multiStatus;
	}

	private static MultiStatus handleMigrationErrorStatus14(IProject project, File dotProjectBackup,	
			IResource dotProjectIFile, IMigrationHook[] migrationHooks, MultiStatus status, 
			String additionalCmnLibsPath) throws CoreException {

		// Like the 5.0 rollback, but this one deletes the facets metadata instead of restoring a
		// descriptor backup, because the 1.4 step creates the facets.
		J2eeProjectManager.removeFromProjectsCache(project);
		
		// remove the facets metadata
		ProjectUtil.deleteFacetsMetadata(project, null);
		
		// restore '.project'
		FileUtils.copyFile(dotProjectBackup, dotProjectIFile.getLocation().toFile());
		
		project.refreshLocal(IProject.DEPTH_INFINITE, null);
		((Workspace) project.getWorkspace()). getResourceInfo(
		        project.getFullPath(), false, false).clearSessionProperties();
	       ((ProjectInfo)((Workspace)project.getWorkspace()).
			                 getResourceInfo(project.getFullPath(), false, false)).fixupAfterMove();
		
		// execute the postMigrationError extension point
		if(migrationHooks != null){
			
			// ERROR is reported to every hook. A failing hook is traced and does not stop the rest
			// of the rollback.
			for (int i = 0; i < migrationHooks.length; i++) {
				try {
					migrationHooks[i].postMigration(project, IMigrationHook.ERROR);
				} catch (Exception ex) {
					tracer.error(MessageFormat.format("Error while postMigaration called for : {0}. See the logs " +
							"in the Infrastructure Console and the Error Log views", 
							new String[]{ project.getName() }), ex);
				}
			}	
		}
		
		final String msg;
		// The message depends on whether the project is a DC after .project was restored.
		// additionalCmnLibsPath is inserted as {0} and may be null in the text.
		if(CompUtil.isComponentProject(project))
		{
			msg = MessageFormat.format(MigrationMessages.J2eeMigrationManager_remove_dc_status_msg, 
                    new String[]{additionalCmnLibsPath});
		}
		else
		{
			msg = MessageFormat.format(MigrationMessages.J2eeMigManager_nondc_reimport_status_msg,
					                       new String[]{additionalCmnLibsPath});
		}
		
		return new MultiStatus(ServicelayerPlugin.PLUGIN_ID, IStatus.OK, 
		                                 status.getChildren(), msg, null);
		
	}

	//**********************  web migration ********************* 
	/**
	 * Migrates a web project to java ee1.4. 
	 * @param project
	 * @param clProvider
	 * @return MultiStatus containing information about result of operation.
	 */
	public static MultiStatus migrateWebTo24(IProject project, Object clProvider) {

		MultiStatus multiStatus = new MultiStatus(ServicelayerPlugin.PLUGIN_ID, 
				IStatus.OK, MigrationMessages.J2eeMigrationManager_old_web24_status_msg, null);
		
		try {
			/* move dd folder /WEB-INF to /webContent/WEB-INF */
			IFolder ddFolder = project.getFolder("WEB-INF");
			
			String newDDFolderPath = "webContent/WEB-INF"; //$NON-NLS-1$
			IFolder newDDFolder = project.getFolder(newDDFolderPath);
			IPath fullPath = newDDFolder.getFullPath();
			// The move runs only when WEB-INF exists and has content. An empty or missing folder
			// is skipped, and the DD conversion below looks for the files at the new place only.
			if (ddFolder.exists() && ddFolder.members().length > 0) {
				
				// An existing target is reported as an ERROR rather than merged, so files already
				// in webContent/WEB-INF are never overwritten.
				if (project.getFolder(newDDFolderPath).exists()) {
					multiStatus.add(new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, 
					                             MessageFormat.format(MigrationMessages.J2eeMigrationManager_duplicate_error_status_msg, 
					                                        new String[] {ddFolder.getFullPath().toPortableString(), 
							                                                      fullPath.toPortableString()})));
					
					return multiStatus;
				}
				
				/*
				 * Temporarily turn off the ws folder monitor while copying
				 * the folder.
				 */
			    DTRUtils.disableWSMonitor(project.getFolder("webContent"));
			    // The copy is forced so that it also covers files that are out of sync. The
			    // monitor is off only for the duration of the copy.
			    ddFolder.copy(fullPath, true, null);
				// bring the ws folder monitor back in place
			    DTRUtils.enableWSMonitor(project.getFolder("webContent"));
				// for teamserver only
				if(DTRUtils.isTeamProviderAvailable(project)){
					IStatus errorStatusFolderDeletion = null;
					
					// 1. open for edit the copied folder
					IStatus[] openForEditTreeStatuses = DTRUtils.openForEditTree(newDDFolder, clProvider);
				
					// Only the first edit failure is reported, as a WARNING, so the migration goes
					// on.
					for(IStatus status : openForEditTreeStatuses) {
						if(!status.isOK()) {
							multiStatus.add(new Status(IStatus.WARNING, ServicelayerPlugin.PLUGIN_ID, 
							                                  MessageFormat.format(MigrationMessages.J2eeMigrationManager_error_edit_status_msg, 
							                                                 new String[] {newDDFolder.getName()}),
							                                                 status.getException()));
							break;
						}
					}
					
					// 2. open the folder for "delete"
			        IStatus[] openForDeleteTreeStatuses = DTRUtils.openForDeleteTree(ddFolder, clProvider);
			        
					// The first failed delete is kept only so its exception can be attached to the
					// warning below.
					for(IStatus status : openForDeleteTreeStatuses) {
						if(!status.isOK()) {
							errorStatusFolderDeletion = status;
							break;
						}
					}
					
					// 3. refresh the resources (to handle the actual status of framework operations)
					ddFolder.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
					
					// 4. add the status of the operation
					if(ddFolder.exists()){
						Throwable ex = null;
					
						if(errorStatusFolderDeletion != null){
							ex = errorStatusFolderDeletion.getException();
						}
					
						// An empty folder that is left over means the move worked but the delete
						// did not. A folder with content means the old files are still in place.
						if(ddFolder.members().length == 0){
							multiStatus.add(new Status(IStatus.WARNING, ServicelayerPlugin.PLUGIN_ID, 
							                                 MessageFormat.format(MigrationMessages.J2eeMigrationManager_copy_del_status_msg, 
							                                                new String[] {ddFolder.getName(), "webContent"}), ex));
						}
						else {
							multiStatus.add(new Status(IStatus.WARNING, ServicelayerPlugin.PLUGIN_ID, 
							                                 MessageFormat.format(MigrationMessages.J2eeMigrationManager_error_del_status_msg, 
							                                                new String[] {ddFolder.getName(), "webContent"}), ex));
						}
					}
					else {
						multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID,
								MessageFormat.format(MigrationMessages.J2eeMigrationManager_folder_move_status_msg,
								                   new String[] {ddFolder.getName(), "webContent"})));
					}
				}
				else {
					// Without a team provider the old folder is deleted directly. force=false
					// makes the delete fail on files that are out of sync, and that ends the whole
					// method with the CoreException.
					ddFolder.delete(false, true, null);
					multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID,
							MessageFormat.format(MigrationMessages.J2eeMigrationManager_folder_move_status_msg,
							                   new String[] {ddFolder.getName(), "webContent"})));
				}
			
				// modify dcdef file
				if(CompUtil.isComponentProject(project)) {
					// remove resource folder 'WEB-INF' from the DC definition
					CompUtil.removeResourceFolder(project, "WEB-INF", clProvider);
					multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID,
							MessageFormat.format(MigrationMessages.J2eeMigrationManager_dcdef_file_status_msg, 
							                   new String[] {"WEB-INF"})));
				}
			}
			
			// 2. modify dd via converters
			IPath warDDPath = new Path("/webContent/WEB-INF/web.xml");
			IPath sapWarDDPath = new Path("/webContent/WEB-INF/web-j2ee-engine.xml");
			
			IFile warDD = project.getFile(warDDPath);
			IFile sapWarDD = project.getFile(sapWarDDPath);
			
			List<IPath> pathsToTranform = new ArrayList<IPath>();
			
			// Only accessible DDs are made writable and converted. If both are missing, the
			// converters get an empty array.
			if(warDD.isAccessible()) {
				warDD.setReadOnly(false);
				pathsToTranform.add(warDDPath);
			}

			if(sapWarDD.isAccessible()) {
				sapWarDD.setReadOnly(false);
				pathsToTranform.add(sapWarDDPath);
			}
			
			MigrationUtils.transformDDViaEngineConvertors(project, 
					pathsToTranform.toArray(new IPath[pathsToTranform.size()]), 1);

        	// sync local resources
            project.refreshLocal(IProject.DEPTH_INFINITE, null); 
			
			multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID, 
			                                 MigrationMessages.J2eeMigrationManager_dd_web24_status_msg));

			// 3. remove old build path containers
			ProjectUtil.removeOldClassPathEntries(project);

			/* 
			 * delete the JRE_LIB classpath entry
			 */
			ProjectUtil.removeClassPathEntry(project, 
                    IClasspathEntry.CPE_VARIABLE, new Path("JRE_LIB"));
			
			multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID,
					MigrationMessages.J2eeMigrationManager_classpath_removed_status_msg));
			
			// The default "jst.java" version is used both as the old and as the new version, so
			// the reset only rebuilds the classpath from the facets.
			IProjectFacetVersion fv = ProjectFacetsManager.getProjectFacet("jst.java").getDefaultVersion();
			ProjectUtil.updateProjectNatures(project,
					"org.eclipse.wst.common.project.facet.core.nature", null);

			// synchronize .classpath with the project's facets
			JavaFacetUtils.resetClasspath(project, fv, fv);

			if(CompUtil.isComponentProject(project)) {
				/* Create DC especific framework listeners to take care of the general 
	        	* DC project management.
	        	*/
			    CompUtil.addDCFacetChangeListener(ProjectFacetsManager.create(project),
			            clProvider);
			}
			
			//4. install the web facet
			IDataModel dataModel = J2eeProjectManager.setupProjectCreationDataModel(project.getName(), 
					             IJ2EEFacetConstants.DYNAMIC_WEB_24, "source");
			
			// use the current location of the project
			dataModel.setBooleanProperty("IProjectCreationPropertiesNew.USE_DEFAULT_LOCATION", false);
			dataModel.setStringProperty("IProjectCreationPropertiesNew.USER_DEFINED_LOCATION",
					                project.getLocation().toOSString());
		
			IDataModel webDM = ProjectUtil.getNestedFacetedDataModel(dataModel, "jst.web");
			webDM.setStringProperty("IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER", "webContent"); // content folder
			
			// disable the WS monitor to not get errors when creating resources under checkout
			DTRUtils.disableWSMonitor(project.getFolder("webContent"));

			// An ERROR or CANCEL here returns at once. The monitor is not re-enabled and the old
			// natures stay, and the caller rolls back.
			try {
				IStatus opStatus = dataModel.getDefaultOperation().execute(new NullProgressMonitor(), null);
				
				if(IStatus.ERROR == opStatus.getSeverity() || IStatus.CANCEL == opStatus.getSeverity()){
					multiStatus.add(opStatus);
					return multiStatus;
				}
				else {
					multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID,
					MigrationMessages.J2eeMigrationManager_add_nature_status_msg));
					multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID,
					                                 MigrationMessages.J2eeMigrationManager_wtp_runtim_status_msg));
				}
			} catch (ExecutionException e) {
				multiStatus.add(new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, 
						e.getLocalizedMessage(), e.getCause()));
				return multiStatus;
			}

			// The containers are dropped after the facet install, because the install runs first
			// and the removal has to follow it.
			if(CompUtil.isComponentProject(project)) {
				/* remove the web and module containers from the build path */
				ProjectUtil.removeClassPathEntry(project, IClasspathEntry.CPE_CONTAINER, 
                														new Path("org.eclipse.jst.j2ee.internal.web.container"));

        		ProjectUtil.removeClassPathEntry(project, IClasspathEntry.CPE_CONTAINER, 
        														new Path("org.eclipse.jst.j2ee.internal.module.container"));
			}
				
        	// enable the WS monitor again
            DTRUtils.enableWSMonitor(project.getFolder("webContent"));
        	// add MANIFEST.MF to 'DTR' managed DD resources
			if(DTRUtils.isTeamProviderAvailable(project)){
				// The manifest is reached through the web module, so this depends on the facet
				// install above having created the component.
				IFile manifest = J2eeProjectManager.getWebModule(project).getWtpComponent().getRootFolder().getFile("META-INF/MANIFEST.MF").getUnderlyingFile();
				DTRUtils.openForEdit(new IFile[]{manifest}, clProvider);
			}

            multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID, 
			                                 MigrationMessages.J2eeMigrationManager_web24_facet_status_msg));
            
			//remove old natures
            ProjectUtil.removeNature(project, BasicConstants.NATURE.WEB_OLD[0]);
            ProjectUtil.removeNature(project, BasicConstants.NATURE.WEB_OLD[1]);
            ProjectUtil.removeNature(project, "com.tssap.j2ee.core.webapp.webAppNature");
            ProjectUtil.removeNature(project, "com.sapbor.j2ee.ext.sap.web.webNature");
            
			// DC projects take their references from the DC definition. All others get all WTP
			// references updated.
			if(CompUtil.isComponentProject(project)) {
				J2eeProjectManager.updateWtpRefsForModuleViaDcdef(project);
			} else {
				//updates the operational persistent projects references (java project references)
				J2eeProjectManager.updateWtpRefs();
			}
		} catch (CoreException e) {
			
			multiStatus.add(e.getStatus());
		}

		return multiStatus;
	}

	//********************************* new migration functions for WTP15 to WTP20 migration *********************************************
	
	/**
	 * Migrates a web project from WTP15 to WTP20.
	 * @param project eclipse Project to migrate.
	 * @param clProvider the DTR change list provider.
	 * @return MultiStatus containing information about result of operation.
	 */
	public static MultiStatus migrateWeb24_25(IProject project, Object clProvider) {

		MultiStatus multiStatus = new MultiStatus(ServicelayerPlugin.PLUGIN_ID, 
				IStatus.OK, MigrationMessages.J2eeMigrationManager_web24_25_status_msg, null);
		
		try {
			IVirtualFolder rootFolder = J2eeProjectManager.getWebModule(project).getWtpComponent().getRootFolder();
	        // The content folder path is read before the facets are removed, because the 2.5
	        // install action gets the same folder.
	        String contentFolder = rootFolder.getUnderlyingFolder().getProjectRelativePath().toPortableString();
	        IFile warDD = rootFolder.getFile("WEB-INF/web.xml").getUnderlyingFile();
				
			if(DTRUtils.isTeamProviderAvailable(project)){
				// The DD has to be checked out before the XSL rewrites it under team control.
				DTRUtils.openForEdit(new IResource[]{warDD}, clProvider);
			}    

			/* 2. Remove old namespaces, uris, dtd references. */
            MigrationUtils.transformXmlViaXsl(project, warDD, "xsls/web.xsl");
			project.refreshLocal(IProject.DEPTH_INFINITE, null); 
            
            /* Remove old facet definition */
            IFile facetsData = project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml");
        	// The descriptor is edited on disk and refreshed before the 2.5 facets are installed.
        	ProjectUtil.removeXmlEntry("jst.web", facetsData.getLocation().toFile(), "installed", "facet");	
			ProjectUtil.removeXmlEntry("jst.web", facetsData.getLocation().toFile(), "fixed", "facet");
        	ProjectUtil.removeXmlEntry("jst.ext.web", facetsData.getLocation().toFile(), "installed", "facet");

			project.refreshLocal(IProject.DEPTH_INFINITE, null); 

			/* 3. remove old build path containers */
			boolean hasImportedClassesFolder = MigrationUtils.hasImportedClassesFolder(project);
			
			ProjectUtil.removeOld14ClassPathEntries(project);
			// remove the jst.web entries from the classpath
			ClasspathHelper.removeClasspathEntries(project, IJ2EEFacetConstants.DYNAMIC_WEB_24);
			
			if(hasImportedClassesFolder) {
				// The listener is added to the global job manager, so it reacts to jobs that start
				// after this point.
				Job.getJobManager().addJobChangeListener(new ImportedClassesFolderListener(project));
			}

			//4. install the 2.5 web facets
			Set actions = new HashSet();
			actions.add(ProjectUtil.setupWebInstallAction(contentFolder, 25));
			actions.add(ProjectUtil.setupSAPWebInstallAction(25));
			IFacetedProject facetProj = ProjectFacetsManager.create(project);
			// The web facet and the SAP web facet are installed together in one modify call.
			facetProj.modify(actions, null);

			if(CompUtil.isComponentProject(project)) {
				/* remove the web and module containers from the build path */
				ProjectUtil.removeClassPathEntry(project, IClasspathEntry.CPE_CONTAINER, 
                														new Path("org.eclipse.jst.j2ee.internal.web.container"));

        		ProjectUtil.removeClassPathEntry(project, IClasspathEntry.CPE_CONTAINER, 
        														new Path("org.eclipse.jst.j2ee.internal.module.container"));
			}

			/* 5. set the new versions */
			J2eeProjectManager.getWebModule(project).setVersion(50, 25);

			//updates the operational persistent projects references (java project references)
			J2eeProjectManager.updateWtpRefs();

		} catch (CoreException e) {
			
			multiStatus.add(e.getStatus());
		}

		return multiStatus;
	}

	/**
	 * Migrates a faceted web project to java ee 1.4.
	 * @param project eclipse Project to migrate
	 * @param clProvider the DTR change list provider.
	 * @return MultiStatus containing information about result of operation.
	 */
	public static MultiStatus migrateFacetedWeb23_24(IProject project, Object clProvider) {

		MultiStatus multiStatus = new MultiStatus(ServicelayerPlugin.PLUGIN_ID, 
				IStatus.OK, MigrationMessages.J2eeMigrationManager_old_web24_status_msg, null);
		
		try {
			// createComponent is called without a null check. A project without a component fails
			// with a NullPointerException, which the CoreException catch does not handle.
			IVirtualFolder rootFolder = ComponentCore.createComponent(project).getRootFolder();
	        String contentFolder = rootFolder.getUnderlyingFolder().getProjectRelativePath().toPortableString();
	        IFile warDD = rootFolder.getFile("WEB-INF/web.xml").getUnderlyingFile();
	        IPath warDDPath = warDD.getProjectRelativePath();
			IFile sapWarDD = rootFolder.getFile("WEB-INF/web-j2ee-engine.xml").getUnderlyingFile();
			IPath sapWarDDPath = sapWarDD.getProjectRelativePath();
			
			// 1. modify DDs via converters
			MigrationUtils.transformDDViaEngineConvertors(project, 
					new IPath[] {warDDPath, sapWarDDPath}, 1);

        	// sync local resources
            project.refreshLocal(IProject.DEPTH_INFINITE, null); 

			multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID, 
                    MigrationMessages.J2eeMigrationManager_dd_web24_status_msg));

			boolean hasImportedClassesFolder = MigrationUtils.hasImportedClassesFolder(project);

			ProjectUtil.removeOldClassPathEntries(project);
			ProjectUtil.removeOld14ClassPathEntries(project);
			ClasspathHelper.removeClasspathEntries(project, IJ2EEFacetConstants.DYNAMIC_WEB_23);

			//Remove the JRE_LIB entry from the classpath
			ProjectUtil.removeClassPathEntry(project, 
                IClasspathEntry.CPE_VARIABLE, new Path("JRE_LIB"));
			
			multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID,
							  MigrationMessages.J2eeMigrationManager_classpath_removed_status_msg));

			if(hasImportedClassesFolder) {
				Job.getJobManager().addJobChangeListener(new ImportedClassesFolderListener(project));
			}
			
            /* Remove old facet definition */
            IFile facetsData = project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml");
            ProjectUtil.removeXmlEntry("jst.java", facetsData.getLocation().toFile(), "installed", "facet");
			ProjectUtil.removeXmlEntry("jst.web", facetsData.getLocation().toFile(), "installed", "facet");
            ProjectUtil.removeXmlEntry("jst.java", facetsData.getLocation().toFile(), "fixed", "facet");
			ProjectUtil.removeXmlEntry("jst.web", facetsData.getLocation().toFile(), "fixed", "facet");
        	ProjectUtil.removeXmlEntry("jst.ext.web", facetsData.getLocation().toFile(), "installed", "facet");

			project.refreshLocal(IProject.DEPTH_INFINITE, null); 

            multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID,
					                         MigrationMessages.J2eeMigrationManager_entry_del_status_msg));

			// add the Java install action before the web actions
            Set<IFacetedProject.Action> actions = new HashSet<IFacetedProject.Action>();
			
			IJavaProject javaProject = ProjectUtil.getJavaProject(project);

			// The first source folder is taken. A project without source folders fails with an
			// unchecked exception, which the CoreException catch does not handle.
			IFolder sourceFolder = (IFolder) JDTClasspathUtil.getSourceFolders(javaProject).get(0);
            actions.add(ProjectUtil.setupJavaInstallAction(sourceFolder.getName()));
			actions.add(ProjectUtil.setupWebInstallAction(contentFolder, 24));
			actions.add(ProjectUtil.setupSAPWebInstallAction(24));
			
			IFacetedProject facetProj = ProjectFacetsManager.create(project);
			facetProj.modify(actions, null);
			
        	multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID, 
                   MigrationMessages.J2eeMigrationManager_web24_facet_status_msg));
        	
			// The runtime is set only after the facets are installed.
			J2eeProjectManager.setRuntime(facetProj);

		} catch (CoreException e) {
			multiStatus.add(e.getStatus());
		}

		return multiStatus;
	}
	
	//**********************  ejb migration ********************* 
	
	/**
	 * Migrates an ejb project to EJB 2.1.
	 * @param project eclipse Project to migrate
	 * @param _changeListProvider a change list provider
	 * @return MultiStatus containing information about result of operation.
	 */
	public static MultiStatus migrateEjbTo21(IProject project, Object _changeListProvider) {

		MultiStatus multiStatus = new MultiStatus(ServicelayerPlugin.PLUGIN_ID, 
				IStatus.OK, MigrationMessages.J2eeMigrationManager_old_ejb21_status_msg, null);

		try {
			/* move dd folder /META-INF to /ejbModule/META-INF */
			IFolder ddFolder = project.getFolder("META-INF");
			IFolder newDDFolder = project.getFolder("ejbModule/META-INF");
			IPath fullPath = newDDFolder.getFullPath();
			
			// Same rules as the web move: the move runs only for a non-empty META-INF, and an
			// existing target is an ERROR.
			if (ddFolder.exists() && ddFolder.members().length > 0) {
				
				if (newDDFolder.exists()) {
					multiStatus.add(new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, 
					                             MessageFormat.format(MigrationMessages.J2eeMigrationManager_duplicate_error_status_msg, 
					                                           new String[] {ddFolder.getFullPath().toPortableString(), 
					                                                                         fullPath.toPortableString()})));

					return multiStatus;
				}
				
				/*
				 * Temporarily turn off the ws folder monitor while copying
				 * the folder.
				 */
				DTRUtils.disableWSMonitor(ddFolder);
		        // The copy is not forced, so files that are out of sync make the copy throw, and
		        // the whole method ends with that status.
		        ddFolder.copy(project.getFullPath().append("ejbModule/META-INF"), false, null);
		        DTRUtils.enableWSMonitor(ddFolder);
				
		        if(DTRUtils.isTeamProviderAvailable(project)){

					IStatus errorStatusFolderDeletion = null;
					// 1. open for edit the copied folder
					IStatus[] openForEditTreeStatuses = DTRUtils.openForEditTree(newDDFolder, _changeListProvider);
				
					for(IStatus status : openForEditTreeStatuses) {
						if(!status.isOK()) {
							multiStatus.add(new Status(IStatus.WARNING, ServicelayerPlugin.PLUGIN_ID,
							                                  MessageFormat.format(MigrationMessages.J2eeMigrationManager_error_edit_status_msg, 
							                                                 new String[] {newDDFolder.getName()}),
							                                                 status.getException()));
							break;
						}
					}
					
					// 2. open the folder for "delete"
			        IStatus[] openForDeleteTreeStatuses = DTRUtils.openForDeleteTree(ddFolder, _changeListProvider);
					
			        for(IStatus status : openForDeleteTreeStatuses) {
						if(!status.isOK()) {
							errorStatusFolderDeletion = status;
							break;
						}
					}
			        
					// 3. refresh the resources (to handle the actual status of framework operations)
					ddFolder.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
					
					// 4. add the status of the operation
					if(ddFolder.exists()){
						Throwable ex = null;
					
						if(errorStatusFolderDeletion != null){
							ex = errorStatusFolderDeletion.getException();
						}
					
						if(ddFolder.members().length == 0){
							multiStatus.add(new Status(IStatus.WARNING, ServicelayerPlugin.PLUGIN_ID, 
							                                 MessageFormat.format(MigrationMessages.J2eeMigrationManager_copy_del_status_msg, 
							                                                new String[] {ddFolder.getName(), "ejbModule"}), ex));
						}
						else {
							multiStatus.add(new Status(IStatus.WARNING, ServicelayerPlugin.PLUGIN_ID, 
							                                 MessageFormat.format(MigrationMessages.J2eeMigrationManager_error_del_status_msg, 
							                                                new String[] {ddFolder.getName(), "ejbModule"}), ex));
						}
					}
					else {
						multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID,
								MessageFormat.format(MigrationMessages.J2eeMigrationManager_folder_move_status_msg,
								                   new String[] {ddFolder.getName(), "ejbModule"})));
					}
				}
				else { // no team provider available
					ddFolder.delete(false, true, null);
					multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID,
							MessageFormat.format(MigrationMessages.J2eeMigrationManager_folder_move_status_msg, 
							                   new String[] {ddFolder.getName(), "ejbModule"})));
				}
				
				if(CompUtil.isComponentProject(project)) {
					// remove resource folder 'META-INF'  and 'ejbModule' from the DC definition
					CompUtil.removeResourceFolder(project, "ejbModule", _changeListProvider);
					CompUtil.removeResourceFolder(project, "META-INF", _changeListProvider);

					// add new resource folder 'ejbModule/META-INF'
					CompUtil.addResourceFolder(project, "ejbModule/META-INF", _changeListProvider);
					multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID,
							MessageFormat.format(MigrationMessages.J2eeMigrationManager_file_dcdef_status_msg,
							                   new String[] {"ejbModule", "META-INF", "ejbModule/META-INF"})));
				}
			}
			
			// modify dd via converters
			IPath ejbDDPath = new Path("/ejbModule/META-INF/ejb-jar.xml");
			Path sapCmpDDPath = new Path("/ejbModule/META-INF/persistent.xml");
			
			IFile ejbDD = project.getFile(ejbDDPath);
			IFile sapEjbDD = project.getFile("ejbModule/META-INF/ejb-j2ee-engine.xml");
			IFile sapCmpDD = project.getFile(sapCmpDDPath);
			
			List<IPath> pathsOfDDsToConvertViaEngineConvertors = new ArrayList<IPath>();
			
			// Only accessible DDs are converted. The list may end up empty.
			if(ejbDD.isAccessible()) {
				ejbDD.setReadOnly(false);
				pathsOfDDsToConvertViaEngineConvertors.add(ejbDDPath);
			}
			
			if(sapCmpDD.isAccessible()) {
				ejbDD.setReadOnly(false);
				pathsOfDDsToConvertViaEngineConvertors.add(sapCmpDDPath);
			}
			
			if(sapEjbDD.isAccessible()) {
                // copy the ejb-j2ee-engine DTD to the working location
				ejbDD.setReadOnly(false);
                IPath dtdpath = new Path("xsls/ejb-j2ee-engine.dtd");
                InputStream dtdStream = null;
                try {
                    dtdStream = FileLocator.openStream(ServicelayerPlugin.getDefault().getBundle(), dtdpath, false);
        		} catch (IOException e) {
                    throw new CoreException(new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, e.getMessage(), e));
        		}             
                
                // The DTD is placed in the working location of "com.sap.ide.j2ee.util" before the
                // XSL transform that follows, which references it.
                String id = "com.sap.ide.j2ee.util";
                IPath workingLocation = project.getWorkingLocation(id);
                File tmpDtd = new File(workingLocation.append("ejb-j2ee-engine.dtd").toPortableString());
                try {
                    // createNewFile does nothing if the file already exists. The write that
                    // follows still refreshes the contents.
                    tmpDtd.createNewFile();
                } catch (IOException e) {
                    throw new CoreException(new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, e.getMessage(), e));
                }
                FileUtils.writeToFile(dtdStream, tmpDtd);
			
                /* Clean references to the old ejb-j2ee-engine DTD */
                MigrationUtils.transformXmlViaXsl(project, sapEjbDD, "xsls/ejb-j2ee-engine_13.xsl");
            }

			//perform deployment descriptor convertion via engine data
			MigrationUtils.transformDDViaEngineConvertors(project, 
					pathsOfDDsToConvertViaEngineConvertors.toArray(new IPath[pathsOfDDsToConvertViaEngineConvertors.size()]), 
					0);

        	// sync local resources
            project.refreshLocal(IProject.DEPTH_INFINITE, null); 
			
			multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID, 
			                                 MigrationMessages.J2eeMigrationManager_dd_ejb21_status_msg));
			
			//3. *) remove old build path containers
			ProjectUtil.removeOldClassPathEntries(project);

			/* 
			 * delete the JRE_LIB classpath entry
			 */
			ProjectUtil.removeClassPathEntry(project, 
                    IClasspathEntry.CPE_VARIABLE, new Path("JRE_LIB"));
			
			multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID,
					MigrationMessages.J2eeMigrationManager_classpath_removed_status_msg));

			// Add the faceted project nature
			ProjectUtil.updateProjectNatures(project,
					"org.eclipse.wst.common.project.facet.core.nature", null);

			multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID, 
             		 	        MigrationMessages.J2eeMigrationManager_add_nature_status_msg));

			if(CompUtil.isComponentProject(project)) {
				/* Create DC especific framework listeners to take care of the general 
				* DC project management.
				*/
                CompUtil.addDCFacetChangeListener(ProjectFacetsManager.create(project), _changeListProvider);
			}
			
			//4. install the ejb facet
			IProjectFacetVersion fv = ProjectFacetsManager.getProjectFacet("jst.java").getDefaultVersion();
			// The classpath is reset before the EJB 2.1 facet is installed.
			JavaFacetUtils.resetClasspath(project, fv, fv);

            IDataModel dataModel = J2eeProjectManager.setupProjectCreationDataModel(project.getName(), 
		            IJ2EEFacetConstants.EJB_21, "ejbModule");
			dataModel.setBooleanProperty("IProjectCreationPropertiesNew.USE_DEFAULT_LOCATION", false);
			dataModel.setStringProperty("IProjectCreationPropertiesNew.USER_DEFINED_LOCATION",
							project.getLocation().toOSString());

			//disable the WS monitor to not get errors when creating resources under checkout
			DTRUtils.disableWSMonitor(project.getFolder("ejbModule"));
			try {
				IStatus status = dataModel.getDefaultOperation().execute(new NullProgressMonitor(), null);
				// Errors from the install are rethrown as a CoreException, which ends up as a
				// single status in the outer catch. The natures are then not removed.
				if(IStatus.ERROR == status.getSeverity() || IStatus.CANCEL == status.getSeverity()){
					throw new CoreException(status);
				}
				multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID, 
                        MigrationMessages.J2eeMigrationManager_wtp_runtim_status_msg));
			} catch (ExecutionException e) {
				throw new CoreException(new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, 
						e.getLocalizedMessage(), e.getCause()));
			}

			if(CompUtil.isComponentProject(project)) {
				/* remove the module container from the build path */
        		ProjectUtil.removeClassPathEntry(project, IClasspathEntry.CPE_CONTAINER, 
        														new Path("org.eclipse.jst.j2ee.internal.module.container"));
			}

        	//enable the WS monitor again
			DTRUtils.enableWSMonitor(project.getFolder("ejbModule"));

			if (DTRUtils.isTeamProviderAvailable(project)) {
				IFile newlyCreatedManifestFile = project.getFile("ejbModule/META-INF/MANIFEST.MF");
				// Files that the facet install may create are added to the change list only if
				// they exist.
				if (newlyCreatedManifestFile.exists()) {
					DTRUtils.openForEdit(new IFile[]{newlyCreatedManifestFile}, _changeListProvider);
				}
				
				IFile newlyCreatedPersistentXmlFile = project.getFile("ejbModule/META-INF/persistent.xml");
				if (newlyCreatedPersistentXmlFile.exists()) {
					DTRUtils.openForEdit(new IFile[]{newlyCreatedPersistentXmlFile}, _changeListProvider);
				}
			}
			
			multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID,
	                 MigrationMessages.J2eeMigrationManager_ejb21_facet_status_msg));

			//remove old natures
			ProjectUtil.removeNature(project, "com.sapbor.j2ee.ext.sap.ejbcmp.ejbcmpNature");
			ProjectUtil.removeNature(project, "com.sapbor.j2ee.ext.sap.ejb.ejbNature");
			ProjectUtil.removeNature(project, "com.tssap.j2ee.core.ejbjar.ejbJarNature");
			ProjectUtil.removeNature(project, BasicConstants.NATURE.EJB_OLD[0]);
			ProjectUtil.removeNature(project, BasicConstants.NATURE.EJB_OLD[1]);
			
			if(CompUtil.isComponentProject(project)) {
				J2eeProjectManager.updateWtpRefsForModuleViaDcdef(project);
			} else {
				//updates the operational persistent projects references (java project references)
				J2eeProjectManager.updateWtpRefs();
			}

		} catch (CoreException e) {
			
			multiStatus.add(e.getStatus());
		}

		return multiStatus;
	}
	
	//********************************* new migration functions for WTP15 to WTP20 migration *********************************************

	/**
	 * Migrates an ejb project from WTP15 to WTP20.
	 * @param project eclipse Project to migrate
	 * @param _changeListProvider the DTR change list provider.
	 * @return MultiStatus containing information about result of operation.
	 */
	public static MultiStatus migrateEjb21To30(IProject project, Object _changeListProvider) {

		MultiStatus multiStatus = new MultiStatus(ServicelayerPlugin.PLUGIN_ID, 
				IStatus.OK, MigrationMessages.J2eeMigrationManager_ejb21_30_status_msg, null);

		try {
			/* nothing to do on the moving DDs step */
	        IVirtualFolder rootFolder = J2eeProjectManager.getEjbModule(project).getWtpComponent().getRootFolder();
			String contentFolder = rootFolder.getUnderlyingFolder().getProjectRelativePath().toPortableString();
			IFile ejbDD = rootFolder.getFile("META-INF/ejb-jar.xml").getUnderlyingFile();
			IFile sapEjbDD = rootFolder.getFile("META-INF/ejb-j2ee-engine.xml").getUnderlyingFile();
				
			//open the dd files for edit
			if(DTRUtils.isTeamProviderAvailable(project)){
				// Both DDs are checked out before the XSL rewrites them.
				DTRUtils.openForEdit(new IResource[]{ejbDD, sapEjbDD}, _changeListProvider);
			}    

			/* Remove old namespaces, uris, dtd references. */
            MigrationUtils.transformXmlViaXsl(project, ejbDD, "xsls/ejb-jar.xsl");
            MigrationUtils.transformXmlViaXsl(project, sapEjbDD, "xsls/ejb-j2ee-engine.xsl");

			project.refreshLocal(IProject.DEPTH_INFINITE, null); 
			
			/* Remove old facet definition */
            IFile facetsData = project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml");
            ProjectUtil.removeXmlEntry("jst.ejb", facetsData.getLocation().toFile(), "installed", "facet");
			ProjectUtil.removeXmlEntry("jst.ejb", facetsData.getLocation().toFile(), "fixed", "facet");
        	ProjectUtil.removeXmlEntry("jst.ext.ejb", facetsData.getLocation().toFile(), "installed", "facet");

			project.refreshLocal(IProject.DEPTH_INFINITE, null); 

			/* 3. remove old build path containers */
			ProjectUtil.removeOld14ClassPathEntries(project);
			
			// remove the jst.ejb entries from the classpath
			ClasspathHelper.removeClasspathEntries(project, IJ2EEFacetConstants.EJB_21);
			
			/* install the 3.0 ejb facets */
			Set actions = new HashSet();
			actions.add(ProjectUtil.setupEjbInstallAction(contentFolder, 30));
			actions.add(ProjectUtil.setupSAPEjbInstallAction(30));
			// The versions are set before the facets are modified.
			J2eeProjectManager.getEjbModule(project).setVersion(50, 30);
			IFacetedProject facetProj = ProjectFacetsManager.create(project);
			facetProj.modify(actions, null);

			/* remove the module container from the build path */
			
			if(CompUtil.isComponentProject(project)) {
				ProjectUtil.removeClassPathEntry(project, IClasspathEntry.CPE_CONTAINER, 
														new Path("org.eclipse.jst.j2ee.internal.module.container"));
			}

			//updates the operational persistent projects references (java project references)
			J2eeProjectManager.updateWtpRefs();

		} catch (CoreException e) {
			
			multiStatus.add(e.getStatus());
		}

		return multiStatus;
	}

	/**
	 * Migrates a faceted ejb project to EJB 2.1.
	 * @param project eclipse Project to migrate
	 * @param additionalCmnLibsPath the backup location.
	 * @param _changeListProvider the DTR change list provider.
	 * @return MultiStatus containing information about result of operation.
	 */
	public static MultiStatus migrateFacetedEjbTo21(IProject project, String additionalCmnLibsPath, Object _changeListProvider) {

		MultiStatus multiStatus = new MultiStatus(ServicelayerPlugin.PLUGIN_ID, 
				IStatus.OK, MigrationMessages.J2eeMigrationManager_old_ejb21_status_msg, null);

		try {
			/* 1. Get resources to operate upon */
			IVirtualFolder rootFolder = ComponentCore.createComponent(project).getRootFolder();
	        // The content folder is used both for the Java facet and for the EJB facet.
	        String contentFolder = rootFolder.getUnderlyingFolder().getProjectRelativePath().toPortableString();
			IFile ejbDD = rootFolder.getFile("META-INF/ejb-jar.xml").getUnderlyingFile();
			IFile sapEjbDD = rootFolder.getFile("META-INF/ejb-j2ee-engine.xml").getUnderlyingFile();
			IFile sapCmpDD = rootFolder.getFile("META-INF/persistent.xml").getUnderlyingFile();
			
            /* 2. Remove old namespaces, uris, dtd references via engine convertors */
			List<IPath> pathsOfDDsToConvertViaEngineConvertors = new ArrayList<IPath>();

			if(ejbDD.isAccessible()) {
				pathsOfDDsToConvertViaEngineConvertors.add(ejbDD.getProjectRelativePath());
			}
			
			if(sapCmpDD.isAccessible()) {
				pathsOfDDsToConvertViaEngineConvertors.add(sapCmpDD.getProjectRelativePath());
			}
			
			if(sapEjbDD.isAccessible()) {
                // copy the ejb-j2ee-engine DTD to the working location
                InputStream dtdStream = null;
                IPath dtdpath = new Path("xsls/ejb-j2ee-engine.dtd");
                
                try {
                    dtdStream = FileLocator.openStream(ServicelayerPlugin.getDefault().getBundle(), dtdpath, false);
    			} catch (IOException e) {
                    throw new CoreException(new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID,
                                                       e.getMessage(), e));
    			}             
                
                String id = "com.sap.ide.j2ee.util";
                IPath workingLocation = project.getWorkingLocation(id);
                File tmpDtd = new File(workingLocation.append("ejb-j2ee-engine.dtd").toPortableString());
                try {
					tmpDtd.createNewFile();
                } catch (IOException e) {
                    throw new CoreException(new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, e.getMessage(), e));
                }
                FileUtils.writeToFile(dtdStream, tmpDtd);
			
                /* Clean references to the old ejb-j2ee-engine DTD */
                MigrationUtils.transformXmlViaXsl(project, sapEjbDD, "xsls/ejb-j2ee-engine_13.xsl");
            }

			//perform deployment descriptor convertion via engine data
			MigrationUtils.transformDDViaEngineConvertors(project, 
					pathsOfDDsToConvertViaEngineConvertors.toArray(new IPath[pathsOfDDsToConvertViaEngineConvertors.size()]), 
					0);

        	// sync local resources
            project.refreshLocal(IProject.DEPTH_INFINITE, null); 

			multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID, 
		                             MigrationMessages.J2eeMigrationManager_dd_ejb21_status_msg));

			/* 3. synchronize java classpath file */
			ProjectUtil.removeOldClassPathEntries(project);
			ProjectUtil.removeOld14ClassPathEntries(project);

			// remove the JRE_LIB entry
			ProjectUtil.removeClassPathEntry(project, 
                IClasspathEntry.CPE_VARIABLE, new Path("JRE_LIB"));

			// remove the jst.ejb entries from the classpath
			ClasspathHelper.removeClasspathEntries(project, IJ2EEFacetConstants.EJB_20);

			multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID,
							MigrationMessages.J2eeMigrationManager_classpath_removed_status_msg));

			IProjectFacetVersion fv = ProjectFacetsManager.getProjectFacet("jst.java").getDefaultVersion();
			JavaFacetUtils.resetClasspath(project, fv, fv);

			/* 4. remove the outdated facets from the facets descriptor */
            IFile facetsData = project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml");

			// Both "jst.java" and "jst.ejb" are removed, "installed" and "fixed", because the Java
			// facet is reinstalled together with the EJB facet.
			ProjectUtil.removeXmlEntry("jst.java", facetsData.getLocation().toFile(), "installed", "facet");
			ProjectUtil.removeXmlEntry("jst.ejb", facetsData.getLocation().toFile(), "installed", "facet");
            ProjectUtil.removeXmlEntry("jst.java", facetsData.getLocation().toFile(), "fixed", "facet");
			ProjectUtil.removeXmlEntry("jst.ejb", facetsData.getLocation().toFile(), "fixed", "facet");
        	ProjectUtil.removeXmlEntry("jst.ext.ejb", facetsData.getLocation().toFile(), "installed", "facet");

			project.refreshLocal(IProject.DEPTH_INFINITE, null); 

            multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID,
					                         MigrationMessages.J2eeMigrationManager_entry_del_status_msg));

			Set actions = new HashSet();

            actions.add(ProjectUtil.setupJavaInstallAction(contentFolder));
			actions.add(ProjectUtil.setupEjbInstallAction(contentFolder, 21));
			actions.add(ProjectUtil.setupSAPEjbInstallAction(21));
			IFacetedProject facetProj = ProjectFacetsManager.create(project);
			facetProj.modify(actions, null);

        	multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID, 
                        	MigrationMessages.J2eeMigrationManager_ejb21_facet_status_msg));
        	
			// The runtime is set only after the facets are installed.
			J2eeProjectManager.setRuntime(facetProj);

		} catch (CoreException e) {
			
			multiStatus.add(e.getStatus());
		}

		return multiStatus;
	}
	

	//**********************  ear migration ********************* 
	
	/**
	 * Migrates an ear project to java ee 1.4.
	 * @param project eclipse Project to migrate
	 * @param clProvider the DTR change list provider.
	 * @return MultiStatus containing information about result of operation.
	 */
	public static MultiStatus migrateEarTo14(IProject project, Object clProvider) {

		MultiStatus multiStatus = new MultiStatus(ServicelayerPlugin.PLUGIN_ID, 
				IStatus.OK, MigrationMessages.J2eeMigrationManager_old_ear14_status_msg, null);

		try {
			/*  find deployment descriptors */
			List<IPath> pathsOfDDsToConvertViaEngineConvertors = new ArrayList<IPath>();
			IPath earDDPath = new Path("/META-INF/application.xml");
			IPath sapEarDDPath = new Path("/META-INF/application-j2ee-engine.xml");
			
			// A DD is converted and checked out only when it is accessible. Missing DDs are
			// skipped without a status.
			if(project.getFile(earDDPath).isAccessible()) {
				pathsOfDDsToConvertViaEngineConvertors.add(earDDPath);

				// check out the dd file
				if(DTRUtils.isTeamProviderAvailable(project)){
					DTRUtils.openForEdit(new IFile[]{project.getFile(earDDPath)}, clProvider);
				}   
			}
			
			if(project.getFile(sapEarDDPath).isAccessible()) {
				pathsOfDDsToConvertViaEngineConvertors.add(sapEarDDPath);

				// check out the dd file
				if(DTRUtils.isTeamProviderAvailable(project)){
					DTRUtils.openForEdit(new IFile[]{project.getFile(sapEarDDPath)}, clProvider);
				}    
			}			
			
			/* 1. Remove old namespaces uris, dtd references. */
			//perform deployment descriptor conversion via engine data
			MigrationUtils.transformDDViaEngineConvertors(project, 
									pathsOfDDsToConvertViaEngineConvertors.toArray(
											new IPath[pathsOfDDsToConvertViaEngineConvertors.size()]), 
											4);
			// synchronize local resources
			project.refreshLocal(IProject.DEPTH_INFINITE, null); 

			multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID, 
			                                 MigrationMessages.J2eeMigrationManager_dd_ear14_status_msg));
            
			// 2. add the faceted project nature
			ProjectUtil.updateProjectNatures(project,
					"org.eclipse.wst.common.project.facet.core.nature", null);

			if(CompUtil.isComponentProject(project)) {
				/* Create DC especific framework listeners to take care of the general 
				 * DC project management.
				 */
			    CompUtil.addDCFacetChangeListener(ProjectFacetsManager.create(project), clProvider);
			}
			
			// 3. install the ear facet
            IDataModel dataModel = J2eeProjectManager.setupProjectCreationDataModel(project.getName(), 
                    IJ2EEFacetConstants.ENTERPRISE_APPLICATION_14, (String) null);
			dataModel.setBooleanProperty("IProjectCreationPropertiesNew.USE_DEFAULT_LOCATION", false);
			dataModel.setStringProperty("IProjectCreationPropertiesNew.USER_DEFINED_LOCATION",
                    project.getLocation().toOSString());
			
			IDataModel earDM = ProjectUtil.getNestedFacetedDataModel(dataModel, "jst.ear");
			// The empty content dir makes the project root itself the EAR content.
			earDM.setProperty("IEarFacetInstallDataModelProperties.CONTENT_DIR", ""); // content folder
			try {
				IStatus status = dataModel.getDefaultOperation().execute(new NullProgressMonitor(), null);
				if(IStatus.ERROR == status.getSeverity() || IStatus.CANCEL == status.getSeverity()){
					throw new CoreException(status);
				}
				
				multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID, 
                        MigrationMessages.J2eeMigrationManager_add_nature_status_msg));
				multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID, 
                        MigrationMessages.J2eeMigrationManager_wtp_runtim_status_msg));
			} catch (ExecutionException e) {
				throw new CoreException(new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, e.getLocalizedMessage(), e.getCause()));
			}
			
			multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID,
			                MigrationMessages.J2eeMigrationManager_ear14_facet_status_msg));
			//remove old natures
			ProjectUtil.removeNature(project, BasicConstants.NATURE.EAR_OLD[0]);
			ProjectUtil.removeNature(project, BasicConstants.NATURE.EAR_OLD[1]);
			ProjectUtil.removeNature(project, "com.sapbor.j2ee.ext.sap.ear.earNature");
			
			// The EAR project is read after the facet install. It is used only for projects that
			// are not DCs.
			IEarProject earProject = J2eeProjectManager.getEarProject(project.getName());
			
			if(CompUtil.isComponentProject(project)) {
				J2eeProjectManager.updateWtpRefsForEarViaDcdef(project);
			} else {
				//store the uris of all modules of application.xml
				//and add the module references
				IModule[] modules = earProject.getApplication().getModules();
				// The module URIs are concatenated, each with a leading slash; for example "a.jar"
				// and "b.war" give "/a.jar/b.war". A null module array leaves the property unset
				// and skips adding the module references.
				String s = "";
				if (modules != null) {
					for (int i = 0; i < modules.length; i++) {
						IModule module = modules[i];
						s += "/" + module.getUri();
					}
					project.setPersistentProperty(new QualifiedName("modules", "modules"), s);
					J2eeProjectManager.addRequiredRefModules(project);
				}
			}
		} catch (CoreException e) {
			
			multiStatus.add(e.getStatus());
		}

		return multiStatus;
	}
	
	/**
	 * Migrates an ear project from WTP15 to WTP20.
	 * @param project eclipse Project to migrate
	 * @param clProvider the DTR change list provider.
	 * @return MultiStatus containing information about result of operation.
	 */
	public static MultiStatus migrateEar14_50(IProject project, Object clProvider) {

		MultiStatus multiStatus = new MultiStatus(ServicelayerPlugin.PLUGIN_ID, 
				IStatus.OK, MigrationMessages.J2eeMigrationManager_ear14_50_status_msg, null);

		try {

			// The facet-based project implementation
			IVirtualFolder rootFolder = J2eeProjectManager.getEarProject(
					project.getName()).getWtpComponent().getRootFolder();
			
			IContainer underlyingFolder = rootFolder.getUnderlyingFolder();
			// An empty content name stands for the project root itself.
			String contentName = underlyingFolder.getName();
			// the content folder may be the project itself
			if(project.equals(underlyingFolder)){
				contentName = "";
			}
			
			// The application DD is rewritten in place with the XSL, after it has been checked
			// out.
			IFile earDD = rootFolder.getFile("META-INF/application.xml").getUnderlyingFile();
			
			if(DTRUtils.isTeamProviderAvailable(project)){
				DTRUtils.openForEdit(new IResource[]{earDD}, clProvider);
			}
		
			//transform the local DD to remove old namespaces, uri(s), as well as dtd(s)
			MigrationUtils.transformXmlViaXsl(project, earDD, "xsls/application.xsl");
			project.refreshLocal(IProject.DEPTH_INFINITE, null);
			
            /* Remove old facet definition */
            IFile facetsData = project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml");
        	ProjectUtil.removeXmlEntry("jst.ear", facetsData.getLocation().toFile(), "installed", "facet");
			ProjectUtil.removeXmlEntry("jst.ear", facetsData.getLocation().toFile(), "fixed", "facet");
        	ProjectUtil.removeXmlEntry("jst.ext.ear", facetsData.getLocation().toFile(), "installed", "facet");
			
			project.refreshLocal(IProject.DEPTH_INFINITE, null);			
			
			/* installation of the new facet */
			Set actions = new HashSet();

			// The 5.0 EAR facet and the SAP EAR facet are installed together; the version is set
			// first.
			actions.add(ProjectUtil.setupEarInstallAction(contentName, 50, null)); 
			actions.add(ProjectUtil.setupSAPEarInstallAction(50)); 
			
			/* set the required versions */
			J2eeProjectManager.getEarProject(project.getName()).setVersion(50, 50);
			
			IFacetedProject facetProj = ProjectFacetsManager.create(project);
			
			// The monitor is switched off on META-INF only while the facets are modified, because
			// the install may write there.
			IResource ddFolder = rootFolder.getFolder("META-INF").getUnderlyingResource();
			
	        //temporarily disable ws folder monitor
	        DTRUtils.disableWSMonitor(ddFolder);
	        
	        // install the chosen facets
	        facetProj.modify(actions, null);

	        //bring the ws folder monitor back in place
	        DTRUtils.enableWSMonitor(ddFolder);

        	// add new jms-resources.xml file in DTR change list (if generated)
			if(DTRUtils.isTeamProviderAvailable(project)){
				// "jms-resources.xml" is checked out only if the install generated it.
				IVirtualFile newlyJmsResourcesFile = rootFolder.getFile("META-INF/jms-resources.xml");
				if (newlyJmsResourcesFile.exists()) {
					DTRUtils.openForEdit(new IFile[]{newlyJmsResourcesFile.getUnderlyingFile()}, clProvider);
				}
			}
			
			J2eeProjectManager.addRequiredRefModules(project);
		} catch (CoreException e) {
			
			multiStatus.add(e.getStatus());
		}

		return multiStatus;
	}
	
	
    /**
     * Migrates a faceted ear project to java ee 1.4.
     * @param project eclipse Project to migrate
     * @param clProvider the DTR change list provider.
     * @return MultiStatus containing information about result of operation.
     */
    public static MultiStatus migrateFacetedEarTo14(IProject project, Object clProvider) {

        MultiStatus multiStatus = new MultiStatus(ServicelayerPlugin.PLUGIN_ID, 
                IStatus.OK, MigrationMessages.J2eeMigrationManager_old_ear14_status_msg, null);

        try {
            /* 1. Get resources to operate upon */
            IVirtualFolder rootFolder = ComponentCore.createComponent(project).getRootFolder();
        	IContainer underlyingFolder = rootFolder.getUnderlyingFolder();
			// The same content name rule as in migrateEar14_50: an empty name means the project
			// root.
			String contentName = underlyingFolder.getName();
			// the content folder may be the project itself
			if(project.equals(underlyingFolder)){
				contentName = "";
			}
			
            IVirtualFile earDD = rootFolder.getFile("META-INF/application.xml");
            IVirtualFile sapEarDD = rootFolder.getFile("META-INF/application-j2ee-engine.xml");
			IPath earDDPath = earDD.getProjectRelativePath();
			IPath sapEarDDPath = sapEarDD.getProjectRelativePath();
            List<IPath> pathsOfDDsToConvertViaEngineConvertors = new ArrayList<IPath>();

            /* 2. Remove old namespaces uris, dtd references. */

            // get the actual paths to DD files
            if(project.getFile(earDDPath).isAccessible()) {
                pathsOfDDsToConvertViaEngineConvertors.add(earDDPath);
            }
            
            if(project.getFile(sapEarDDPath).isAccessible()) {
                pathsOfDDsToConvertViaEngineConvertors.add(sapEarDDPath);
            }
            
            //perform deployment descriptor convertion via engine data
            MigrationUtils.transformDDViaEngineConvertors(project, 
            		pathsOfDDsToConvertViaEngineConvertors.toArray(
            				new IPath[pathsOfDDsToConvertViaEngineConvertors.size()]), 
            				4);

        	// sync local resources
            project.refreshLocal(IProject.DEPTH_INFINITE, null); 

            multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID, 
                            MigrationMessages.J2eeMigrationManager_dd_ear14_status_msg));

            /* 3. add the faceted project nature */
			ProjectUtil.updateProjectNatures(project,
					"org.eclipse.wst.common.project.facet.core.nature", null);
			
            /* Remove old facet definition */
            IFile facetsData = project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml");
 
        	// The old EAR facet entries are removed from the file and refreshed before the 1.4
        	// facets are installed.
        	ProjectUtil.removeXmlEntry("jst.ear", facetsData.getLocation().toFile(), "installed", "facet");
			ProjectUtil.removeXmlEntry("jst.ear", facetsData.getLocation().toFile(), "fixed", "facet");
        	ProjectUtil.removeXmlEntry("jst.ext.ear", facetsData.getLocation().toFile(), "installed", "facet");
			
			project.refreshLocal(IProject.DEPTH_INFINITE, null);			
			
            multiStatus.add(new Status(IStatus.OK, ServicelayerPlugin.PLUGIN_ID,
                    MigrationMessages.J2eeMigrationManager_entry_del_status_msg));

            /* 4. Install the 1.4 ear facets. */
            Set actions = new HashSet();
			
			actions.add(ProjectUtil.setupEarInstallAction(contentName, 14, null)); 

			actions.add(ProjectUtil.setupSAPEarInstallAction(14));
			IFacetedProject facetProj = ProjectFacetsManager.create(project);
			facetProj.modify(actions, null);
			
			// The runtime is set after the 1.4 facets are installed.
			J2eeProjectManager.setRuntime(facetProj);
        } catch (CoreException e) {

            multiStatus.add(e.getStatus());
        }

        return multiStatus;
    }
	
	/**
	 * Migrates an application client in place: the DD is rewritten with XSL, the old facet entries
	 * are dropped, and the 1.5 client facets are installed. Any CoreException is returned as a
	 * status instead of being thrown.
	 */
	public static MultiStatus migrateAppclient14_15(IProject project, Object _changeListProvider) {
		MultiStatus multiStatus = new MultiStatus(ServicelayerPlugin.PLUGIN_ID, 
				IStatus.OK, MigrationMessages.J2eeMigrationManager_app14_50_status_msg, null);

		try {

			// The facet-based project implementation
			IVirtualFolder rootFolder = J2eeProjectManager.getAppClientProjects(
					project).getWtpComponent().getRootFolder();
			
	        String contentFolder = rootFolder.getUnderlyingFolder().getProjectRelativePath().toPortableString();			
			IFile appclientDD = rootFolder.getFile("META-INF/application-client.xml").getUnderlyingFile();
			
			if(DTRUtils.isTeamProviderAvailable(project)){
				DTRUtils.openForEdit(new IResource[]{appclientDD}, _changeListProvider);
			}
		
			//transform the local DD to remove old namespaces, uri(s), as well as dtd(s)
			MigrationUtils.transformXmlViaXsl(project, appclientDD, "xsls/application-client.xsl");
			project.refreshLocal(IProject.DEPTH_INFINITE, null);

            /* Remove old facet definition */
            IFile facetsData = project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml");
 
        	ProjectUtil.removeXmlEntry("jst.appclient", facetsData.getLocation().toFile(), "installed", "facet");
			ProjectUtil.removeXmlEntry("jst.appclient", facetsData.getLocation().toFile(), "fixed", "facet");
        	ProjectUtil.removeXmlEntry("jst.ext.appclient", facetsData.getLocation().toFile(), "installed", "facet");
			
			project.refreshLocal(IProject.DEPTH_INFINITE, null);			
			
			/* remove the old 1.4 classpath entries */
			ProjectUtil.removeOld14ClassPathEntries(project);
			
			// remove the jst.web entries from the classpath
			ClasspathHelper.removeClasspathEntries(project, IJ2EEFacetConstants.DYNAMIC_WEB_24);
			
			/* installation of the new facet */
			Set actions = new HashSet();

			actions.add(ProjectUtil.setupAppClientInstallAction(contentFolder, 15)); 
			actions.add(ProjectUtil.setupSAPAppClientInstallAction(15)); 
			
			/* set the required versions */
			J2eeProjectManager.getAppClientProjects(project).setVersion(50, 15);
			
			IFacetedProject facetProj = ProjectFacetsManager.create(project);
			facetProj.modify(actions, null);
			
			J2eeProjectManager.updateWtpRefs();
			
		} catch (CoreException e) {
			
			multiStatus.add(e.getStatus());
		}

		return multiStatus;
	}
}
