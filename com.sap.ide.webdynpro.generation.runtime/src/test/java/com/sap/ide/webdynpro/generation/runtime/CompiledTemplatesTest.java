/*
 * Builds a small Web Dynpro component in a temporary metamodel and runs compiled template classes
 * against it. Each template gets a context map and returns text, which the tests check by
 * substring, or by parsing it as XML for the public-part list. setUp creates the component with a
 * component controller, a message pool holding one message, and a titled window, then commits each
 * object. Every test starts from context(), which supplies the naming and dependency services on
 * the same temporary directory plus a package name, and then adds its template's own keys.
 * tearDown shuts the metamodel down before deleting the directory tree.
 */
package com.sap.ide.webdynpro.generation.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.generationfwk.pp.PublicPart;
import com.sap.ide.generationfwk.pp.PublicParts;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.webdynpro.generation.dependency.DependencyService;
import com.sap.ide.webdynpro.generation.naming.NamingService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Compiled templates run on a small component: the message pool interface, and the component text
 * resource with its S2X comments.
 */
public class CompiledTemplatesTest {
  /**
   * The metamodel's storage path and the base path for both services in context(); it is deleted
   * after each test.
   */
  private File dir;
  private Metamodel mm;
  private Component component;

  @Before
  public void setUp() throws Exception {
    dir = Files.createTempDirectory("templates").toFile();
    mm = new Metamodel("templates-test", dir.getPath(), "en");
    WebDynproRoot root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
    component = root.createComponent("com.test", "Shop");
    Controller controller = component.createController("Shop");
    // The controller is typed COMPONENT before it is installed as the component controller.
    controller.setType(ControllerTypeEnum.COMPONENT);
    component.setComponentController(controller);
    MessagePool pool = component.createMessagePool("ShopMessages");
    // The message name and text set here are what messagePoolInterfaceHoldsTheMessages looks for
    // in the generated interface.
    pool.createMessage("OutOfStock").setContent("Item is out of stock");
    Window window = component.createWindow("ShopWindow");
    window.setTitle("Shop window");
    component.commitChanges();
    controller.commitChanges();
    pool.commitChanges();
    window.commitChanges();
  }

  @After
  public void tearDown() throws Exception {
    mm.shutDown();
    // Reverse ordering visits children before their parents, so each directory is already empty
    // when delete reaches it.
    Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
  }

  /**
   * A fresh, mutable map per test, so keys added by one test do not leak into another.
   */
  private Map<String, Object> context() {
    Map<String, Object> ctx = new HashMap<String, Object>();
    ctx.put("namingService", new NamingService(dir.getPath()));
    ctx.put("dependencyService", new DependencyService(dir.getPath()));
    ctx.put("package", "com.test.wdp");
    return ctx;
  }

  @Test
  public void messagePoolInterfaceHoldsTheMessages() throws Exception {
    Map<String, Object> ctx = context();
    ctx.put("messagePool", component.getMessagePool());
    ctx.put("className", "IMessageShop");
    String java = new ComponentMessages().generate(ctx);
    assertTrue(java, java.contains("public interface IMessageShop"));
    // The message name OutOfStock is expected as the upper-case constant OUT_OF_STOCK.
    assertTrue(java, java.contains("OUT_OF_STOCK"));
    assertTrue(java, java.contains("Item is out of stock"));
  }

  @Test
  public void resourceCarriesTextsAndS2XComments() throws Exception {
    Map<String, Object> ctx = context();
    ctx.put("component", component);
    ctx.put("language", "");
    ctx.put("generateS2XComments", Boolean.TRUE);
    ctx.put("helper", new ComponentTemplateHelper());
    String properties = new _Resource().generate(ctx);
    assertTrue(properties, properties.contains("window.ShopWindow.title = Shop window"));
    // These markers are expected because generateS2XComments is set to true above.
    assertTrue(properties, properties.contains("# [s2xobj] o1|"));
    assertTrue(properties, properties.contains("# [s2xtype] t1|"));
  }

  @Test
  public void windowControllerPrivateInterfaceIsGenerated() throws Exception {
    // setUp creates only one window, so index 0 is ShopWindow.
    Window window = component.getWindows()[0];
    window.createOutboundPlug("Done");
    Controller controller = component.createController("ShopWindow");
    controller.setType(ControllerTypeEnum.WINDOW);
    controller.setView(window);
    Map<String, Object> ctx = context();
    ctx.put("controller", controller);
    ctx.put("className", "IPrivateShopWindow");
    ctx.put("helper", new TemplateHelper());
    String java = new IPrivateController().generate(ctx);
    assertTrue(java, java.contains("public interface IPrivateShopWindow"));
    // Trimming first means trailing line breaks do not hide whether the generated interface ends
    // with its closing brace.
    assertTrue(java, java.trim().endsWith("}"));
  }

  @Test
  public void publicPartFileListIsWellFormedXml() throws Exception {
    File list = new File(dir, "PublicPartList.xml");
    Files.writeString(list.toPath(), "<public-parts><public-part><name>api</name><purpose>compilation</purpose>"
        + "<entities><entity><name>Shop</name><package>com.test</package><entity-type>Web Dynpro Component</entity-type>"
        + "</entity></entities></public-part></public-parts>");
    // The list written above holds one public part with one entity, so index 0 reaches both.
    PublicPart[] parts = new PublicParts(list.getPath()).parsePublicParts();
    parts[0].getEntities()[0].setFiles(new com.sap.ide.generationfwk.pp.File[] {
        new com.sap.ide.generationfwk.pp.File("com/test/Shop.class", "relative", "Class")});
    Map<String, Object> ctx = context();
    ctx.put("encoding", "UTF-8");
    ctx.put("publicParts", parts);
    String xml = new PublicPartFileListNew().generate(ctx);
    // The text is encoded as UTF-8 to match the encoding key, and only the first file element is
    // read.
    org.w3c.dom.Element file = (org.w3c.dom.Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getElementsByTagName("file").item(0);
    assertEquals("com/test/Shop.class", file.getTextContent());
    // The source attribute comes from the third constructor argument of the file set above.
    assertEquals("Class", file.getAttribute("source"));
  }
}
