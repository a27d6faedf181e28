package com.sap.ide.metamodel.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The dictionary content archive that the build packs into the bundle: a metamodel given it finds
 * the built-in simple types in package com.sap.dictionary, each typed by its own name.
 */
public class DictionaryContentTest {

    @Test
    public void archiveGivesTheBuiltInTypes() throws Exception {
        File dir = Files.createTempDirectory("dictionary-content").toFile();
        Metamodel mm = new Metamodel("dictionary-content", dir.getPath(), "en");
        try {
            DtDictionaryRoot root = (DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class);
            // The path is relative to the working directory, so the archive must already be built
            // into target/classes. The root exists before the archive is added, and lookups after
            // that find its types.
            mm.addArchive(new File("target/classes/SapMetamodelDictionaryContent.zip").getAbsolutePath());
            DtSimpleType string = root.getSimpleType("com.sap.dictionary", "string");
            assertEquals("string", string.getBuiltInType());
            // Types that come from the archive are marked external.
            assertTrue(string.isExternal());
            assertEquals("integer", root.getSimpleType("com.sap.dictionary", "integer").getBuiltInType());
        } finally {
            mm.shutDown();
            dir.delete();
        }
    }
}
