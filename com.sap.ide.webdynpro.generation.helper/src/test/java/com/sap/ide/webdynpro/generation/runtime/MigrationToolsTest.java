/*
 * setUp saves a component Shop in package com.test into a fresh temporary folder through its own
 * metamodel, which it shuts down before any tool runs, so the tools see only what was committed to
 * disk. Each test then calls one tool's main with that folder as the source path. It checks the
 * rewritten controller file or the printed output, which run captures. tearDown shuts down the
 * DesignTime metamodel if one is open and deletes the folder.
 */
package com.sap.ide.webdynpro.generation.runtime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The migration tools on a small component (with a local interface and a view controller without
 * code body) saved to a source folder: old controller code converted to the current API words,
 * missing imports added, and the component dumped.
 */
public class MigrationToolsTest {
  private File dir;

  @Before
  public void setUp() throws Exception {
    dir = Files.createTempDirectory("migrate").toFile();
    Metamodel mm = new Metamodel("migrate-setup", dir.getPath(), "en");
    WebDynproRoot root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
    Component component = root.createComponent("com.test", "Shop");
    Controller controller = component.createController("ShopCust");
    // The body mixes old words with look-alikes: fw., context. and doInit() are to be rewritten,
    // while fwd() and myfw() must stay as they are, as the conversion test checks.
    controller.setCodeBody("//@@begin imports\n//@@end\n  public void run() {\n    fw.done(); context.currentOrder(); doInit(); fwd(); myfw();\n  }\n");
    controller.createContextAsContextValueNode().createChildNodeAsContextValueNode("Order");
    View view = component.createView("ShopView");
    view.createRootUIElementContainerAsTransparentContainer();
    // A second controller named after the view, typed VIEW and set as the view's controller, with
    // an empty context and no code body.
    Controller viewController = component.createController("ShopView");
    viewController.setType(ControllerTypeEnum.VIEW);
    view.setViewController(viewController);
    viewController.createContextAsContextValueNode();
    LocalComponentInterface componentInterface = component.createLocalInterface("ShopInterface");
    // Every created object is committed on its own before the metamodel shuts down, so the files
    // exist before the tools open the folder.
    component.commitChanges();
    controller.commitChanges();
    viewController.commitChanges();
    componentInterface.commitChanges();
    view.commitChanges();
    mm.shutDown();
  }

  @After
  public void tearDown() throws Exception {
    // the tools leave their metamodel open
    if (Metamodel.getInstance("DesignTime") != null) {
      Metamodel.getInstance("DesignTime").shutDown();
    }
    // Reverse order deletes the contents of each folder before the folder itself.
    Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
  }

  private String read(String path) throws Exception {
    return new String(Files.readAllBytes(new File(dir, path).toPath()), "UTF-8");
  }

  /**
   * Restores System.out in finally, so a tool that throws still leaves later output going to the
   * console.
   */
  private String run(Runnable tool) {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true));
    try {
      tool.run();
    } finally {
      System.setOut(out);
    }
    return buffer.toString();
  }

  @Test
  public void mmConvertRewritesOldApiWordsAndDeletesOldSources() throws Exception {
    // Written beside the committed sources; com/test already exists from setUp's commit, which
    // Files.write needs because it creates no parent folders.
    File oldImpl = new File(dir, "com/test/ShopCustImpl.java");
    Files.write(oldImpl.toPath(), "class ShopCustImpl {}".getBytes("UTF-8"));
    run(() -> MMConvert.main(new String[] {"-sourcepath", dir.getPath(), "-package", "com.test", "-app", "Shop"}));
    String controller = read("com/test/ShopCust.wdcontroller");
    // Worked example: fw.done() becomes wdThis.done(), context.currentOrder() becomes
    // wdContext.currentOrder() and doInit() becomes wdDoInit(), while fwd() and myfw() stay
    // unchanged.
    assertTrue(controller, controller.contains("wdThis.done(); wdContext.currentOrder(); wdDoInit(); fwd(); myfw();"));
    // The conversion is expected to remove the old ShopCustImpl.java as well.
    assertFalse(oldImpl.exists());
  }

  @Test
  public void migrateImportsAddsThePrivateInterface() throws Exception {
    String log = run(() -> MigrateImports.main(new String[] {"-sourcepath", dir.getPath(), "-package", "com.test", "-component", "Shop"}));
    String controller = read("com/test/ShopCust.wdcontroller");
    // The log is part of the message, so a failure shows what the tool printed along with the
    // file.
    assertTrue(log + controller, controller.contains("import com.test.wdp.IPrivateShopCust; /* added by MigrateImports"));
  }

  @Test
  public void tstRepositoryDumpsTheComponent() throws Exception {
    // Positional arguments: component name, package, source folder.
    String log = run(() -> TstRepository.main(new String[] {"Shop", "com.test", dir.getPath()}));
    assertTrue(log, log.contains("ShopCust"));
    assertTrue(log, log.contains("ShopView"));
  }
}
