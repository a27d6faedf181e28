/*
 * Runs the Dictionary model end to end on a temporary source folder. Each test gets its own
 * folder, Metamodel and root from setUp, and tearDown shuts the Metamodel down and deletes the
 * folder. Most tests build their data with createOrder: a decimal simple type Amount and a
 * committed structure with a "total" field that references Amount and an "id" field. The tests
 * then check the files written to disk, reading back through a second Metamodel, deletion,
 * property deltas, text export, cross references, index validation, and rename or move through a
 * refactoring request.
 */
package com.sap.ide.metamodel.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.datatype.DtCoreComponentType;
import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtHint;
import com.sap.ide.metamodel.dictionary.datatype.DtIndex;
import com.sap.ide.metamodel.dictionary.datatype.DtList;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.compare.MetamodelDelta;
import com.sap.ide.metamodel.general.compare.PropertyDelta;
import com.sap.ide.metamodel.general.refactoring.MDORefactoringTask;
import com.sap.ide.metamodel.general.refactoring.RefactoringRequest;
import com.sap.ide.metamodel.general.xref.ExternalCrossReferencer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStreamWriter;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Dictionary model through the metamodel framework: a root made by Metamodel, simple types and
 * structures saved to their files and read back, delete, compare, validation and rename.
 */
public class DictionaryModelTest {
    /**
     * Static because JUnit makes a new instance for each test; it gives each Metamodel its own
     * name, e.g. "dictionary-test-1" in the first test and "dictionary-test-2" in the next.
     */
    private static int sCount;
    private File dir;
    private Metamodel mm;
    private DtDictionaryRoot root;

    @Before
    public void setUp() throws Exception {
        // A fresh folder per test, so files committed in one test are never read by another.
        dir = Files.createTempDirectory("dictionary").toFile();
        mm = new Metamodel("dictionary-test-" + (++sCount), dir.getPath(), "en");
        root = (DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class);
    }

    @After
    public void tearDown() throws Exception {
        // Shut down before the files are deleted.
        mm.shutDown();
        // Reverse order puts deeper paths before their parents, so files go before the directories
        // holding them; File.delete does not remove a directory that still has entries, and its
        // result is ignored here.
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    private DtGeneralStructure createOrder(String name) throws Exception {
        // Reuses Amount when it already exists, so a second call in the same test, as in
        // compareYieldsThePropertyDelta, shares the first call's type.
        DtSimpleType amount = root.hasSimpleType("com.test", "Amount") ? root.getSimpleType("com.test", "Amount") : root.createSimpleType("com.test", "Amount");
        amount.setBuiltInType("decimal");
        amount.commitChanges();
        DtGeneralStructure order = root.createStructure("com.test", name);
        order.setDescription("An order");
        // Created first, so "total" is element 0, as typesAreSavedAndLoadedBack expects.
        DtField field = order.createStructureElementAsDtField("total");
        field.setLength(15);
        field.setReferencedType(amount);
        order.createStructureElementAsDtField("id").setLength(10);
        // The commit is what makes the structure's file appear, as the tests that read the folder
        // check.
        order.commitChanges();
        return order;
    }

    @Test
    public void typesAreSavedAndLoadedBack() throws Exception {
        createOrder("Order");
        assertTrue(new File(dir, "com/test/Amount.dtsimpletype").exists());
        assertTrue(new File(dir, "com/test/Order.dtstructure").exists());

        // A second Metamodel on the same folder has to read the committed files, so this checks
        // the saved form and not the objects in memory.
        Metamodel other = new Metamodel("dictionary-test-load", dir.getPath(), "en");
        try {
            DtDictionaryRoot root2 = (DtDictionaryRoot) other.createRoot(DtDictionaryRoot.class);
            assertEquals("decimal", root2.getSimpleType("com.test", "Amount").getBuiltInType());
            DtGeneralStructure order = root2.getStructure("com.test", "Order");
            assertEquals("An order", order.getDescription());
            assertEquals(2, order.getStructureElementCount());
            DtField total = (DtField) order.getStructureElement(0);
            assertEquals("total", total.getName());
            assertEquals(15, total.getLength());
            assertEquals("Amount", total.getReferencedType().getName());
            // The loaded structure and the one in memory must give no deltas at all.
            assertEquals(0, order.compareTo(root.getStructure("com.test", "Order")).getDeltas().length);
        } finally {
            other.shutDown();
        }
    }

    @Test
    public void handWrittenFilesAreLoadedFromTheSourceFolder() throws Exception {
        File pkg = new File(dir, "com/shop");
        pkg.mkdirs();
        // The files are written straight into the folder before the root is queried; the field
        // refers to Price by package, name and type.
        Files.write(new File(pkg, "Price.dtsimpletype").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<DtSimpleType builtInType=\"decimal\" name=\"Price\" package=\"com.shop\" masterLanguage=\"en\"/>\n").getBytes("UTF-8"));
        Files.write(new File(pkg, "Item.dtstructure").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<DtGeneralStructure name=\"Item\" package=\"com.shop\" masterLanguage=\"en\">\n"
            + " <DtStructure.StructureElements>\n"
            + "  <DtField length=\"9\" name=\"price\">\n"
            + "   <DtField.ReferencedType><Core.Reference package=\"com.shop\" name=\"Price\" type=\"DtSimpleType\"/></DtField.ReferencedType>\n"
            + "  </DtField>\n"
            + " </DtStructure.StructureElements>\n"
            + "</DtGeneralStructure>\n").getBytes("UTF-8"));

        assertEquals(1, root.getSimpleTypes("com.shop").length);
        DtField price = (DtField) root.getStructure("com.shop", "Item").getStructureElement("price");
        assertEquals(9, price.getLength());
        assertEquals("decimal", ((DtSimpleType) price.getReferencedType()).getBuiltInType());
    }

    @Test
    public void deletedStructureLosesItsFile() throws Exception {
        DtGeneralStructure order = createOrder("Order");
        File file = new File(dir, "com/test/Order.dtstructure");
        assertTrue(file.exists());

        // The file is checked only after commitChanges.
        order.delete();
        order.commitChanges();

        assertFalse(file.exists());
        assertFalse(root.hasStructure("com.test", "Order"));
    }

    @Test
    public void compareYieldsThePropertyDelta() throws Exception {
        DtGeneralStructure first = createOrder("First");
        DtGeneralStructure second = createOrder("Second");
        ((DtField) second.getStructureElement("total")).setLength(20);

        // The two fields differ only in length, 15 against 20, so exactly one property delta is
        // expected.
        MetamodelDelta[] deltas = first.getStructureElement("total").compareTo(second.getStructureElement("total")).getDeltas();

        assertEquals(1, deltas.length);
        assertEquals("length", ((PropertyDelta) deltas[0]).getProperty().getName());
    }

    @Test
    public void exportedTextsKeepTheirCharacters() throws Exception {
        DtGeneralStructure order = createOrder("Order");
        // A non-ASCII character checks that the UTF-8 writer carries it through the export
        // unchanged.
        order.setDescription("Bestellung f\u00fcr Kunden");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8");
        order.getTextPool().exportToWriter("", writer);
        writer.flush();

        assertTrue(out.toString("UTF-8").contains("Bestellung f\u00fcr Kunden"));
    }

    @Test
    public void externalReferencesLeaveOutObjectsOfTheSearchedRootOrMetamodel() throws Exception {
        DtGeneralStructure order = createOrder("Order");

        // Amount is the only object outside the structure that the structure points to; searching
        // the root or the whole Metamodel yields nothing, because both objects lie inside them.
        assertEquals(java.util.Collections.singleton(root.getSimpleType("com.test", "Amount")), ExternalCrossReferencer.find(order).keySet());
        assertEquals(0, ExternalCrossReferencer.find(root).size());
        assertEquals(0, ExternalCrossReferencer.find(mm).size());
    }

    @Test
    public void indexNeedsADependentType() throws Exception {
        DtSimpleType amount = root.createSimpleType("com.test", "Amount");
        DtIndex index = amount.createIndex("AmountIndex");
        // Clears any dependent type createIndex may add, so the index starts with none.
        index.removeAllDependentTypes();

        // With no dependent type exactly one validation message is expected, and none once amount
        // is added back.
        assertEquals(1, index.validateAll().length);
        index.addDependentType(amount);
        assertEquals(0, index.validateAll().length);
    }

    @Test
    public void renameMovesTheFile() throws Exception {
        DtGeneralStructure order = createOrder("Old");
        RefactoringRequest request = mm.createRefactoringRequest();
        MDORefactoringTask task = (MDORefactoringTask) request.createRefactoringTask(order);
        task.setNewName("Renamed");
        // The object goes into the scope as well as getting a task, before execute runs.
        request.addToRefactoringScope(order);
        request.execute();
        // The commit after execute writes the file under the new name and removes the old one.
        order.commitChanges();

        assertEquals("Renamed", order.getName());
        assertTrue(new File(dir, "com/test/Renamed.dtstructure").exists());
        assertFalse(new File(dir, "com/test/Old.dtstructure").exists());
    }

    @Test
    public void movedTypesLeaveTheirOldPackage() throws Exception {
        DtGeneralStructure order = createOrder("Order");
        DtList orders = root.createList("com.test", "Orders");
        orders.commitChanges();
        RefactoringRequest request = mm.createRefactoringRequest();
        ((MDORefactoringTask) request.createRefactoringTask(order)).setNewPackage("com.other");
        ((MDORefactoringTask) request.createRefactoringTask(orders)).setNewPackage("com.other");
        request.addToRefactoringScope(order);
        request.addToRefactoringScope(orders);
        request.execute();

        assertFalse(root.hasStructure("com.test", "Order"));
        assertFalse(root.hasList("com.test", "Orders"));
        assertTrue(root.hasStructure("com.other", "Order"));
    }

    @Test
    public void simpleTypeHintIsSavedOnce() throws Exception {
        DtSimpleType amount = root.createSimpleType("com.test", "Amount");
        amount.createHint("java").setLanguageDataType("java.math.BigDecimal");
        amount.commitChanges();

        String xml = new String(Files.readAllBytes(new File(dir, "com/test/Amount.dtsimpletype").toPath()), "UTF-8");
        // Splitting on the tag yields one more piece than there are occurrences, e.g. one hint
        // gives two pieces, so 2 - 1 = 1.
        assertEquals(1, xml.split("<DtHint ").length - 1);
    }

    @Test
    public void hintOfAComposedTypeHasNoSimpleType() throws Exception {
        DtCoreComponentType money = root.createComposedType("com.test", "Money");
        DtHint hint = money.createHint("java");

        // For a composed type the hint's scalar type is the composed type itself, and it has no
        // simple type.
        assertEquals(money, hint.getScalarType());
        assertNull(hint.getSimpleType());
    }
}
