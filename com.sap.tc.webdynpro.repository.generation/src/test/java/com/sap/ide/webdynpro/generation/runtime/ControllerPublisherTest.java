/*
 * Builds a component whose custom controller uses the component controller, then publishes it into
 * a path that is a directory so that saving fails. It checks that the controller still has its one
 * usage afterwards.
 */
package com.sap.ide.webdynpro.generation.runtime;

import static org.junit.Assert.assertEquals;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Publishing a controller into a public part.
 */
public class ControllerPublisherTest {
  private File dir;
  private Metamodel mm;

  @Before
  public void setUp() throws Exception {
    dir = Files.createTempDirectory("publish").toFile();
    mm = new Metamodel("publish-test", dir.getPath(), "en");
  }

  @After
  public void tearDown() throws Exception {
    mm.shutDown();
    // Children sort after their parents, so reversed order deletes files before the folders that
    // hold them.
    Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
  }

  @Test
  public void controllerKeepsItsUsagesWhenSavingFails() throws Exception {
    WebDynproRoot root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
    Component component = root.createComponent("com.test", "Shop");
    Controller controller = component.createController("ShopCust");
    controller.createContextAsContextValueNode();
    controller.createOutgoingControllerUsage("Comp").setUsedController(component.getComponentController());
    component.commitChanges();
    controller.commitChanges();

    Map<String, Object> ctx = new HashMap<String, Object>();
    // The publisher reads its controller and encoding from this map under its own key constants.
    ctx.put(ControllerPublisher.CONTEXT_ID_CONTROLLER, controller);
    ctx.put(ControllerPublisher.CONTEXT_ID_ENCODING, "UTF-8");
    try {
      // a directory cannot be written as the controller file
      ControllerPublisher.generate(ctx, dir.getPath());
      // AssertionError is an Error, not a RuntimeException, so the catch below cannot swallow it;
      // it fires only if generate returns normally.
      throw new AssertionError("saved into a directory");
    } catch (RuntimeException e) {
      // The usage created above must survive the failed save.
      assertEquals(1, controller.getOutgoingControllerUsageCount());
    }
  }
}
