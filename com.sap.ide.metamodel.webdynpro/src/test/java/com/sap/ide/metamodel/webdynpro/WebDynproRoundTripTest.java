/*
 * A single test builds a viewset definition with a view area definition whose X dimension is set,
 * uses it from a viewset in a window, commits, and reads everything back through a second
 * metamodel on the same directory. tearDown shuts down both metamodels and deletes the directory
 * tree.
 */
package com.sap.ide.metamodel.webdynpro;

import static org.junit.Assert.assertEquals;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewArea;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewAreaDefinition;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetDefinition;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A view area written against the older framework and the view area definition it refers to keep
 * their references across a save and a load in a second metamodel.
 */
public class WebDynproRoundTripTest {
    private File dir;
    private Metamodel mm;
    /**
     * Created only inside the test, so tearDown checks it for null when the test fails earlier.
     */
    private Metamodel other;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("webdynpro-rt").toFile();
        mm = new Metamodel("webdynpro-rt", dir.getPath(), "en");
    }

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        if (other != null) other.shutDown();
        // Reverse path order deletes contents before the directories that hold them.
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void viewAreaKeepsItsDefinitionAndDimension() throws Exception {
        WebDynproRoot root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        ViewsetDefinition grid = root.createViewsetDefinition("com.test", "Grid");
        ViewAreaDefinition top = grid.createViewAreaDefinition("Top");
        // Only X is set, so Y must come back as null after loading.
        top.setDimensionX(grid.createDimensionDefinition("Rows"));
        // Committed so the loading metamodel can resolve the view area's reference to this
        // definition.
        grid.commitChanges();
        Component component = root.createComponent("com.test", "Shop");
        Window window = component.createWindow("ShopWindow");
        Viewset viewset = window.createViewsetHierarchyRootNodeAsViewset("Main");
        viewset.setViewsetDefinition(grid);
        viewset.createViewAreaAsViewArea("Top").setViewAreaDefinition(top);
        component.commitChanges();
        // Both component and window are committed, since the loader reads the viewset from the
        // window.
        window.commitChanges();

        other = new Metamodel("webdynpro-rt-load", dir.getPath(), "en");
        WebDynproRoot root2 = (WebDynproRoot) other.createRoot(WebDynproRoot.class);
        Viewset loaded = (Viewset) root2.getComponent("com.test", "Shop").getWindow("ShopWindow").getViewsetHierarchyRootNode("Main");
        // The definition is reached through the loaded view area's reference, so this checks that
        // the reference resolves in the second metamodel.
        ViewAreaDefinition definition = ((ViewArea) loaded.getViewArea("Top")).getViewAreaDefinition();
        assertEquals("Top", definition.getName());
        assertEquals("Rows", definition.getDimensionX().getName());
        assertEquals(null, definition.getDimensionY());
    }
}
