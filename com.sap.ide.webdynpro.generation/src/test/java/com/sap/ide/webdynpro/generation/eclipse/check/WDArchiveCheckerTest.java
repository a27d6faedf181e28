package com.sap.ide.webdynpro.generation.eclipse.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The archives whose versions the Web Dynpro build compares with the IDE's, with the dictionary's
 * archives taken in, and the IDE plug-in that ships each of them.
 */
public class WDArchiveCheckerTest {

  @Test
  public void archivesToCheckAndTheirPlugins() {
    // The last flag takes in the dictionary's archives. Built with it false, the dictionary zip
    // has no IDE plug-in, so its lookup gives null.
    WDArchiveChecker checker = new WDArchiveChecker(null, true, true);
    List<String> names = Arrays.asList(checker.getArchiveNamesToCheck());
    // containsAll checks only that these names are present, not their order or any extra names.
    assertTrue(names.containsAll(Arrays.asList("SapMetamodelDictionaryContent.zip", WDArchiveChecker.METAMODEL_WD_CONTENT_JAR,
        WDArchiveChecker.WDRUNTIME_SERVICES_JAR)));
    assertEquals(WDArchiveChecker.WDRUNTIME_PLUGIN, checker.getIDEPluginForArchive(WDArchiveChecker.WDRUNTIME_SERVICES_JAR));
    assertEquals("com.sap.ide.metamodel.dictionary", checker.getIDEPluginForArchive("SapMetamodelDictionaryContent.zip"));
    // Here the order is checked too: the dictionary zip comes before the Web Dynpro content jar.
    assertEquals(Arrays.asList("SapMetamodelDictionaryContent.zip", WDArchiveChecker.METAMODEL_WD_CONTENT_JAR),
        Arrays.asList(checker.getNamesOfMetamodelContentJars()));
    assertNull(new WDArchiveChecker(null, true, false).getIDEPluginForArchive("SapMetamodelDictionaryContent.zip"));
  }
}
