/*
 * Tests reimporting dictionary types from a second metamodel root into a first one. Each test
 * builds two metamodels in a temporary directory and fills the second root, or both. It then runs
 * a reimport handler, with reImport(true) to apply or reImport(false) to preview. Afterwards it
 * checks either the first root or the text of the import log.
 */
package com.sap.ide.metamodel.importers.rfcmodel.reimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.importers.ImportLog;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Applied reimports of a dictionary (the second root) that has types the model's dictionary (the first
 * root) lacks: they are created in the first root after the reimported ones.
 */
public class ReimportHandlerTest {
    /**
     * Both roots and all handlers use this one package, so lookups in the first root find what a
     * handler created there.
     */
    private static final String PACKAGE = "com.flights.types";

    private File dir;
    private Metamodel first;
    private Metamodel second;
    private DtDictionaryRoot firstRoot;
    private DtDictionaryRoot secondRoot;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("reimport").toFile();
        new File(dir, "first").mkdirs();
        new File(dir, "second").mkdirs();
        // Each metamodel gets its own subdirectory so the two stores never write into the same
        // place.
        first = new Metamodel("reimport-first", new File(dir, "first").getPath(), "en");
        second = new Metamodel("reimport-second", new File(dir, "second").getPath(), "en");
        firstRoot = (DtDictionaryRoot) first.createRoot(DtDictionaryRoot.class);
        secondRoot = (DtDictionaryRoot) second.createRoot(DtDictionaryRoot.class);
    }

    @After
    public void tearDown() throws Exception {
        // Shutting both metamodels down before the files are deleted releases anything they still
        // hold in the directory.
        first.shutDown();
        second.shutDown();
        // Walking in reverse order deletes each file before its parent directory, because a
        // directory is only removed once it is empty.
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void newSimpleTypeTakesDbPropertyAndTechnicalInfoOfTheReimportedType() throws Exception {
        DtSimpleType reimported = secondRoot.createSimpleType(PACKAGE, "Carrid");
        reimported.createTexts();
        reimported.createExternalRepresentation();
        // These properties exist only on the reimported type, so finding them on the created type
        // shows that they were copied.
        reimported.createDbProperty().setJdbcTypeName("VARCHAR");
        reimported.createTechnicalInfo().setWithClass(true);

        ImportLog log = new ImportLog();
        new SimpleTypeReimportHandler(firstRoot, secondRoot, PACKAGE, "Flights", log).reImport(true);

        DtSimpleType created = firstRoot.getSimpleType(PACKAGE, "Carrid");
        // The log text is the failure message, so a missing type shows what the handler reported.
        assertNotNull(log.toString(), created);
        assertEquals("VARCHAR", created.getDbProperty().getJdbcTypeName());
        assertTrue(created.getTechnicalInfo().getWithClass());
    }

    @Test
    public void newStructureTakesAFieldOfABuiltInTypeOnly() throws Exception {
        DtStructure reimported = (DtStructure) secondRoot.createStructure(PACKAGE, "Sflight");
        // The field is typed by a built-in type name and has no referenced type.
        reimported.createStructureElementAsDtField("PRICE").setBuiltInType("decimal");

        ImportLog log = new ImportLog();
        new StructureReimportHandler(firstRoot, secondRoot, PACKAGE, "Flights", log).reImport(true);

        DtStructure created = (DtStructure) firstRoot.getStructure(PACKAGE, "Sflight");
        assertNotNull(log.toString(), created);
        // Index 0 is the single PRICE element created above.
        DtField price = (DtField) created.getStructureElement(0);
        assertEquals("decimal", price.getBuiltInType());
        assertNull(price.getReferencedType());
    }

    @Test
    public void existingTypesWithTextsOpenForTranslationReachTheTextReimport() throws Exception {
        // a preview run only logs the texts it would migrate; applying needs a workspace
        DtDictionaryRoot[] roots = { firstRoot, secondRoot };
        // Both roots get the same names with descriptions, so these types already exist and are
        // not created as new.
        for (int i = 0; i < 2; i++) {
            ((DtStructure) roots[i].createStructure(PACKAGE, "Sflight")).setDescription("Flight");
            roots[i].createSimpleType(PACKAGE, "Carrid").createTexts().setDescription("Carrier");
        }

        ImportLog log = new ImportLog();
        // One log collects the output of both handlers, so each assertion below searches the
        // combined text.
        new SimpleTypeReimportHandler(firstRoot, secondRoot, PACKAGE, "Flights", log).reImport(false);
        new StructureReimportHandler(firstRoot, secondRoot, PACKAGE, "Flights", log).reImport(false);

        assertTrue(log.toString(), log.toString().contains("Translations for Carrid"));
        assertTrue(log.toString(), log.toString().contains("Translations for Sflight"));
    }
}
