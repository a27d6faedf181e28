/*
 * Static helpers that link Selena model elements, development component nodes and DC proxies to
 * Eclipse workspace projects, and that act on those projects. Project lookup turns a DC's root
 * folder into the workspace container at that location. Element lookups go through ObjectUtil to
 * the component model object and then to its project element. The other helpers create a public
 * part file in a project's def folder, attach a project to DTR, save dirty editors, run project
 * synchronization in a progress dialog, remove projects under a configuration root, and sort
 * projects by build order.
 */
package com.sap.ide.eclipse.component.provider;

import com.sap.ide.eclipse.component.core.DCProject;
import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.model.ActionStatus;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmetadata.model.DCModel;
import com.sap.ide.eclipse.component.dcmetadata.model.DCModelInitException;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.component.dcmetadata.model.PPModel;
import com.sap.ide.eclipse.component.provider.objects.DCModelObject;
import com.sap.ide.eclipse.component.provider.objects.DCProjectModelObject;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.dii.component.IAskForSaveEditor;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.ide.eclipse.dii.component.ProjectConsistencyManager;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.complib.PublicPart;
import com.sap.tc.devconf.IDCProxy;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.RepositoryAccessException;
import com.tssap.dii.component.DCProjectInfo;
import com.tssap.dtr.client.eclipse.BluebirdPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.util.SelenaElementUtil;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.team.core.RepositoryProvider;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class DCProjectUtil {
	/**
	 * Class the tracer is keyed on; it is filled lazily while the static tracer field below is
	 * initialised.
	 */
	static Class componentUtilClass;
	/**
	 * The tracer is registered under the ComponentUtil class, not this one, so these helpers trace
	 * under that name; classForName turns a missing class into NoClassDefFoundError during class
	 * initialisation.
	 */
	private static TracerI theTracer = TracingManager.getTracer(componentUtilClass == null ? (componentUtilClass = classForName("com.sap.ide.eclipse.component.provider.ComponentUtil")) : componentUtilClass);

	/**
	 * Returns a project only when the first container found at the DC root folder is a project. It
	 * returns null when the folder is null, when nothing maps to it, or when it maps to a folder
	 * inside another project.
	 */
	public static IProject getProject(IDevelopmentComponentNode dcNode){
		String dcFolder = dcNode.getComponentRootFolder();
		if(dcFolder == null)return null;			
		IContainer[] res;
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		if (root != null) {
			res = root.findContainersForLocation((new Path(dcFolder)));	
			if (res != null && res.length > 0 && res[0] instanceof IProject) {
				return (IProject)res[0];
			}
		}
		return null;
	}
	
	/**
	 * Same lookup as the node overload, keyed on the proxy's root folder.
	 */
	public static IProject getProject(IDCProxy dcProxy){
		String dcFolder = dcProxy.getRootFolder();
		if(dcFolder == null)return null;			
		IContainer[] res;
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		if (root != null) {
			res = root.findContainersForLocation((new Path(dcFolder)));	
			if (res != null && res.length > 0 && res[0] instanceof IProject) {
				return (IProject)res[0];
			}
		}
		return null;
	}
	
	/**
	 * if the dc node is in active source but the project belongs to inactive, will
	 * return null
	 * @param element
	 * @return
	 */
	public static IProject getProject(Element element){
		// A project model object yields its project directly, a DC model object is first checked
		// for an active/inactive mismatch, and any other object yields null.
		Object obj = ObjectUtil.getComponentModelObject(element);
		if(obj instanceof DCProjectModelObject){
			return ((DCProjectModelObject)obj).getProject();
		}else if(obj instanceof DCModelObject){
			DCModelObject dcModelObject = (DCModelObject)obj;
			IDevelopmentComponentNode dcNode = ((DCModelObject)obj).getDCNode();
			if(dcNode != null){
				// The element's own state is compared with the side the node was synced as; a
				// project synced for the other side does not belong to this element.
				if(ComponentUtil.isActive(element)){
					if(dcNode.isSynchedAsInActiveSource()){
						return null;
					}
				}else{
					if(dcNode.isSynchedAsActiveSource()){
						return null;
					}
				}
			}
			// A null DC node skips the state check, and the project is looked up anyway.
			Element pElement = ObjectUtil.getDCProjectElement(dcModelObject);
			return (IProject)ObjectUtil.getObject(pElement);
		}else{
			return null;
		}
	}
	
	/**
	 * Null for any element whose model object is not a DC model object.
	 */
	public static Element getProjectElement(Element dcElement){
		Object obj = ObjectUtil.getComponentModelObject(dcElement);
		if(obj instanceof DCModelObject){
			return ObjectUtil.getDCProjectElement((DCModelObject)obj);
		}
		return null;
	}
	
	/**
	 * Walks up the parents until it reaches a project model element; reaching a DC element instead
	 * jumps sideways to the project mapped to that DC node.
	 */
	public static Element getParentProjectElement(Element element){
		String sd = element.getUniqueName().getSubDomain();
		while (element != null && !SelenaElementUtil.isProjectModel(element)) {
			element = ObjectUtil.getParent(element);
			if(element == null){
				return null;
			}
			sd = element.getUniqueName().getSubDomain();
			// The DC project is resolved from the DC node's unique name within its parent
			// development configuration; with no mapping the loop ends and the DC element itself
			// is returned.
			if ("com.sap.ide.eclipse.component.DC".equals(sd)) {
				UniqueName configUniqueName = ComponentUtil.getParentDevConfElement(element).getUniqueName();
				UniqueName projectUniqueName = ObjectUtil.getDCProjectUniqueNameByDCNodeUin(element.getUniqueName(), configUniqueName);
				if (projectUniqueName != null) {
					return ModelAccess.getModel(projectUniqueName);
				}
				break;
			}
		}

		// Either the project model element that was reached, or the DC element when no project is
		// mapped to it.
		return element;

	}
	
	/**
	 * A DC element returned by the fallback goes through the DC-model branch of getProject,
	 * including its active/inactive check.
	 */
	public static IProject getParentProject(Element element){
		element = getParentProjectElement(element);
		return getProject(element);
	}

    public static Element getParentDCElement(Element element) {
        IProject project = getParentProject(element);
        return ObjectUtil.getDCNodeElement(project);
    }
    
    /**
     * The result keeps the order and length of the input, so entry i belongs to elements[i].
     */
    public static Element[] getDCNodeElements(Element[] elements){
    	Element [] el = new Element[elements.length];
    	for(int i = 0; i < elements.length; i++){
    		el[i] = DCProjectUtil.getParentDCElement(elements[i]);
    	}
    	return el;
    }
    
    /**
     * Creates def/<name>.pp in the DC project and returns its model. It returns null on a null
     * project, an empty name, a null or unknown purpose, a missing def folder, an existing file, a
     * model init failure or a failed write.
     */
    public static IPPModel createPublicPart(IProject aDCProject
    		                               ,String  aPPName 
    		                               ,String  aPPurpose
    		                               ,String  aPPCaption
    		                               ,String  aPPDescription){
    	// Bundle used for the warnings below and handed to the new models.
    	MessageUtil theMessageUtil = MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages");
    	if(aDCProject == null 
    			|| aPPName    == null || aPPName.length() == 0
    			|| aPPurpose  == null){
    		return null;
    	}
    	PublicPart.Purpose aPurpose  = null;
    	try{
    		// valueOf only validates the purpose string; the string itself is what gets stored on
    		// the model.
    		aPurpose = PublicPart.Purpose.valueOf(aPPurpose);
    	}catch(IllegalArgumentException iae){
    		
    		Util.logException(theTracer, iae);
    		return null;
    	}
		//check if it is exist
		IResource aDefFolder = aDCProject.findMember("def");
		// def must exist and be a folder; otherwise a level-2 warning is logged.
		if(aDefFolder == null || !aDefFolder.exists() || ! (aDefFolder instanceof IFolder)){
			Util.logExceptionMessage(theTracer, 2, theMessageUtil.getString("Warning.Could.Not.Find.PP.Folder")
					                                        , null );
			return null;
		}
		IFolder theDefFolder = (IFolder) aDefFolder;
		// For example, the name "api" gives the file def/api.pp.
		IFile aPPFile = theDefFolder.getFile(new StringBuffer(aPPName)
											           .append(".pp").toString());  
		if(aPPFile != null && aPPFile.exists()){
			Util.logExceptionMessage(theTracer
					                ,2
					                , theMessageUtil.getString("Warning.PP.Alreay.Exists")
                                    ,null);
			return null;
		}
	    IPPModel aNewModel = null;
	    try {
	    	aNewModel = new PPModel(aPPName, new DCModel(aDCProject, theMessageUtil), false, theMessageUtil);
	    	aNewModel.setPurpose(aPPurpose);
	    } catch (DCModelInitException rea){
    		Util.logExceptionMessage(theTracer, 2, theMessageUtil.format("Exception.Occured.See.Logs", new Object[]{rea.getMessage()}),rea);
			return null;
		}
	    

	    if(aPPCaption != null && !aPPCaption.trim().equals("") )
	    		aNewModel.setCaption(aPPCaption);
	    
	    if(aPPDescription != null && !aPPDescription.trim().equals("") )
	    	aNewModel.setDescription(aPPDescription);

	    // A false status means the model was not written to the file.
	    ActionStatus actionResult = aNewModel.writeModelTo(aPPFile);
	    if(!actionResult.getStatus()){
	    	//file was not created, we will refresh it, just in some case, it is false
	    	try{
	    		// Refresh so that exists() reflects what the failed write left on disk.
	    		aPPFile.refreshLocal(IResource.DEPTH_ZERO, null);
	    	}catch(Exception e){
	    		//log and go on
	    		Util.logException(theTracer, e);
	    	}
	    	if(aPPFile.exists()){
	    		//real create file error, we do delete.
	    		try{
	    		  // Force delete with no local history removes a partly written file. A delete
	    		  // error is only logged, and null is returned either way.
	    		  aPPFile.delete(true, false, null);
	    		}catch(Exception e){
		    		//log and go on
	    			Util.logException(theTracer, e);
	    		}
	    	}
	    	return null;
	    }else{
	    	return aNewModel;
	    }
    }
    
    /**
     * Set the DTRTeamProvider for the DC Project if necessary.
     * if it is not correct, do nothing, just silently ignore it.
     * @param dcNode
     */
    public static void setDTRTeamProviderForProject(IDevelopmentComponentNode dcNode)throws CoreException, RepositoryAccessException{
        // Each early return is silent: no project, a project that does not exist or is not a DC
        // project, a provider already set, local-only source not available as source, or no DTR
        // client name.
        IProject project = getProject(dcNode);
        if(project==null || !project.exists() || !DCProjectInfo.isDCProject(project))
            return;
        RepositoryProvider theTeamProvider = RepositoryProvider.getProvider(project);
        // Any provider counts here, whatever its type.
        if(theTeamProvider != null){ //already associated
            return;
        }
        if(dcNode.isLocalOnlySource() && !dcNode.isAvailableAsSource()){
            return;
        }
        String clientDefName = ComponentUtil.getDTRClientName(dcNode);
        if(clientDefName == null){
            return;
        }
        // Associates the project with DTR using the client definition name found for the node.
        BluebirdPlugin.getDefault().associateProjectWithDTR(project,clientDefName);
    }    
    
    
    /**
     * save all the Editor, which under this project, and which is implement IAskForSaveEditor Interface
     * @param project
     * @return
     */
    public static boolean saveSensitiveEditors(IProject project){
        // A null project has nothing to save, so the method reports success.
        if(project == null)
            return true; 
        
        IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
        for (int i = 0; i < windows.length; i++) { 
            // Candidates are collected per window.
            List toSaveEditors = new ArrayList();
            IWorkbenchPage[] pages = windows[i].getPages();
            for (int j = 0; j < pages.length; j++) {
                IWorkbenchPage page = pages[j];
                IEditorPart[] editors = page.getDirtyEditors();
                for (int k = 0; k < editors.length; k++) {
                    IEditorPart editor = editors[k];
                    IEditorInput input = editor.getEditorInput();
                    // Only dirty editors on a file that implement IAskForSaveEditor and whose file
                    // lies in this project are saved.
                    if(input instanceof IFileEditorInput && editor instanceof IAskForSaveEditor){
                        IFile inputFile = ((IFileEditorInput)input).getFile();
                        if(project.equals(inputFile.getProject()))
                            toSaveEditors.add(editor);
                    }
                }
            }
            if( !toSaveEditors.isEmpty() ) {
                IResource[] toSaveFiles = new IResource[toSaveEditors.size()];
                for (int k = 0; k < toSaveFiles.length; k++)
                    toSaveFiles[k] = ((IFileEditorInput) ((IEditorPart) toSaveEditors.get(k)).getEditorInput()).getFile();
                // Returns after the first window that has candidates, so later windows are not
                // checked. The confirm flag makes the user confirm, and false comes back if they
                // cancel.
                return IDE.saveAllEditors( toSaveFiles, true);
            }
        }
        return true;
    }
    
    
    /**
     * Update one project for a DevConf
     * This config must the actual validated devconf
     * @see ProjectConsistencyManager
     * @param config the actual Config
     */
    public static void updateProject(IDevelopmentConfiguration config, DevelopmentComponent dc) throws InvocationTargetException, InterruptedException {
        // Null arguments make this a no-op.
        if(config == null || dc == null)
            return;
        
        final ProjectConsistencyManager myManager = ProjectConsistencyManager.getInstance(config);
        final DevelopmentComponent aLocalDC = dc;
        // The runnable holds the manager and the DC in its own fields, taken from the final
        // locals.
        IRunnableWithProgress aRunnable = new IRunnableWithProgress() {
            private ProjectConsistencyManager theManager = myManager;
            private DevelopmentComponent theDC = aLocalDC;
		    public void run(IProgressMonitor aMonitor) {
                theManager.synchronizeProject(theDC, aMonitor);
            }
        };
        
        // The dialog is parented on the plugin's shell.
        ProgressMonitorDialog aProgressMonitor = new ProgressMonitorDialog(ComponentProviderPlugin.getPlugin().getMyShell()); 

        /*
         * run(fork, cancelable, runnable)
         * The boolean fork indicates whether the runnable should be forked in a separate thread.
         */
        aProgressMonitor.run(false, false, aRunnable);
    }
    
    
    /**
     * Update all the related Projects for a DevConf
     * This config must the actual validated devconf
     * @see ProjectConsistencyManager
     * @param config the actual Config
     */
    public static void updateProjects(IDevelopmentConfiguration config) throws InvocationTargetException, InterruptedException {
        // Same dialog pattern as updateProject, but it synchronizes every project of the
        // configuration.
        if(config == null)
            return;
        
        final ProjectConsistencyManager myManager = ProjectConsistencyManager.getInstance(config);
        IRunnableWithProgress aRunnable = new IRunnableWithProgress() {
            private ProjectConsistencyManager theManager = myManager;
		    public void run(IProgressMonitor aMonitor) {
    			theManager.synchronizeProjects(aMonitor);
            }
        };
        
        ProgressMonitorDialog aProgressMonitor = new ProgressMonitorDialog(ComponentProviderPlugin.getPlugin().getMyShell()); 

        /*
         * run(fork, cancelable, runnable)
         * The boolean fork indicates whether the runnable should be forked in a separate thread.
         */
    	aProgressMonitor.run(false, false, aRunnable);
    }
    
    
    /**
     * Removes every existing workspace project whose location lies under the configuration root
     * folder.
     */
    public static void removeDevConfProjects(IDevelopmentConfiguration devConfig) {
    	if(devConfig == null)
    		return;
    	try{
			Path configPath = new Path(devConfig.getConfigurationRootFolder());
			IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			for(int i = 0; i < projects.length ; i++){
				// isPrefixOf compares whole path segments, so a root /a/b matches /a/b/dc1 but not
				// /a/bc/dc1.
				if(projects[i].exists() && configPath.isPrefixOf(projects[i].getLocation())){
					// deleteContent false keeps the files on disk and only drops the project from
					// the workspace; force true goes ahead even if the workspace is out of sync.
					projects[i].delete(false, true, new NullProgressMonitor());
				}
			}
    	} catch(Throwable ex){
            // Any throwable ends the loop, so the projects after the failing one are kept; the
            // failure is logged at level 3.
            Util.logExceptionMessage(theTracer, 3, "Delete DC Projects failed:" + devConfig.getConfigurationRootFolder(),ex);
        }
    }
    
    
    /*
     * If the project is already shared for Component Nature, the associated Component object is returned.
     * Null otherwise.
     */
    public static DCProject getDCProject(IProject project) {
        // The DC nature object is returned cast to DCProject; a CoreException is logged and gives
        // null.
        try {
            if (project != null && DCProjectInfo.isDCProject(project))
                return  (DCProject) project.getNature("com.sap.ide.eclipse.component.provider.dcnature");
        } catch (CoreException e) {
            Util.logExceptionMessage(theTracer, 3,"get DCProject failed", e);
            
        }
        return null;
    }
    
    
	/**
	 * this method try to order the given project collection according to 
	 * build order in workspace.
	 * if no order defined in build order, then use automatically order from eclipse 
	 * @param resourceCollection
	 */
	public static List pruneResources(List resourceCollection){
		//we do nothing here if the project collection has only one project.
		if(resourceCollection.size() < 2)
			return resourceCollection;
		// Null when the workspace has no explicit build order, which falls back to Eclipse's
		// computed order.
		String[] orderedNames = ResourcesPlugin.getWorkspace().getDescription().getBuildOrder();
		if (orderedNames != null) {
			// Elements must be IProject instances, because both branches cast them.
			List orderedProjects = new ArrayList(resourceCollection.size());
			List unorderedProjects = new ArrayList(resourceCollection.size());//they should be empty in the (most) normal case
			unorderedProjects.addAll(resourceCollection);
			// The output follows the build order, and each name takes the first matching project;
			// for example, order [B, A] with input [A, C, B] gives [B, A, C].
			for (int i = 0; i < orderedNames.length; i++) {
				String projectName = orderedNames[i];
				for(int j = 0; j < resourceCollection.size(); j++){
					IProject project = (IProject)resourceCollection.get(j);
					if(project.getName().equals(projectName)){
						orderedProjects.add(project);
						unorderedProjects.remove(project);
						break;//break the inner loop
					}
				}	
			}
			//projects missing from the build order are appended at the end
			orderedProjects.addAll(unorderedProjects);
			return orderedProjects;
		}else{
			//eclipse offer an automatical order for use.
			IProject[] projects = new IProject[resourceCollection.size()];
			projects = (IProject[])resourceCollection.toArray(projects);
			// Eclipse sorts the given projects by their references to one another.
			IWorkspace.ProjectOrder po = ResourcesPlugin.getWorkspace().computeProjectOrder(projects);
			ArrayList orderedProjects = new ArrayList();
			orderedProjects.addAll(Arrays.asList(po.projects));
			return orderedProjects; 
		}
	}
    
    
    
    /**
     * Used from the static initializer, where a checked exception cannot be thrown, so it is
     * rethrown as NoClassDefFoundError.
     */
    private static Class classForName(String  className){
		try{
			return Class.forName(className);
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
    
    /**
     * A CoreException from the nature lookup propagates to the caller.
     */
    public static boolean isDcDirty(IProject project) throws CoreException{
        if(project == null)
            return false;
        
        IProjectNature projectNature = project.getNature("com.sap.ide.eclipse.component.provider.dcnature");
            // A project without an extended DC nature counts as not dirty.
            if(projectNature instanceof IDCExtendedProject){
                IDCExtendedProject extendedProject = (IDCExtendedProject)projectNature;
                IDevelopmentComponentNode dcNode = extendedProject.getDCNode();
                if(dcNode == null){
                    // A missing DC node is reported in the user output viewer and treated as not
                    // dirty.
                    Util.showUserOutputViewer();
                    theTracer.userOut("Development Component", 2, "Could not get DC for project " + project.getName());
                    return false;
                }else{
                    return dcNode.isDirty();
                }
         }
         return false;
    }
}
