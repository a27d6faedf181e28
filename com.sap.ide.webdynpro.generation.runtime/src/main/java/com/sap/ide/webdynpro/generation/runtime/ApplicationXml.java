/*
 * Writes the application.xml deployment descriptor for one Web Dynpro application, declared
 * against the J2EE 1.3 application DTD. doGenerate reads encoding and dcName from the root context
 * map and prints the XML declaration with that encoding. It then emits an application element
 * whose display name is dcName and whose description is fixed text. No modules are listed in this
 * descriptor.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.naming.NamingService;

import java.io.IOException;
import java.util.Map;

/**
 * A template for generating <b>application.xml</b> as the J2EE engine 
 * Application deployment descriptor for this WebDynpro Application.
 */
public class ApplicationXml extends CompiledTemplateBase {

    protected Object doCreateTemplateHelper() {
        return new ArchiveTemplateHelper();
    }

    protected void doGenerate(Map rootContext) throws IOException {
        String encoding = null;
        DependencyService dependencyService = null;
        String dcName = null;
        ArchiveTemplateHelper helper = null;
        NamingService namingService = null;
        
        encoding = (String) rootContext.get("encoding");
        dependencyService = (DependencyService) rootContext.get("dependencyService");
        // dcName is the only context value that reaches the body, so dcName demo gives
        // <display-name>demo</display-name>.
        dcName = (String) rootContext.get("dcName");
        helper = (ArchiveTemplateHelper) rootContext.get("helper");
        namingService = (NamingService) rootContext.get("namingService");
        print("<?xml version=\"1.0\" encoding=\"");
        print(encoding);
        print("\"?>");
        nl();
        // The public identifier and system URL in the DOCTYPE tie the output to the J2EE 1.3
        // application DTD, so the elements printed below must stay valid under it.
        print("<!DOCTYPE application PUBLIC '-//Sun Microsystems, Inc.//DTD J2EE Application 1.3//EN' 'http://java.sun.com/dtd/application_1_3.dtd'> ");
        nl();
        print("<application>   ");
        nl();
        print("  <display-name>");
        print(dcName);
        print("</display-name> ");
        nl();
        print("  <description>Application description</description> ");
        nl();
        print("</application>");
        nl();
    }
}
