/*
 * Uninstall hook for the data-sources facet: it names META-INF/data-sources.xml as the descriptor
 * path and turns URI removal into a no-op.
 */
package com.sap.ide.j2ee.servicelayer.facets;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public class SapDSFacetUninstallDelegate extends SapJ2eeFacetUninstallDelegate {
  /**
   * An empty body means no URI is removed when this facet is uninstalled.
   */
  @Override
  protected void removeURI(IProject project, IProgressMonitor m) throws CoreException {
    // nothing to do
  }

  @Override
  protected IPath getDDRuntimePath() {
    return new Path("META-INF/data-sources.xml");
  }
}
