/*
 * Writes the JAR manifest for the archive as Name: value header lines, each ended by nl.
 * doGenerate reads vendorName and dcName from the root context map. The two vendor headers take
 * vendorName or the fixed value local, the title is dcName, and the specification vendor and
 * implementation version are constants. Every line belongs to the main section, since no blank
 * line or Name header follows.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.naming.NamingService;

import java.io.IOException;
import java.util.Map;

/**
 * A template for generating <b>MANIFEST.MF</b> as the Manifest file containing Archive meta data.
 */
public class ArchiveSdmManifest extends CompiledTemplateBase {

    protected Object doCreateTemplateHelper() {
        return new ArchiveTemplateHelper();
    }

    protected void doGenerate(Map rootContext) throws IOException {
        String vendorName = null;
        String encoding = null;
        DependencyService dependencyService = null;
        String dcName = null;
        ArchiveTemplateHelper helper = null;
        NamingService namingService = null;
        
        vendorName = (String) rootContext.get("vendorName");
        encoding = (String) rootContext.get("encoding");
        dependencyService = (DependencyService) rootContext.get("dependencyService");
        dcName = (String) rootContext.get("dcName");
        helper = (ArchiveTemplateHelper) rootContext.get("helper");
        namingService = (NamingService) rootContext.get("namingService");
        print("Manifest-Version: 1.0");
        nl();
        print("Specification-Vendor: SAP AG");
        nl();
        // Both vendor headers always get the same value: vendorName when isNE reports it as
        // differing from the empty string, else local. For example, vendorName acme gives
        // Implementation-Vendor-Id: acme and Implementation-Vendor: acme.
        if (isNE(vendorName, "")) {
            print("Implementation-Vendor-Id: ");
            print(vendorName);
            nl();
            print("Implementation-Vendor: ");
            print(vendorName);
            nl();
        }
        else {
            print("Implementation-Vendor-Id: local");
            nl();
            print("Implementation-Vendor: local");
            nl();
        }
        // The implementation version is printed as the constant 0 and does not depend on anything
        // in the context.
        print("Implementation-Version: 0");
        nl();
        print("Implementation-Title: ");
        print(dcName);
        nl();
    }
}
