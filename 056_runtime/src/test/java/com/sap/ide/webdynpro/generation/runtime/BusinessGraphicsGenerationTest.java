package com.sap.ide.webdynpro.generation.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.mmservices.core.IMMService;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ConsoleManager;
import com.sap.ide.mmservices.wd.component.ComponentService;
import com.sap.ide.mmservices.wd.view.ViewElementCreationService;
import com.sap.ide.mmservices.wd.view.ViewElementService;
import com.sap.ide.mmservices.wd.view.ViewService;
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
 * A view holding a business graphics chart with its category and series, as the IDE's services create it: it passes
 * the check, and its generated class compiles against the runtime stand-in.
 */
public class BusinessGraphicsGenerationTest {
  private static final SourcePathIdentifier SOURCE_PATH = new SourcePathIdentifier() {
  };

  private File dir;
  private Metamodel mm;

  @Before
  public void setUp() throws Exception {
    dir = Files.createTempDirectory("businessgraphics").toFile();
    mm = new Metamodel("business-graphics-test", dir.getPath(), "en");
    File zip = new File(dir, "SapMetamodelWebdynproContent.zip");
    try (InputStream in = WebDynproRoot.class.getResourceAsStream("/" + zip.getName())) {
      Files.copy(in, zip.toPath());
    }
    mm.addArchive(zip.getPath());
  }

  @After
  public void tearDown() throws Exception {
    mm.shutDown();
    Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
  }

  private static void run(IMMService service) {
    assertTrue(service.getErrorMessage(), service.canExecute());
    service.execute();
  }

  @Test
  public void chartWithCategoryAndSeriesChecksCleanAndCompiles() throws Exception {
    WebDynproRoot root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
    ComponentService.ComponentCreationService componentService =
        ComponentService.createComponentCreationService(root, "Shop", "com.test", SOURCE_PATH);
    run(componentService);
    Component component = componentService.getCreatedComponent();
    ViewService.ViewCreationService viewService =
        ViewService.createViewCreationService(component, "ShopView", "com.test", SOURCE_PATH, true);
    run(viewService);
    View view = viewService.getCreatedView();
    run(ViewElementCreationService.createCreateUIElementService("Chart", (UIElementContainer) view.getRootUIElementContainer(),
        ViewElementService.getViewElementDefinition(mm, "BusinessGraphics")));
    ViewElement chart = ViewElementService.findElement("Chart", view);
    String[][] children = { { "Category", "Category", "Category" }, { "Sales", "SimpleSeries", "SeriesList" },
        { "Costs", "SimpleSeries", "SeriesList" } };
    for (String[] child : children) {
      run(ViewElementCreationService.createCreateViewElementService(chart, child[0],
          ViewElementService.getViewElementDefinition(mm, child[1]), ViewElementService.getAggregationDefinition(chart, child[2])));
    }

    CheckContext context = new CheckContext();
    CheckResult result = new CheckResult(context);
    CheckerProvider.getChecker(component).check(context, component, true, result);
    assertEquals(ConsoleManager.getCheckResultsAsString(result), 0, result.getErrorCount());

    // the view controller's class, internal class and private interface
    CompiledTemplateBase[] templates = { new Controller(), new InternalController(), new IPrivateController() };
    String[] names = { "com/test/ShopView", "com/test/wdp/InternalShopView", "com/test/wdp/IPrivateShopView" };
    List<String> args = new ArrayList<String>(Arrays.asList("-proc:none", "-nowarn", "-d", new File(dir, "classes").getPath(),
        "-cp", System.getProperty("java.class.path")));
    String[] generated = new String[names.length];
    for (int i = 0; i < names.length; i++) {
      Map<String, Object> ctx = new HashMap<String, Object>();
      ctx.put("controller", view.getViewController());
      ctx.put("namingService", new NamingService(dir.getPath()));
      ctx.put("dependencyService", new DependencyService(dir.getPath()));
      ctx.put("package", names[i].substring(0, names[i].lastIndexOf('/')).replace('/', '.'));
      ctx.put("className", names[i].substring(names[i].lastIndexOf('/') + 1));
      File file = new File(dir, "src/" + names[i] + ".java");
      file.getParentFile().mkdirs();
      generated[i] = templates[i].generate(ctx);
      Files.write(file.toPath(), generated[i].getBytes(StandardCharsets.UTF_8));
      args.add(file.getPath());
    }
    assertTrue(generated[1], generated[1].contains("_Chart.addSeries(_Costs);"));
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
  }
}
