/*
 * Builds a small component in a temporary metamodel and runs the runtime-repository generators on
 * it with an in-memory stream factory, so every written file stays in a map keyed by path. One
 * test checks the repository XML and then the raw-language and English text resources. It also
 * checks that the resource generator reuses the state object the component generator left in the
 * context map. Two more tests check refusals: a second run whose context holds a different stream
 * factory, and a resource run with no language.
 */
package com.sap.ide.webdynpro.generation.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sap.ide.generationfwk.io.IGenerationStreamFactory;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The runtime-repository units of a small component: its repository XML, its text resource, and the
 * generator state carried from one unit to the next.
 */
public class RuntimeRepositoryGenerationTest {
  private File dir;
  private Metamodel mm;
  private Component component;
  /**
   * Maps each path to the bytes written there; a second output stream for the same path replaces
   * the first.
   */
  private final Map<String, ByteArrayOutputStream> written = new HashMap<String, ByteArrayOutputStream>();

  private final IGenerationStreamFactory streams = new IGenerationStreamFactory() {
    public InputStream createInputStream(String path, boolean inArchives) {
      ByteArrayOutputStream out = written.get(path);
      // Archive reads and paths never written answer null, so generators can only read back what
      // they wrote here.
      return inArchives || out == null ? null : new ByteArrayInputStream(out.toByteArray());
    }

    public OutputStream createOutputStream(String path) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      written.put(path, out);
      return out;
    }
  };

  @Before
  public void setUp() throws Exception {
    dir = Files.createTempDirectory("rr").toFile();
    mm = new Metamodel("rr-test", dir.getPath(), "en");
    WebDynproRoot root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
    component = root.createComponent("com.test", "Shop");
    Controller controller = component.createController("ShopCust");
    controller.createContextAsContextValueNode().createChildNodeAsContextValueNode("Order").createAttributeAsContextValueAttribute("item");
    Window window = component.createWindow("ShopWindow");
    // This title is the text later looked for in both resource files.
    window.setTitle("Shop window");
    View view = component.createView("ShopView");
    view.createRootUIElementContainerAsTransparentContainer().createChildAsButton("Buy").setText("Buy now");
    component.commitChanges();
    controller.commitChanges();
    window.commitChanges();
    view.commitChanges();
  }

  @After
  public void tearDown() throws Exception {
    mm.shutDown();
    Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
  }

  private String text(String path) {
    ByteArrayOutputStream out = written.get(path);
    assertNotNull("not written: " + path + " (written: " + written.keySet() + ")", out);
    // ISO-8859-1 maps every byte to one char, so any output decodes without loss for contains and
    // Properties.load.
    return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
  }

  @Test
  public void componentRepositoryAndResourceAreWritten() throws Exception {
    Map<String, Object> ctx = new HashMap<String, Object>();
    ctx.put("component", component);
    ctx.put("streamFactory", streams);
    RRComponentGenerator.generate(ctx, null);
    // The component generator leaves its state in the context under this key.
    Object state = ctx.get("generatorState");
    assertNotNull(state);

    String xml = text("configuration/Components/com.test.Shop/wdrr.xml");
    assertTrue(xml, xml.contains("name=\"com.test.Shop\" type=\"com.sap.tc.webdynpro.progmodel.repository.IWDComponentInfo\""));
    assertTrue(xml, xml.contains("<Attribute name=\"package\" value=\"com.test\"/>"));
    assertTrue(xml, xml.contains("type=\"com.sap.tc.webdynpro.progmodel.repository.IWDViewInfo\""));
    assertTrue(xml, xml.contains("name=\"com.test.ShopWindow\""));

    // An empty language selects the raw-language resource, which is written without a language
    // suffix.
    ctx.put("language", "");
    RRComponentResourceGenerator.generate(ctx, null);
    // Same object, not just equal: the resource generator takes over the state rather than making
    // its own.
    assertTrue(ctx.get("generatorState") == state);
    Properties texts = new Properties();
    texts.load(new StringReader(text("configuration/Components/com.test.Shop/wdrr.properties")));
    assertTrue(texts.toString(), texts.containsValue("Shop window"));

    // the master language's resource has the same texts
    ctx.put("language", "en");
    RRComponentResourceGenerator.generate(ctx, null);
    texts = new Properties();
    texts.load(new StringReader(text("configuration/Components/com.test.Shop/wdrr_en.properties")));
    assertTrue(texts.toString(), texts.containsValue("Shop window"));
  }

  @Test(expected = IllegalStateException.class)
  public void stateOfAnotherStreamFactoryIsRefused() throws Exception {
    Map<String, Object> ctx = new HashMap<String, Object>();
    ctx.put("component", component);
    ctx.put("streamFactory", streams);
    // This run stores a generatorState made with streams, and the context keeps it when the
    // factory is swapped below.
    RRComponentGenerator.generate(ctx, null);
    ctx.put("streamFactory", new IGenerationStreamFactory() {
      public InputStream createInputStream(String path, boolean inArchives) {
        return null;
      }

      public OutputStream createOutputStream(String path) {
        return new ByteArrayOutputStream();
      }
    });
    // The expected IllegalStateException must come from this second run, which finds the old state
    // alongside the new factory.
    RRComponentGenerator.generate(ctx, null);
  }

  @Test
  public void resourceWithoutLanguageIsRefused() throws Exception {
    Map<String, Object> ctx = new HashMap<String, Object>();
    ctx.put("component", component);
    ctx.put("streamFactory", streams);
    try {
      // With no language key in the context, generate rejects the call.
      RRComponentResourceGenerator.generate(ctx, null);
    } catch (IllegalArgumentException e) {
      assertEquals("mdApilocale must not be null", e.getMessage());
      // Returning here skips the AssertionError, which sits outside the try.
      return;
    }
    throw new AssertionError("no error");
  }
}
