/*
 * Uninstalls the JMS facet by deleting META-INF/jms-resources.xml; the base default removes no
 * natures, and the no-op removeURI below leaves the project URI unchanged.
 */
package com.sap.ide.j2ee.servicelayer.facets;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * The Class SapJMSFacetUninstallDelegate.
 */
public class SapJMSFacetUninstallDelegate extends SapJ2eeFacetUninstallDelegate {
	@Override
	protected IPath getDDRuntimePath() {
		return new Path("META-INF/jms-resources.xml");
	}
	
    /**
     * Empty, so the URI step is skipped.
     */
    @Override
    protected void removeURI( final IProject project, IProgressMonitor monitor )
            throws CoreException {
    	// do nothing     
    }
}
