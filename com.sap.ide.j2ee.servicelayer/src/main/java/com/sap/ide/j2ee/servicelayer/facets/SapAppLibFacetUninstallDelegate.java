/*
 * Uninstall hook for the application-service facet: it names META-INF/application-service.xml as
 * the descriptor path and makes URI removal do nothing.
 */
package com.sap.ide.j2ee.servicelayer.facets;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public class SapAppLibFacetUninstallDelegate extends SapJ2eeFacetUninstallDelegate {
  /**
   * The empty override means uninstalling this facet removes no URI.
   */
  @Override
  protected void removeURI(IProject project, IProgressMonitor m) throws CoreException {
    // nothing to do
  }

  @Override
  protected IPath getDDRuntimePath() {
    return new Path("META-INF/application-service.xml");
  }
}
