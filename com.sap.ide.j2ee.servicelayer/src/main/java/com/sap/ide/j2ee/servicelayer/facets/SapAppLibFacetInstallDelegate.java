/*
 * Installs a facet by making sure the project's component has META-INF/application-service.xml. If
 * the file is missing, it is copied from the model/application-service.xml entry of the
 * com.sap.ide.j2ee.model.ext.ear bundle. The single execute method resolves the virtual component,
 * checks for the file, creates its parent folders and streams the template into a new workspace
 * file.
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

public class SapAppLibFacetInstallDelegate implements IDelegate {
  /**
   * Works on the virtual root folder, so the descriptor lands wherever the component maps its
   * root, not at a fixed project path.
   */
  public void execute(final IProject project, final IProjectFacetVersion fv, final Object config, final IProgressMonitor m) throws CoreException {

    final IVirtualComponent pc = ComponentCore.createComponent(project);

    // create the deployment descriptor from the template
    final IVirtualFile componentDD = pc.getRootFolder().getFile("META-INF/application-service.xml");
    // An existing descriptor is left untouched, so installing again never overwrites edits already
    // made to it.
    if (componentDD.exists() == false) {
      Bundle model_ext_ear = Platform.getBundle("com.sap.ide.j2ee.model.ext.ear");
      URL app_svc_dd_template = model_ext_ear.getEntry("model/application-service.xml");
      IFolder folder = (IFolder)componentDD.getUnderlyingFile().getParent();
      // Parent folders are created first because creating a workspace file fails when its
      // containing folder does not exist.
      FileUtil.mkdirs(folder);
      try {
        componentDD.getUnderlyingFile().create(app_svc_dd_template.openStream(), true, m);
      } catch (IOException e) {
        // The I/O failure from opening the template stream is wrapped so callers only have to
        // handle CoreException.
        throw new CoreException(new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, e.getLocalizedMessage(), e));
      }
    }
  }
}
