/*
 * Writes the application-j2ee-engine.xml descriptor for one Web Dynpro archive, reading its inputs
 * by key from the root context map passed to doGenerate. The output begins with an XML declaration
 * that uses the context's encoding. It names a provider, which is either vendorName or the fixed
 * value local. It then declares one additional module of container type webdynpro, whose entry
 * name is the archive name plus .wda. doCreateTemplateHelper gives CompiledTemplateBase a fresh
 * ArchiveTemplateHelper.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.naming.NamingService;

import java.io.IOException;
import java.util.Map;

/**
 * A template for generating <b>application-j2ee-engine.xml</b> as the partial J2EE engine 
 * Application deployment descriptor for this WebDynpro Application, See the Application XML Schema Definition.
 */
public class ApplicationJ2eeEngineXml extends CompiledTemplateBase {

    /**
     * Hook for CompiledTemplateBase that returns a new ArchiveTemplateHelper on each call.
     */
    protected Object doCreateTemplateHelper() {
        return new ArchiveTemplateHelper();
    }

    protected void doGenerate(Map rootContext) throws IOException {
        String vendorName = null;
        String encoding = null;
        DependencyService dependencyService = null;
        ArchiveTemplateHelper helper = null;
        String archiveName = null;
        NamingService namingService = null;
        
        // Each value is cast from the context map. A key holding an object of another type fails
        // here with ClassCastException, while a missing key only leaves the local null.
        vendorName = (String) rootContext.get("vendorName");
        encoding = (String) rootContext.get("encoding");
        dependencyService = (DependencyService) rootContext.get("dependencyService");
        helper = (ArchiveTemplateHelper) rootContext.get("helper");
        archiveName = (String) rootContext.get("archiveName");
        namingService = (NamingService) rootContext.get("namingService");
        // The order of the print and nl calls is the order of text in the generated file, so
        // moving a call moves that text.
        print("<?xml version=\"1.0\" encoding=\"");
        print(encoding);
        print("\"?>");
        nl();
        print("<application-j2ee-engine>");
        nl();
        print("  ");
        // A vendorName that isNE reports as differing from the empty string becomes the provider
        // name; otherwise the provider is local, so a provider-name element is written either way.
        if (isNE(vendorName, "")) {
            print("  <provider-name>");
            print(vendorName);
            print("</provider-name>  ");
            nl();
            print("  ");
        }
        else {
            print("  <provider-name>local</provider-name> ");
            nl();
            print("  ");
        }
        print("  <modules-additional>");
        nl();
        print("    <module>");
        nl();
        print("      <entry-name>");
        // The entry name is the archive name with the .wda extension appended, so archiveName demo
        // gives <entry-name>demo.wda</entry-name>.
        print(archiveName);
        print(".wda</entry-name> ");
        nl();
        print("      <container-type>webdynpro</container-type> ");
        nl();
        print("    </module>");
        nl();
        print("  </modules-additional>");
        nl();
        print("</application-j2ee-engine>");
    }
}
