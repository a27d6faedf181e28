package com.sap.ide.ui5.app.facet;

import com.sap.ide.ui5.app.services.UI5WebAppNature_ProjectMaintenanceHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Facet install delegate class for the UI5 Application facet ID
 */
public class UI5ApplicationFacetInstallDelegate implements IDelegate {
	
	/**
	 * ID of the UI5 Application facet ID
	 */
	public static final String FACET_ID = "com.sap.ide.ui5.app.facet";
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.common.project.facet.core.IDelegate#execute(org.eclipse.core.resources.IProject, org.eclipse.wst.common.project.facet.core.IProjectFacetVersion, java.lang.Object, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void execute(IProject aProject, IProjectFacetVersion aFacet, Object anObject, IProgressMonitor anIProgressMonitor) throws CoreException {
		// The facet framework calls this delegate when the UI5 Application facet is installed.
		// Installing the facet therefore means adding the project changes made by the helper, and
		// the install fails with any CoreException it throws.
		UI5WebAppNature_ProjectMaintenanceHelper helper = new UI5WebAppNature_ProjectMaintenanceHelper();
		helper.addToProject(aProject, anIProgressMonitor);
	}
}
