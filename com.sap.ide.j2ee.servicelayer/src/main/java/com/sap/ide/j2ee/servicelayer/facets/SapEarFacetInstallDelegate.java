/*
 * Installs the enterprise-application facet through the SapJ2eeFacetInstallDelegate hooks. The
 * archive extension is ear, and the nature set is chosen by the inherited version5 flag. execute
 * sets that flag from the facet version before delegating. copyExtDDs generates
 * META-INF/application-j2ee-engine.xml from its XSD when the file is missing, and loadExtModels
 * loads that descriptor through the ear nature.
 */
package com.sap.ide.j2ee.servicelayer.facets;

import com.sap.ide.j2ee.adapter.ext.ear.ISapEarProject;
import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.util.core.BasicConstants;
import com.sap.ide.j2ee.util.project.ProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class SapEarFacetInstallDelegate extends SapJ2eeFacetInstallDelegate implements IDelegate {
  /**
   * Extension of the archive built for an enterprise application.
   */
  protected String getArchiveExtension() {
    return "ear";
  }

  protected String[] getNatures() {
    // Depends on version5, which is set in execute from the facet version string.
    return version5 ? BasicConstants.NATURE.EARPROJECT_5_NATURES : BasicConstants.NATURE.EARPROJECT_NATURES;
  }

  /**
   * Unlike the client facet, every version generates from the same application-j2ee-engine.xsd.
   */
  protected void copyExtDDs(IProgressMonitor m, final IProject project) throws CoreException {
    final IVirtualComponent pc = ComponentCore.createComponent(project);
    final IVirtualFolder rootFolder = pc.getRootFolder();
    final IVirtualFile earJ2eeXml = rootFolder.getFile("META-INF/application-j2ee-engine.xml");
    // An existing descriptor is kept, so generation runs only on first install.
    if (earJ2eeXml.exists() == false) {
      try {
        ProjectUtil.generateXmlOutOfXsd( project, "application-j2ee-engine.xsd", earJ2eeXml.getProjectRelativePath() );
      } catch (CoreException e1) {
        // The generation failure is rewrapped with a message naming the file, and the original is
        // kept as the cause.
        throw new CoreException(new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, 0,
            "Error during creation of application-j2ee-engine.xml", e1));
      }
    }
  }

  /**
   * The ear nature is asked for the engine descriptor so that model gets loaded; the returned
   * object is not used.
   */
  protected void loadExtModels(IProject project) throws CoreException {
    // ensure that the J2ee-engine deployment description is loaded
    ISapEarProject coreProject = (ISapEarProject) project
        .getNature("com.sap.ide.j2ee.adapter.ext.ear.earNature");
    coreProject.getApplicationJ2eeEngine();

  }

  public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor m)
      throws CoreException {
    // Only "5.0" sets version5, and it is assigned before super.execute so the hooks see the right
    // value.
    version5 = fv.getVersionString().equals( "5.0" );
    super.execute( project, fv, config, m );
  }
}
