/*
 * Tests that the web-service reference update of WebServiceModelImporter rewrites a reference file
 * in place without dropping entries stored under other keys.
 */
package com.sap.ide.metamodel.importers.webservice;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WebServiceModelImporterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The web-service references are added, and entries of other keys stay in the file. */
    @Test
    public void referenceUpdateKeepsOtherEntries() throws Exception {
        // The TemporaryFolder rule creates this file in a fresh folder for each test and deletes
        // it afterwards, so runs share no state.
        File reference = tmp.newFile("reference.txt");
        Files.writeString(reference.toPath(), "# refs\nServicesReference.1=tc/sec\nInterfacesReference.1=security\n");

        WebServiceModelImporter.Old_addWSRefsToReference_Txt(reference.getPath());

        String content = Files.readString(reference.toPath());
        // The whole file content is the assertion message, so a failure shows the rewritten file.
        assertTrue(content, content.contains("ServicesReference.3=webservices"));
        assertTrue(content, content.contains("InterfacesReference.1=security"));
    }
}
