/*
 * Reverses a SAP facet install in three steps: the project URI is cleared, the natures for the
 * facet version are removed, and the SAP deployment descriptor at a subclass-supplied path is
 * deleted. Subclasses supply that path and may override getNatures, which by default returns none,
 * and removeURI. A failure to remove a nature is traced and skipped, while URI and descriptor
 * failures are wrapped in a CoreException carrying the plugin id and stop the run.
 */
package com.sap.ide.j2ee.servicelayer.facets;

import com.sap.ide.j2ee.adapter.core.IJ2EEProject;
import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * The Class SapJ2eeFacetUninstallDelegate.
 */
public abstract class SapJ2eeFacetUninstallDelegate implements IDelegate 
{
    /**
     * Tracer for the class.
     */
    private static final TracerI tracer = TracingManager.getTracer( SapJ2eeFacetUninstallDelegate.class );
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.wst.common.project.facet.core.IDelegate#execute(org.eclipse.core.resources.IProject,
     *      org.eclipse.wst.common.project.facet.core.IProjectFacetVersion,
     *      java.lang.Object, org.eclipse.core.runtime.IProgressMonitor)
     */
    public void execute( final IProject project, final IProjectFacetVersion fv, final Object config, IProgressMonitor monitor )
     throws CoreException 
    {
        // The monitor is used here without a null check, so callers must pass a non-null one,
        // unlike the helper methods below, which accept null.
        IProgressMonitor subMonitor = new SubProgressMonitor( monitor, 100 );
        
        monitor.beginTask( "Remove  + " + fv + " SAP facet", 3000);
       
        //1 Removing of the URI.
        removeURI(project, subMonitor);
        monitor.worked(1000);
        
        //2 Removing  the natures from .project 
        removeNatures( project, fv );
        monitor.worked(1000);

		//3 Removing SAP specific deployment descriptor
        subMonitor = new SubProgressMonitor( monitor, 1000 );
        removeSapDDs( project, subMonitor);
        monitor.worked(1000);
        
        monitor.done();
    }

    /**
     * returns the natures.
     * 
     * @param fv the facet version
     * 
     * @return the natures
     */
    protected String[] getNatures(IProjectFacetVersion fv) {
        // The default empty array makes removeNatures loop zero times, so subclasses that don't
        // override remove no natures.
        return new String[0];
    }

    /**
     * Removes the natures from project.
     * 
     * @param project the project
     * @param fv the facet version
     * 
     * @throws CoreException the core exception
     */
    private void removeNatures ( IProject project, IProjectFacetVersion fv )
     throws CoreException 
    {
        final String[] NATURES = getNatures(fv);
        
        // Each nature is removed on its own; a CoreException for one is traced and the loop goes
        // on, so the remaining natures are still removed.
        for (int i = 0; i < NATURES.length; i++) {
            try {
                ProjectUtil.removeNature( project, NATURES[ i ] );
            }
            catch (CoreException e) {
                tracer.error("Error during removing of the nature " + NATURES[i], e);
            }
        }
    }
	
    /**
     * Removes the uRI.
     * 
     * @param project the project
     * @param monitor the monitor
     * 
     * @throws CoreException the jee exception
     */
    protected void removeURI(final IProject project, IProgressMonitor monitor)
     throws CoreException 
    {
        if( monitor == null )
        {
            monitor = new NullProgressMonitor();
        }

        monitor.beginTask("Remove the URI property of the project", 1);

        try
        {
            final IJ2EEProject jeeProject = ProjectUtil.getJEEProject( project );
            
            // Setting the URI to null clears it; a J2EEException is turned into a CoreException so
            // callers handle one exception type.
            jeeProject.setURI(null, monitor);
        }
        catch( final J2EEException e )
        {
            throw new CoreException( new Status( IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, 0, 
                    "Error during setting the JEE project URI to null", e ) );
        }
        finally
        {
            // done runs in finally, so the task ends whether the URI was cleared or an exception
            // was thrown.
            monitor.done();
        }
    }
	
    /**
     * get Extension DD runtime path.
     * 
     * @return the path for the extension dd
     */
    abstract protected IPath getDDRuntimePath();    

    /**
     * Removes the sap dds.
     * 
     * @param project the project
     * @param monitor the monitor
     * 
     * @throws CoreException the core exception
     */
    protected void removeSapDDs( final IProject project, IProgressMonitor monitor )
     throws CoreException 
    {
        if( monitor == null )
        {
            monitor = new NullProgressMonitor();
        }

        final IPath ddRuntimePath = getDDRuntimePath(); 
        monitor.beginTask( "Remove " + ddRuntimePath, 10); //$NON-NLS-1$
        
        try
        {
            final IVirtualComponent projectComponent = ComponentCore.createComponent( project );
            final IVirtualFolder rootFolder = projectComponent.getRootFolder();
            final IVirtualFile sapDD = rootFolder.getFile( ddRuntimePath );
            
            // A descriptor that is already gone is not an error; the early return still passes
            // through finally, which ends the task.
            if( !sapDD.exists() )
            {
                return;
            }
            
            // Passing false as the force flag makes the delete fail with a CoreException when the
            // file is out of sync with the file system, and that exception is wrapped below.
            sapDD.getUnderlyingFile().delete( false, new SubProgressMonitor( monitor, 5 ) );
        }
        catch( final CoreException e )
        {
            throw new CoreException( new Status( IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, 0, 
                    "Error during removing of application-j2ee-engine.xml", e ) );
        }
        finally
        {
            monitor.done();
        }
    }
	
}
