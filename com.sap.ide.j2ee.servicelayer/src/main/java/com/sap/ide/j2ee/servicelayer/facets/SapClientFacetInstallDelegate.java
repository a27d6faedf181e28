/*
 * Installs the application-client facet by filling the install hooks of
 * SapJ2eeFacetInstallDelegate. Clients produce a jar archive, and the facet version picks the
 * nature set. execute records whether the version string is "5.0" in the inherited version5 flag
 * before delegating. getNatures and copyExtDDs read that flag, so it must be set first. copyExtDDs
 * creates META-INF/appclient-j2ee-engine.xml from a bundled template or from an XSD, and
 * loadExtModels reads that descriptor back through the client nature.
 */
package com.sap.ide.j2ee.servicelayer.facets;

import com.sap.ide.j2ee.adapter.ext.client.ISapClientProject;
import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.util.core.BasicConstants;
import com.sap.ide.j2ee.util.file.FileUtil;
import com.sap.ide.j2ee.util.project.ProjectUtil;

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
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.osgi.framework.Bundle;

public class SapClientFacetInstallDelegate extends SapJ2eeFacetInstallDelegate implements IDelegate {
  
  /**
   * Extension of the archive built for a client module.
   */
  protected String getArchiveExtension() {
    return "jar";
  }

  protected String[] getNatures() {
    // Reads version5, so the result is only right after execute has set the flag for the facet
    // version being installed.
    return version5 ? BasicConstants.NATURE.APPCLIENT_5_NATURES : BasicConstants.NATURE.APPCLIENT_NATURES;
  }

  /**
   * Creates the engine-specific descriptor only when it is absent. Version 5 copies a bundled
   * template and other versions generate from appclient-j2ee-engine.xsd.
   */
  protected void copyExtDDs(IProgressMonitor m, final IProject project) throws CoreException {
    final IVirtualComponent pc = ComponentCore.createComponent(project);
    final IVirtualFolder rootFolder = pc.getRootFolder();
    final IVirtualFile componentExtDD = rootFolder.getFile("META-INF/appclient-j2ee-engine.xml");
    if (componentExtDD.exists() == false) {
      if ( version5 ) {
        // version 5 copies a template instead of generating the file from the XSD
        try {
          Bundle bundle = Platform.getBundle( ServicelayerPlugin.PLUGIN_ID ); // the adapter.ext.client plug-in's template is kept here
          URL template = bundle.getEntry( "model/appclient-j2ee-engine_template.xml" );
          // Parent folders must exist before the file can be created from the template stream.
          FileUtil.mkdirs( (IFolder)componentExtDD.getUnderlyingFile().getParent() );
          componentExtDD.getUnderlyingFile().create(template.openStream(), true, m);
        } catch (final IOException e) {
          IStatus status = new Status( IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, 
              4,
              "Cannot create appclient-j2ee-engine.xml from template", e );
          // Any I/O error from opening the template becomes a CoreException carrying the plugin id
          // and a fixed message.
          throw new CoreException( status );
        }
      } else {
        // Non-5.0 facets get the descriptor generated from the XSD at the component's
        // project-relative path.
        ProjectUtil.generateXmlOutOfXsd(project, "appclient-j2ee-engine.xsd", componentExtDD.getProjectRelativePath());
      }
    }
  }

  /**
   * Fetching the nature of the client project and asking it for the engine descriptor forces that
   * model to load.
   */
  protected void loadExtModels(IProject project) throws CoreException {
    // ensure that the J2ee-engine deployment description is loaded
    ISapClientProject coreProject = (ISapClientProject)project.getNature( "com.sap.ide.j2ee.adapter.ext.client.clientNature" );
    // The return value is not kept; only the loading side effect matters here.
    coreProject.getAppClientJ2eeEngine();
  }

  public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor m)
      throws CoreException {
    // "5.0" sets version5 to true and any other version string sets it to false. The flag is
    // assigned before super.execute so the hooks read it correctly when they run.
    version5 = fv.getVersionString().equals( "5.0" );
    super.execute( project, fv, config, m );
  }

}
