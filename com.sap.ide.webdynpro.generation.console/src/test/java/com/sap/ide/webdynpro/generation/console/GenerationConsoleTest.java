/*
 * Runs GenerationConsole.main with command-line flags against the example project's sources and
 * checks both what it prints and the files it writes into a fresh temporary target. setUp copies
 * two content archives from the classpath into the target and joins their paths for -addpaths. run
 * swaps System.out for a buffer around main, and tearDown deletes the target tree. One test
 * generates the Order and Customer components with deployment descriptors; the other asks for a
 * component that does not exist and expects the error lines.
 */
package com.sap.ide.webdynpro.generation.console;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The console on the example project: generation of both components and their deployment files,
 * and an unknown component reported as an error.
 */
public class GenerationConsoleTest {
  /**
   * A relative path, resolved against the working directory the tests run in.
   */
  private static final String SOURCES = "example/src/packages";
  private File target;
  /** The content archives that the metamodel plug-ins ship, as -addpaths gives them. */
  private String content;

  @Before
  public void setUp() throws Exception {
    target = Files.createTempDirectory("wdgen").toFile();
    File dir = new File(target, "content");
    dir.mkdir();
    content = "";
    for (String archive : new String[] {"SapMetamodelDictionaryContent.zip", "SapMetamodelWebdynproContent.zip"}) {
      File zip = new File(dir, archive);
      Files.copy(getClass().getResourceAsStream("/" + archive), zip.toPath());
      // Each path is followed by the separator, so the string ends with one, for example
      // .../SapMetamodelDictionaryContent.zip:.../SapMetamodelWebdynproContent.zip: where the
      // separator is a colon.
      content += zip.getPath() + File.pathSeparator;
    }
  }

  @After
  public void tearDown() throws Exception {
    // Reverse order puts every path after everything below it, so files and subfolders are deleted
    // before the folder that holds them.
    Files.walk(target.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
  }

  private String run(String... args) {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // The old stream is restored in finally, so a throwing main does not leave System.out pointed
    // at the buffer for later tests.
    System.setOut(new PrintStream(buffer, true));
    try {
      GenerationConsole.main(args);
    } finally {
      System.setOut(out);
    }
    // Decoded with the platform default charset.
    return buffer.toString();
  }

  private void assertGenerated(String path) {
    assertTrue(path, new File(target, path).isFile());
  }

  @Test
  public void exampleIsGeneratedAndDeployed() throws Exception {
    String log = run("-sourcepath", SOURCES, "-d", target.getPath(), "-addpaths", content, "-deployment",
        "-archivename", "example", "-vendor", "example.com", "-dcname", "example/shop", "-language", "en");
    assertTrue(log, log.contains("WebDynpro generation finished"));
    assertFalse(log, log.contains("[Error]"));
    // Each pair is a package and a name stem. For {"order", "Order"} the checks look under
    // packages/com/example/order/ for OrderComp.java, OrderView.java and their wdp classes, and
    // for configuration/Components/com.example.order.OrderComp/wdrr.xml.
    for (String[] c : new String[][] {{"order", "Order"}, {"customer", "Customer"}}) {
      String dir = "packages/com/example/" + c[0] + "/";
      assertGenerated(dir + c[1] + "Comp.java");
      assertGenerated(dir + c[1] + "View.java");
      assertGenerated(dir + "wdp/Internal" + c[1] + "Comp.java");
      assertGenerated(dir + "wdp/Internal" + c[1] + "View.java");
      assertGenerated(dir + "wdp/IPublic" + c[1] + "Comp.java");
      assertGenerated(dir + "wdp/IPrivate" + c[1] + "View.java");
      assertGenerated(dir + "wdp/IMessage" + c[1] + "Comp.java");
      assertGenerated(dir + "wdp/IConstant" + c[1] + "Comp.java");
      assertGenerated("configuration/Components/com.example." + c[0] + "." + c[1] + "Comp/wdrr.xml");
    }
    String messages = new String(Files.readAllBytes(new File(target, "packages/com/example/order/wdp/IMessageOrderComp.java").toPath()), "UTF-8");
    assertTrue(messages, messages.contains("MISSING_ORDER"));
    // the Order view's UI elements: the input field bound to the context, the button's action
    String view = new String(Files.readAllBytes(new File(target, "packages/com/example/order/wdp/InternalOrderView.java").toPath()), "UTF-8");
    assertTrue(view, view.contains("_CustomerNameInput.bindValue(\"CustomerName\");"));
    assertTrue(view, view.contains("_SubmitButton.setOnAction(wdAlterEgo.getAction(\"Submit\"));"));
    assertGenerated("webdynpro.xml");
    assertGenerated("application.xml");
    // The -archivename value example is expected to appear as the entry example.wda.
    String engine = new String(Files.readAllBytes(new File(target, "application-j2ee-engine.xml").toPath()), "UTF-8");
    assertTrue(engine, engine.contains("<entry-name>example.wda</entry-name>"));
  }

  @Test
  public void unknownComponentIsAnError() throws Exception {
    // There is no -deployment flag here. -package and -component pick a single component, and
    // NoSuchComp does not exist in com.example.order.
    String log = run("-sourcepath", SOURCES, "-d", target.getPath(), "-addpaths", content, "-package", "com.example.order", "-component", "NoSuchComp");
    assertTrue(log, log.contains("[Error]   Component NoSuchComp could not be instantiated"));
    assertTrue(log, log.contains("Generation failed due to errors"));
  }
}
