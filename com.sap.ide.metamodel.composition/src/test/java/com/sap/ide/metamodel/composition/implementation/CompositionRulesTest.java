/*
 * Runs each test against a fresh Metamodel stored in a temporary folder, with one model created in
 * setUp and the metamodel shut down afterwards. The tests check that creation rejects bad or
 * duplicate names, that clipboard copy and paste makes independent copies, that rollback restores
 * state into the existing objects, that structural equality tells apart elements whose child sits
 * on a different element, and how tags map to states.
 */
package com.sap.ide.metamodel.composition.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.composition.CompositionRoot;
import com.sap.ide.metamodel.composition.composition.Hyperlink;
import com.sap.ide.metamodel.composition.composition.Model;
import com.sap.ide.metamodel.composition.composition.Scenario;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Rules the Composition jobs rest on: name checks and duplicates on create, copy and paste of unit
 * elements, rollback into the existing proxies, and the XML tag to state mapping.
 */
public class CompositionRulesTest {

  /**
   * Gives each test its own directory, so stored metamodel data cannot leak from one test into the
   * next.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private Metamodel mm;
  private Model model;

  @Before
  public void setUp() throws Exception {
    mm = new Metamodel("composition-rules", tmp.getRoot().getPath());
    model = ((CompositionRoot) mm.createRoot(CompositionRoot.class)).createModel("com.acme", "Rules");
  }

  @After
  public void tearDown() throws Exception {
    // JUnit runs this before the rule deletes the temporary folder, so the metamodel is shut down
    // while its storage still exists.
    mm.shutDown();
  }

  @Test
  public void createRejectsIllegalAndDuplicateNames() throws Exception {
    // The first "Order" succeeds, so the loop's "Order" is a duplicate, and "" checks the empty
    // name.
    model.createScenario("Order");
    for (String name : new String[] {"Order", ""}) {
      try {
        model.createScenario(name);
        // Passing the name to fail reports which name was wrongly accepted.
        fail(name);
      } catch (CreateException expected) {
      }
    }
    // The two rejected creates must leave nothing behind, so only the first scenario counts.
    assertEquals(1, model.getScenarioCount());
    // A model name containing a space is expected to be rejected as well.
    try {
      ((CompositionRoot) mm.getRoot(CompositionRoot.class)).createModel("com.acme", "no name");
      fail();
    } catch (CreateException expected) {
    }
  }

  @Test
  public void pastedElementIsACopyInTheTargetUnit() throws Exception {
    Scenario source = model.createScenario("Source");
    source.createElementAsHyperlink("Help").setLabel("Help me");
    Scenario target = model.createScenario("Target");
    // The clipboard is reached statically rather than through this test's metamodel instance.
    Metamodel.getClipboard().copy(source.getElement("Help"));

    DevelopmentObject[] pasted = Metamodel.getClipboard().initiatePaste(target).execute();

    assertEquals(1, pasted.length);
    Hyperlink copy = (Hyperlink) target.getElement("Help");
    assertEquals("Help me", copy.getLabel());
    // Compares references, so the pasted element must be a new object and not the source moved or
    // shared.
    assertTrue(copy != source.getElement("Help"));
  }

  @Test
  public void pastedElementDropsReferencesToObjectsNotCopied() throws Exception {
    Scenario source = model.createScenario("Source");
    Hyperlink help = source.createElementAsHyperlink("Help");
    // The relation points to Header, which is not on the clipboard, so the paste has no copy of it
    // to point to.
    help.createExtensionRelation("Next").addReferencedObject(source.createElementAsSection("Header"));
    Scenario target = model.createScenario("Target");
    Metamodel.getClipboard().copy(help);

    Metamodel.getClipboard().initiatePaste(target).execute();

    assertEquals(0, ((Hyperlink) target.getElement("Help")).getExtensionRelation("Next").getReferencedObjectCount());
    // The source keeps its one reference, so dropping it touched only the copy.
    assertEquals(1, help.getExtensionRelation("Next").getReferencedObjectCount());
  }

  @Test
  public void rollbackInjectsTheSavedUnitState() throws Exception {
    Scenario scenario = model.createScenario("Order");
    Hyperlink help = scenario.createElementAsHyperlink("Help");
    help.setLabel("Help");
    // The commit saves one element labelled "Help", and rollback returns to that state.
    model.commitChanges();
    help.setLabel("Changed");
    scenario.createElementAsSection("Extra");

    model.rollbackChanges();

    assertEquals(1, scenario.getElements().length);
    // assertSame requires the earlier Hyperlink object to be refilled, not replaced, so references
    // callers already hold stay valid.
    assertSame(help, scenario.getElement("Help"));
    assertEquals("Help", help.getLabel());
  }

  @Test
  public void objectsWhoseSingleChildSitsOnTheOtherSideAreUnequal() throws Exception {
    CompositionRoot root = (CompositionRoot) mm.getRoot(CompositionRoot.class);
    Scenario first = model.createScenario("First");
    first.createElementAsRefInfoshape("A").createBoInfoshape();
    first.createElementAsRefInfoshape("B");
    Scenario second = model.createScenario("Second");
    second.createElementAsRefInfoshape("A");
    second.createElementAsRefInfoshape("B").createBoInfoshape();
    Scenario third = model.createScenario("Third");
    third.createElementAsInteractor("A").createToolbar();
    third.createElementAsInteractor("B");
    Scenario fourth = model.createScenario("Fourth");
    fourth.createElementAsInteractor("A");
    fourth.createElementAsInteractor("B").createToolbar();
    Model withFirstConfigured = root.createModel("com.acme", "M1");
    withFirstConfigured.createScenario("A").createConfigurationAsInfoshape();
    withFirstConfigured.createScenario("B");
    Model withSecondConfigured = root.createModel("com.acme", "M2");
    withSecondConfigured.createScenario("A");
    withSecondConfigured.createScenario("B").createConfigurationAsInfoshape();
    Model withPool = root.createModel("com.acme", "M3");
    withPool.createInfoshapePool();
    Model withModule = root.createModel("com.acme", "M4");
    withModule.createModuleAsReusables("A");

    assertFalse(first.isEqualTo(second));
    assertFalse(third.isEqualTo(fourth));
    assertFalse(withFirstConfigured.isEqualTo(withSecondConfigured));
    assertFalse(withPool.isEqualTo(withModule));
  }

  @Test
  public void stateFactoryMapsTagsToStatesAndKeepsUnknownOnes() {
    CompositionStateFactory factory = new CompositionStateFactory();
    assertTrue(factory.newInstance("Hyperlink") instanceof HyperlinkState);
    // An unknown tag is kept as an UnrecognizedState rather than dropped or rejected.
    assertTrue(factory.newInstance("Gadget") instanceof UnrecognizedState);
    // Example: "Unit.Elements" yields "Elements", the text after the dot.
    assertEquals("Elements", factory.getRoleNameFromXmlName("Unit.Elements"));
  }
}
