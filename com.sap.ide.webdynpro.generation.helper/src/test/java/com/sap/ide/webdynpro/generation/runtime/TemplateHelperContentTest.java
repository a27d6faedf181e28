/*
 * Builds a metamodel on an empty src folder, with the Web Dynpro content archive copied from the
 * classpath and added to it. The test creates an input field named Customer inside a view's
 * transparent root container. It then asks TemplateHelper for the element's runtime interface name
 * and for its property definitions. The archive is added before the root is created and the
 * element is built.
 */
package com.sap.ide.webdynpro.generation.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InputField;
import com.sap.ide.metamodel.webdynpro.framework.uielib.AbstractViewElementPropertyDef;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

/**
 * A view element written without its definition (as a hand-written view file holds it) is generated
 * from the definition of the same name in the shipped UI element libraries (036's content archive).
 */
public class TemplateHelperContentTest {
  private File dir;
  private Metamodel mm;

  @After
  public void tearDown() throws Exception {
    // Shuts down the metamodel the test opened, then removes the temporary folder in reverse
    // order, contents before folders.
    mm.shutDown();
    Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
  }

  @Test
  public void elementWithoutDefinitionIsFoundInTheShippedLibraries() throws Exception {
    dir = Files.createTempDirectory("helper").toFile();
    File zip = new File(dir, "SapMetamodelWebdynproContent.zip");
    // try-with-resources closes the classpath stream once the copy is done.
    try (InputStream in = WebDynproRoot.class.getResourceAsStream("/SapMetamodelWebdynproContent.zip")) {
      Files.copy(in, zip.toPath());
    }
    File src = new File(dir, "src");
    src.mkdir();
    mm = new Metamodel("helper-test", src.getPath(), "en");
    mm.addArchive(zip.getAbsolutePath());
    WebDynproRoot root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
    View view = root.createComponent("com.test", "Shop").createView("ShopView");
    InputField input = view.createRootUIElementContainerAsTransparentContainer("Root").createChildAsInputField("Customer");

    TemplateHelper helper = new TemplateHelper();
    assertEquals("com.sap.tc.webdynpro.clientserver.uielib.standard.api.IWDInputField", helper.getRuntimeAPIName(input));
    Set<String> names = new HashSet<>();
    for (AbstractViewElementPropertyDef property : helper.getAllProperties(input)) {
      names.add(property.getName());
    }
    // Only three property names are required; the set may hold others too.
    assertTrue(names.toString(), names.contains("value") && names.contains("length") && names.contains("enabled"));
  }
}
