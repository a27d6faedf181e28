/*
 * Creates a fresh metamodel for each test in a temporary directory, adds the Web Dynpro content
 * archive from the class path, and drives the Web Dynpro creation and change services one after
 * another. Each service works on an object that an earlier service created: the component leads to
 * a view, a window and an interface view of its local interface, then to plugs and the window's
 * implementation of the interface view, then to a context node, its attribute and a change of the
 * attribute's type. The run helper is the single gate every service goes through. The test ends by
 * committing the component and checking the file written under its package path.
 */
package com.sap.ide.mmservices.wd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.mmservices.core.IMMService;
import com.sap.ide.mmservices.wd.component.ComponentService;
import com.sap.ide.mmservices.wd.controller.context.ContextCreationService;
import com.sap.ide.mmservices.wd.controller.context.ContextService;
import com.sap.ide.mmservices.wd.intfview.InterfaceViewService;
import com.sap.ide.mmservices.wd.plug.PlugService;
import com.sap.ide.mmservices.wd.view.ViewService;
import com.sap.ide.mmservices.wd.window.WindowService;
import com.sap.ide.mmservices.wdbase.types.CompoundType;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Web Dynpro services creating a component with its view, window and context, and changing them.
 */
public class WebDynproServicesTest {
    /**
     * An anonymous SourcePathIdentifier with no members of its own, passed as the source path to
     * every creation service in the test.
     */
    private static final SourcePathIdentifier SOURCE = new SourcePathIdentifier() {
    };

    /**
     * Temporary directory that is also the metamodel's path, so the copied archive and the
     * committed component both lie inside it.
     */
    private File dir;
    private Metamodel mm;
    private WebDynproRoot root;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("wd").toFile();
        mm = new Metamodel("wd-services-test", dir.getPath(), "en");
        root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        // the Web Dynpro content that the metamodel plug-in ships, with the standard UI element library
        File content = new File(dir, "SapMetamodelWebdynproContent.zip");
        // The resource name is taken from content.getName(), so the copy keeps the archive's own
        // file name inside the metamodel directory.
        Files.copy(WebDynproRoot.class.getResourceAsStream("/" + content.getName()), content.toPath());
        mm.addArchive(content.getPath());
    }

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        // Reverse order deletes children before their parents, so each directory is empty when it
        // is removed; failed deletes are ignored.
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    /**
     * Uses the service's error message as the assertion text, so a refused service fails the test
     * with its own reason, and execute runs only after canExecute has returned true.
     */
    private static void run(IMMService service) {
        assertTrue(service.getErrorMessage(), service.canExecute());
        service.execute();
    }

    @Test
    public void componentViewWindowAndContextAreCreatedAndChanged() throws Exception {
        ComponentService.ComponentCreationService componentService =
            ComponentService.createComponentCreationService(root, "Shop", "com.test", SOURCE);
        run(componentService);
        Component component = componentService.getCreatedComponent();
        // Creating the component also creates its component controller, local interface and
        // message pool, so none of them needs its own service here.
        assertNotNull(component.getComponentController());
        assertNotNull(component.getLocalInterface());
        assertNotNull(component.getMessagePool());

        ViewService.ViewCreationService viewService =
            ViewService.createViewCreationService(component, "StartView", "com.test", SOURCE, false);
        run(viewService);
        View view = viewService.getCreatedView();
        // getView by name returns the same object that the creation service handed back.
        assertEquals(view, component.getView("StartView"));
        assertNotNull(view.getRootUIElementContainer());

        WindowService.WindowCreationService windowService =
            WindowService.createWindowCreationService(component, "MainWindow", "com.test", SOURCE, null);
        run(windowService);
        Window window = windowService.getCreatedWindow();
        assertEquals(window, component.getWindow("MainWindow"));

        // implementing an interface view whose plug the window already has binds that plug to a new handler
        InterfaceViewService.InterfaceViewCreationService interfaceViewService = InterfaceViewService
            .createInterfaceViewCreationService(component.getLocalInterface(), "MainInterfaceView", "com.test", SOURCE);
        run(interfaceViewService);
        InterfaceView interfaceView = interfaceViewService.getCreatedInterfaceView();
        // The interface view and the window each get an inbound plug with the same name, Start,
        // before the implementation is set up.
        run(PlugService.createInboundPlugCreationService(interfaceView, "Start", null, null));
        run(PlugService.createInboundPlugCreationService(window, "Start", null, null));
        // Implementing the interface view binds the window's existing plug to a handler named
        // onPlug followed by the plug name; for Start that is onPlugStart.
        run(WindowService.createImplementInterfaceViewService(window, new InterfaceView[] { interfaceView }));
        assertNotNull(window.getViewController().getEventHandler("onPlugStart"));
        // The handler found by name and the handler attached to the plug must be the same object,
        // not just have the same name.
        assertEquals(window.getViewController().getEventHandler("onPlugStart"), window.getInboundPlug("Start").getEventHandler());

        Controller controller = component.getComponentController();
        // The class argument picks the kind of node to create, here a value node in the component
        // controller's context.
        ContextCreationService nodeService = ContextCreationService.createContextNodeCreationService(
            controller.getContext(), "Order", ContextValueNode.class);
        run(nodeService);
        ContextNode node = (ContextNode) nodeService.getCreatedContextObject();
        ContextCreationService attributeService = ContextCreationService.createContextAttributeCreationService(
            node, "Amount", new CompoundType("java.lang.String"), ContextValueAttribute.class);
        run(attributeService);
        ContextAttribute attribute = (ContextAttribute) attributeService.getCreatedContextObject();
        assertEquals(node, attribute.getParent());
        run(ContextService.createSetTypeService(attribute, new CompoundType("java.math.BigDecimal")));
        // getType's result is wrapped in a new CompoundType to read its qualified name, which is
        // now java.math.BigDecimal rather than java.lang.String.
        assertEquals("java.math.BigDecimal", new CompoundType(ContextService.getType(attribute)).getQualifiedName());

        // a second node of the same name is refused
        ContextCreationService again = ContextCreationService.createContextNodeCreationService(
            controller.getContext(), "Order", ContextValueNode.class);
        // A node name that already exists in the same context makes canExecute false, and the
        // error message names both the node and the component.
        assertFalse(again.canExecute());
        assertEquals("Context node Order already exists in Shop", again.getErrorMessage());

        // Committing writes the component to the package path under the metamodel directory:
        // package com.test and name Shop give com/test/Shop.wdcomponent.
        component.commitChanges();
        assertTrue(new File(dir, "com/test/Shop.wdcomponent").exists());
    }
}
