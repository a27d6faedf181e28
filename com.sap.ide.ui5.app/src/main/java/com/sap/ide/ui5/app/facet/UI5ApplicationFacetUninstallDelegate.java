/*
 * Removes the UI5 web application setup from a project when the UI5 Application facet is
 * uninstalled, by passing the project and progress monitor to a new maintenance helper.
 */
package com.sap.ide.ui5.app.facet;

import com.sap.ide.ui5.app.services.UI5WebAppNature_ProjectMaintenanceHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Facet uninstall delegate class for the UI5 Application facet ID
 */
public class UI5ApplicationFacetUninstallDelegate implements IDelegate {
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.common.project.facet.core.IDelegate#execute(org.eclipse.core.resources.IProject, org.eclipse.wst.common.project.facet.core.IProjectFacetVersion, java.lang.Object, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void execute(IProject aProject, IProjectFacetVersion aFacet, Object anObject, IProgressMonitor anIProgressMonitor) throws CoreException {
		UI5WebAppNature_ProjectMaintenanceHelper helper = new UI5WebAppNature_ProjectMaintenanceHelper();
		// The facet version and config object are ignored; a CoreException from the helper
		// propagates out of execute to its caller.
		helper.removeFromProject(aProject, anIProgressMonitor);
	}
}
