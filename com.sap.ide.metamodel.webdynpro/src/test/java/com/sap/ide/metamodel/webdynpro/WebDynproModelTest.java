/*
 * Each test gets its own temporary directory and metamodel from setUp. createShop builds and
 * commits a component with a controller, a window and a view, whose root container holds an Order
 * button and an Items table with a one-button toolbar. The tests then check the files in the
 * directory, a second metamodel opened on it, compare deltas, validation results, a rename and
 * clipboard pastes. Reload tests save a file's bytes, commit more content, write the old bytes
 * back and check that the reread object lacks the later content.
 */
package com.sap.ide.metamodel.webdynpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.common.diagram.DiagramElement;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.general.clipboard.MetamodelClipboard;
import com.sap.ide.metamodel.general.compare.MetamodelDelta;
import com.sap.ide.metamodel.general.compare.PropertyDelta;
import com.sap.ide.metamodel.general.refactoring.MDORefactoringTask;
import com.sap.ide.metamodel.general.refactoring.RefactoringRequest;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Button;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Table;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TransparentContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewContainerAssignment;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.metamodel.webdynpro.model.Model;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Web Dynpro model through the metamodel framework: a root made by Metamodel, a component with
 * its controller, view and window saved to their files and read back, delete, compare, validation
 * and rename.
 */
public class WebDynproModelTest {
    /**
     * Incremented per test so each metamodel gets a distinct name within the run.
     */
    private static int sCount;
    private File dir;
    private Metamodel mm;
    private WebDynproRoot root;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("webdynpro").toFile();
        mm = new Metamodel("webdynpro-test-" + (++sCount), dir.getPath(), "en");
        root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
    }

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        // Reverse order puts children before parents, so each directory is already empty when it
        // is deleted.
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    /**
     * Component, controller, window and view are each committed; the tests rely on
     * Shop.wdcomponent and ShopView.wdview existing afterwards.
     */
    private Component createShop(String name) throws Exception {
        Component component = root.createComponent("com.test", name);
        Controller controller = component.createController(name + "Cust");
        Window window = component.createWindow(name + "Window");
        View view = component.createView(name + "View");
        TransparentContainer container = view.createRootUIElementContainerAsTransparentContainer();
        container.createChildAsButton("Order").setText("Order now");
        // The table's toolbar gets exactly one item, which the load test counts.
        ToolBar toolBar = container.createChildAsTable("Items").createToolBar();
        toolBar.createToolBarItemAsToolBarButton("Add");
        component.commitChanges();
        controller.commitChanges();
        window.commitChanges();
        view.commitChanges();
        return component;
    }

    private Button orderButton(Component component) {
        // Works only for views named after the component plus "View", as createShop names them,
        // whose root container has a child named "Order".
        return (Button) ((UIElementContainer) component.getView(component.getName() + "View").getRootUIElementContainer()).getChild("Order");
    }

    @Test
    public void componentIsSavedAndLoadedBack() throws Exception {
        Component component = createShop("Shop");
        orderButton(component).setText("Order today");
        // The text change lives in the view, so only the view is committed again before the files
        // are checked.
        component.getView("ShopView").commitChanges();
        assertTrue(new File(dir, "com/test/Shop.wdcomponent").exists());
        assertTrue(new File(dir, "com/test/ShopView.wdview").exists());

        // A second metamodel on the same directory sees only what was written to disk, so the
        // loaded text shows that the view commit reached the file.
        Metamodel other = new Metamodel("webdynpro-test-load", dir.getPath(), "en");
        try {
            WebDynproRoot root2 = (WebDynproRoot) other.createRoot(WebDynproRoot.class);
            Component loaded = root2.getComponent("com.test", "Shop");
            assertTrue(loaded.hasController("ShopCust"));
            assertTrue(loaded.hasWindow("ShopWindow"));
            assertEquals("Order today", orderButton(loaded).getText());
            Table table = (Table) ((UIElementContainer) loaded.getView("ShopView").getRootUIElementContainer()).getChild("Items");
            assertEquals(1, table.getToolBar().getToolBarItemCount());
            // Zero deltas means the loaded view matches the in-memory view in everything compareTo
            // checks.
            assertEquals(0, loaded.getView("ShopView").compareTo(component.getView("ShopView")).getDeltas().length);
        } finally {
            other.shutDown();
        }
    }

    @Test
    public void deletedViewLosesItsFile() throws Exception {
        Component component = createShop("Shop");
        File file = new File(dir, "com/test/ShopView.wdview");
        assertTrue(file.exists());

        View view = component.getView("ShopView");
        // The view is committed and then its component, and only after both commits is the file's
        // absence checked.
        view.delete();
        view.commitChanges();
        component.commitChanges();

        assertFalse(file.exists());
        assertFalse(component.hasView("ShopView"));
    }

    @Test
    public void compareYieldsThePropertyDelta() throws Exception {
        Component first = createShop("First");
        Component second = createShop("Second");
        // Both buttons come from createShop and now differ only in text, "Order now" against
        // "Buy", so one delta for the text property is expected.
        orderButton(second).setText("Buy");

        MetamodelDelta[] deltas = orderButton(first).compareTo(orderButton(second)).getDeltas();

        assertEquals(1, deltas.length);
        assertEquals("text", ((PropertyDelta) deltas[0]).getProperty().getName());
    }

    @Test
    public void componentUsageNeedsAUsedComponent() throws Exception {
        Component component = createShop("Shop");

        // A fresh usage with no used component set yields exactly one validation result.
        assertEquals(1, component.createComponentUsage("Payment").validateAll().length);
    }

    @Test
    public void renameMovesTheFile() throws Exception {
        Component component = createShop("Old");
        RefactoringRequest request = mm.createRefactoringRequest();
        MDORefactoringTask task = (MDORefactoringTask) request.createRefactoringTask(component);
        task.setNewName("Renamed");
        request.addToRefactoringScope(component);
        request.execute();
        component.commitChanges();

        assertEquals("Renamed", component.getName());
        assertTrue(new File(dir, "com/test/Renamed.wdcomponent").exists());
        assertFalse(new File(dir, "com/test/Old.wdcomponent").exists());
    }

    @Test
    public void controllerUsageRemovedFromFileIsGoneAfterFreedStateIsReloaded() throws Exception {
        Component component = createShop("Shop");
        ComponentUsage usage = component.createComponentUsage("Payment");
        usage.createComponentControllerUsage("First");
        component.commitChanges();
        File file = new File(dir, "com/test/Shop.wdcomponent");
        // Snapshot of the file while it holds only the First controller usage; it is written back
        // after Second has been committed.
        byte[] withOneUsage = Files.readAllBytes(file.toPath());
        usage.createComponentControllerUsage("Second");
        component.commitChanges();
        Files.write(file.toPath(), withOneUsage);

        ((CoreMainDevelopmentObject) component)._freeState();

        // The count is read after the state was freed, so it reflects the restored file with First
        // only, not the two usages created in memory.
        assertEquals(1, usage.getComponentControllerUsageCount());
    }

    @Test
    public void viewRemovedFromFileIsGoneAfterReload() throws Exception {
        Component component = createShop("Shop");
        File file = new File(dir, "com/test/Shop.wdcomponent");
        // Taken before ShopDetail is added, so writing these bytes back removes that view from the
        // file.
        byte[] withOneView = Files.readAllBytes(file.toPath());
        component.createView("ShopDetail").commitChanges();
        component.commitChanges();

        // This metamodel loads the file while it still lists ShopDetail, which the next assertion
        // confirms.
        Metamodel other = new Metamodel("webdynpro-test-reload-view", dir.getPath(), "en");
        try {
            Component loaded = ((WebDynproRoot) other.createRoot(WebDynproRoot.class)).getComponent("com.test", "Shop");
            assertTrue(loaded.hasView("ShopDetail"));
            Files.write(file.toPath(), withOneView);
            ((CoreMainDevelopmentObject) loaded)._reload();
            // _reload rereads the file just overwritten, so ShopDetail is gone from the already
            // loaded component.
            assertFalse(loaded.hasView("ShopDetail"));
        } finally {
            other.shutDown();
        }
    }

    @Test
    public void modelClassRemovedFromFileIsGoneAfterReload() throws Exception {
        Model model = root.createModel("com.test", "Orders");
        model.createModelClass("Order").commitChanges();
        model.commitChanges();
        File file = new File(dir, "com/test/Orders.wdmodel");
        byte[] withOneClass = Files.readAllBytes(file.toPath());
        model.createModelClass("Item").commitChanges();
        model.commitChanges();

        Metamodel other = new Metamodel("webdynpro-test-reload", dir.getPath(), "en");
        try {
            Model loaded = ((WebDynproRoot) other.createRoot(WebDynproRoot.class)).getModel("com.test", "Orders");
            // Confirms the file with both classes was loaded before it is reverted to the
            // one-class bytes.
            assertEquals(2, loaded.getModelClassCount());
            Files.write(file.toPath(), withOneClass);
            ((CoreMainDevelopmentObject) loaded)._reload();
            // Only Order is left after _reload rereads the reverted file.
            assertEquals(1, loaded.getModelClassCount());
        } finally {
            other.shutDown();
        }
    }

    @Test
    public void copiedViewUsageKeepsItsViewsContainerButNotTheOtherWindows() throws Exception {
        Component component = root.createComponent("com.test", "Shop");
        View view = component.createView("ShopView");
        Window first = component.createWindow("First");
        // Nothing in this test is committed; the clipboard works on the in-memory objects.
        ViewUsage usage = first.createViewsetHierarchyRootNodeAsViewUsage("Usage");
        usage.setView(view);
        ViewContainerAssignment area = usage.createViewArea("Area");
        // The area points to Slot, a container of the used view, and to Outer, a container of
        // window First.
        area.setViewContainer(view.createViewContainer("Slot"));
        area.setWindowViewContainer(first.createViewContainer("Outer"));
        MetamodelClipboard clipboard = Metamodel.createInternalClipboard();
        clipboard.copy(usage);

        // Pasting into the new window Second; the first pasted object is the copied usage.
        ViewUsage copy = (ViewUsage) clipboard.initiatePaste(component.createWindow("Second")).execute()[0];

        Placeholder copiedArea = copy.getViewAreas()[0];
        assertEquals("Slot", copiedArea.getViewContainer().getName());
        // The reference to First's Outer container is not carried into window Second, while the
        // view's Slot is kept.
        assertEquals(null, copiedArea.getWindowViewContainer());
    }

    @Test
    public void pastedDiagramElementLosesItsReferenceToAnObjectNotCopied() throws Exception {
        Component component = root.createComponent("com.test", "Drawn");
        DiagramElement box = component.createDiagram("Layout").createElement("Box");
        // The referenced view is not copied along with the box.
        box.setReferencedObject(component.createView("Shown"));
        MetamodelClipboard clipboard = Metamodel.createInternalClipboard();
        clipboard.copy(box);

        DiagramElement copy = (DiagramElement) clipboard.initiatePaste(component.createDiagram("Other")).execute()[0];

        // Only the copy loses its reference; the original box still points to Shown.
        assertEquals(null, copy.getReferencedObject());
        assertEquals("Shown", box.getReferencedObject().getName());
    }
}
