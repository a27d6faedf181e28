/*
 * Round-trips a composition model through files. The first test builds model Shop in package
 * com.acme with a scenario, service, infoshape pool and module, then commits and shuts down. It
 * checks the .wsmodel and .xlf files under com/acme, then opens the folder with a second Metamodel
 * and reads each value back. The second test checks that a preorder traverse reaches the scenario
 * before its hyperlink. Each Metamodel is shut down, in finally where the test goes on afterwards.
 */
package com.sap.ide.metamodel.composition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.composition.composition.Hyperlink;
import com.sap.ide.metamodel.composition.composition.Infoshape;
import com.sap.ide.metamodel.composition.composition.Model;
import com.sap.ide.metamodel.composition.composition.Reusables;
import com.sap.ide.metamodel.composition.composition.Scenario;
import com.sap.ide.metamodel.composition.composition.Section;
import com.sap.ide.metamodel.composition.composition.Text;
import com.sap.ide.metamodel.general.TraverseModeEnum;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CompositionModelTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void modelIsWrittenToXmlAndReadBack() throws Exception {
    String dir = tmp.getRoot().getPath();
    // Both Metamodel instances use the same folder, so the second one reads what the first one
    // committed.
    Metamodel mm = new Metamodel("composition-write", dir);
    CompositionRoot root = (CompositionRoot) mm.createRoot(CompositionRoot.class);
    Model model = root.createModel("com.acme", "Shop");
    Scenario scenario = model.createScenario("Order");
    scenario.setLayoutType("HFLOW");
    scenario.createConfigurationAsInfoshape("Customer");
    scenario.createElementAsHyperlink("Help");
    scenario.createElementAsSection("Header");
    // Non-ASCII characters test that text survives the write and read unchanged.
    scenario.createElementAsText("Title").setText("Gr\u00FC\u00DFe");
    model.createService("Lookup");
    model.createInfoshapePool("Pool").setSystemName("ERP");
    model.createModuleAsReusables("Common");
    // Changes are committed before shutDown, and the files are checked only after it.
    model.commitChanges();
    mm.shutDown();
    assertTrue(new File(dir, "com/acme/Shop.wsmodel").isFile());
    assertTrue(new File(dir, "com/acme/Shop.wsmodel.xlf").isFile());

    Metamodel mm2 = new Metamodel("composition-read", dir);
    try {
      CompositionRoot root2 = (CompositionRoot) mm2.createRoot(CompositionRoot.class);
      Model loaded = root2.getModel("com.acme", "Shop");
      Scenario order = loaded.getScenario("Order");
      assertEquals("HFLOW", order.getLayoutType());
      // Each object created as a subtype, such as the Infoshape configuration or the elements,
      // comes back as that subtype.
      assertTrue(order.getConfiguration() instanceof Infoshape);
      assertTrue(order.getElement("Help") instanceof Hyperlink);
      assertTrue(order.getElement("Header") instanceof Section);
      assertEquals("Gr\u00FC\u00DFe", ((Text) order.getElement("Title")).getText());
      assertTrue(loaded.hasService("Lookup"));
      assertEquals("ERP", loaded.getInfoshapePool().getSystemName());
      assertTrue(loaded.getModule("Common") instanceof Reusables);
    } finally {
      mm2.shutDown();
    }
  }

  @Test
  public void visitorIsCalledPerObjectOnTraverse() throws Exception {
    Metamodel mm = new Metamodel("composition-visit", tmp.getRoot().getPath());
    try {
      CompositionRoot root = (CompositionRoot) mm.createRoot(CompositionRoot.class);
      Model model = root.createModel("com.acme", "Visit");
      model.createScenario("Order").createElementAsHyperlink("Help");
      final List<String> seen = new ArrayList<String>();
      model.traverse(new CompositionVisitor() {
        public void visitScenario(Scenario s) { seen.add("Scenario " + s.getName()); }
        public void visitHyperlink(Hyperlink h) { seen.add("Hyperlink " + h.getName()); }
      }, TraverseModeEnum.PREORDER);
      // Preorder puts the scenario before its hyperlink; only the two overridden visitor methods
      // add entries.
      assertEquals("[Scenario Order, Hyperlink Help]", seen.toString());
    } finally {
      mm.shutDown();
    }
  }
}
