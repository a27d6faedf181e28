/*
 * Uses three metamodel sessions on one folder. It saves a window title, moves the window's
 * raw-language file to the English master-language name, and converts the window. It then checks
 * that the master file is gone while a fresh load still yields the title.
 */
package com.sap.ide.webdynpro.generation.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.util.RawLanguageConverter;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.Window;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/**
 * Texts of a window kept in an older master-language file: converting them into the raw language
 * keeps them.
 */
public class RawLanguageTextsTest {
  /**
   * Creating the folder can throw IOException, which is why the otherwise empty constructor
   * declares throws Exception.
   */
  private final File dir = Files.createTempDirectory("raw").toFile();

  public RawLanguageTextsTest() throws Exception {
  }

  @After
  public void tearDown() throws Exception {
    Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
  }

  private static Window window(Metamodel mm) throws Exception {
    // Each session reaches the saved window this way, through a new root of the given metamodel.
    return ((WebDynproRoot) mm.createRoot(WebDynproRoot.class)).getComponent("com.test", "Shop").getWindow("ShopWindow");
  }

  @Test
  public void conversionKeepsTheMasterLanguageTexts() throws Exception {
    Metamodel mm = new Metamodel("raw-create", dir.getPath(), "en");
    Component component = ((WebDynproRoot) mm.createRoot(WebDynproRoot.class)).createComponent("com.test", "Shop");
    Window window = component.createWindow("ShopWindow");
    window.setTitle("Shop window");
    component.commitChanges();
    window.commitChanges();
    mm.shutDown();
    File raw = new File(dir, "com/test/ShopWindow.wdwindow.xlf");
    File master = new File(dir, "com/test/ShopWindow.wdwindow_en.xlf");
    // renameTo reports false when the raw file is missing, so this also checks that the first
    // session wrote it there.
    assertTrue(raw.renameTo(master));

    mm = new Metamodel("raw-convert", dir.getPath(), "en");
    window = window(mm);
    RawLanguageConverter.convert(new MainDevelopmentObject[] {window});
    window.commitChanges();
    mm.shutDown();
    assertFalse(master.exists());

    mm = new Metamodel("raw-load", dir.getPath(), "en");
    try {
      // A third session reads the title, so it comes from disk and not from objects of the earlier
      // sessions.
      assertEquals("Shop window", window(mm).getTitle());
    } finally {
      mm.shutDown();
    }
  }
}
