/*
 * Uninstall hook for the data-source-alias facet: it names META-INF/data-source-aliases.xml as the
 * descriptor path and makes URI removal do nothing.
 */
package com.sap.ide.j2ee.servicelayer.facets;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public class SapDataSourceFacetUninstallDelegate extends SapJ2eeFacetUninstallDelegate {
	/**
	 * The empty override means no URI is removed when this facet is uninstalled.
	 */
	@Override
	protected void removeURI(final IProject project, final IProgressMonitor m) throws CoreException {
		// nothing to do
	}

	@Override
	protected IPath getDDRuntimePath() {
		return new Path("META-INF/data-source-aliases.xml");
	}
}
