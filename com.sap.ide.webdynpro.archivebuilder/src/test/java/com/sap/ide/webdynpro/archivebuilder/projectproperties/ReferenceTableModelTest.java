/*
 * Builds a metamodel in a new temporary directory for each test and creates a Web Dynpro root in
 * it. The test adds one library reference and two JCo references to the project properties, then
 * checks the JCo, library and sharing table models built on those properties. tearDown shuts the
 * metamodel down and deletes the directory tree.
 */
package com.sap.ide.webdynpro.archivebuilder.projectproperties;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.wdbase.projectproperties.ProjectPropertiesService;
import com.sap.ide.mmservices.wdbase.projectproperties.ProjectPropertiesServiceBase;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The tabs of the project references page show the references stored in the project properties,
 * one kind a tab.
 */
public class ReferenceTableModelTest {
    private File dir;
    private Metamodel mm;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("refs").toFile();
        mm = new Metamodel("refs-test", dir.getPath(), "en");
    }

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        // Paths are deleted in reverse order, so files and subfolders go before the folders that
        // hold them.
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void eachTabListsItsKindOfReference() throws Exception {
        WebDynproRoot root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        ProjectPropertiesService.addLibraryReference(root, "sap.com/tc~lib", new MDOSet(mm));
        ProjectProperties properties = ProjectPropertiesServiceBase.getProjectProperties(root);
        // The two JCo references, with ids "0" and "1", are listed in the order they were created.
        properties.createJcoReference("0").setLibraryName("FLIGHTS");
        properties.createJcoReference("1").setLibraryName("BOOKINGS");

        TableModelJCOReferences jco = new TableModelJCOReferences(properties, null);
        assertArrayEquals(new String[] {"FLIGHTS", "BOOKINGS"}, jco.getReferences());
        assertEquals("BOOKINGS", jco.getValueAt(1, 0));
        // Row 2 lies past the two references and gives an empty string, not an exception.
        assertEquals("", jco.getValueAt(2, 0));
        assertArrayEquals(new String[] {"sap.com/tc~lib"},
            new TableModelLibraryReferences(properties, null).getReferences());
        // No sharing reference was added, so the sharing tab has no rows.
        assertEquals(0, new TableModelSharingReferences(properties, null).getRowCount());
    }
}
