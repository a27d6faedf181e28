/*
 * Installs a facet by making sure the component has META-INF/data-sources.xml. A missing file is
 * copied from the model/data-sources.xml entry of the com.sap.ide.j2ee.model.ext.ear bundle. It
 * follows the same steps as the other template-based installs: resolve the virtual root, check for
 * the file, create its parent folders, then stream in the template.
 */
package com.sap.ide.j2ee.servicelayer.facets;

import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.util.file.FileUtil;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.osgi.framework.Bundle;

public class SapDSFacetInstallDelegate implements IDelegate {
  public void execute(final IProject project, final IProjectFacetVersion fv, final Object config, final IProgressMonitor m) throws CoreException {

    final IVirtualComponent pc = ComponentCore.createComponent(project);

    // create DD
    final IVirtualFile componentDD = pc.getRootFolder().getFile("META-INF/data-sources.xml");
    // The template is copied only when the descriptor is missing, so an existing file is kept as
    // is.
    if (componentDD.exists() == false) {
      Bundle model_ext_ear = Platform.getBundle("com.sap.ide.j2ee.model.ext.ear");
      URL ds_dd_template = model_ext_ear.getEntry("model/data-sources.xml");
      IFolder folder = (IFolder)componentDD.getUnderlyingFile().getParent();
      // The folder chain has to exist before the file is created from the template.
      FileUtil.mkdirs(folder);
      try {
        componentDD.getUnderlyingFile().create(ds_dd_template.openStream(), true, m);
      } catch (IOException e) {
        // The I/O error from opening the template stream is rethrown as an error-status
        // CoreException.
        throw new CoreException(new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, e.getLocalizedMessage(), e));
      }
    }
  }
}
