/*
 * Generates a web-service proxy from a WSDL and records the result in the project's metamodel. The
 * constructor stores the generation options. doGenerate calls the proxy generator, reads the
 * service interface and logical port names from any generated lports file, and then creates, links
 * and commits a proxy definition. The getters return those names, which stay null until doGenerate
 * has read an lports file. deleteWS removes generated proxy files only after doGenerate has
 * created a proxy definition.
 */
package com.sap.ide.metamodel.importers.webservice;

import com.sap.engine.services.webservices.jaxrpc.wsdl2java.lpapi.LogicalPortFactory;
import com.sap.engine.services.webservices.jaxrpc.wsdl2java.lpapi.LogicalPortType;
import com.sap.engine.services.webservices.jaxrpc.wsdl2java.lpapi.LogicalPorts;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.importers.ImportLog;
import com.sap.ide.metamodel.wsproxy.PRXRoot;
import com.sap.ide.metamodel.wsproxy.ProxyDefinition;
import com.sap.ide.metamodel.wsproxy.plugin.PRXRootManager;
import com.sap.ide.webservices.tsmodel.prx.provider.WsProxyDeletion;
import com.sap.ide.ws.proxygenerator.FileDescriptor;
import com.sap.ide.ws.proxygenerator.ProxyGeneratorWrapper;
import com.sap.ide.wsproxy.core.WsProxyCreation;

import java.util.Properties;

import org.eclipse.core.resources.IProject;

/**
 * Steuerung des Imports von JAVA WebService Proxies.
 */

public class GenerateWS
{

  private String                 mWSDL                     = "";
  private String                 mTargetPackage            = "";
  private String                 mTargetDir                = "";
  private String                 mSourceFolder             = null;

  private boolean                mStyle                    = false;
  private boolean                mJaxrpcServiceInterfaces  = true;

  private Properties             mUriMapping;

  private IProject               project                   = null;

  private String                 serviceInterfaceName      = null;
  private String                 serviceInterfaceImpl      = null;
  /**
   * Parallel arrays sized to the logical port count: entry j of lports holds the interface name,
   * and entry j of lportNames holds the name of the same port.
   */
  private String[]               lports                    = null;
  private String[]               lportNames                = null;

  private ImportLog              mLog                      = new ImportLog();

  private String                 mProxyName;

  private SourcePathIdentifier   mSourcePathIdentifier;

  private ProxyDefinition        mProxyDefinition;

  /**
   * Keeps the field defaults, including a null project, which doGenerate dereferences first.
   */
  public GenerateWS()
  {

  }

  public GenerateWS(final String proxyName, final String wsdl, final String targetPackage,
                      final String targetDir, final String sourceFolder, final boolean style,
                      final boolean jaxrpcServiceInterfaces, final IProject project,
                      final SourcePathIdentifier sourcePathIdentifier, final Properties uriMapping)
  {
    mProxyName = proxyName;
    mWSDL = wsdl;
    mTargetPackage = targetPackage;
    mTargetDir = targetDir;
    mSourceFolder = sourceFolder;
    mStyle = style;
    mJaxrpcServiceInterfaces = jaxrpcServiceInterfaces;
    this.project = project;
    mSourcePathIdentifier = sourcePathIdentifier;
    mUriMapping = uriMapping;
  }

  public void doGenerate() throws Exception
  {
    // The metamodel is found by the Eclipse project name, and its PRX root is where the proxy
    // definition is later created.
    final Metamodel module = MetamodelManager.getMetamodel(this.project.getName());
    final PRXRoot modelRoot = PRXRootManager.getPRXRoot(module);

    final ProxyGeneratorWrapper proxy = new ProxyGeneratorWrapper();
    final FileDescriptor[] fd = proxy.generateStandAlone(mWSDL, mTargetPackage, mTargetDir, mSourceFolder, mStyle,
                                                         mJaxrpcServiceInterfaces, mUriMapping);

    // A null descriptor array means nothing was generated, so the exception stops the import
    // before any metamodel object is created.
    if (fd == null){
      throw new RuntimeException("WebService proxy not generated. File Descriptor empty. If this error persist contact your local support.");
    }
    
    for (int i = 0; i < fd.length; i++) {
      // Only descriptors whose file name starts with lports are parsed, from targetDir/path/name.
      // If several match, the last one's port data replaces the earlier ones.
      if (fd[i].name.startsWith("lports")) {
        final LogicalPortFactory lpf = new LogicalPortFactory();
        final LogicalPorts lps = lpf.loadLogicalPorts(mTargetDir + "/" + fd[i].path + "/" + fd[i].name);
        this.serviceInterfaceName = lps.getInterfaceName();
        final LogicalPortType[] lpt = lps.getLogicalPort();
        lports = new String[lpt.length];
        lportNames = new String[lpt.length];
        for (int j = 0; j < lpt.length; j++) {
          lportNames[j] = lpt[j].getName();
          lports[j] = lpt[j].getInterfaceName();
        }
      }
    }

    // Assigning this field is what lets deleteWS act later; it stays null if any earlier step
    // throws.
    mProxyDefinition = modelRoot.createProxyDefinition(mTargetPackage, mProxyName, mSourcePathIdentifier);

    mProxyDefinition.setDeployable(false);

    // File references are attached before the commit so that they are saved with the definition.
    WsProxyCreation.setFileReferences(mProxyDefinition, fd);

    ((MetamodelDocument) mProxyDefinition).commitChanges();
  }

  public String getServiceInterfaceName()
  {

    return serviceInterfaceName;
  }

  public String[] getLPorts()
  {
    return lports;
  }

  public String[] getLPortNames()
  {
    return lportNames;
  }

  public ImportLog getImportLog()
  {
    return this.mLog;
  }

  public void deleteWS() 
  {
    // Without a proxy definition there are no recorded files to delete, so the call does nothing.
    if (mProxyDefinition == null) {
      return;
    }

    WsProxyDeletion.deletePrxFiles(mProxyDefinition);
  }

}
