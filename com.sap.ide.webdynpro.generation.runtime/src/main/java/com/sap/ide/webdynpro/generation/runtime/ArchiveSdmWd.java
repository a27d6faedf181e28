package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.naming.NamingService;

import java.io.IOException;
import java.util.Map;

/**
 * Template that writes a fixed SDA deployment descriptor; only the XML declaration's encoding
 * varies, taken from the root context key "encoding".
 */
public class ArchiveSdmWd extends CompiledTemplateBase
{

  /**
   * create an instance of a template helper tool
   * overwrite this method in a template and return a subclass
   * of ArchiveTemplateHelper if domain specific methods are required.
   *
   * @return the template helper
   */
  protected Object doCreateTemplateHelper()
  {
    return new ArchiveTemplateHelper();
  }

  /**
   * the method which does the generation work
   *
   * @param rootContext
   *          root context which references the context objects
   * @throws IOException
   *           if a file operation fails
   */
  protected void doGenerate(Map rootContext) throws IOException
  {
    String encoding = null;  // java.lang.String
    DependencyService dependencyService = null;  // com.sap.ide.webdynpro.generation.dependency.DependencyService
    ArchiveTemplateHelper helper = null;  // ArchiveTemplateHelper helper;
    NamingService namingService = null;  // com.sap.ide.webdynpro.generation.naming.NamingService
    // A missing "encoding" entry leaves this null, which print then receives as is; the other
    // entries read here are not used by this template.
    encoding = (java.lang.String) rootContext.get("encoding");
    dependencyService = (com.sap.ide.webdynpro.generation.dependency.DependencyService) rootContext.get("dependencyService");
    helper = (ArchiveTemplateHelper) rootContext.get("helper");
    namingService = (com.sap.ide.webdynpro.generation.naming.NamingService) rootContext.get("namingService");

    print("<?xml version=\"1.0\" encoding=\"");
    print(encoding);
    print("\"?>");
    nl();
    print("<SDA>");
    nl();
    print("   <SoftwareType>J2EE</SoftwareType>");
    nl();
    // The engine descriptor element is always written empty, with version fixed at 2.0.
    print("   <engine-deployment-descriptor version=\"2.0\">");
    nl();
    print("   </engine-deployment-descriptor>");
    nl();
    print("</SDA>");
    nl();
  }
  // end of doGenerate

}
