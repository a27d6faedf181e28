/*
 * Checks ComponentRepairer.repair on a component whose component usage points at another
 * component's interface. Each test gets its own metamodel in a temporary directory, and the Web
 * Dynpro content archive is copied in from the classpath and added before anything is created. The
 * component helper runs the creation service for a component in package com.shop. The test creates
 * Shop and Cart, gives Shop a usage of Cart's interface, repairs Shop, then looks up the interface
 * controller usage and compares its target with Cart's interface controller.
 */
package com.sap.ide.webdynpro.service.applicationmodeler.check;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.mmservices.wd.component.ComponentService;
import com.sap.ide.mmservices.wd.componentinterface.ComponentInterfaceService;
import com.sap.ide.webdynpro.checklayer.RepairResult;
import com.sap.ide.webdynpro.checklayer.component.ComponentChecker;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Repairing a component gives its component usages the usage of the used interface controller
 * that the component check asks for.
 */
public class ComponentRepairerTest {
    private File dir;
    private Metamodel mm;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("repair").toFile();
        mm = new Metamodel("repair-test", dir.getPath(), "en");
    }

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        // Reverse order deletes every path before its parent directory.
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    /**
     * Runs the creation service with an anonymous SourcePathIdentifier that overrides nothing and
     * returns the component it made.
     */
    private Component component(WebDynproRoot root, String name) {
        ComponentService.ComponentCreationService service = ComponentService.createComponentCreationService(root, name, "com.shop",
            new SourcePathIdentifier() {
            });
        // Executed directly, with no canExecute check; a refused creation shows up as a null
        // component later.
        service.execute();
        return service.getCreatedComponent();
    }

    @Test
    public void repairOfTheComponentAddsTheInterfaceControllerUsageOfItsUsage() throws Exception {
        WebDynproRoot root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        File content = new File(dir, "SapMetamodelWebdynproContent.zip");
        Files.copy(WebDynproRoot.class.getResourceAsStream("/" + content.getName()), content.toPath());
        mm.addArchive(content.getPath());
        Component shop = component(root, "Shop");
        ComponentInterface cart = ComponentInterfaceService.getComponentInterface(component(root, "Cart"));
        ComponentUsage usage = shop.createComponentUsage("CartComp");
        usage.setUsedComponent(cart);

        // A fresh RepairResult takes whatever the repair reports; only the model is inspected
        // afterwards.
        ComponentRepairer.repair(shop, new RepairResult());

        // The usage is found by the checker's own constant, so it matches the name the component
        // check looks for.
        ComponentControllerUsage interfaceUsage = usage.getComponentControllerUsage(ComponentChecker.NAME_FOR_INTERFACE_CONTROLLER);
        assertNotNull(interfaceUsage);
        assertSame(cart.getInterfaceController(), interfaceUsage.getUsedComponentController());
    }
}
