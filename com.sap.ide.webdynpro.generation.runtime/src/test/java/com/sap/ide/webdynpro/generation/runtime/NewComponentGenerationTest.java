/*
 * Builds Web Dynpro components, views and context through the metamodel creation services, renders
 * controller classes with the compiled templates and compiles the output with the system Java
 * compiler. setUp gives each test a fresh folder and metamodel, which tearDown shuts down and
 * deletes. createComponent adds the shipped content archive and creates the root before any
 * component exists. Every service goes through run, which fails the test with the service's
 * message when it cannot execute. generateController and generateView write files in a fixed
 * order. compile checks a text in the file at a given index of that list, then compiles the whole
 * list.
 */
package com.sap.ide.webdynpro.generation.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElement;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextModelAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextModelNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.mmservices.core.IMMService;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ConsoleManager;
import com.sap.ide.mmservices.wd.component.ComponentService;
import com.sap.ide.mmservices.wd.controller.context.ContextCreationService;
import com.sap.ide.mmservices.wd.controller.context.ContextService;
import com.sap.ide.mmservices.wd.controller.context.ExtendedContextElement;
import com.sap.ide.mmservices.wd.view.ViewElementCreationService;
import com.sap.ide.mmservices.wd.view.ViewElementService;
import com.sap.ide.mmservices.wd.view.ViewService;
import com.sap.ide.mmservices.wdbase.types.CompoundType;
import com.sap.ide.webdynpro.checklayer.CheckerProvider;
import com.sap.ide.webdynpro.checklayer.cache.CheckContext;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.naming.NamingService;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A component as the IDE creates it (042's services): its controllers hold universal context
 * elements; the component controller's and a view's classes are generated and compile against the
 * runtime stand-in.
 */
public class NewComponentGenerationTest {
  /**
   * One empty source path identifier is passed to every creation service in the test.
   */
  private static final SourcePathIdentifier SOURCE_PATH = new SourcePathIdentifier() {
  };

  private File dir;
  private Metamodel mm;

  @Before
  public void setUp() throws Exception {
    dir = Files.createTempDirectory("newcomponent").toFile();
    mm = new Metamodel("new-component-test", dir.getPath(), "en");
  }

  @After
  public void tearDown() throws Exception {
    mm.shutDown();
    Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
  }

  /**
   * canExecute is asserted first with the service's error message, so a rejected service stops the
   * test with its reason instead of being executed.
   */
  private static void run(IMMService service) {
    assertTrue(service.getErrorMessage(), service.canExecute());
    service.execute();
  }

  private Component createComponent() throws Exception {
    // the UI element libraries that component creation asks for come from the shipped content
    File zip = new File(dir, "SapMetamodelWebdynproContent.zip");
    // Call createComponent at most once per test: Files.copy refuses a target that already exists
    // in the folder.
    try (InputStream in = WebDynproRoot.class.getResourceAsStream("/SapMetamodelWebdynproContent.zip")) {
      Files.copy(in, zip.toPath());
    }
    // The archive is added before the root is created, so the libraries are in the metamodel when
    // the creation service asks for them.
    mm.addArchive(zip.getAbsolutePath());
    WebDynproRoot root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
    ComponentService.ComponentCreationService service =
        ComponentService.createComponentCreationService(root, "Shop", "com.test", SOURCE_PATH);
    run(service);
    return service.getCreatedComponent();
  }

  /** The view ShopView of the component, as the view designer creates it. */
  private View createView(Component component) {
    ViewService.ViewCreationService service = ViewService.createViewCreationService(component, "ShopView", "com.test", SOURCE_PATH, true);
    run(service);
    return service.getCreatedView();
  }

  @Test
  public void componentControllerWithUniversalContextIsGeneratedAndCompiles() throws Exception {
    Controller controller = createComponent().getComponentController();
    // Everything built below is universal as well: a value node and attribute, then a model node
    // and attribute.
    assertTrue(ContextService.supportsOnlyUniversalElements(controller));
    ContextCreationService nodeService =
        ContextCreationService.createContextNodeCreationService(controller.getContext(), "Order", ContextValueNode.class);
    run(nodeService);
    ContextNode order = (ContextNode) nodeService.getCreatedContextObject();
    run(ContextCreationService.createContextAttributeCreationService(order, "Amount", new CompoundType("java.lang.String"),
        ContextValueAttribute.class));
    // a node bound to a model class, with an attribute bound to its property, is universal too; its create shortcut opens and closes alike
    Model model = ((WebDynproRoot) mm.getRoot(WebDynproRoot.class)).createModel("com.test", "Flights", SOURCE_PATH);
    ModelClass flight = model.createModelClass("Flight", SOURCE_PATH);
    ModelClassProperty carrier = flight.createProperty("Carrier");
    carrier.setType(carrier.createNativeTypeAsJavaNativeType("java.lang.String"));
    nodeService = ContextCreationService.createContextNodeCreationService(controller.getContext(), "Flight", flight, ContextModelNode.class);
    run(nodeService);
    run(ContextCreationService.createContextAttributeCreationService((ContextNode) nodeService.getCreatedContextObject(), "Carrier", carrier,
        ContextModelAttribute.class));

    List<String> files = generateController(controller, "Shop");
    // Index 2 is the public interface IPublicShop, following generateController's order.
    assertTrue(new String(Files.readAllBytes(new File(files.get(2)).toPath()), StandardCharsets.UTF_8)
        .contains("IFlightElement extends com.sap.tc.webdynpro.progmodel.context.ModelNodeElement"));
    // the model class Flight, as the model's generation writes it
    File modelClass = new File(dir, "src/com/test/Flight.java");
    // The file lands in src/com/test, which generateController has just created, and it joins the
    // compiled files so that javac sees com.test.Flight next to the generated classes.
    Files.write(modelClass.toPath(), "package com.test; public interface Flight { String getCarrier(); void setCarrier(String value); }"
        .getBytes(StandardCharsets.UTF_8));
    files.add(modelClass.getPath());
    // Index 1 is InternalShop, which should create the Amount attribute with its String type.
    compile(files, 1, "GCIContext.createAttribute(\"Amount\", \"java:java.lang.String\"");
  }

  @Test
  public void viewHoldingEveryElementOfTheShippedLibrariesIsGeneratedAndCompiles() throws Exception {
    View view = createView(createComponent());
    UIElementContainer rootContainer = (UIElementContainer) view.getRootUIElementContainer();
    for (UIElementLibrary library : ((WebDynproRoot) mm.getRoot(WebDynproRoot.class)).getUIElementLibraries()) {
      // Element and container definitions are taken together; abstract ones are skipped below.
      List<UIElementDefinition> definitions = new ArrayList<UIElementDefinition>(Arrays.asList(library.getUIElementDefinitions()));
      definitions.addAll(Arrays.asList(library.getUIElementContainerDefinitions()));
      for (UIElementDefinition definition : definitions) {
        if (!definition.getAbstract()) {
          // Each element is named after its definition plus 1, for example TextView becomes
          // TextView1; the names used later (TextView1, TabStrip1, Table1) depend on this.
          run(ViewElementCreationService.createCreateUIElementService(definition.getName() + "1", rootContainer, definition));
        }
      }
    }
    // the elements that only an aggregation holds: a tab of the tab strip, a column of the table
    addAggregated(view, "TabStrip1", "Tabs", "Tab", "Tab1");
    addAggregated(view, "Table1", "Columns", "TableColumn", "TableColumn1");
    Controller controller = view.getViewController();
    ContextCreationService attributeService = ContextCreationService.createContextAttributeCreationService(
        controller.getContext(), "Text", new CompoundType("java.lang.String"), ContextValueAttribute.class);
    run(attributeService);
    // Binds the text property of TextView1 to the view controller's Text attribute; the bindText
    // call checked below comes from this binding.
    run(ViewElementCreationService.createCreateBindingService(ViewElementService.findElement("TextView1", view),
        new ExtendedContextElement((ContextElement) attributeService.getCreatedContextObject()), "text"));

    List<String> files = generateView(controller);
    // Index 1 is InternalShopView.
    compile(files, 1, "_TextView1.bindText(\"Text\");");
  }

  /** A choice property set as the view designer sets it; its value is set through its type's runtime class. */
  @Test
  public void choicePropertyValuesAreGeneratedAndCompile() throws Exception {
    // the property's type is a dictionary simple type of the shipped content
    mm.createRoot(DtDictionaryRoot.class);
    View view = createView(createComponent());
    run(ViewElementCreationService.createCreateUIElementService("Table1", (UIElementContainer) view.getRootUIElementContainer(),
        ViewElementService.getViewElementDefinition(mm, "Table")));
    // Sets selectionMode of Table1 to the string multi; the generated setter is expected to
    // convert it with valueOf of the property's runtime type.
    run(ViewElementService.createSetPropertyValueService("selectionMode", ViewElementService.findElement("Table1", view), "multi"));

    compile(generateView(view.getViewController()), 1,
        "_Table1.setSelectionMode(com.sap.tc.webdynpro.clientserver.uielib.standard.api.WDTableSelectionMode.valueOf(\"multi\"));");
  }

  /** A business graphics chart holding its category and two series passes the check; its view generates and compiles. */
  @Test
  public void chartWithCategoryAndSeriesChecksCleanAndCompiles() throws Exception {
    Component shop = createComponent();
    View view = createView(shop);
    run(ViewElementCreationService.createCreateUIElementService("Chart", (UIElementContainer) view.getRootUIElementContainer(),
        ViewElementService.getViewElementDefinition(mm, "BusinessGraphics")));
    // The chart gets one category and two series in its SeriesList aggregation; the last series
    // added, Costs, is the one whose addSeries call is checked.
    addAggregated(view, "Chart", "Category", "Category", "Category");
    addAggregated(view, "Chart", "SeriesList", "SimpleSeries", "Sales");
    addAggregated(view, "Chart", "SeriesList", "SimpleSeries", "Costs");

    // A new check context and result; the result's text becomes the failure message if the
    // component check reports errors.
    CheckContext context = new CheckContext();
    CheckResult result = new CheckResult(context);
    CheckerProvider.getChecker(shop).check(context, shop, true, result);
    assertEquals(ConsoleManager.getCheckResultsAsString(result), 0, result.getErrorCount());
    compile(generateView(view.getViewController()), 1, "_Chart.addSeries(_Costs);");
  }

  /** A custom controller using the component controller, and the constant of a component usage group. */
  @Test
  public void controllerUsageAndComponentUsageGroupAreGeneratedAndCompile() throws Exception {
    Component shop = createComponent();
    // A custom controller next to the component controller, with a root node created through the
    // service.
    Controller basket = shop.createController("Basket", SOURCE_PATH);
    run(ContextCreationService.createRootNodeCreationService(basket));
    // The usage named Shop points at the component controller; the InternalBasket check below
    // looks for the public interface fetched under that name.
    basket.createOutgoingControllerUsage("Shop").setUsedController(shop.getComponentController());
    shop.createComponentUsageGroup("Carts");

    List<String> files = generateController(basket, "Basket");
    files.addAll(generateController(shop.getComponentController(), "Shop"));
    Map<String, Object> ctx = new HashMap<String, Object>();
    ctx.put("component", shop);
    // ComponentConstants receives a map holding the component under the key component, rather than
    // a controller.
    files.add(generate(new ComponentConstants(), ctx, "com.test.wdp", "IConstantShop", new File(dir, "src")));
    // The file order is Basket's four files, then Shop's four, then IConstantShop, so index 1 is
    // InternalBasket.
    compile(files, 1, ".getPublicInterface(\"Shop\")");
  }

  /** An error handler, and a supply function that no node uses yet, as declared on the controller's methods. */
  @Test
  public void errorHandlerAndUnassignedSupplyFunctionAreGeneratedAndCompile() throws Exception {
    Controller controller = createComponent().getComponentController();
    controller.createErrorHandler("onError");
    controller.createSupplyFunction("supplyItems");

    // Index 1 is InternalShop; the supply function is expected there as a delegate call even
    // though no node uses it.
    compile(generateController(controller, "Shop"), 1, "delegate.supplyItems(node, parentElement);");
  }

  /** A view whose node and attribute are mapped to the component controller's. */
  @Test
  public void mappedNodeAndAttributeAreGeneratedAndCompile() throws Exception {
    Component shop = createComponent();
    Controller component = shop.getComponentController();
    Controller view = createView(shop).getViewController();
    ControllerUsage usage = view.createOutgoingControllerUsage("Shop");
    usage.setUsedController(component);
    // The usage array passed to the mapping services holds only this one usage.
    ControllerUsage[] usages = { usage };
    ContextElement[] own = createOrderAndTotal(view);
    ContextElement[] mapped = createOrderAndTotal(component);
    // own and mapped share the layout of createOrderAndTotal, so index 0 maps node to node, and
    // the loop maps Amount to Amount and Total to Total.
    run(ContextCreationService.createContextNodeMappingService((ContextNode) own[0], usages, (ContextNode) mapped[0], usage, false));
    for (int i = 1; i < own.length; i++) {
      run(ContextCreationService.createContextAttributeMappingService((ContextAttribute) own[i], usages, (ContextAttribute) mapped[i], usage, false));
    }

    List<String> files = generateView(view);
    files.addAll(generateController(component, "Shop"));
    // The view's three files come first, so index 2 is IPrivateShopView; both controllers' files
    // compile together.
    compile(files, 2, "extends com.sap.tc.webdynpro.progmodel.context.MappedNodeElement");
  }

  /** A node Order with an attribute Amount, and an attribute Total of the root node. */
  private static ContextElement[] createOrderAndTotal(Controller controller) {
    // Layout: index 0 is the node Order, 1 its attribute Amount, 2 the root attribute Total.
    ContextElement[] created = new ContextElement[3];
    ContextNode root = controller.getContext();
    ContextCreationService service = ContextCreationService.createContextNodeCreationService(root, "Order", ContextValueNode.class);
    run(service);
    created[0] = (ContextElement) service.getCreatedContextObject();
    String[] names = { "Amount", "Total" };
    for (int i = 0; i < names.length; i++) {
      // Only the first name goes under Order; the second goes to the root node.
      service = ContextCreationService.createContextAttributeCreationService(i == 0 ? (ContextNode) created[0] : root, names[i],
          new CompoundType("java.lang.String"), ContextValueAttribute.class);
      run(service);
      created[i + 1] = (ContextElement) service.getCreatedContextObject();
    }
    return created;
  }

  private void addAggregated(View view, String parentName, String aggregationName, String definitionName, String name) {
    // The parent is found by name, so it must already exist in the view; the aggregation is looked
    // up on that parent.
    ViewElement parent = ViewElementService.findElement(parentName, view);
    run(ViewElementCreationService.createCreateViewElementService(parent, name,
        ViewElementService.getViewElementDefinition(mm, definitionName),
        ViewElementService.getAggregationDefinition(parent, aggregationName)));
  }

  /** The controller's class, internal class, public and private interfaces. */
  private List<String> generateController(Controller controller, String name) throws Exception {
    File src = new File(dir, "src");
    List<String> files = new ArrayList<String>();
    // Qualified because the simple name Controller refers to the imported metamodel type. The list
    // order (0 class, 1 internal class, 2 public interface, 3 private interface) is what the tests
    // index into.
    files.add(generate(new com.sap.ide.webdynpro.generation.runtime.Controller(), controller, "com.test", name, src));
    files.add(generate(new InternalController(), controller, "com.test.wdp", "Internal" + name, src));
    files.add(generate(new IPublicController(), controller, "com.test.wdp", "IPublic" + name, src));
    files.add(generate(new IPrivateController(), controller, "com.test.wdp", "IPrivate" + name, src));
    return files;
  }

  /** The view controller's class, internal class and private interface. */
  private List<String> generateView(Controller controller) throws Exception {
    File src = new File(dir, "src");
    List<String> files = new ArrayList<String>();
    // The class names are fixed to ShopView, so this fits only the view that createView creates.
    files.add(generate(new com.sap.ide.webdynpro.generation.runtime.Controller(), controller, "com.test", "ShopView", src));
    files.add(generate(new InternalController(), controller, "com.test.wdp", "InternalShopView", src));
    files.add(generate(new IPrivateController(), controller, "com.test.wdp", "IPrivateShopView", src));
    return files;
  }

  /** The generated file of the given index holds the text, and all the files compile. */
  private void compile(List<String> files, int index, String text) throws Exception {
    // The text is checked before compiling, with the whole generated file as the failure message.
    String generated = new String(Files.readAllBytes(new File(files.get(index)).toPath()), StandardCharsets.UTF_8);
    assertTrue(generated, generated.contains(text));
    List<String> args = new ArrayList<String>();
    // -proc:none turns off annotation processing, and -cp reuses the test's own class path, so the
    // generated code compiles against the classes the tests run with.
    args.add("-proc:none");
    args.add("-nowarn");
    args.add("-d");
    args.add(new File(dir, "classes").getPath());
    args.add("-cp");
    args.add(System.getProperty("java.class.path"));
    args.addAll(files);
    // Null streams make javac use the standard ones, and 0 means the compile succeeded.
    // getSystemJavaCompiler returns null when no compiler is available, as on a runtime without
    // the JDK tools.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
  }

  /**
   * Puts the controller into a new map under the key controller and passes it on.
   */
  private String generate(CompiledTemplateBase template, Controller controller, String pkg, String className, File src) throws Exception {
    Map<String, Object> ctx = new HashMap<String, Object>();
    ctx.put("controller", controller);
    return generate(template, ctx, pkg, className, src);
  }

  private String generate(CompiledTemplateBase template, Map<String, Object> ctx, String pkg, String className, File src) throws Exception {
    // The map passed in is changed: these four entries are added to it, replacing any with the
    // same keys.
    ctx.put("namingService", new NamingService(dir.getPath()));
    ctx.put("dependencyService", new DependencyService(dir.getPath()));
    ctx.put("package", pkg);
    ctx.put("className", className);
    // Package dots become folders: com.test.wdp with InternalShop gives
    // src/com/test/wdp/InternalShop.java.
    File file = new File(src, pkg.replace('.', '/') + "/" + className + ".java");
    file.getParentFile().mkdirs();
    // The template's output is written as UTF-8, overwriting an earlier file of that name, and the
    // path is returned for compile.
    Files.write(file.toPath(), template.generate(ctx).getBytes(StandardCharsets.UTF_8));
    return file.getPath();
  }
}
