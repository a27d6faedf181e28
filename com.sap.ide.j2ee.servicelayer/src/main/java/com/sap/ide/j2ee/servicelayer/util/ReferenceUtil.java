/*
 * Keeps enterprise application (EAR) projects and the projects they include in step:
 * application.xml modules, WTP component references, engine descriptor modules and references,
 * Java classpaths, and the per-project list of external project definitions stored through
 * ProjectInfo. Most public operations that change files first run a file-state check through
 * DTRUtils.fileStateCheck and return quietly if it fails, then call the registered hooks before
 * and after each change. The hook arrays are loaded lazily from ServicelayerPlugin into static
 * fields on first use and are then shared by every method. External definitions are never edited
 * in place: each change reads the stored ExternalProjectInfo, builds a new definition array and
 * writes the whole object back. EAR-aware listeners are recorded in a static set so that each
 * extender, module and EAR combination registers one listener until the module's reference is
 * removed.
 */
package com.sap.ide.j2ee.servicelayer.util;

import com.sap.ide.j2ee.adapter.core.IDeploymentDescriptor;
import com.sap.ide.j2ee.adapter.core.IJ2EEProject;
import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.ear.IApplicationClientModule;
import com.sap.ide.j2ee.adapter.ear.IConnectorModule;
import com.sap.ide.j2ee.adapter.ear.IEarProject;
import com.sap.ide.j2ee.adapter.ear.IEjbModule;
import com.sap.ide.j2ee.adapter.ear.IWebModule;
import com.sap.ide.j2ee.adapter.ejb.IEjbJar;
import com.sap.ide.j2ee.adapter.ejb.IEjbProject;
import com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean;
import com.sap.ide.j2ee.adapter.ext.ear.IApplicationJ2eeEngine;
import com.sap.ide.j2ee.adapter.ext.ear.IModule;
import com.sap.ide.j2ee.adapter.ext.ear.IReference;
import com.sap.ide.j2ee.adapter.ext.ear.ISapEarProject;
import com.sap.ide.j2ee.adapter.ext.ear.descriptor.IReferenceDescriptor;
import com.sap.ide.j2ee.adapter.ext.ear.factory.AppJ2eeEngineFactory;
import com.sap.ide.j2ee.adapter.web.IWebProject;
import com.sap.ide.j2ee.extensionpoints.archive.ArchiveAware;
import com.sap.ide.j2ee.extensionpoints.archive.EARAware;
import com.sap.ide.j2ee.extensionpoints.archive.IModuleDataBean;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.EjbHook;
import com.sap.ide.j2ee.extensionpoints.j2eehooks.EnterpriseApplicationHook;
import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.servicelayer.archive.ExternalProjectInfo;
import com.sap.ide.j2ee.servicelayer.archive.ExternalProjectInfoDefinition;
import com.sap.ide.j2ee.servicelayer.archive.IExternalProjectInfoDefinition;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.ExternalModuleDescriptor;
import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.servicelayer.util.vcs.dtr.DTRUtils;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.util.projectinfo.ProjectInfo;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;
import com.tssap.util.ui.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.core.ClasspathEntry;
import org.eclipse.jst.j2ee.application.internal.operations.AddComponentToEnterpriseApplicationDataModelProvider;
import org.eclipse.jst.j2ee.project.facet.JavaProjectMigrationDataModelProvider;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.operation.CreateReferenceComponentsDataModelProvider;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;

/**
 * All members are static, so the lazily loaded hook arrays and the listener set below are shared
 * by every caller in the running plugin.
 */
public class ReferenceUtil  {

    private static final TracerI tracer = TracingManager.getTracer(ReferenceUtil.class);
    
    /**
     * These texts are passed as userMsg to the checkFileState overloads, which put them in front
     * of the invalid-descriptor message in the dialog and also hand them to
     * DTRUtils.fileStateCheck.
     */
    public static final String TXT_EJB_ADD           = ServiceLayerMessages.ReferenceUtil_cannot_add_ejb;
    public static final String TXT_EJB_REMOVE        = ServiceLayerMessages.ReferenceUtil_cannot_remove_ejb;
    
    public static final String TXT_WEBSOURCE_ADD    = ServiceLayerMessages.ReferenceUtil_cannot_add_web;
    public static final String TXT_WEBSOURCE_REMOVE = ServiceLayerMessages.ReferenceUtil_cannot_remove_web;
    
    /**
     * Reference type used together with the "application" kind when addProjectReferences creates
     * an engine descriptor reference from one EAR to another.
     */
    private final static String HARD = "hard";

    /**
     * Null means the hooks have not been loaded yet; removeEjbsFromDescriptor fills it on first
     * use and the shown code never resets it, so the array read then is reused for the rest of the
     * session.
     */
    private static EjbHook[] mAllEjbHooks = null;
    
    //Reference to ear
    private static EnterpriseApplicationHook[] mAllEnterpriseApplicationHooks = null;

    //EAR-aware extender, external module and EAR of each listener registered, so each is registered once
    private static final Set mEarAwareListeners = new HashSet();

    /**
     * - Remove ejbs from descriptor Only
     */
    public static boolean removeEjbsFromDescriptor(IEnterpriseBean[] ejb, IProgressMonitor pm) {

        // Stays false for every early exit; once the loop is reached the method returns true even
        // if some beans could not be removed, because those failures are only traced.
        boolean ret = false;

        if (ejb == null || ejb.length == 0)
            return ret;

        // The EJB project is taken from the first bean only, and every bean in the array is then
        // looked up by name in that project's ejb-jar.
        IEjbProject module = ejb[0].getEjbProject();
        if (module == null)
            return ret;

        // A failed check returns false before any hook runs or any descriptor is opened, so
        // nothing is changed.
        if (!checkFileState(module, TXT_EJB_REMOVE))
            return ret;

        IProgressMonitor monitor = (pm != null) ? pm : new NullProgressMonitor();

        // Lazy load of the shared EJB hooks; any later caller reuses this array.
        if (mAllEjbHooks == null) {
            mAllEjbHooks = ServicelayerPlugin.getEjbHooks();
        }

        // Each bean gets its own try block, so if one bean fails the failure is traced and the
        // loop moves on to the next. For example, with three beans where the second throws, the
        // first and third are still removed.
        for (int i = 0; i < ejb.length; i++) {
            try {
                for (int j = 0; j < mAllEjbHooks.length; j++) {
                    mAllEjbHooks[j].preRemovingReference(ejb[i], module);
                }

                // The bean is looked up again by its EJB name inside the edited jar instead of
                // deleting the passed object, and the change is written only by commitContents
                // after the delete.
                IEjbJar ejbJar = module.getEjbJar();
                ejbJar.startEditing(monitor);
                module.getEjbJar().getEnterpriseBean(ejb[i].getEjbName()).delete(monitor);
                ejbJar.commitContents(monitor);

                // Post hooks run only when the delete and the commit succeeded; an exception
                // earlier in the block jumps to the catch and skips them for that bean.
                for (int j = 0; j < mAllEjbHooks.length; j++) {
                    mAllEjbHooks[j].postRemovingReference(ejb[i], module);
                }

            } catch (Exception e) {
                tracer.error("run", "Can`t remove reference for " + ejb[i].getEjbName(), e);
            }

        }

        return true;
    }


    /**
     * 
     * @param module
     * @return true if file handling successful (no errors, checkin, ...)
     */
    public static boolean checkFileState(IEjbProject module, String userMsg) {
        // An unrecognized ejb-jar descriptor stops the check at once: the user sees an information
        // dialog with userMsg in front of the standard text, and no file-state check runs.
        if (!module.getDeploymentDescriptor().isRecognized()) {
            MessageDialog.openInformation(ServicelayerPlugin.getShell(), ServiceLayerMessages.ReferenceUtil_tit_invalid_descr,userMsg + ServiceLayerMessages.ReferenceUtil_msg_invalid_descr);
            return false;
        }

        List fileList = new ArrayList();
        
        // The standard descriptor file is always checked; the two engine-specific files below are
        // added only when they exist in the component's root folder.
        fileList.add(module.getDeploymentDescriptor().getDeploymentDescriptorFile());
        
        IVirtualFolder rootFolder = module.getWtpComponent().getRootFolder();
	      IVirtualFile ejbJ2eeXml = rootFolder.getFile("META-INF/ejb-j2ee-engine.xml");
	      // Only existing virtual files are resolved to their underlying workspace files, so the
	      // array passed to the check holds no missing files.
	      if(ejbJ2eeXml.exists()) {
	    	  fileList.add(ejbJ2eeXml.getUnderlyingFile());
	      }
        IVirtualFile ejbCmpXml = rootFolder.getFile("META-INF/persistent.xml");
        if(ejbCmpXml.exists()) {
    	  fileList.add(ejbCmpXml.getUnderlyingFile());
        }
        
        IFile[] files = new IFile[fileList.size()];
        files = (IFile[])fileList.toArray(files);
        // The result comes only from DTRUtils.fileStateCheck; callers treat false as a reason to
        // abandon the change.
        return DTRUtils.fileStateCheck(files, ServiceLayerMessages.ReferenceUtil_title_ref_ejb, module.getProject(), userMsg);

    }
    
   
    /**
     * 
     * @param module
     * @return true if file handling successful (no errors, checkin, ...)
     */
    public static boolean checkFileState(IWebProject module, String userMsg) {
        // Same gate as the EJB overload: an unrecognized web descriptor shows the dialog and
        // returns false without checking any file.
        if (!module.getDeploymentDescriptor().isRecognized()) {
            MessageDialog.openInformation(ServicelayerPlugin.getShell(), ServiceLayerMessages.ReferenceUtil_tit_invalid_descr,userMsg + ServiceLayerMessages.ReferenceUtil_msg_invalid_descr);
            return false;
        }
           
        List fileList = new ArrayList();

        fileList.add(module.getDeploymentDescriptor().getDeploymentDescriptorFile());

        // web-j2ee-engine.xml is checked only when it exists next to the web descriptor under
        // WEB-INF.
        IVirtualFile webJ2ee = module.getWtpComponent().getRootFolder().getFile("WEB-INF/web-j2ee-engine.xml");
        if(webJ2ee.exists()) {
      	  fileList.add(webJ2ee.getUnderlyingFile());
        }
        
        IFile[] files = new IFile[fileList.size()];
        files = (IFile[])fileList.toArray(files);
        return DTRUtils.fileStateCheck(files, ServiceLayerMessages.ReferenceUtil_title_change_refs, module.getProject(), userMsg);

    }


    public static void addModulesToEar(IEarProject earPrj,
                                       IJ2EEProject refModule,
                                       IProgressMonitor pm) throws CoreException {
        // Null arguments return without doing anything; otherwise the single module is wrapped in
        // a one-element array for the array overload.
        if (earPrj == null || refModule == null) return;
        
        addModulesToEar(earPrj, new IJ2EEProject[]{refModule}, pm);
    }
    
    public static void addModulesToEar(IVirtualComponent earComponent,
            Collection<IVirtualComponent> refComponents, IProgressMonitor monitor) throws CoreException {
    	// The EAR is resolved by project name, first through getEarProject and then through
    	// getEarProject50; if both return null, the array overload receives null and returns
    	// without change.
    	IEarProject earProject = J2eeProjectManager.getEarProject(earComponent.getProject().getName());
    	if(earProject == null) {
    		earProject = J2eeProjectManager.getEarProject50(earComponent.getProject().getName());
    	}
	    // Components whose project resolves to no J2EE project are dropped, so fewer modules than
	    // components may be added.
	    IJ2EEProject[] converted = convertToJ2eeProjects(refComponents);
	    addModulesToEar(earProject, converted, monitor);
    }
    
    /**
     * Maps each component to a J2EE project through its project name, trying getJ2eeProject50
     * before getJ2eeProject, the reverse of the EAR lookup above. For example, three components
     * where one resolves to neither lookup give a two-element array.
     */
    private static IJ2EEProject[] convertToJ2eeProjects(Collection<IVirtualComponent> refComponents) {
    	Collection<IJ2EEProject> result = new ArrayList<IJ2EEProject>(refComponents.size());
    	for (IVirtualComponent component : refComponents) {
    		IJ2EEProject project = J2eeProjectManager.getJ2eeProject50(component.getProject().getName());
    		if(project == null) {
    			project = J2eeProjectManager.getJ2eeProject(component.getProject().getName());
    		}
    		if(project != null) {
    			result.add(project);
    		}
    	}
    	return result.toArray(new IJ2EEProject[result.size()]);
    }

    /**
     * Filters out modules the EAR already references, then makes every descriptor and component
     * change inside one workspace runnable so the resource changes are batched and run under the
     * workspace lock.
     */
    public static void addModulesToEar(final IEarProject earPrj, IJ2EEProject[] refModules, IProgressMonitor pm) throws CoreException {

        if (earPrj == null || refModules == null || refModules.length == 0) { return; }
        
        // Holds only modules that isReferencedModule reports as not yet in the EAR; for example,
        // with modules {A, B} where A is already referenced, only B is processed.
        Collection<IJ2EEProject> notReferenced = new ArrayList<IJ2EEProject>(refModules.length);
        for (IJ2EEProject ref : refModules) {
        	if(!isReferencedModule(earPrj, ref)) {
        		notReferenced.add(ref);
        	}
        }
        // If every module is already referenced, the method returns before the runnable is built,
        // so no file check runs and no hook is called.
        if(notReferenced.size() == 0) {
        	return;
        }
        
        // Copied into a final array so the anonymous runnable can read the filtered modules.
        final  IJ2EEProject[] modules = notReferenced.toArray(new IJ2EEProject[0]);
        
        IWorkspaceRunnable workspaceRunnable = new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws CoreException {
				IDeploymentDescriptor earDD = earPrj.getDeploymentDescriptor();
		        // The descriptor validity check applies only when the EAR version is not 50; an
		        // unrecognized descriptor shows a dialog and ends the run without touching any
		        // module.
		        if (earPrj.getVersion() != 50 &&  (!earDD.isRecognized())) {
		            MessageDialog.openInformation(ServicelayerPlugin.getShell(), "Invalid descriptor", ServiceLayerMessages.ReferenceUtil_invalid_app_xml);
		            return;
		        }
		
		        // handle dtr file states 		
		        if (!checkFileState(earPrj)) return;
		
		        // Lazy load of the shared EAR hooks; other methods in this class reuse the same
		        // array.
		        if (mAllEnterpriseApplicationHooks == null) {
		            mAllEnterpriseApplicationHooks = ServicelayerPlugin.getEnterpriseApplicationHooks();
		        }
		        
			   	 Set referencedProjects = new HashSet();
			   	 referencedProjects.addAll(Arrays.asList(earPrj.getProject().getDescription().getReferencedProjects()));
		        for (int i = 0; i < modules.length; i++) {
		    	  	IJ2EEProject modToRef = modules[i];
		    	  	
		            // Pre hooks for a module run before any link or component reference is created
		            // for it.
		            for (int j = 0; j < mAllEnterpriseApplicationHooks.length; j++) {
		                mAllEnterpriseApplicationHooks[j].preReferencingJ2eeModul(modToRef, earPrj);
		            }
		
		            referencedProjects.add(modules[i].getProject());
		               
		            // The EAR component and its application.xml handle are built again for each
		            // module in the loop.
		            IVirtualComponent earComponent = ComponentCore.createComponent(earPrj.getProject());
		    	    IVirtualFile earDDvfile = earComponent.getRootFolder().getFile("META-INF/application.xml");
		            // Try to create link in earPrj
		           if (earPrj.getProject().hasNature("com.sap.ide.eclipse.component.provider.dcnature") 
		                   && modToRef.getProject().hasNature("com.sap.ide.eclipse.component.provider.dcnature")) {
		               CompUtil.addDCReference(earPrj, modToRef);
		
		        	   if (earDDvfile.exists()) {
		                   try {
		                       // application.xml is refreshed right after CompUtil changes so the
		                       // workspace sees the new content; a refresh failure is traced and
		                       // the loop continues.
		                       earDDvfile.getUnderlyingFile().refreshLocal(IResource.DEPTH_ZERO, monitor);
		                   } catch (CoreException e) {
		                       tracer.error("Error while refreshing project");
		                   }
		               }
		           } 
		         
		           // Post hooks run here, before doAddModulesToEar creates the WTP component
		           // reference for the same module, so hook code runs while that reference is
		           // still absent.
		           for (int j = 0; j < mAllEnterpriseApplicationHooks.length; j++) {
		               mAllEnterpriseApplicationHooks[j].postReferencingJ2eeModul(modToRef, earPrj);
		           }  
		           
		           // This list holds only the current module, so each module is added to the EAR
		           // once.
		           List<IVirtualComponent> list = new ArrayList<IVirtualComponent>();
		           list.add(ComponentCore.createComponent(modToRef.getProject()));
		           IVirtualComponent sourceComp = ComponentCore.createComponent(earPrj.getProject());
		           try {
					// An ExecutionException is turned into a CoreException built from its cause,
					// which ends the workspace run and reaches the caller; modules later in the
					// array are then not processed.
					doAddModulesToEar(sourceComp, list, new NullProgressMonitor());
					} catch (ExecutionException e) {
						throw new CoreException(new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, e.getCause().getMessage(), e.getCause()));
					}
		        	
		        }
			}
			
			// Adds one list of components to the EAR component through the WTP add-to-EAR
			// operation and returns that operation's validation status; an empty or null list
			// returns OK without any refresh.
			private IStatus doAddModulesToEar(IVirtualComponent earComponent, List<IVirtualComponent> list, IProgressMonitor monitor) throws ExecutionException{
		        IStatus stat = IDataModelProvider.OK_STATUS;
		        IVirtualFile file = earComponent.getRootFolder().getFile("META-INF/application.xml");
		         
		        if (list == null || list.isEmpty()){
		            return stat;
		         }
		         
		         if (file.exists()){
		            try {
		               // Refreshing application.xml before the data model is built lets the
		               // operation read the current file contents.
		               file.getUnderlyingFile().refreshLocal(IResource.DEPTH_ZERO, monitor);
		            } catch (CoreException e) {
		               tracer.error("Error while refreshing project");
		            }
		         }
		         
		         // The operation is configured through string property names for the source EAR
		         // component and the list of target components.
		         IDataModel dm = DataModelFactory.createDataModel(new AddComponentToEnterpriseApplicationDataModelProvider());
		         dm.setProperty("ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT", earComponent);
		         dm.setProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT", list);
		         
		         // The status is compared by reference, so only the shared OK_STATUS instance lets
		         // the operation run; any other status object is returned to the caller unchanged
		         // and nothing is executed.
		         stat = dm.validateProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT");
		         if (stat != IDataModelProvider.OK_STATUS){
		            return stat;
		         }
		         
		         dm.getDefaultOperation().execute(monitor, null);
		         // After the operation, if application.xml exists, the EAR model is told to send a
		         // change event and the file is refreshed again so listeners and the workspace see
		         // the new module entry.
		         if (file.exists()){
		        	 IEarProject earProject = J2eeProjectManager.getEarProject(earComponent.getProject().getName());
		        	 if(earProject != null && earProject.getApplication()!= null){
		        		 earProject.getApplication().initSendChangedEvent();
		        	 }	
		            try {
		               file.getUnderlyingFile().refreshLocal(IResource.DEPTH_ZERO, monitor);
		            } catch (CoreException e) {
		               tracer.error("Error while refreshing project");
		            }
		         }
		         return stat;
		   }

        };
        
		// Runs the runnable under the workspace lock with the caller's monitor; exceptions thrown
		// inside reach the caller as CoreException.
		ResourcesPlugin.getWorkspace().run(workspaceRunnable, pm);
        
    }

	/**
	 * Records new external projects in the project's stored definitions and references their
	 * public parts; for EAR projects it also writes engine descriptor modules and calls the EAR
	 * hooks before and after.
	 */
	public static void addExternalModules(IJ2EEProject j2eePrj, IProject[] refModules) {
		
        if (j2eePrj == null || refModules == null || refModules.length == 0) return; 
        
        // get all info object for this project out of .tssapinfo
        Object obj = ProjectInfo.getComplexInfo(j2eePrj.getProject(), ExternalProjectInfo.INFO_ID);
		
		// Without a stored ExternalProjectInfo object the method traces an error and returns
		// before the file check, so nothing is written.
		if (obj == null || !(obj instanceof ExternalProjectInfo)) {
			tracer.error("addExternalModulesToProject", "Not able to retrieve data from tssap.info file");
			return;
		}
	   
		
		// handle dtr file states 		
        if (!checkFileStateForReferencing(j2eePrj)) return;
      
        // A fresh info object replaces the stored one as a whole at the end; the existing
        // definitions are copied into newListOfDefinitions first so none are lost.
        ExternalProjectInfo newOne = new ExternalProjectInfo();
        List newListOfDefinitions = new ArrayList();
        // Collects engine descriptor entries belonging to newly added projects; only the EAR
        // branch fills it.
        List unrefEntriesToAdd = new ArrayList();
        // Stays null for projects that are not EARs; only the EAR branch passes these entries on.
        EARAware.IEngineApplicationDescriptorEntry[] engineEntries = null;
        if(j2eePrj instanceof IEarProject){
        	// Collecting engine entries also registers an EAR-aware listener for every applicable
        	// project that has none for this EAR yet, even if already recorded.
        	engineEntries = getExternalEngineProperties((IEarProject) j2eePrj, refModules, true);
        }
        IExternalProjectInfoDefinition[] allDefinitions = ((ExternalProjectInfo) obj).getExternalProjects();
        // The set removes duplicate projects from refModules, and the loop below also removes
        // every project already recorded. For example, refModules {A, B} with stored definitions
        // for A leaves {B}, and only B is processed from here on.
        Set allRefModules = new HashSet(Arrays.asList(refModules));
        
     	 // Only the EAR branch uses the hooks, so they are loaded only when the project is an EAR.
     	 if(j2eePrj instanceof IEarProject && mAllEnterpriseApplicationHooks== null)
         {
     		mAllEnterpriseApplicationHooks =  ServicelayerPlugin.getEnterpriseApplicationHooks();
         }
        
        for (int j = 0; j < allDefinitions.length; j++) {
             newListOfDefinitions.add(allDefinitions[j]);
             // The workspace root gives a handle for each stored project name, and IProject
             // handles compare equal by path, so a recorded project matches the element passed in.
             IProject prj = ServicelayerPlugin.getWorkspace().getRoot().getProject(allDefinitions[j].getProjectName());
             if(allRefModules.contains(prj)){
            	 allRefModules.remove(prj);
             }
        }
        
        // EAR projects go through handleEngineDescriptorEntries, which also calls the pre hooks;
        // other project types record a definition with an empty archive name and reference the
        // public parts directly.
        if(j2eePrj instanceof IEarProject) {
        	handleEngineDescriptorEntries((IEarProject) j2eePrj, newListOfDefinitions, unrefEntriesToAdd, engineEntries, allRefModules);
        }
        else {		
	        for (Iterator it = allRefModules.iterator(); it.hasNext();) {
				IProject prj = (IProject) it.next();
				// Record the external project for .tssapinfo
				newListOfDefinitions.add(new ExternalProjectInfoDefinition(prj.getName(), "")); 
				//Add public parts of external references
				referenceExternalDCProject(j2eePrj, prj);
	        }
        }
        
    	// The combined list of old and new definitions is written back as one array, replacing the
    	// stored info.
    	newOne.setExternalProjects((IExternalProjectInfoDefinition[])newListOfDefinitions.toArray(new IExternalProjectInfoDefinition[0]));
        ProjectInfo.setComplexInfo(j2eePrj.getProject(), newOne, ExternalProjectInfo.INFO_ID);
	   
        
        // Post hooks run only after the new definitions are written and only for the projects
        // newly added, not for ones that were already recorded.
        if(j2eePrj instanceof IEarProject) {
        	for (Iterator it = allRefModules.iterator(); it.hasNext();) {
				IProject element = (IProject) it.next();
				for (int j = 0; j < mAllEnterpriseApplicationHooks.length; j++) {
					mAllEnterpriseApplicationHooks[j].postReferencingExternalModul(element, (IEarProject)j2eePrj);
				}
			}
        }
	}
	
	/////////////////////////////
	// begin: DCPart Handling //
	/////////////////////////////
	private static void removeExternalDCProjectReference(IJ2EEProject j2eePrj,
			IProject refProject)  {
		// Extenders are chosen by the J2EE project's nature; for each extender that applies to the
		// external project, one CompUtil reference is removed per public part it reports.
		ArchiveAware[] extenders = getArchiveAwareExtenders(j2eePrj);
		for (int i = 0; i < extenders.length; i++){
			if(extenders[i].isApplicable(refProject)){
				String[] pps = extenders[i].getPublicParts(refProject);
				if(pps != null && pps.length > 0){
					for (int j = 0; j < pps.length; j++) {
						CompUtil.removeDCReference(j2eePrj, refProject, pps[j]);
					}
				}
			}
			
		}
	}
	
	/**
	 * Mirror of removeExternalDCProjectReference: each public part of each applicable extender
	 * gets its own CompUtil reference from the J2EE project.
	 */
	private static void referenceExternalDCProject(IJ2EEProject j2eePrj,
			IProject refProject) {
		ArchiveAware[] extenders = getArchiveAwareExtenders(j2eePrj);
		for (int i = 0; i < extenders.length; i++){
			if(extenders[i].isApplicable(refProject)){
				String[] pps = extenders[i].getPublicParts(refProject);
				if(pps != null && pps.length > 0){
					for (int j = 0; j < pps.length; j++) {
						CompUtil.addDCReference(j2eePrj, refProject, pps[j]);	
					}
				}
			}
		}
	}
 
	/**
	 * Chooses the extender list by nature id: EAR, EJB and web natures each have their own list,
	 * and any other nature returns null.
	 */
	private static ArchiveAware[] getArchiveAwareExtenders(IJ2EEProject j2eePrj) {
		ArchiveAware[] extenders = null;
		String nature = j2eePrj.getNatureId();
        if (nature.equals("com.sap.ide.j2ee.adapter.ear.earNature"))  {
        	extenders = ServicelayerPlugin.getExternalEARAware();
        }
        else if (nature.equals("com.sap.ide.j2ee.adapter.ejb.ejbNature")) {
        	extenders = ServicelayerPlugin.getExternalEJBJARAware();
        }
        else if (nature.equals("com.sap.ide.j2ee.adapter.web.webNature")) {
        	extenders = ServicelayerPlugin.getExternalWARAware();
        }
		return extenders;  
 	}
	///////////////////////////
	// end: DCPart Handling //
	///////////////////////////

	private static void handleEngineDescriptorEntries(IEarProject earPrj,
			List newListOfDefinitions, List unrefEntriesToAdd,
			EARAware.IEngineApplicationDescriptorEntry[] engineEntries, Set allRefModules) {
		
		
		// Processes only the newly added projects; it relies on addExternalModules having loaded
		// mAllEnterpriseApplicationHooks before this call.
		for (Iterator it = allRefModules.iterator(); it.hasNext();) {
			IProject element = (IProject) it.next();
			 //Reference ear
			 for (int j = 0; j < mAllEnterpriseApplicationHooks.length; j++) {
				 mAllEnterpriseApplicationHooks[j].preReferencingExternalModul(element,earPrj);
			 }
			 
			 //Put all external references that hasn't an entry in engine descriptor into the list
			 prepareForAddingNewExternalProjectInfoDef(element, newListOfDefinitions, unrefEntriesToAdd, engineEntries);
			 
			 //Reference public parts	
			 referenceExternalDCProject(earPrj, element);
		}
		
		//Add all external references that hasn't an entry in engine descriptor
		addEngineProperties((EARAware.IEngineApplicationDescriptorEntry[]) unrefEntriesToAdd.toArray(new EARAware.IEngineApplicationDescriptorEntry[0]), earPrj);

	
	}

	/**
	 * Uses the first engine entry whose related project equals refModule: that entry is queued for
	 * the engine descriptor and its archive name goes into the definition. With no such entry the
	 * definition gets the archive name "default" and nothing is queued;
	 * removeExternalModulesFromEar later reads "default" as having no engine module to remove.
	 */
	private static void prepareForAddingNewExternalProjectInfoDef(IProject refModule, List newListOfDefinitions, List unrefEntriesToAdd,	EARAware.IEngineApplicationDescriptorEntry[] engineEntries) {

		for (int k = 0; k < engineEntries.length; k++) {
			if(refModule.equals(engineEntries[k].getRelatedProject())){
				unrefEntriesToAdd.add(engineEntries[k]);
				newListOfDefinitions.add(new ExternalProjectInfoDefinition(refModule.getName(), engineEntries[k].getModuleData().getArchiveName())); 
				return;
			}
		}
		newListOfDefinitions.add(new ExternalProjectInfoDefinition(refModule.getName(), "default"));
	}

    public static void removeExternalProjects(IJ2EEProject j2eePrj, IProject[] refModules) {
        // Null or empty input returns before any file check.
        if (j2eePrj == null || refModules == null || refModules.length == 0) return; 
      
        //Handle dtr file states 		
        if (!checkFileStateForReferencing(j2eePrj)) return;
        
        // Works on a snapshot read once; each matching definition is then removed by a separate
        // read and rewrite of the stored info.
        IExternalProjectInfoDefinition[] allProjectDefs = getAllExternalProjectDefinitions(j2eePrj);
        for (int i = 0; i < refModules.length; i++) {
            for (int j = 0; j < allProjectDefs.length; j++) {
                // Project names are matched without regard to case, and every stored definition
                // that matches is removed, so two definitions for the same project mean two
                // removals and two public-part removals.
                if (allProjectDefs[j].getProjectName().equalsIgnoreCase(refModules[i].getName())){
                    removeExternalProjectDefinition(j2eePrj, allProjectDefs[j]);	
                    // Public-part references exist only for component projects, so only those get
                    // them removed.
                    if(J2eeProjectManager.isComponentProject(j2eePrj)){
                    	removeExternalDCProjectReference(j2eePrj, refModules[i]);
                    }
                }   
            }
        }
	}
    
    public static void removeExternalModulesFromEar(IEarProject earPrj, IProject[] refModules) {
        if (earPrj == null || refModules == null || refModules.length == 0) return; 
        
        //handle dtr file states 		
        if (!checkFileStateForReferencing(earPrj)) return;

        // Collects archive names whose engine descriptor modules must be removed once every
        // definition has been handled.
        List refArchiveNames = new ArrayList();
        // Snapshot of the stored definitions; the loop below removes entries from storage one by
        // one while reading this array.
        IExternalProjectInfoDefinition[] allProjectDefs = getAllExternalProjectDefinitions(earPrj);
        if (mAllEnterpriseApplicationHooks == null) {
            mAllEnterpriseApplicationHooks = ServicelayerPlugin.getEnterpriseApplicationHooks();
        }
        
        for (int i = 0; i < refModules.length; i++) {
            for (int j = 0; j < allProjectDefs.length; j++) {
                // Case-insensitive name match, as in removeExternalProjects; the steps below run
                // once for each matching definition.
                if (allProjectDefs[j].getProjectName().equalsIgnoreCase(refModules[i].getName())){
                	
                    //we want to remove the reference -> do the stuff that this reference is in this ear
                    for (int x = 0; x < mAllEnterpriseApplicationHooks.length; x++) {
                        // Pre-removal hooks run once per matching definition, before the
                        // definition or any listener is removed.
                        mAllEnterpriseApplicationHooks[x].preRemovingReferenceToExternalModul(refModules[i], earPrj);
                    }
                    
                    // The archive name is read before the definition is removed; "default" marks a
                    // definition for which no engine entry was written, so it is not queued for
                    // removal.
                    String archiveName = allProjectDefs[j].getArchiveName();
                    removeExternalProjectDefinition(earPrj, allProjectDefs[j]);
                    if(!archiveName.equals("default")){
                    	refArchiveNames.add(archiveName);
                    }
                    
                    //stop listening to changes of the external module
                    EARAware[] earAwareExtenders = ServicelayerPlugin.getExternalEARAware();
                    // Every extender that applies to the module is told to stop listening to it.
                    for (int k = 0; k < earAwareExtenders.length; k++) {
                    	if(earAwareExtenders[k].isApplicable(refModules[i])){
                    		earAwareExtenders[k].removeEarAwareListener(refModules[i]);
                    		// the extender stops listening to the module for any EAR, so a later reference registers again
                    		for (Iterator it = mEarAwareListeners.iterator(); it.hasNext();) {
                    			// Only the first two elements of each recorded triple, extender
                    			// and module, are compared, so the records for this module under
                    			// every EAR are dropped, not only under earPrj.
                    			if(((List) it.next()).subList(0, 2).equals(Arrays.asList(new Object[]{earAwareExtenders[k], refModules[i]}))) it.remove();
                    		}
                    	}
                    }
                  
                    //remove reference public parts
                    if(J2eeProjectManager.isComponentProject(earPrj)){
	                   // Public-part references are removed only for component projects, matching
	                   // how referenceExternalDCProject added them.
	                   removeExternalDCProjectReference(earPrj, refModules[i]);
                    }
                }
            }
        }
        
        // Engine descriptor entries are removed only when a removed definition had one; the
        // post-removal hooks below run in either case.
        if(refArchiveNames.size() > 0){
        	//remove entries from xml
        	for (int i = 0; i < refArchiveNames.size(); i++) {
        		// Each queued archive name removes at most one engine descriptor module, in its
        		// own edit session.
        		removeEngineProperties(earPrj, (String)refArchiveNames.get(i));
        	}
        }
        

        //OK ready here, now inform everybody      
        for (int i = 0; i < refModules.length; i++) {
            // Post-removal hooks run for every requested module, including modules that matched no
            // stored definition and so never got the pre-removal hooks.
            for (int x = 0; x < mAllEnterpriseApplicationHooks.length; x++) {
                mAllEnterpriseApplicationHooks[x].postRemovingReferenceToExternalModul(refModules[i], earPrj);
            }
        }
    }
    
    /**
     * All work runs in a workspace runnable, and the run below passes its own NullProgressMonitor,
     * so the monitor given here is not used for progress.
     */
    public static void removeModulesFromEar(IEarProject earPrj, final IJ2EEProject[] modules, IProgressMonitor monitor) throws CoreException {
		IWorkspaceRunnable workspaceRunnable = new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws CoreException {
		        // The null and empty checks run inside the workspace run, so even empty input
		        // takes the workspace lock.
		        if (earPrj == null || modules == null || modules.length == 0) { return; }
		        
		     // handle dtr file states 		
			    if (!checkFileState(earPrj)) return;
		         
		        // Lazy load of the shared EAR hooks on first use.
		        if(mAllEnterpriseApplicationHooks == null){
		            mAllEnterpriseApplicationHooks = ServicelayerPlugin.getEnterpriseApplicationHooks();
		        }
		
		        // The version is read once and decides for every module whether application.xml is
		        // edited.
		        int version = earPrj.getVersion();
		
		        for (int i = 0; i < modules.length; i++) {
		            for (int x = 0; x < mAllEnterpriseApplicationHooks.length; x++) {
		                mAllEnterpriseApplicationHooks[x].preRemovingReferenceToJ2eeModul(modules[i], earPrj);
		            }
		            // Only EARs whose version is not 50 have their application.xml module entry
		            // and project reference removed; for version 50 only the component reference
		            // and the hooks apply.
		            if (version != 50) {
		            	IDeploymentDescriptor earDD = earPrj.getDeploymentDescriptor();
		                IVirtualComponent earComponent = ComponentCore.createComponent(earPrj.getProject());
		        	 	IVirtualFile earDDvfile = earComponent.getRootFolder().getFile("META-INF/application.xml");
		                if(earDDvfile.exists()){
		                     try {
		                         // Refreshing before editing makes the descriptor model start from
		                         // the current file contents; a refresh failure is only traced.
		                         earDDvfile.getUnderlyingFile().refreshLocal(IResource.DEPTH_ZERO, monitor);
		                     } catch (CoreException e) {
		                         tracer.error("Error while refreshing project");
		                     }
		                 }
		                // The module is found by the URI of the J2EE module, deleted together with
		                // the workspace project reference, and committed; stopEditing in finally
		                // ends the session even if delete or commit throws, after which the
		                // exception leaves the run.
		                try{
		                    earDD.startEditing(monitor);  
		                    earPrj.getApplication().getModule(modules[i].getURI()).delete(monitor);
		                    ProjectUtil.removeProjectReference(earPrj, modules[i].getProject(), monitor);
	                        earDD.commitContents(monitor);
		                }finally{
		                 earDD.stopEditing(monitor);
		                }
		                
		                // A second refresh lets the workspace pick up the committed
		                // application.xml.
		                if(earDDvfile.exists()){
		                     try {
		                         earDDvfile.getUnderlyingFile().refreshLocal(IResource.DEPTH_ZERO, monitor);
		                     } catch (CoreException e) {
		                         tracer.error("Error while refreshing project");
		                     }
		                 }
		            }
		             // Component references are removed for component projects whatever the EAR
		             // version is.
		             if(J2eeProjectManager.isComponentProject(earPrj)){
		                    CompUtil.removeDCReference(earPrj, modules[i]);	                 
		             }
		             // Post-removal hooks run for each module after its descriptor and component
		             // changes.
		             for (int x = 0; x < mAllEnterpriseApplicationHooks.length; x++) {
		                 mAllEnterpriseApplicationHooks[x].postRemovingReferenceToJ2eeModul(modules[i], earPrj);
		             }
		         }
			}
        };
        ResourcesPlugin.getWorkspace().run(workspaceRunnable, new NullProgressMonitor());
    }

	
    /////////////////////////////////////////////////////
    //// begin: EARAware  and ENY handling //////////////
    /////////////////////////////////////////////////////
    
    private static void addEngineProperties(EARAware.IEngineApplicationDescriptorEntry[] entries, IEarProject earPrj){
        // An empty array leaves the engine descriptor untouched and no edit session is opened.
        if(entries.length > 0){
            try {
            	ISapEarProject sapEarPrj = null;
            	try {
					// A CoreException here is traced and sapEarPrj stays null.
					sapEarPrj = ProjectUtil.getSapEarProject(earPrj);
				} catch (CoreException e1) {
					tracer.error("cannot get ISapEarProject by nature", e1);
				}
                IApplicationJ2eeEngine engineDD = sapEarPrj.getApplicationJ2eeEngine();
                // All entries are handled in one edit session with a single commit after the loop.
                engineDD.startEditing(new NullProgressMonitor());
                IModule[] modules = engineDD.getModules();
                for (int j = 0; j < entries.length; j++) {
	                IModuleDataBean moduleData = entries[j].getModuleData();
	                IModule mod = null;
	                if(modules != null){
		                for (int k = 0; k < modules.length; k++) {
							// Modules are matched by comparing their entry name string with the
							// entry's archive name; an existing match is left as it is.
							if(modules[k].getEntryName().toString().equals(moduleData.getArchiveName())){
								mod = modules[k];
								break;
							}
						}
	                }
	                // A missing module is created from the archive name and a one-element
	                // container type array. For example, archive "x.jar" with container "C"
	                // creates a module named "x.jar" with container types {"C"}.
	                if(mod == null){
		                String extModuleName = moduleData.getArchiveName();
		                String[] containerTypes = new String[]{moduleData.getContainerName()};
		                ExternalModuleDescriptor moduleDescriptor = new ExternalModuleDescriptor(extModuleName,containerTypes);
		                mod = engineDD.createModule(moduleDescriptor, new NullProgressMonitor());
				   }
                }
                engineDD.commitContents(new NullProgressMonitor());
            } catch(J2EEException e){
                tracer.error("Not able to persist Engine Properties", e);
            }
        }
    }
    

    
    /**
     * Gathers engine descriptor entries for each pair of applicable extender and project, ordered
     * by extender and then by project, and registers listeners as it goes.
     */
    private static EARAware.IEngineApplicationDescriptorEntry[] getExternalEngineProperties(IEarProject earPrj, IProject[] concernedProjects, boolean addListener) {
        EARAware[] earAwareExtenders = ServicelayerPlugin.getExternalEARAware();
        List allProperties = new ArrayList();
        for (int i = 0; i < earAwareExtenders.length; i++) {
            for (int j = 0; j < concernedProjects.length; j++) {
                if(earAwareExtenders[i].isApplicable(concernedProjects[j])){
                    // Entries are collected only when the extender reports engine properties for
                    // the project; a null or empty result adds nothing.
                    if(earAwareExtenders[i].hasEngineApplicationProperties(concernedProjects[j])){
                	EARAware.IEngineApplicationDescriptorEntry[] entries = earAwareExtenders[i].getEngineApplicationProperties(concernedProjects[j]);
                        if(entries != null && entries.length > 0){
                            allProperties.addAll(Arrays.asList(entries));
                        }
                    }
                    // Set.add returns true only for a triple of extender, project and EAR project
                    // not yet recorded, so addEarAwareListener is called once per new triple and
                    // repeated calls register nothing more.
                    if(mEarAwareListeners.add(Arrays.asList(new Object[]{earAwareExtenders[i], concernedProjects[j], earPrj.getProject()}))){
                    	addEarAwareListener(earPrj, earAwareExtenders[i]);
                    }
                }
            }
        }
       return  (EARAware.IEngineApplicationDescriptorEntry[]) allProperties.toArray(new EARAware.IEngineApplicationDescriptorEntry[0]);
       
    }
    
    /**
     * The listener holds earPrj and keeps that EAR's stored definitions and engine descriptor in
     * step with changes the extender reports.
     */
    private static void addEarAwareListener(final IEarProject earPrj, EARAware earAware){
        earAware.addEarAwareListener(new EARAware.IEarAwareListener() {
            public void changePerformed(EARAware.IEarAwareChangeEvent event) {
                // On a rename, the definition under the old project name is replaced by one under
                // the new name with the same archive name; a null archive name skips both steps.
                if(event.projectNameChanged()){
                    //at the end it is not important if it is the same archive
                    String archivename = event.getOldEngineApplicationDescriptionProperties().getModuleData().getArchiveName();
                    if(archivename != null){
                        //Add new reference
                    	removeExternalProjectDefinition(earPrj, new ExternalProjectInfoDefinition(event.getOldProjectName(), archivename));
                    	addExternalProjectDefinition(earPrj, new ExternalProjectInfoDefinition(event.getNewProjectName(), archivename));
                    } 
                }
        	// This check is separate from the rename check, so one event can cause both updates.
        	if(event.engineApplicationDescriptionPropertiesChanged()){
        	    EARAware.IEngineApplicationDescriptorEntry oldEntry = event.getOldEngineApplicationDescriptionProperties();
        	    EARAware.IEngineApplicationDescriptorEntry newEntry = event.getNewEngineApplicationDescriptionProperties();
        	    // Definitions are swapped only when the archive name changed, while the engine
        	    // module is updated for every property change.
        	    if(!oldEntry.getModuleData().getArchiveName().equals(newEntry.getModuleData().getArchiveName())){
                    removeExternalProjectDefinition(earPrj, new ExternalProjectInfoDefinition(oldEntry.getRelatedProject().getName(), oldEntry.getModuleData().getArchiveName())); 
                    addExternalProjectDefinition(earPrj, new ExternalProjectInfoDefinition(newEntry.getRelatedProject().getName(), newEntry.getModuleData().getArchiveName()));
        	    }
        	    updateEngineProperties(earPrj, oldEntry, newEntry);
            }

            }});
        
    }
    /**
     * Finds the engine module by the old archive name, creates one from the new data if none
     * exists, then sets its entry name and container types to the new values. For example, old
     * "a.jar" and new "b.jar" with container "C" turn module "a.jar" into "b.jar" with container
     * types {"C"}.
     */
    private static boolean updateEngineProperties(IEarProject earPrj, EARAware.IEngineApplicationDescriptorEntry oldEntry, EARAware.IEngineApplicationDescriptorEntry newEntry) {
        try {
        	ISapEarProject sapEarPrj = null;
        	try {
				// A CoreException is printed to the console, not traced, and sapEarPrj stays null.
				sapEarPrj = ProjectUtil.getSapEarProject(earPrj);
			} catch (CoreException e1) {
				e1.printStackTrace();
			}
            IApplicationJ2eeEngine engineDD = sapEarPrj.getApplicationJ2eeEngine();
            engineDD.startEditing(new NullProgressMonitor());
            IModule[] modules = engineDD.getModules();
            IModule mod = null;
            for (int k = 0; k < modules.length; k++) {
				if(modules[k].getEntryName().toString().equals(oldEntry.getModuleData().getArchiveName())){
					mod = modules[k];
					break;
				}
            }
            if(mod == null){
        	mod = engineDD.createModule(new ExternalModuleDescriptor(newEntry.getModuleData().getArchiveName(), new String[]{newEntry.getModuleData().getContainerName()}), new NullProgressMonitor());
            }
            mod.setEntryName(newEntry.getModuleData().getArchiveName(), new NullProgressMonitor());
            mod.setContainerTypes(new String[]{newEntry.getModuleData().getContainerName()}, new NullProgressMonitor());
            // Returns true after the commit; a J2EEException is traced as a warning and gives
            // false.
            engineDD.commitContents(new NullProgressMonitor());
            return true;
        } catch(J2EEException e){
			tracer.warning("Not able to update EngineProperties", e);
		}
		return false;
    }
    
    /**
     * Deletes the first engine module whose entry name equals entryName and commits. The method
     * returns true even when no module matched, and false only on a J2EEException.
     */
    public static boolean removeEngineProperties(IEarProject earPrj, String entryName) {
    	 ISapEarProject sapEarPrj = null;
     	try {
				// A CoreException is printed and sapEarPrj stays null.
				sapEarPrj = ProjectUtil.getSapEarProject(earPrj);
			} catch (CoreException e1) {
				e1.printStackTrace();
			}
         IApplicationJ2eeEngine engineDD = sapEarPrj.getApplicationJ2eeEngine();
        try {
            engineDD.startEditing(new NullProgressMonitor());
            IModule[] modules = engineDD.getModules();
            for (int k = 0; k < modules.length; k++) {
				if(modules[k].getEntryName().toString().equals(entryName)){
					modules[k].delete(new NullProgressMonitor());
					break;
				}
			}
            engineDD.commitContents(new NullProgressMonitor());
            return true;
        } catch (J2EEException e) {
            tracer.error("Cannot remove engine properties", e);
        }
        return false;
   }
    
    /////////////////////////////////////////////////////
    //// end: EARAware and ENY handling ////////////////
    /////////////////////////////////////////////////////
    
    public static IProject[] getAllReferencedExternalProjects(IJ2EEProject prj) {
        // Names come from the stored definitions; names whose project is not in the workspace are
        // skipped.
        IExternalProjectInfoDefinition[] projectDefs = getAllExternalProjectDefinitions(prj);
        List allProjects = new ArrayList();
        for (int i = 0; i < projectDefs.length; i++) {
            IProject myPrj = ServicelayerPlugin.getWorkspace().getRoot().getProject(projectDefs[i].getProjectName());
            // getProject returns a handle for any name, so exists() is what filters out projects
            // that are gone or were renamed.
            if(myPrj != null && myPrj.exists()){
                allProjects.add(myPrj);
            }
        }
        // The returned array keeps the order of the stored definitions and skips those whose
        // project does not exist.
        return (IProject[]) allProjects.toArray(new IProject[0]);
    }
    
    /**
     * Returns an empty array when the project has no stored ExternalProjectInfo, so callers can
     * loop without a null check.
     */
    private static IExternalProjectInfoDefinition[] getAllExternalProjectDefinitions(IJ2EEProject prj){
        // get all info object for this project out of .tssapinfo
        Object obj = ProjectInfo.getComplexInfo(prj.getProject(), ExternalProjectInfo.INFO_ID);
        if (obj == null || !(obj instanceof ExternalProjectInfo)) {
            return new IExternalProjectInfoDefinition[0];
        }
        return ((ExternalProjectInfo) obj).getExternalProjects();
    }

    /**
     * Rebuilds the stored list without every definition for which matches reports true, then
     * writes it back even when nothing matched; with no stored info nothing is written.
     */
    private static void removeExternalProjectDefinition(IJ2EEProject prj, IExternalProjectInfoDefinition defToDelete) {
           // get all info object for this project out of .tssapinfo
           Object obj = ProjectInfo.getComplexInfo(prj.getProject(), ExternalProjectInfo.INFO_ID);
           if (obj == null || !(obj instanceof ExternalProjectInfo)) {
               return;
           }
     
           ExternalProjectInfo newOne = new ExternalProjectInfo();
           List newListOfDefinitions = new ArrayList();
           IExternalProjectInfoDefinition[] allDefinitions = ((ExternalProjectInfo) obj).getExternalProjects();
           for (int j = 0; j < allDefinitions.length; j++) {
               if(!allDefinitions[j].matches(defToDelete)){
                   newListOfDefinitions.add(allDefinitions[j]);
               }
           }
           
           newOne.setExternalProjects((IExternalProjectInfoDefinition[]) newListOfDefinitions.toArray(new IExternalProjectInfoDefinition[0]));
           ProjectInfo.setComplexInfo(prj.getProject(), newOne, ExternalProjectInfo.INFO_ID);
       
    }
    
    /**
     * Keeps only definitions whose archive name equals the entry name of some given module and
     * drops all others, including "default" ones. For example, definitions (P, "a.jar") and (Q,
     * "default") with modules {"a.jar"} leave only P.
     */
    public static void updateExternalProjectDefinition(IJ2EEProject prj, IModule[] modules){
        // get all info object for this project out of .tssapinfo
        Object obj = ProjectInfo.getComplexInfo(prj.getProject(), ExternalProjectInfo.INFO_ID);
        if (obj == null || !(obj instanceof ExternalProjectInfo)) {
            return;
        }
     
        ExternalProjectInfo newOne = new ExternalProjectInfo();
        List newListOfDefinitions = new ArrayList();
        IExternalProjectInfoDefinition[] allDefinitions = ((ExternalProjectInfo) obj).getExternalProjects();
        for (int i = 0; i < allDefinitions.length; i++) {
			for (int j = 0; j < modules.length; j++) {
	            // Null modules and modules without an entry name are skipped, and the break stops
	            // at the first match so each definition is kept once.
	            if(modules[j] != null && modules[j].getEntryName() != null
	            		&& allDefinitions[i].getArchiveName().equals(modules[j].getEntryName().toString())){
	                newListOfDefinitions.add(allDefinitions[i]);
	                break;
	            }
	        }
        }
           
        newOne.setExternalProjects((IExternalProjectInfoDefinition[]) newListOfDefinitions.toArray(new IExternalProjectInfoDefinition[0]));
        ProjectInfo.setComplexInfo(prj.getProject(), newOne, ExternalProjectInfo.INFO_ID);
    }    
    
    /**
     * Appends the definition at the end of the stored array without any duplicate check; with no
     * stored info nothing is written.
     */
    private static void addExternalProjectDefinition(IEarProject prj, IExternalProjectInfoDefinition defToAdd) {
        // get all info object for this project out of .tssapinfo
       Object obj = ProjectInfo.getComplexInfo(prj.getProject(), ExternalProjectInfo.INFO_ID);
        if (obj == null || !(obj instanceof ExternalProjectInfo)) {
            return;
        }
     
        ExternalProjectInfo newOne = new ExternalProjectInfo();
        IExternalProjectInfoDefinition[] allDefinitions = ((ExternalProjectInfo) obj).getExternalProjects();
        IExternalProjectInfoDefinition[] newDefinitions = new IExternalProjectInfoDefinition[allDefinitions.length + 1];
        System.arraycopy(allDefinitions, 0, newDefinitions, 0, allDefinitions.length);
        newDefinitions[allDefinitions.length] = defToAdd;
           
        newOne.setExternalProjects(newDefinitions);
        ProjectInfo.setComplexInfo(prj.getProject(), newOne, ExternalProjectInfo.INFO_ID);
    	
    }
	
	/**
	 * 
	 * @param earProject
	 * @return true if file handling successful (no errors, checkin, ...)
	 */
	public static boolean checkFileState(IEarProject earProject) {
	
	    // Unlike the EJB and web overloads, this one does not check whether the descriptor is
	    // recognized and shows no dialog; it only builds the file list and calls the check without
	    // a user message.
	    List fileList = new ArrayList();
	    boolean isDC = J2eeProjectManager.isComponentProject(earProject);	
	    // .dcdef is included only for component projects and only when it exists.
	    if(isDC) {
	        IFile dcDefFile = earProject.getProject().getFile("/.dcdef");
	        if(dcDefFile != null && dcDefFile.exists()){
	        	fileList.add(dcDefFile);
	        }
	    }
	    
	    // application.xml is checked only when the EAR version is not 50, which matches the
	    // versions for which the descriptor is edited.
	    if(earProject.getVersion() != 50){
	        fileList.add(earProject.getDeploymentDescriptor().getDeploymentDescriptorFile());
	    }
	  
	    // application-j2ee-engine.xml, the engine descriptor edited by this class, is checked
	    // whenever it exists.
	    IVirtualFile earJ2ee = earProject.getWtpComponent().getRootFolder().getFile("META-INF/application-j2ee-engine.xml");
	    if(earJ2ee.exists()) {
	      	fileList.add(earJ2ee.getUnderlyingFile());
	    }
	    
	    IFile[] files = new IFile[fileList.size()];
	    files = (IFile[])fileList.toArray(files);
	    return DTRUtils.fileStateCheck(files, ServiceLayerMessages.ReferenceUtil_title_change_refs, earProject.getProject());
	
	}
	
    private static boolean checkFileStateForReferencing(IJ2EEProject j2eePrj) {
    	// The .tssapinfo handle is checked first; getFile returns a handle whether or not the file
    	// exists.
    	IFile tssapInfoFile = j2eePrj.getProject().getFile(".tssapinfo");
        if (tssapInfoFile != null && !DTRUtils.fileStateCheck(new IFile[]{tssapInfoFile}, ServiceLayerMessages.ReferenceUtil_add_external_mod, j2eePrj.getProject())) return false;
	
        // EAR projects also need the EAR file check to pass; other project types return true once
        // the .tssapinfo check has passed.
        if (j2eePrj instanceof IEarProject) {
        	if (!checkFileState((IEarProject) j2eePrj)) return false;
        }
        else if (j2eePrj instanceof IEjbProject) {
        	//TODO: refactor checkFileState(IEjbProject .., "")
        }
        else if (j2eePrj instanceof IWebProject) {
        	//TODO: refactor checkFileState(IWebProject..., "")
        }
        
        return true;
    }
	
	
	/**
	 * For version 50 the answer comes from the WTP component references and the EAR project's own
	 * project references; for other versions it comes from the application descriptor's modules.
	 */
	public static boolean isReferencedModule(IEarProject earProject, IJ2EEProject j2eeProject) {
		boolean ret = false;
		if(earProject.getVersion() == 50) {
			IProject prj = earProject.getProject();
			IVirtualComponent sourceComp = earProject.getWtpComponent();
	        IVirtualReference[] references = sourceComp.getReferences();
            if(references != null) {
        	    String name = j2eeProject.getProject().getName();
                // The loop stops at the first true result.
                for (int i = 0; i < references.length && !ret; i++) {
				      IVirtualReference next = references[i];
				     IProject project = next.getReferencedComponent().getProject();
				     IProjectNature prjNature;
					try {
						// Natures are checked in the order EJB, web, client; for the first one
						// present, isReferenceModule is asked whether the EAR project references a
						// project with the module's name. The answer therefore does not depend on
						// which reference is being examined, only on the EAR having at least one
						// reference with one of these natures.
						prjNature = project.getNature("com.sap.ide.j2ee.adapter.ejb.ejbNature");
						if(prjNature != null){
							ret = isReferenceModule(prj, name);
						}else {
						prjNature = project.getNature("com.sap.ide.j2ee.adapter.web.webNature");
						if(prjNature != null){
							ret = isReferenceModule(prj, name);
						} else {
						prjNature = project.getNature("com.sap.ide.j2ee.adapter.client.clientNature");
						if(prjNature != null){
							ret = isReferenceModule(prj, name);
						}
						}
						}
					} catch (CoreException e) {
						e.printStackTrace();
					}
			      }
			}
		}else { 
		  	     // Only EJB, web, connector and application client modules are compared; modules
		  	     // of other kinds cannot make the result true.
		  	     com.sap.ide.j2ee.adapter.ear.IModule[] mods = earProject.getApplication().getModules();
	  		  	 Object next = null;
	  		  	 com.sap.ide.j2ee.adapter.ear.IModule nextModule  = null;
	  		  	 if (mods!=null){
	  			  	for (int i=0;i< mods.length && !ret ; i++) {
	  				  	next = mods[i];
	  				  	if (next instanceof IEjbModule || next instanceof IWebModule
	                                || next instanceof IConnectorModule
	                                || next instanceof IApplicationClientModule) {
	  				  		nextModule = (com.sap.ide.j2ee.adapter.ear.IModule)next;
	  				  		 // A module without a referenced project counts as no match; names are
	  				  		 // compared case-sensitively.
	  				  		 ret = nextModule.getReferencedProject() != null 
	  				  		 	&& nextModule.getReferencedProject().getProject().getName().equals(j2eeProject.getProject().getName());
	  				  	}
				   }			    
		         
		  	   }
		 }
		return ret;
	}
	
	/**
	 * Looks for an exact, case-sensitive name among the project's referenced projects; a
	 * CoreException is printed and gives false.
	 */
	private static boolean isReferenceModule(IProject project, String name) {
		try {
			IProject[] referencedProjects = project.getReferencedProjects();
			if(referencedProjects != null){
				for (int j = 0; j < referencedProjects.length; j++) {
					IProject prj = referencedProjects[j];
					if(prj.getName().equals(name)) {
							return true;
					}
				}
				return false;
			} else return false;
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Wraps the single project in a list and returns the list overload's status.
	 */
	public static IStatus addJavaProjectToEar(IProject earProject,
											  IProject javaProject,
											  IProgressMonitor monitor,
											  String runtimePath) throws CoreException{
		List<IProject> javaProjectsList = new ArrayList<IProject>();
		javaProjectsList.add(javaProject);
		return addJavaProjectToEar(earProject, javaProjectsList, monitor, runtimePath);
	}

	public static IStatus addJavaProjectToEar(IProject earProject,
											  List<IProject> javaProjectsList, 
											  IProgressMonitor monitor, 
											  String runtimePath) throws CoreException {
		// A null monitor is replaced so the data model operations below always get one.
		if(monitor == null){
			monitor = new NullProgressMonitor();
		}
		List<IVirtualComponent> targetCompList = new ArrayList<IVirtualComponent>();
		
		for (IProject proj : javaProjectsList) {
			// A project that is not yet a WTP component is converted first; an ERROR or CANCEL
			// status returns at once, before any EAR reference is created for the projects already
			// collected.
			if(ComponentCore.createComponent(proj) == null) {
				IDataModel migrationdm = DataModelFactory.createDataModel(new JavaProjectMigrationDataModelProvider());
				migrationdm.setProperty("IJavaProjectMigrationDataModelProperties.PROJECT_NAME", proj.getName());
				IStatus migrationStatus;
				try {
					migrationStatus = migrationdm.getDefaultOperation().execute(monitor, null);
					if(IStatus.ERROR == migrationStatus.getSeverity() || IStatus.CANCEL == migrationStatus.getSeverity()){
						return migrationStatus;
					}
				} catch (ExecutionException e1) {
					// A failing conversion is reported as an ERROR status carrying the exception's
					// cause, not thrown.
					return new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, "Error during converting java project " + proj.getName() + " to WTP Component", e1.getCause());
				}
			}
			// The component is created again after any conversion, so converted projects also
			// appear in the target list.
			targetCompList.add(ComponentCore.createComponent(proj));
			// Both natures are added only when the project has neither; a project with only one of
			// them is left unchanged.
			if(!proj.hasNature("org.eclipse.wst.common.modulecore.ModuleCoreNature") && !proj.hasNature("org.eclipse.jem.workbench.JavaEMFNature")) {
				ProjectUtil.updateProjectNatures(proj, new String[]{"org.eclipse.wst.common.modulecore.ModuleCoreNature", "org.eclipse.jem.workbench.JavaEMFNature"}, monitor);				
			}
		}
		
		// A single reference operation adds every collected component to the EAR component.
		IDataModel refdm = DataModelFactory.createDataModel(new CreateReferenceComponentsDataModelProvider());
		IVirtualComponent sourceComponent = ComponentCore.createComponent(earProject);
		refdm.setProperty("ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT", sourceComponent);
		refdm.setProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT", targetCompList);
		
		// The deploy path is set only when runtimePath is neither null nor empty; otherwise the
		// provider's default path applies.
		if(runtimePath != null && !runtimePath.equals("")){
			refdm.setProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT_DEPLOY_PATH", runtimePath);
		}
		try {
			IStatus status = refdm.getDefaultOperation().execute(monitor, null);
			// Only ERROR and CANCEL are returned as they are; a WARNING or INFO status falls
			// through and the method returns OK_STATUS.
			if(IStatus.ERROR == status.getSeverity() || IStatus.CANCEL == status.getSeverity()){
				return status;
			}
		} catch (ExecutionException e) {
			return new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, "Error during adding EAR to Java WTP references for project " + earProject.getName(), e.getCause());
		}
		return Status.OK_STATUS;
	}
	
	public static void addProjectReferences(IProject sourceProject, IProject destinationProject) throws JavaModelException {
		// Unless both projects are EARs, the destination is added to the source's Java classpath;
		// when both are EARs, a hard application reference is written to the source's engine
		// descriptor.
		if (!J2eeProjectManager.isEarProject(sourceProject) || !J2eeProjectManager.isEarProject(destinationProject)) {
			IJavaProject sourcePrj = JavaCore.create(sourceProject);
			IClasspathEntry newProjectEntry = JavaCore.newProjectEntry(destinationProject.getFullPath());
			IClasspathEntry[] oldRawClasspath = sourcePrj.getRawClasspath();
			// The array has one extra slot for the new entry; it is written only when no duplicate
			// was found, so the partly copied array after a break is never used.
			ClasspathEntry[] entrys = new ClasspathEntry[oldRawClasspath.length+1];
			boolean isDuplicate = false;
			for (int i = 0; i < oldRawClasspath.length; i++) {
				// Duplicates are found with classpath entry equality; a project entry for the same
				// destination stops the copy and nothing is written.
				if(newProjectEntry.equals(oldRawClasspath[i])) {
					isDuplicate = true;
					break;
				}
				entrys[i] = (ClasspathEntry) oldRawClasspath[i];
			}
			if(!isDuplicate) {
				entrys[oldRawClasspath.length] = (ClasspathEntry) newProjectEntry;
				sourcePrj.setRawClasspath(entrys, true, new NullProgressMonitor());
			}
		} else {
			IEarProject earSRC = J2eeProjectManager.getEarProject(sourceProject.getName());
			IEarProject earDST = J2eeProjectManager.getEarProject(destinationProject.getName());
			if(earSRC == null){
				earSRC = J2eeProjectManager.getEarProject50(sourceProject.getName());
			}
			if(earDST == null){
				earDST = J2eeProjectManager.getEarProject50(destinationProject.getName());
			}
			try {
				NullProgressMonitor monitor = new NullProgressMonitor();
				// The source and destination are read through the engine EAR nature, and the
				// reference names the destination project.
				ISapEarProject earPrjSRC = (ISapEarProject)earSRC.getProject().getNature("com.sap.ide.j2ee.adapter.ext.ear.earNature");
				ISapEarProject earPrjDST = (ISapEarProject)earDST.getProject().getNature("com.sap.ide.j2ee.adapter.ext.ear.earNature");
				IApplicationJ2eeEngine applJ2eeEngine = earPrjSRC.getApplicationJ2eeEngine();
				applJ2eeEngine.startEditing(monitor);
				IReferenceDescriptor referenceDescriptor = AppJ2eeEngineFactory.createReferenceDescriptor(earPrjDST.getProject().getName(), HARD, "application");
				// The reference is created, committed and applied only when canCreateReference
				// does not report ERROR.
				if (IStatus.ERROR != applJ2eeEngine.canCreateReference(referenceDescriptor).getSeverity()) {
					applJ2eeEngine.createReference(referenceDescriptor, monitor);
					applJ2eeEngine.commitContents(monitor);
					applJ2eeEngine.stopEditingAndApplyChanges(monitor);
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}
	public static void removeProjectReferences(IProject sourceProject, IProject destinationProject) throws CoreException {
		// When both projects are EARs, engine references on the source that point at the
		// destination name are deleted; otherwise the destination's project entry is removed from
		// the source classpath.
		if (J2eeProjectManager.isEarProject(sourceProject) && J2eeProjectManager.isEarProject(destinationProject))
		{
			// Despite the name earDST, this resolves the source project, whose engine descriptor
			// holds the references.
			IEarProject earDST = J2eeProjectManager.getEarProject(sourceProject.getName());
			if(earDST == null){
				earDST = J2eeProjectManager.getEarProject50(sourceProject.getName());
			}
			ISapEarProject earPrjDST = (ISapEarProject)earDST.getProject().getNature("com.sap.ide.j2ee.adapter.ext.ear.earNature"); 
			IApplicationJ2eeEngine applJ2eeEngine = earPrjDST.getApplicationJ2eeEngine();
			IReference[] references = applJ2eeEngine.getReferences();
			if (references != null){
				for ( IReference reference : references) 
				{
					// Every reference whose target equals the destination name is deleted, each in
					// its own edit session that is committed and applied.
					if (reference.getReferenceTarget().equals(destinationProject.getName()))
					{
						NullProgressMonitor monitor = new NullProgressMonitor();
						applJ2eeEngine.startEditing(monitor);
						reference.delete(new NullProgressMonitor());
						applJ2eeEngine.commitContents(monitor);
						applJ2eeEngine.stopEditingAndApplyChanges(monitor);
					}
				}
			}
		} else {
			IJavaProject sourcePrj = JavaCore.create(sourceProject);
			IClasspathEntry[] oldRawClasspath = null;
			try {
				// A JavaModelException while reading the classpath is printed and oldRawClasspath
				// stays null.
				oldRawClasspath = sourcePrj.getRawClasspath();
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
			
			IClasspathEntry newProjectEntry = JavaCore.newProjectEntry(destinationProject.getFullPath());
			List<IClasspathEntry> newRawClasspath = new ArrayList<IClasspathEntry>();
			for (int i = 0; i < oldRawClasspath.length; i++) {
				// Entries are dropped when both kind and path match the destination's project
				// entry, so other attributes on that entry are ignored. For example, a project
				// entry for /B with extra attributes is still removed when B is the destination.
				if ( !(newProjectEntry.getEntryKind() == oldRawClasspath[i].getEntryKind() && newProjectEntry.getPath().equals(oldRawClasspath[i].getPath())))
				{
					newRawClasspath.add(oldRawClasspath[i]);
				}
			}
			
			Object[] array = newRawClasspath.toArray();
			ClasspathEntry[] entrys = new ClasspathEntry[newRawClasspath.size()];
			for (int i = 0; i < array.length; i++) {
				entrys[i] = (ClasspathEntry)array[i];
			}
			// The filtered classpath is always written back, even when no entry was removed.
			sourcePrj.setRawClasspath(entrys, true, new NullProgressMonitor());
		}
	}
	
	
    /**
     * Tries the version-50 lookup first and then getJ2eeProject with 14; the result is null when
     * neither finds a project of that name.
     */
    public static IJ2EEProject getJ2eeProjectByName(String projectName) {
        IJ2EEProject jeeProject = J2eeProjectManager.getJ2eeProject50(projectName);
        if (jeeProject == null) {
        	jeeProject = J2eeProjectManager.getJ2eeProject(projectName, 14);
        }
        return jeeProject;
    }

}
