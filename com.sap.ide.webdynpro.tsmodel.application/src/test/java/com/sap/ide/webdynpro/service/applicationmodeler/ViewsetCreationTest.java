/*
 * Each test builds a fresh metamodel in its own temporary directory, loads the Web Dynpro content
 * archive from the classpath into it, and checks what ServicesCreation.createViewset makes from
 * the GridLayout viewset definition. setUp and tearDown share the dir and mm fields, and tearDown
 * shuts the metamodel down before it deletes the directory under it. The test reads the new
 * viewset's areas, definition and properties back and compares them with the layout they came
 * from.
 */
package com.sap.ide.webdynpro.service.applicationmodeler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewArea;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewArea;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetDefinition;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A viewset made in the navigation modeler from a layout of the shipped Web Dynpro content gets
 * the layout's view areas and properties, those with dimensions once per cell.
 */
public class ViewsetCreationTest {
    /**
     * Root the metamodel stores under; created in setUp and deleted with everything below it in
     * tearDown.
     */
    private File dir;
    /**
     * One metamodel per test, opened on dir and shut down in tearDown.
     */
    private Metamodel mm;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("viewset").toFile();
        mm = new Metamodel("viewset-test", dir.getPath(), "en");
    }

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        // Files.walk lists a directory before its entries, so reverse order puts every path before
        // its parent and each directory is empty by the time File.delete reaches it.
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void viewsetOfTheGridLayoutHasItsCells() throws Exception {
        WebDynproRoot root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        // The archive is copied out of the classpath into dir because addArchive takes a file
        // path; a missing resource gives a null stream and Files.copy throws.
        File content = new File(dir, "SapMetamodelWebdynproContent.zip");
        Files.copy(WebDynproRoot.class.getResourceAsStream("/" + content.getName()), content.toPath());
        mm.addArchive(content.getPath());
        Window window = root.createComponent("com.test", "Shop").createWindow("ShopWindow");
        ViewsetDefinition grid = root.getViewsetDefinition("com.sap.ide.webdynpro.viewsetdefinitions", "GridLayout");

        Viewset viewset = ServicesCreation.createViewset(window, "Main", grid);

        assertSame(grid, viewset.getViewsetDefinition());
        assertEquals(4, viewset.getViewAreaCount());
        // Cells are named cell[x,y]; getY returns the second index, 2 for cell[1,2].
        DimensionedViewArea cell = (DimensionedViewArea) viewset.getViewArea("cell[1,2]");
        assertEquals(2, cell.getY());
        // The cell points at the layout's own cell definition, not a copy, hence assertSame.
        assertSame(grid.getViewAreaDefinition("cell"), ((ViewArea) cell).getViewAreaDefinition());
        assertEquals("2", viewset.getViewsetProperty("columns").getValue());
        assertEquals("100%", viewset.getViewsetProperty("height").getValue());
        // Properties with dimensions also get one entry per cell, keyed like the areas, so
        // cellWidth exists for the cell at 2,2.
        assertTrue(viewset.hasViewsetProperty("cellWidth[2,2]"));
        // the viewset can be embedded in, the other layouts are there to choose
        assertTrue(cell.createEmbeddedNodeAsViewset("Inner") != null);
        // Counts every viewset definition the loaded archive provides, GridLayout among them.
        assertEquals(6, root.getViewsetDefinitions().length);
    }
}
