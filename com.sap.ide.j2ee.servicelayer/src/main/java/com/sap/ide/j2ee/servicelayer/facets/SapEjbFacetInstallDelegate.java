/*
 * Installs the EJB facet through the SapJ2eeFacetInstallDelegate hooks and then configures the
 * project further. Here the inherited version5 flag means facet version "3.0". It chooses the
 * nature set and the XSD used to generate META-INF/ejb-j2ee-engine.xml. When META-INF/ejb-jar.xml
 * exists, copyExtDDs also copies a template to META-INF/persistent.xml. After the superclass runs,
 * execute loads the deployment descriptor for non-3.0 facets, adds a builder and turns on
 * annotation processing for the Java project.
 */
package com.sap.ide.j2ee.servicelayer.facets;

import com.sap.ide.j2ee.adapter.core.IJ2EEProject;
import com.sap.ide.j2ee.adapter.ext.cmpejb.ISapEjbCmpProject;
import com.sap.ide.j2ee.adapter.ext.ejb.ISapEjbProject;
import com.sap.ide.j2ee.servicelayer.ServicelayerPlugin;
import com.sap.ide.j2ee.servicelayer.util.J2eeProjectManager;
import com.sap.ide.j2ee.util.core.BasicConstants;
import com.sap.ide.j2ee.util.file.FileUtil;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.net.URL;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.apt.core.util.AptConfig;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.osgi.framework.Bundle;

public class SapEjbFacetInstallDelegate extends SapJ2eeFacetInstallDelegate implements IDelegate {

  /**
   * EJB modules are packaged as jar archives.
   */
  protected String getArchiveExtension() {
    return "jar";
  }

  protected String[] getNatures() {
    // version5 is true for facet version "3.0", as set in execute.
    return version5 ? BasicConstants.NATURE.EJBMODULE_5_NATURES : BasicConstants.NATURE.EJBMODULE_NATURES;

  }

  /**
   * Two independent steps: generate the engine descriptor if missing, then copy persistent.xml
   * only when ejb-jar.xml is present and persistent.xml is absent.
   */
  protected void copyExtDDs(IProgressMonitor m, final IProject project) throws CoreException {
    IVirtualFolder ejbModule =
        ComponentCore.createComponent(project).getRootFolder();

    IVirtualFile ejbJ2eeXml = ejbModule.getFile("META-INF/ejb-j2ee-engine.xml");
    IVirtualFile ejbXml = ejbModule.getFile("META-INF/ejb-jar.xml");
    //the schema used for generation depends on the facet version
    if (!ejbJ2eeXml.exists()) {
      // "3.0" uses ejb-j2ee-engine_3_0.xsd and any other version uses ejb-j2ee-engine.xsd.
      if (version5) {
        ProjectUtil.generateXmlOutOfXsd( project, "ejb-j2ee-engine_3_0.xsd", ejbJ2eeXml.getProjectRelativePath() );
      } else {
        ProjectUtil.generateXmlOutOfXsd( project, "ejb-j2ee-engine.xsd", ejbJ2eeXml.getProjectRelativePath() );
      }
    }

    //create also the persistent.xml file when an ejb-jar.xml exists
    if (ejbXml.exists() ) {
      IVirtualFile ejbCmpXml = ejbModule.getFile("META-INF/persistent.xml");
      if (!ejbCmpXml.exists()) {
        //copy the template
        try {
          Bundle bundle = Platform.getBundle( ServicelayerPlugin.PLUGIN_ID ); // the adapter.ext.ejb plug-in's template is kept here
          URL xmlTemplate = bundle.getEntry( "templates/persistent_template.xml" );

          // The parent folder must exist before the template stream is written to the new file.
          FileUtil.mkdirs( (IFolder)ejbCmpXml.getUnderlyingFile().getParent() );
          ejbCmpXml.getUnderlyingFile().create(xmlTemplate.openStream(), true, m );
        } catch ( Exception ex ) {
          // Any exception, including a null template entry, is reported as a CoreException naming
          // persistent.xml.
          throw new CoreException(new Status(IStatus.ERROR, ServicelayerPlugin.PLUGIN_ID, 0,
            "Error during creation of META-INF/persistent.xml", ex ) );
        }
      }
    }
  }

  /**
   * Two models are loaded: the engine descriptor through the EJB nature and the persistent map
   * through the CMP nature. Both natures must be on the project.
   */
  protected void loadExtModels(IProject project) throws CoreException {
    // ensure that the J2ee-engine deployment description is loaded
    ISapEjbProject coreProject = (ISapEjbProject)project.getNature( "com.sap.ide.j2ee.adapter.ext.ejb.ejbNature" );
    coreProject.getEjbJ2eeEngine();

    ISapEjbCmpProject cmpCoreProject = (ISapEjbCmpProject)project.getNature( "com.sap.ide.j2ee.adapter.ext.cmpejb.cmpejbNature" );
    cmpCoreProject.getPersistentEjbMap();

  }
  
  private static final TracerI tracer = TracingManager.getTracer( SapEjbFacetInstallDelegate.class );
   
  /**
   * The order matters. The flag is set first, the superclass install runs next, then the optional
   * descriptor load, and finally the builder and APT settings.
   */
  public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor m) throws CoreException {
    // Note the version string is "3.0" here, not "5.0" as in the client and ear delegates.
    version5 = fv.getVersionString().equals( "3.0" );
    super.execute( project, fv, config, m );
    try {
      // Only non-3.0 facets load the deployment descriptor through the project manager.
      if ( !version5 ) {
        IJ2EEProject j2eeProject = J2eeProjectManager.getJ2eeProject( project.getName() );
        j2eeProject.getDeploymentDescriptor(); //load the deployment descriptor
      }
    } catch ( Throwable thr ) {
      tracer.warning( thr.getMessage(), thr );
    }
    
    // Builder id added to the project after the facet is installed.
    final String POST_XDOCLET_BUILDER = "com.sap.ide.j2ee.servicelayer.postxdocletbuilder";
    // add the post-XDoclet builder
    ProjectUtil.addBuilderToProject( POST_XDOCLET_BUILDER, project);
    
    // enable the APT
    IJavaProject javaProject = JavaCore.create(project);
    // APT is enabled and set to run during reconcile, so processors also run while editing, not
    // only on build.
    AptConfig.setEnabled(javaProject, true);
    AptConfig.setProcessDuringReconcile(javaProject, true);    
  }

}
