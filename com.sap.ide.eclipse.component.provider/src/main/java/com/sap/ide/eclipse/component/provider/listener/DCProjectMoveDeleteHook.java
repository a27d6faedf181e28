/*
 * Takes part in workspace moves and deletes so that deleting a DC project together with its
 * content also removes the development component from the client checkout. Every file and folder
 * operation returns false, which leaves it to the workspace, and moveProject returns true without
 * touching the resource tree. For a project deletion, the project's DC nature yields the DC node.
 * If that node is synced as source, the user must be logged on to the default server before the
 * node is unsynced. Failing to log on or to unsync returns true, so the workspace does not delete
 * the project.
 */
package com.sap.ide.eclipse.component.provider.listener;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.ide.login.UserValidator;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.SyncException;
import com.tssap.dii.component.DCUtil;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.team.IMoveDeleteHook;
import org.eclipse.core.resources.team.IResourceTree;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;

/**
 * Customized implementation of <code>IMoveDeleteHook</code>.
 * Used to control the delete of a DC project from the client checkout
 * 
 */
public class DCProjectMoveDeleteHook implements IMoveDeleteHook {
	
	/**
	 * The tracer used in this class.
	 */
	protected TracerI theTracer = TracingManager.getTracer(getClass());
	
	
	/**
	 * Default constructor
	 */
	public DCProjectMoveDeleteHook() {
		
	}
	
    /* (non-Javadoc)
     * @see org.eclipse.core.resources.team.IMoveDeleteHook#deleteFile(org.eclipse.core.resources.team.IResourceTree, org.eclipse.core.resources.IFile, int, org.eclipse.core.runtime.IProgressMonitor)
     */
    public boolean deleteFile(IResourceTree tree, IFile file, int updateFlags,
            IProgressMonitor monitor) {
        // Returning false lets the workspace carry out the standard deletion itself.
        return false;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.resources.team.IMoveDeleteHook#deleteFolder(org.eclipse.core.resources.team.IResourceTree, org.eclipse.core.resources.IFolder, int, org.eclipse.core.runtime.IProgressMonitor)
     */
    public boolean deleteFolder(IResourceTree tree, IFolder folder,
            int updateFlags, IProgressMonitor monitor) {
        return false;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.resources.team.IMoveDeleteHook#deleteProject(org.eclipse.core.resources.team.IResourceTree, org.eclipse.core.resources.IProject, int, org.eclipse.core.runtime.IProgressMonitor)
     */
    public boolean deleteProject(IResourceTree tree, IProject project,
            int updateFlags, IProgressMonitor monitor) {
        //Not a DC Project:
        if(!DCUtil.isDCProject(project)) {
        	return false;
        }
        //Only handle deletions that also remove the project content:
        if((updateFlags & IResource.ALWAYS_DELETE_PROJECT_CONTENT) == 0) {
        	// A delete that keeps the content on disk takes the default path and leaves the
        	// checkout alone. The DC is unsynced only when ALWAYS_DELETE_PROJECT_CONTENT is set in
        	// updateFlags.
        	return false;
        }        
        
        // Kept as a final local so that the error-dialog runnable below can use it.
        final String projectName = ((IResource) project).getName();
        
        //Delete project from the client checkout as well
        monitor.setTaskName("Deleting DC Project ...");
        IDCExtendedProject prj = null;
        // If the nature lookup fails, the exception is only logged and prj stays null. The method
        // then returns false, and the workspace deletes the project normally.
        try {
			prj = (IDCExtendedProject) project.getNature("com.sap.ide.eclipse.component.provider.dcnature");
		} catch (CoreException e) {
			Util.logExceptionMessage(theTracer, 2, "get DC Project failed", e);
		}
		IDevelopmentComponentNode node;
		node = prj != null ? prj.getDCNode() : null;
		// Only nodes for which isSynchedAsSource is true are unsynced here. Any other node takes
		// the default deletion, and nothing is removed from the checkout.
		if (node != null && node.isSynchedAsSource()) {
			
			if(!UserValidator.isDefaultServerOnline()) {
	            // syncExec runs the logon request on the UI thread and waits for it, so the second
	            // online check below sees the outcome.
	            Display.getDefault().syncExec(new Runnable() {
	                public void run() {
	                	UserValidator.getDefaultServerData(UserValidator.USER_LOGIN, null);
	                }
	            });
			}
			
			//Still not logged in? --> Report the deletion as handled, so the project is not deleted
			if(!UserValidator.isDefaultServerOnline()) {
	    		return true;
			}
			
			monitor.subTask(((IResource) project).getName() + ": romoving DC from Client ...");
			try {			
				// The DC is removed from the client first; only after this succeeds does the false
				// result let the workspace remove the project files.
				node.unsync();
			} catch (SyncException e) {
				Util.logExceptionMessage(theTracer, 2, "Unsync for " + ((IResource) project).getName() + " failed", e);
				final Throwable ex = e;
	            Display.getDefault().syncExec(new Runnable() {
	                public void run() {
	                	Util.showException(ex, "Delete DC Project failed", "Deltion from Client for DC Project " + projectName + " failed", null);
	                }
	            });		
		        // Returning true on failure reports the deletion as handled, so after the error
		        // dialog the project and its files stay in the workspace.
		        return true;
			}
			monitor.subTask("");
			return false;
		}
		return false;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.resources.team.IMoveDeleteHook#moveFile(org.eclipse.core.resources.team.IResourceTree, org.eclipse.core.resources.IFile, org.eclipse.core.resources.IFile, int, org.eclipse.core.runtime.IProgressMonitor)
     */
    public boolean moveFile(IResourceTree tree, IFile source,
            IFile destination, int updateFlags, IProgressMonitor monitor) {
        return false;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.resources.team.IMoveDeleteHook#moveFolder(org.eclipse.core.resources.team.IResourceTree, org.eclipse.core.resources.IFolder, org.eclipse.core.resources.IFolder, int, org.eclipse.core.runtime.IProgressMonitor)
     */
    public boolean moveFolder(IResourceTree tree, IFolder source,
            IFolder destination, int updateFlags, IProgressMonitor monitor) {
        return false;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.resources.team.IMoveDeleteHook#moveProject(org.eclipse.core.resources.team.IResourceTree, org.eclipse.core.resources.IProject, org.eclipse.core.resources.IProjectDescription, int, org.eclipse.core.runtime.IProgressMonitor)
     */
    public boolean moveProject(IResourceTree tree, IProject source,
            IProjectDescription description, int updateFlags,
            IProgressMonitor monitor) {
        // Returning true tells the workspace that the hook has performed the move; since nothing
        // is done on the tree, the project is not moved.
        return true;
    }

}
