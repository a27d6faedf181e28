/*
 * Runs one fixed install sequence for a SAP facet on a project, with subclasses supplying the
 * archive extension, natures, descriptor copying and extension-model loading. First copyExtDDs
 * runs, then the natures are updated and the archive project gets the project and its extension.
 * Last, if a J2EE project is found, it gets a URI when it has none, and the extension models are
 * loaded unless version5 is set. Subclasses read version5 in their hooks, so they must assign it
 * before calling execute.
 */
package com.sap.ide.j2ee.servicelayer.facets;

import com.sap.ide.j2ee.adapter.core.IJ2EEProject;
import com.sap.ide.j2ee.adapter.ext.core.archive.IArchiveProject;
import com.sap.ide.j2ee.util.project.ProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public abstract class SapJ2eeFacetInstallDelegate implements IDelegate {

	/**
	 * determines whether version 5 of the facet has been selected.
	 */
	protected boolean version5;
	
	abstract protected String getArchiveExtension();
	abstract protected String[] getNatures();
	
	abstract protected void copyExtDDs(final IProgressMonitor monitor,
			final IProject project) throws CoreException;
	
	/**
	 * @see IDelegate#execute(IProject,IProjectFacetVersion,Object,IProgressMonitor)
	 * 
	 * this method installs the facet and all additional outstanding tasks
	 */
	public void execute(final IProject project,
            final IProjectFacetVersion fv,
            final Object config,
            IProgressMonitor monitor)
     throws CoreException 
	{
		// A null monitor is replaced so the progress calls below never dereference null.
		if( monitor == null )
        {
            monitor = new NullProgressMonitor();
        }
        
        monitor.beginTask( "Install " + fv, 3000 ); //1
        
        //1 copy external dd (only)
        copyExtDDs( new SubProgressMonitor( monitor, 1000 ), project );
        
        //2 set meta data
        monitor.worked( 1000 ); //2
        ProjectUtil.updateProjectNatures( project, getNatures(), null );
        monitor.worked( 1000 ); //3
        // The archive project is bound to this project and given the subclass extension, which is
        // also used below to build the URI.
        IArchiveProject archiveProject = ProjectUtil.getArchiveProject( project );
        archiveProject.setProject( project );
        String archiveExtension = getArchiveExtension();
        archiveProject.setArchiveExtension( archiveExtension );
        
        //3 set URI property
        IJ2EEProject j2eeProject = ProjectUtil.getJEEProject( ProjectUtil.getJavaProject( project ) );
        if( j2eeProject != null )
        {
            // An existing URI is kept; only a missing one is set, e.g. project "shop" with
            // extension "war" gets "shop.war".
            if( j2eeProject.getURI() == null )
            {
                j2eeProject.setURI( project.getName()
                        + "." + archiveExtension, new SubProgressMonitor( monitor, 1000 ) );
            }
            
            //4 load external models
            if (!version5) {
	            // The return value is discarded; the descriptor is requested before loadExtModels
	            // so it is loaded first.
	            j2eeProject.getDeploymentDescriptor();
	            loadExtModels( j2eeProject.getProject() );
            }
        }
        
        monitor.worked( 1000 ); //4
        monitor.done();
    }

    /**
     * Loads the extension models of the project.
     *
     * @param  proj the project
     *
     * @throws CoreException if the models cannot be loaded
     */
    abstract protected void loadExtModels( final IProject proj )
     throws CoreException;

}
