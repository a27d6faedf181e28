package com.sap.ide.ui5.app.packaging;

import com.sap.ide.ui5.app.services.EclipseUI5ApplicationProject;
import com.sap.ide.ui5.common.services.ProjectUtilities;

import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Packages the web application.
 * Currently the packaging functionality only copies the content of the WebContent folder to a DEPLOY folder contained in the given project.
 */
public class Packager {

	private IProject project;
	public static final String DEPLOY_DIRECTORY_NAME = "DEPLOY";

	private Packager(IProject project){
		this.project = project;
	}
	
	/**
	 * Returns a Packager instance.
	 * @param project the project which will be packaged.
	 * @return the Packager instance.
	 */
	public static Packager getPackager(IProject project){
		// Rejects the project up front, so that any Packager returned is known to target an open
		// project with the web app nature.
		Packager packager = new Packager(project);
		if(packager.isSupported())
			return packager;
		throw new IllegalArgumentException("The project is not supported!");
	}
	
	/**
	 * Returns true if the selected project is supported for packaging according to the rules in implementation. 
	 * Otherwise, return false.
	 * @return true if project is supported.
	 */
	protected boolean isSupported(){
		return ProjectUtilities.projectIsOpenAndHasNature(project, "com.sap.ide.ui5.app.plugin.webappnature");
	}

	/**
	 * Packages the web application.
	 * Currently the packaging functionality only copies the content of the WebContent folder to a DEPLOY folder contained in the given project. 
	 * @throws CoreException when could not copy resources, or create and set derived DEPLOY folder.
	 */
	public void doPackage(IProgressMonitor monitor) throws CoreException {
		// Running inside a workspace runnable batches all resource changes into one operation and
		// one change notification.
		ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable(){

			@Override
			public void run(IProgressMonitor monitor) throws CoreException {
				// The DEPLOY folder is created if it is missing and is always marked derived.
				// Marking it derived every time keeps it flagged even when it already existed.
				IFolder deployFolder = project.getFolder(DEPLOY_DIRECTORY_NAME);
				if(!deployFolder.exists())
					deployFolder.create(true, true, monitor);
				deployFolder.setDerived(true, monitor);
				IFolder webContentFolder = new EclipseUI5ApplicationProject(project).getApplicationStructure().getWebContentFolder();
				transfer(webContentFolder, deployFolder, monitor);
			}
		}, monitor);
	}
	
	/**
	 * Synchronizes the two folders.
	 * Copies the children of webContentFolder into deployFolder.
	 * Removes additional children in the deployFolder
	 * 
	 * @param webContentFolder the web content folder, where the resources are.
	 * @param deployFolder the folder, where the resources of webContentFolder will be copied.
	 * @param monitor the monitor for synchronizing.
	 * @throws CoreException when members of folders could not be acquired
	 */
    private void transfer(IContainer webContentFolder, IFolder deployFolder, IProgressMonitor monitor) throws CoreException {
        // deployMembers is a snapshot taken before any changes. takeDeployResource sets matched
        // entries to null, so after the loop only entries with no counterpart in the source
        // remain, and those are deleted.
        IResource[] deployMembers = deployFolder.members();
        for(IResource resource : webContentFolder.members()){
        	IResource deployResource = takeDeployResource(deployMembers, resource);
        	
        	//a file and a folder with the same name cannot be synchronized, so the deployed one is removed
            if(deployResource != null && ((resource instanceof IContainer) != (deployResource instanceof IContainer))){
            	deployResource.delete(true, monitor);
            	deployResource = null;
            }
            
            if(resource instanceof IContainer){
            	if(deployResource == null) {
            		IFolder folder = deployFolder.getFolder(resource.getName());
            		deployResource = folder;
            		folder.create(true, true, monitor);
            	}
            	// Recurses so that nested folders are synchronized with the same rules, including
            	// removal of extra children.
            	transfer((IContainer) resource, (IFolder)deployResource, monitor);
            }
            else {
            	//transfer content
            	InputStream contents = ((IFile)resource).getContents();
            	if(deployResource == null)
            		deployFolder.getFile(resource.getName()).create(contents, true, monitor);
            	else
            		((IFile)deployResource).setContents(contents, true, true, monitor);
            }
        }
        //remove deployment folder members that have no counterpart
        for(IResource resource : deployMembers){
        	// A null entry marks a member that was already matched and synchronized. It must not
        	// be deleted.
        	if(resource != null)
        		resource.delete(true, monitor);
        }
    }
    
    /**
     * Retrieve the resource which has the same name as given and set it null in the deployMembers.
     * With this functionality at the end of iteration deployMembers will contain only resources which does not have pair in webContentFolder, therefore they need to be removed from deployFolder.
     * @param deployMembers The deployFolder children.
     * @param resource the webContentFolder child.
     * @return the resource from deployMembers if exists - removes it from the deployMembers, otherwise - null;
     */
    protected IResource takeDeployResource(IResource[] deployMembers, IResource resource){
    	// The scan is linear, so syncing a folder costs O(n·m) name comparisons. Name matching is
    	// exact and case-sensitive through String.equals.
    	for(int i = 0 ; i < deployMembers.length; i++){
    		IResource deployResource = deployMembers[i];
    		if(deployResource != null && deployResource.getName().equals(resource.getName())){
    			deployMembers[i] = null;
    			return deployResource;
    		}
    	}
    	return null;
    }
}
