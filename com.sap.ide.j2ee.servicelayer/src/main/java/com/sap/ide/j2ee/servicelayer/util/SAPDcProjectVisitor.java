/*
 * Resource delta visitor that marks generated folders of projects as derived as changes are
 * reported. For each project delta it flags existing "gen" and "build" folders. For projects with
 * the DC nature enabled, it schedules a facet rebuild when ".settings" is missing and flags
 * ".settings" when it exists. Children are visited for non-project resources, and for opened or
 * closed projects that lie outside the workspace root directory.
 */
package com.sap.ide.j2ee.servicelayer.util;

import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;

import java.io.File;
import java.text.MessageFormat;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 *	Marks generated folders of DC projects as derived
 */
public class SAPDcProjectVisitor implements IResourceDeltaVisitor {
    
	private static final boolean enabled = false;
	
	public boolean visit(final IResourceDelta delta) throws CoreException {		
    	// Only project deltas are handled; any other resource returns true so the visit reaches
    	// the projects beneath it.
    	if (delta.getResource().getType() == IResource.PROJECT) {
    		IProject project = (IProject) delta.getResource();
       		
    		// check for derived
    		IFolder folder = project.getFolder("gen");  //$NON-NLS-1$
    		if (folder.exists() && !folder.isDerived()) {
    			folder.setDerived(true);
    		}    			
        	folder = project.getFolder("build"); //$NON-NLS-1$ 
        	if (folder.exists() && !folder.isDerived()) {
        		folder.setDerived(true);
        	}    			

    		// Check the ENABLED! nature on all projects
            if (project.isAccessible() && CompUtil.isDcNatureEnabledProject( project))
            {
            	if ( false == enabled ) {
    	        	folder = project.getFolder(".settings"); //$NON-NLS-1$
    	        	if (!folder.exists() && project.isNatureEnabled("org.eclipse.wst.common.project.facet.core.nature")) { //$NON-NLS-1$
    		        	// The rebuild runs in a background job rather than inside the delta visit;
    		        	// the workspace root rule keeps it from running alongside other jobs that
    		        	// hold rules in the workspace.
    		        	Job job = new Job(MessageFormat.format(ServiceLayerMessages.SAPDcProjectVisitor_check_run_job_name , new String[] {project.getName()})){
    		        		protected IStatus run(final IProgressMonitor monitor) {
    		        			rebuildFacets(project);	        			
    		        			return Status.OK_STATUS;
    		        		}
    		        	};
    		        	job.setRule(project.getWorkspace().getRoot());
    		        	job.schedule();	        	
    	        	}
                	// check for derived			
    	        	if (folder.exists() && !folder.isDerived()) {
    	        		folder.setDerived(true);
    	        	}    			                	
            	}
            }

            // only continue for projects that were opened or closed
            if (0 == (delta.getFlags() & IResourceDelta.OPEN)) {
                // Returning false skips the project's children whenever the delta is not an open
                // or close.
                return false;
            }
    		// check if the project is in the workspace 
            if (project.isAccessible() && project.getLocation().toOSString().contains(
    								ResourcesPlugin.getWorkspace().getRoot().
    									getLocation().toOSString() 
    									+ File.separator)) {
            	//workspace local project
            	// cleanup .settings
            	folder = project.getFolder(".settings"); //$NON-NLS-1$
            	// Reached only for projects whose location contains the workspace root location
            	// plus a separator; for example, root "/ws" matches "/ws/p" but not "/other/p".
            	// The project's children are then not visited.
            	if (CompUtil.isDcNatureEnabledProject( project) &&
            		folder.exists() && !folder.isDerived()) {
            		folder.setDerived(true);	
            	}
            	// we are done
            	return false;
            }
        }  
        // Opened or closed projects outside the workspace directory fall through to here, so their
        // children are visited too; those children are not projects and just return true.
        return true;
    }
    
    /**
     * Delegates to CompUtil so the anonymous job above has a method of this visitor to call.
     */
    private void rebuildFacets(IProject project)
    {
    	CompUtil.rebuildFacets(project);
    }
}
