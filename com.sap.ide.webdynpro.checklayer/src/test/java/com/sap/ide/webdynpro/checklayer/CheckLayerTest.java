/*
 * Builds Web Dynpro metadata in a throwaway metamodel, runs check-layer checkers over it and
 * compares the console text of their results with expected messages. Every test gets its own temp
 * directory, Metamodel and WebDynproRoot from setUp, which are shut down and deleted in tearDown.
 * Objects are created through metamodel services via run, and check picks the checker for an
 * object through CheckerProvider and runs a full check into a new CheckResult. The last two tests
 * call the model class lookup and the interface inheritance checker directly.
 */
package com.sap.ide.webdynpro.checklayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Action;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextRecursionNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementEventBinding;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.event.ParameterMapping;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.mmservices.cmi.model.ModelCreation;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassCreation;
import com.sap.ide.mmservices.core.IMMService;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.CheckResultEntry;
import com.sap.ide.mmservices.core.checklayer.ConsoleManager;
import com.sap.ide.mmservices.core.checklayer.IQuickfix;
import com.sap.ide.mmservices.wd.component.ComponentService;
import com.sap.ide.mmservices.wd.controller.ControllerCreationService;
import com.sap.ide.mmservices.wd.controller.context.ContextCreationService;
import com.sap.ide.mmservices.wd.view.ViewElementCreationService;
import com.sap.ide.mmservices.wd.view.ViewElementService;
import com.sap.ide.mmservices.wd.view.ViewService;
import com.sap.ide.mmservices.wd.window.WindowService;
import com.sap.ide.webdynpro.checklayer.cache.CheckContext;
import com.sap.ide.webdynpro.checklayer.componentif.CIInheritanceChecker;
import com.sap.ide.webdynpro.checklayer.model.ModelHelper;
import com.sap.ide.webdynpro.checklayer.view.ViewElementQuickFix;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The check layer run over a small Web Dynpro component, as the generation runs it, and the model
 * class lookup its checks use.
 */
public class CheckLayerTest {
    /**
     * Empty anonymous identifier handed to every creation service and model creation; the tests
     * never read it back.
     */
    private static final SourcePathIdentifier SOURCE = new SourcePathIdentifier() {
    };

    /**
     * Reassigned by setUp before each test, so no metadata carries over between tests.
     */
    private File dir;
    private Metamodel mm;
    private WebDynproRoot root;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("wdcheck").toFile();
        // The metamodel stores its data under the temp directory and uses "en" as its language.
        mm = new Metamodel("wd-check-test", dir.getPath(), "en");
        root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        // the Web Dynpro content that the metamodel plug-in ships, with the standard UI element library
        File content = new File(dir, "SapMetamodelWebdynproContent.zip");
        // getResourceAsStream returns null when the archive is not on the classpath, and the copy
        // then throws, so setUp fails before any test body runs.
        Files.copy(WebDynproRoot.class.getResourceAsStream("/" + content.getName()), content.toPath());
        // The archive is added after the root exists, so the UI element definitions looked up by
        // name in the tests come from it.
        mm.addArchive(content.getPath());
    }

    @After
    public void tearDown() throws Exception {
        // Shut down first, so the metamodel is closed before the files under its directory are
        // deleted.
        mm.shutDown();
        // Reverse order visits deeper paths first, so each directory is already empty when it is
        // deleted; failed deletes are ignored.
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    private static void run(IMMService service) {
        // A service that cannot execute fails the test with the service's own error text as the
        // assertion message.
        assertTrue(service.getErrorMessage(), service.canExecute());
        service.execute();
    }

    /**
     * The context may be shared by several calls, but each call gets its own CheckResult, so
     * entries of one check never appear in another.
     */
    private static CheckResult check(CheckContext context, DevelopmentObject object) {
        CheckResult result = new CheckResult(context);
        CheckerProvider.getChecker(object).check(context, object, true, result);
        return result;
    }

    private Component createComponent(String name) {
        ComponentService.ComponentCreationService service =
            ComponentService.createComponentCreationService(root, name, "com.test", SOURCE);
        run(service);
        return service.getCreatedComponent();
    }

    private static View createStartView(Component component) {
        ViewService.ViewCreationService service =
            ViewService.createViewCreationService(component, "StartView", "com.test", SOURCE, false);
        run(service);
        return service.getCreatedView();
    }

    @Test
    public void checksReportTheFaultsOfAComponent() throws Exception {
        Component component = createComponent("Shop");
        createStartView(component);
        WindowService.WindowCreationService windowService =
            WindowService.createWindowCreationService(component, "MainWindow", "com.test", SOURCE, null);
        run(windowService);
        Controller controller = component.getComponentController();
        ContextCreationService nodeService = ContextCreationService.createContextNodeCreationService(
            controller.getContext(), "Order", ContextValueNode.class);
        run(nodeService);
        ContextNode node = (ContextNode) nodeService.getCreatedContextObject();

        // one fault each: no empty view, a view container no view area implements, an untyped
        // context attribute; the view's root container lacks the description accessibility asks for
        component.getEmptyView().delete();
        Window window = windowService.getCreatedWindow();
        window.createViewContainer("Unused");
        node.createAttributeAsContextValueAttribute("Amount");

        // One context serves all three checks; only the result objects differ.
        CheckContext context = new CheckContext();
        // The accessibility error names the view's root container, so checking the component also
        // covers the views it contains.
        String componentResult = ConsoleManager.getCheckResultsAsString(check(context, component));
        String windowResult = ConsoleManager.getCheckResultsAsString(check(context, window));
        CheckResult controllerResult = check(context, controller);

        assertTrue(componentResult, componentResult.contains("Error: Component 'Shop': Empty view missing"));
        assertTrue(componentResult, componentResult.contains("Error: [ACC] TransparentContainer 'RootElement': Container without description"));
        assertTrue(windowResult, windowResult.contains("Error: ViewContainer 'Unused': Missing view area implementation"));
        // Exactly one error is expected, and the first entry must be that error, printed with its
        // hint.
        assertEquals(1, controllerResult.getErrorCount());
        assertEquals("Error: ContextValueAttribute 'Amount.type': Missing type Hint: Type might have been deleted from the dictionary",
            ConsoleManager.getCheckResultAsString(controllerResult.getEntries()[0]));
    }

    @Test
    public void labelNamingAnElementOfItsViewIsNotReported() throws Exception {
        Component component = createComponent("Shop");
        View view = createStartView(component);
        // Each row holds element name, UI element definition name and the labelFor target, or null
        // for no label; "Missing" names no element of the view.
        String[][] elements = { { "Name", "InputField", null }, { "NameLabel", "Label", "Name" }, { "LostLabel", "Label", "Missing" } };
        for (String[] element : elements) {
            // Elements are created in order, so Name exists before NameLabel points at it.
            run(ViewElementCreationService.createCreateUIElementService(element[0], (UIElementContainer) view.getRootUIElementContainer(),
                ViewElementService.getViewElementDefinition(mm, element[1])));
            if (element[2] != null) {
                // labelFor is set after creation, on the element found again by name in the view.
                run(ViewElementService.createSetPropertyValueService("labelFor", ViewElementService.findElement(element[0], view), element[2]));
            }
        }

        String result = ConsoleManager.getCheckResultsAsString(check(new CheckContext(), component));
        // A label whose target exists is not reported, while the dangling one is a warning on its
        // labelFor property.
        assertFalse(result, result.contains("Label Name labels no UI element"));
        assertTrue(result, result.contains("Warning: Label 'LostLabel.labelFor': Label Missing labels no UI element"));
    }

    @Test
    public void unassignedLibraryIsAssignedByTheQuickFix() throws Exception {
        Component component = createComponent("Shop");
        createStartView(component);
        // the component uses another library only
        component.removeAllUsedUIELibraries();
        component.addUsedUIELibrary(root.createUIElementLibrary("com.test", "Extra"));

        // The loop keeps the last matching entry; with no match entry stays null and the next
        // assertion throws.
        CheckResultEntry entry = null;
        for (CheckResultEntry e : check(new CheckContext(), component)) {
            if (e.getMessage().equals("UI element library Standard is not assigned to the component")) {
                entry = e;
            }
        }
        // The quickfix list string is a class name, which is then instantiated reflectively
        // through its no-argument constructor.
        assertEquals(ViewElementQuickFix.QUICKFIX_ADD_UI_ELEMENT_LIB, entry.getQuickfixListString());
        IQuickfix fix = (IQuickfix) Class.forName(entry.getQuickfixListString()).newInstance();
        assertEquals("Add UI Element Library", fix.getLabel());
        // Running the fix on the entry changes the component itself.
        fix.run(entry);

        // Two libraries: Extra plus the one added by the fix.
        assertEquals(2, component.getUsedUIELibraryCount());
        // A fresh context makes the second run start from the changed component, and no library
        // message may remain.
        for (CheckResultEntry e : check(new CheckContext(), component)) {
            assertFalse(e.getMessage(), e.getMessage().startsWith("UI element library"));
        }
    }

    @Test
    public void eventMappingFromAnUntypedNodeElementParameterIsChecked() throws Exception {
        View view = createStartView(createComponent("Shop"));
        run(ViewElementCreationService.createCreateUIElementService("Go", (UIElementContainer) view.getRootUIElementContainer(),
            ViewElementService.getViewElementDefinition(mm, "LinkToAction")));
        ViewElement link = ViewElementService.findElement("Go", view);
        // Go is the action the link's onAction event is bound to.
        Action go = view.getViewController().createAction("Go");
        // the mapping's source parameter is named nodeElement and has no type yet
        Action select = view.getViewController().createAction("Select");
        UIElementEventBinding binding = link.createEventBinding("onAction");
        binding.setUIElementEvent(ViewElementService.getViewElementDefinition(link).getEvent("onAction"));
        binding.setBoundAction(go);
        ParameterMapping mapping = binding.createParameterMapping("id");
        // The mapping's source parameter belongs to Select, not to the bound action Go.
        mapping.setFrom(select.createParameter("nodeElement"));
        mapping.setTo(go.createParameter("id"));

        // Only the view controller is checked, and its output must not contain a compatibility
        // error.
        String result = ConsoleManager.getCheckResultsAsString(check(new CheckContext(), view.getViewController()));
        assertFalse(result, result.contains("not compatible"));
    }

    @Test
    public void inputNodeReverseMappedToARecursionNodeIsReported() throws Exception {
        Component shop = createComponent("Shop");
        Component address = createComponent("Address");
        // The Address interface controller owns the input node that is mapped below.
        Controller used = address.getLocalInterface().getInterfaceController();
        ContextNode input = used.getContext().createChildNodeAsContextValueNode("Lines");
        input.setIsInputElement(true);
        // Tree lives in the Shop component controller context; Sub repeats it.
        ContextNode tree = shop.getComponentController().getContext().createChildNodeAsContextValueNode("Tree");
        // the used component's input node is mapped back onto a recursion node of the shop
        ComponentUsage usage = shop.createComponentUsage("AddressUsage");
        usage.setUsedComponent(address.getLocalInterface());
        ComponentControllerUsage ccUsage = usage.createComponentControllerUsage("Interface");
        ccUsage.setUsedComponentController(used);
        // The mapping is created on an outgoing usage of the Address interface controller, with
        // the input node as own element and the recursion node as mapped element.
        ContextElementMapping mapping = ccUsage.createOutgoingControllerUsage("Shop").createContextMapping("Lines");
        mapping.setOwnElement(input);
        ContextRecursionNode subTree = tree.createChildNodeAsContextRecursionNode("Sub");
        subTree.setRepeatedNode(tree);
        mapping.setMappedElement(subTree);

        String result = ConsoleManager.getCheckResultsAsString(check(new CheckContext(), shop));
        // After trimming, the whole output must equal this single error, so nothing else may be
        // reported for Shop.
        assertEquals(result, "Error: Mapped node is not context node Hint: Remove or map to another context node", result.trim());
    }

    @Test
    public void recursiveLookupFindsAClassOfAUsedModelThatUsesFurtherModels() throws Exception {
        // Sales uses Common, which uses Base; Address is defined in Common
        Model sales = ModelCreation.createModel(root, "com.test", "Sales", SOURCE);
        Model common = ModelCreation.createModel(root, "com.test", "Common", SOURCE);
        Model base = ModelCreation.createModel(root, "com.test", "Base", SOURCE);
        ModelClass address = ModelClassCreation.createModelClass(common, "Address", "com.test", SOURCE, false, false);
        ModelClassCreation.createModelClass(base, "Country", "com.test", SOURCE, false, false);
        // Address is reached from Sales only through Common; Base adds one more level with
        // Country.
        sales.addUsedModel(common);
        common.addUsedModel(base);

        // The same Address instance is expected whatever the last argument is.
        assertSame(address, ModelHelper.getModelClass(sales, "com.test.Address", false));
        assertSame(address, ModelHelper.getModelClass(sales, "com.test.Address", true));
    }

    @Test
    public void interfaceReachedThroughTwoPathsIsNoCycle() throws Exception {
        // Shop extends Left and Right, which both extend Base; Left and Right define reset differently
        ComponentInterfaceDefinition[] cids = new ComponentInterfaceDefinition[4];
        String[] names = { "Base", "Left", "Right", "Shop" };
        for (int i = 0; i < names.length; i++) {
            cids[i] = root.createComponentInterfaceDefinition("com.test", names[i], SOURCE);
            // Each definition gets an interface controller here, which the createMethod calls
            // below rely on.
            run(ControllerCreationService.createInterfaceControllerCreationService(cids[i], SOURCE));
        }
        cids[1].addExtendedInterface(cids[0]);
        cids[2].addExtendedInterface(cids[0]);
        cids[3].addExtendedInterface(cids[1]);
        // Shop reaches Base twice, once through Left and once through Right.
        cids[3].addExtendedInterface(cids[2]);
        cids[1].getInterfaceController().createMethod("reset");
        // Right's reset has one parameter and Left's has none, so the signatures differ.
        cids[2].getInterfaceController().createMethod("reset").createParameter("all");

        CheckResult result = new CheckResult(new CheckContext());
        // The boolean return value is ignored; only the entries written into result are checked.
        CIInheritanceChecker.getInstance().isInterfaceInheritanceOk(cids[3], result);
        String text = ConsoleManager.getCheckResultsAsString(result);
        // Base reached over two paths must not be reported as inherited twice, while the reset
        // conflict must be reported, naming Right before Left.
        assertFalse(text, text.contains("Interface already inherited"));
        assertTrue(text, text.contains("Method reset is defined with different signatures in the interfaces Right and Left"));
    }
}
