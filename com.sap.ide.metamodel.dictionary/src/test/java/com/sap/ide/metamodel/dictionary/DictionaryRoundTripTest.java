/*
 * Each test builds dictionary objects in one metamodel and commits them to a fresh temporary
 * directory. It then opens a second metamodel on the same directory through reloaded() and checks
 * what that metamodel reads back. setUp and tearDown give every test its own directory and
 * metamodels, and the static counter keeps the metamodel names apart.
 */
package com.sap.ide.metamodel.dictionary;

import static org.junit.Assert.assertEquals;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.datatype.DtCoreComponentType;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
import com.sap.ide.metamodel.dictionary.datatype.DtJoin;
import com.sap.ide.metamodel.dictionary.datatype.DtList;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Objects whose proxy and state were written against different framework forms keep their
 * content across a save and a load in a second metamodel.
 */
public class DictionaryRoundTripTest {
    /**
     * Incremented in setUp so every test's metamodel name is distinct within the run; reloaded()
     * reuses the current value for the loading metamodel's name.
     */
    private static int sCount;
    private File dir;
    private Metamodel mm;
    private Metamodel other;
    private DtDictionaryRoot root;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("dictionary-rt").toFile();
        mm = new Metamodel("dictionary-rt-" + (++sCount), dir.getPath(), "en");
        root = (DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class);
    }

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        // other exists only in tests that called reloaded(), hence the null check.
        if (other != null) other.shutDown();
        // Reverse order sorts children before their parents, so files and subdirectories are
        // deleted before the directory that holds them.
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    private DtDictionaryRoot reloaded() throws Exception {
        // Must be called after the commits: the second metamodel sees only what the first one
        // wrote to dir.
        other = new Metamodel("dictionary-rt-load-" + sCount, dir.getPath(), "en");
        return (DtDictionaryRoot) other.createRoot(DtDictionaryRoot.class);
    }

    private DtSimpleType amount() throws Exception {
        DtSimpleType amount = root.createSimpleType("com.test", "Amount");
        // Committed before being used as a referenced type, so the reloading metamodel can resolve
        // the reference to it.
        amount.commitChanges();
        return amount;
    }

    @Test
    public void listKeepsItsVersionAndUsedType() throws Exception {
        DtList list = root.createList("com.test", "Amounts");
        list.setUsedType(amount());
        ((com.sap.ide.metamodel.core.CoreMainDevelopmentObject) list).setVersion(3);
        list.commitChanges();

        DtList loaded = reloaded().getList("com.test", "Amounts");
        assertEquals(3, loaded.getVersion());
        assertEquals("Amount", loaded.getUsedType().getName());
    }

    @Test
    public void typeComponentKeepsItsScalarType() throws Exception {
        DtCoreComponentType type = root.createComposedType("com.test", "Money");
        type.createComponent("Value").setScalarType(amount());
        type.commitChanges();

        DtCoreComponentType loaded = reloaded().getComposedType("com.test", "Money");
        assertEquals("Amount", loaded.getComponent("Value").getScalarType().getName());
    }

    @Test
    public void joinKeepsItsConditionsInOrder() throws Exception {
        DtDbView view = root.createView("com.test", "OrderView");
        DtJoin join = view.createJoin("Items");
        join.createCondition("Second").setFieldnameL("B");
        // Inserted at index 0 after "Second" was created, so the saved order is First then Second,
        // and the assertions expect A at 0 and B at 1.
        join.createCondition("First", 0).setFieldnameL("A");
        view.commitChanges();

        DtJoin loaded = reloaded().getView("com.test", "OrderView").getJoin("Items");
        assertEquals(2, loaded.getConditionCount());
        assertEquals("A", loaded.getCondition(0).getFieldnameL());
        assertEquals("B", loaded.getCondition(1).getFieldnameL());
    }
}
