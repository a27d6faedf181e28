/*
 * Creates META-INF/jms-resources.xml under the project's component root when it is missing,
 * generating its content from the jms-resources.xsd schema through ProjectUtil. An existing file
 * is left as it is. execute is overridden in full and never calls the inherited install logic.
 */
package com.sap.ide.j2ee.servicelayer.facets;

import com.sap.ide.j2ee.util.project.ProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.project.facet.J2EEFacetInstallDelegate;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Class for installing jms-resources.xml into project
 */
public class SapJMSFacetInstallDelegate extends J2EEFacetInstallDelegate
    implements IDelegate {
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.wst.common.project.facet.core.IDelegate#execute(org.eclipse.core.resources.IProject,
     *      org.eclipse.wst.common.project.facet.core.IProjectFacetVersion,
     *      java.lang.Object, org.eclipse.core.runtime.IProgressMonitor)
     */
    public void execute(final IProject project,
            final IProjectFacetVersion fv,
            final Object config,
            IProgressMonitor monitor)
     throws CoreException 
    {
        // A null monitor is replaced so beginTask and done can be called safely.
        if( monitor == null )
        {
            monitor = new NullProgressMonitor();
        }
        
        monitor.beginTask( "Install " + fv, 1000 );
        
        //write jms-resources.xml into META-INF folder
        IVirtualComponent c = ComponentCore.createComponent(project);
        IVirtualFolder rootFolder = c.getRootFolder();
        // The path is relative to the virtual root folder, and its project-relative form is what
        // the generator receives.
        IVirtualFile jmsDD = rootFolder.getFile("META-INF/jms-resources.xml");
        
        try {
            // The existence check makes repeated installs keep the current file instead of
            // regenerating it.
            if (!jmsDD.exists()) {
                try {
                    ProjectUtil.generateXmlOutOfXsd(project, "jms-resources.xsd", jmsDD.getProjectRelativePath());
                }
                catch (Exception e) {
                    throw new CoreException(new Status(IStatus.ERROR, "com.sap.ide.j2ee.servicelayer", 0, 
                                  "Error during jms-resoures.xml creation", e));
                }
            }
            // done in finally ends the task even when generation throws.
            monitor.worked( 1 );
        } finally {
            monitor.done();
        }
    }
}
