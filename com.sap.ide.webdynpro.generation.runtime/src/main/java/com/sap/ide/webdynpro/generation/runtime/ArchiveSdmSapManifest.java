/*
 * Writes the SDM manifest for the archive in JAR manifest syntax. It has a main section of fixed
 * and context-derived headers, then one per-entry section for the .wda archive and one for
 * META-INF/wd.xml. doGenerate reads vendorName, dcName, archiveName and versionId from the root
 * context map. dcName becomes keyname, vendorName or local becomes keyvendor, and versionId
 * follows 0. in keycounter. The deployfile header names wd.xml, which the last section lists as an
 * entry.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.naming.NamingService;

import java.io.IOException;
import java.util.Map;

/**
 * A template for generating <b>SDM-SAP-MANIFEST.MF</b> as the SDM Manifest file containing Archive meta data.
 */
public class ArchiveSdmSapManifest extends CompiledTemplateBase {

    protected Object doCreateTemplateHelper() {
        return new ArchiveTemplateHelper();
    }

    protected void doGenerate(Map rootContext) throws IOException {
        String vendorName = null;
        String encoding = null;
        DependencyService dependencyService = null;
        String dcName = null;
        ArchiveTemplateHelper helper = null;
        String archiveName = null;
        String versionId = null;
        NamingService namingService = null;
        
        vendorName = (String) rootContext.get("vendorName");
        encoding = (String) rootContext.get("encoding");
        dependencyService = (DependencyService) rootContext.get("dependencyService");
        dcName = (String) rootContext.get("dcName");
        helper = (ArchiveTemplateHelper) rootContext.get("helper");
        archiveName = (String) rootContext.get("archiveName");
        versionId = (String) rootContext.get("versionId");
        namingService = (NamingService) rootContext.get("namingService");
        print("Manifest-Version: 1.0");
        nl();
        print("SDM-SDA-Comp-Version: 1");
        nl();
        print("softwaretype: J2EE");
        nl();
        print("JarSAP-Version: 0000");
        nl();
        print("JarSAPProcessing-Version: 0000");
        nl();
        print("changelistnumber: 0000");
        nl();
        print("perforceserver: 0000");
        nl();
        print("deployfile: wd.xml");
        nl();
        print("keyname: ");
        print(dcName);
        nl();
        // keyvendor falls back to local whenever isNE does not report vendorName as differing from
        // the empty string, the same vendor rule the other manifest and descriptor use.
        if (isNE(vendorName, "")) {
            print("keyvendor: ");
            print(vendorName);
            nl();
        }
        else {
            print("keyvendor: local");
            nl();
        }
        print("keylocation: LOKAL");
        nl();
        // keycounter is the literal 0. followed directly by versionId, so versionId 42 gives
        // keycounter: 0.42.
        print("keycounter: 0.");
        print(versionId);
        nl();
        print("JarSL-Version: 0000");
        nl();
        print("compress: true");
        // The second nl leaves a blank line, which in manifest syntax ends the main section. The
        // Name header after it opens the per-entry section for the archive, so archiveName demo
        // gives Name: demo.wda.
        nl();
        nl();
        print("Name: ");
        print(archiveName);
        print(".wda");
        nl();
        print("content:  ");
        nl();
        nl();
        print("Name: META-INF/wd.xml");
        nl();
        print("content:  ");
        // Each entry section ends with a blank line, which separates it from the next Name header
        // and closes the final section at the end of the output.
        nl();
        nl();
    }
}
