/*
 * Drives a Common model root through the Metamodel framework over a fresh temporary directory per
 * test. Diagrams with elements and text pools are committed to .mmdiagram and .xlf files, and
 * separate Metamodel instances over the same directory, an empty one or a jar archive read them
 * back. Other tests cover rollback, queries, reflection, compare, rename refactoring, observers,
 * the clipboard, translations, text validation and the raw-language and repair services. Each
 * extra Metamodel a test opens is shut down in a finally block; the per-test one is shut down in
 * tearDown before the directory is deleted.
 */
package com.sap.ide.metamodel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.common.diagram.Diagram;
import com.sap.ide.metamodel.common.diagram.DiagramElement;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.service.ObjectPathResolver;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.compare.MetamodelDelta;
import com.sap.ide.metamodel.general.event.MetamodelEvent;
import com.sap.ide.metamodel.general.event.PropertyChangedEvent;
import com.sap.ide.metamodel.general.i18n.I18NTextProblem;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.query.evaluator.MMReflection;
import com.sap.ide.metamodel.general.compare.PropertyDelta;
import com.sap.ide.metamodel.general.exception.DataStateCorruptException;
import com.sap.ide.metamodel.general.refactoring.MDORefactoringTask;
import com.sap.ide.metamodel.general.refactoring.RefactoringRequest;
import com.sap.ide.metamodel.util.ExternalSaveService;
import com.sap.ide.metamodel.util.LanguageRepairService;
import com.sap.ide.metamodel.util.RawLanguageConverter;
import com.sap.ide.metamodel.util.Translations;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Common model through the metamodel framework: a root made by reflection, MDOs saved to XML
 * and .xlf files and read back, rollback, query, compare and rename.
 */
public class CommonModelTest {
    /**
     * Static counter so that each per-test Metamodel gets its own name, common-test-1,
     * common-test-2 and so on, across the whole run.
     */
    private static int sCount;
    private File dir;
    private Metamodel mm;
    private CommonRoot root;

    @Before
    public void setUp() throws Exception {
        // A new directory per test keeps files committed by one test out of the next.
        dir = Files.createTempDirectory("common").toFile();
        mm = new Metamodel("common-test-" + (++sCount), dir.getPath(), "en");
        root = (CommonRoot) mm.createRoot(CommonRoot.class);
    }

    @After
    public void tearDown() throws Exception {
        // Shut down first, before its files are deleted.
        mm.shutDown();
        // Reverse order of the walked paths puts children before their parent directories, so each
        // directory is already empty when its own delete runs.
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    /**
     * Commits two elements, Box at 10,20,30,40 and Line at 0,0,5,5. The committed state is the
     * baseline that the rollback, query and compare tests rely on.
     */
    private Diagram createDiagram(String name) throws Exception {
        Diagram diagram = root.createDiagram("com.test", name);
        diagram.createElement("Box").setGeometry("10,20,30,40");
        diagram.createElement("Line").setGeometry("0,0,5,5");
        diagram.commitChanges();
        return diagram;
    }

    @Test
    public void diagramIsSavedAndLoadedBackWithItsTexts() throws Exception {
        Diagram diagram = root.createDiagram("com.test", "Overview");
        diagram.createElement("Box").setGeometry("10,20,30,40");
        TextPoolProxy texts = (TextPoolProxy) diagram.getTextPool();
        // Arguments are key, text, type and maximum length, the last passed as a string. The text
        // holds non-ASCII characters to check that they survive the .xlf round trip.
        texts.setTextData("Box@label", "Gr\u00FC\u00DFe", "label", "40");
        diagram.commitChanges();

        // Commit writes the diagram under its package path, and its texts go to a file named after
        // it with .xlf appended.
        assertTrue(new File(dir, "com/test/Overview.mmdiagram").exists());
        assertTrue(new File(dir, "com/test/Overview.mmdiagram.xlf").exists());

        // A second Metamodel over the same directory has nothing in memory, so everything asserted
        // below must come from the saved files.
        Metamodel other = new Metamodel("common-test-load", dir.getPath(), "en");
        try {
            CommonRoot root2 = (CommonRoot) other.createRoot(CommonRoot.class);
            Diagram loaded = root2.getDiagram("com.test", "Overview");
            assertEquals("10,20,30,40", loaded.getElement("Box").getGeometry());
            TextData text = ((TextPoolProxy) loaded.getTextPool()).getTextData("Box@label");
            assertEquals("Gr\u00FC\u00DFe", text.getText());
            assertEquals("label", text.getType());
            assertEquals("40", text.getMaxLength());
        } finally {
            other.shutDown();
        }
    }

    @Test
    public void rollbackRestoresTheSavedState() throws Exception {
        Diagram diagram = createDiagram("Rolled");
        diagram.getElement("Box").setGeometry("1,1,1,1");
        diagram.createElement("Extra");
        // Both the geometry change and the added Extra element happened after the commit in
        // createDiagram, so rollback must undo both and leave Box and Line only.
        diagram.rollbackChanges();

        assertEquals("10,20,30,40", diagram.getElement("Box").getGeometry());
        assertEquals(2, diagram.getElementCount());
    }

    @Test
    public void queryFindsElementsByProperty() throws Exception {
        Diagram diagram = createDiagram("Queried");
        // Only Line has geometry 0,0,5,5, so exactly one element is expected.
        List found = mm.getQueryExecutor().selectList(diagram, "<Elements>::*[@geometry='0,0,5,5']");

        assertEquals(1, found.size());
        assertEquals("Line", ((DiagramElement) found.get(0)).getName());
    }

    @Test
    public void unknownAssociationNameWithAClassGivesNull() throws Exception {
        Diagram diagram = createDiagram("Reflected");
        MMReflection reflection = new MMReflection(root);

        // The aggregation descriptor is asked for a name that DiagramElement does not have. The
        // expected result is null, not an exception.
        assertNull(reflection.getAssociation(diagram.getElement("Box"), reflection.getAggrDesc(DiagramElement.class, "<Missing>")));
    }

    @Test
    public void compareYieldsThePropertyDelta() throws Exception {
        Diagram first = createDiagram("First");
        Diagram second = createDiagram("Second");
        // Both diagrams start with identical elements, so this geometry change is expected to be
        // the one and only difference.
        second.getElement("Box").setGeometry("7,7,7,7");

        MetamodelDelta[] deltas = first.getElement("Box").compareTo(second.getElement("Box")).getDeltas();

        assertEquals(1, deltas.length);
        assertEquals("geometry", ((PropertyDelta) deltas[0]).getProperty().getName());
    }

    @Test
    public void renameMovesTheFile() throws Exception {
        Diagram diagram = createDiagram("Old");
        RefactoringRequest request = mm.createRefactoringRequest();
        // The task is created before the diagram is added to the refactoring scope, and the new
        // name is set before execute.
        MDORefactoringTask task = (MDORefactoringTask) request.createRefactoringTask(diagram);
        task.setNewName("Renamed");
        request.addToRefactoringScope(diagram);
        request.execute();
        diagram.commitChanges();

        assertEquals("Renamed", diagram.getName());
        assertTrue(new File(dir, "com/test/Renamed.mmdiagram").exists());
        // The rename must also remove the file under the old name, not just add the new one.
        assertTrue(!new File(dir, "com/test/Old.mmdiagram").exists());
    }

    @Test
    public void renameAfterAPreviewMovesTheFile() throws Exception {
        Diagram diagram = createDiagram("Previewed");
        RefactoringRequest request = mm.createRefactoringRequest();
        MDORefactoringTask task = (MDORefactoringTask) request.createRefactoringTask(diagram);
        request.addToRefactoringScope(diagram);
        // Asking for the affected MDOs is a preview step. Setting the new name only after it
        // checks that the name is still applied by execute.
        request.getAffectedMDOs();
        task.setNewName("Renamed");
        request.execute();
        diagram.commitChanges();

        assertEquals("Renamed", diagram.getName());
        assertTrue(new File(dir, "com/test/Renamed.mmdiagram").exists());
    }

    @Test
    public void annotationsWithAnEmptyValueAreLoadedBack() throws Exception {
        Diagram diagram = createDiagram("Annotated");
        // An empty annotation value must come back as an empty string after reload, next to a
        // non-empty one.
        diagram.addAnnotation("empty", "");
        diagram.addAnnotation("note", "kept");
        diagram.commitChanges();

        Metamodel other = new Metamodel("common-test-annotated", dir.getPath(), "en");
        try {
            Diagram loaded = ((CommonRoot) other.createRoot(CommonRoot.class)).getDiagram("com.test", "Annotated");
            assertEquals("", loaded.getAnnotation("empty").getValue());
            assertEquals("kept", loaded.getAnnotation("note").getValue());
        } finally {
            other.shutDown();
        }
    }

    @Test
    public void namingChecksThePathLength() throws Exception {
        // the longest name whose file path has 249 characters, with the package left empty
        int length = 249 - (dir.getPath() + File.separator + ".mmdiagram").length();
        char[] name = new char[length];
        java.util.Arrays.fill(name, 'a');

        assertTrue(Metamodel.getNamingService().isValidMainDevelopmentObjectPath(mm, new String(name), "", CommonMDOEnum.DIAGRAM, null));
        assertTrue(!Metamodel.getNamingService().isValidMainDevelopmentObjectPath(mm, new String(name) + "a", "", CommonMDOEnum.DIAGRAM, null));
    }

    @Test
    public void observersHearPropertyChanges() throws Exception {
        Diagram diagram = createDiagram("Observed");
        final List events = new java.util.ArrayList();
        root.attachGlobalObserver(new DevelopmentObjectObserver() {
            public void update(MetamodelEvent event) {
                events.add(event);
            }

            public void update(MetamodelEvent[] changeEvents) {
                events.addAll(java.util.Arrays.asList(changeEvents));
            }
        });
        root.enableEventing();
        // Eventing is on but auto-notify is off, so the style change is held until notifyObservers
        // is called.
        root.disableAutoNotify();
        diagram.getElement("Box").setStyle("bold");
        // Nothing may reach the observer before the explicit notify.
        assertEquals(0, events.size());
        root.notifyObservers();

        // The single held change arrives as one PropertyChangedEvent carrying the property name
        // and the new value.
        assertEquals(1, events.size());
        PropertyChangedEvent event = (PropertyChangedEvent) events.get(0);
        assertEquals("style", event.getPropertyName());
        assertEquals("bold", event.getNewValue());
    }

    @Test
    public void clipboardPastesACopy() throws Exception {
        Diagram source = createDiagram("Source");
        Diagram target = root.createDiagram("com.test", "Target");
        Metamodel.getClipboard().copy(source.getElement("Box"));

        // Pasting into the empty Target diagram yields one object with Box's geometry.
        DevelopmentObject[] pasted = Metamodel.getClipboard().initiatePaste(target).execute();

        assertEquals(1, pasted.length);
        assertEquals("10,20,30,40", target.getElement("Box").getGeometry());
        // Source still has both elements, so the clipboard copied rather than moved.
        assertEquals(2, source.getElementCount());
    }

    @Test
    public void translationIsSavedToItsOwnFile() throws Exception {
        Diagram diagram = root.createDiagram("com.test", "Translated");
        TextPoolProxy texts = (TextPoolProxy) diagram.getTextPool();
        texts.setTextData("Box@label", "Box", "label", "40");
        diagram.commitChanges();
        Translations translations = new Translations(diagram);
        translations.addTranslation("de").addText(texts.getText("Box@label"), "Kasten");

        // The de translation goes through ExternalSaveService into a file of its own. The fr text
        // is then set through the text pool with an explicit language and committed as usual.
        ExternalSaveService.saveTranslations(translations);
        texts.setTextData("Box@label", "fr", "Bo\u00EEte", "label", "40");
        diagram.commitChanges();

        assertTrue(new File(texts.getAbsolutePath("de")).exists());
        Metamodel other = new Metamodel("common-test-translated", dir.getPath(), "en");
        try {
            Diagram loaded = ((CommonRoot) other.createRoot(CommonRoot.class)).getDiagram("com.test", "Translated");
            TextPoolProxy loadedTexts = (TextPoolProxy) loaded.getTextPool();
            assertEquals("Kasten", loadedTexts.getTextData("Box@label", "de").getText());
            assertEquals("Bo\u00EEte", loadedTexts.getTextData("Box@label", "fr").getText());
            // The fr entry read back is expected to share its id with the entry for the empty
            // language key in the saving pool.
            assertEquals(texts.getTextData("Box@label", "").getId(), loadedTexts.getTextData("Box@label", "fr").getId());
        } finally {
            other.shutDown();
        }
    }

    @Test
    public void textWithoutDataInTheMetamodelLanguageIsChanged() throws Exception {
        Diagram diagram = createDiagram("Untranslated");
        ((TextPoolProxy) diagram.getTextPool()).setTextData("Element:Box@label", "Box", "label", "40");
        diagram.commitChanges();

        // This Metamodel uses language de, while the text was saved by one using en.
        Metamodel other = new Metamodel("common-test-untranslated", dir.getPath(), "de");
        try {
            Diagram loaded = ((CommonRoot) other.createRoot(CommonRoot.class)).getDiagram("com.test", "Untranslated");
            TextPoolProxy texts = (TextPoolProxy) loaded.getTextPool();
            TranslatableText text = texts.getText("Element:Box@label");
            // The maximum length stored as the string 40 is read here as an int.
            assertEquals(40, text.getMaxLength());
            text.setText("Kiste");
            text.setText("fr", "Bo\u00EEte");
            // Setting the text without a language is expected to change the entry under the empty
            // language key, which keeps its type.
            assertEquals("Kiste", texts.getTextData("Element:Box@label", "").getText());
            assertEquals("label", texts.getTextData("Element:Box@label", "").getType());
            // The newly added fr entry takes its maximum length of 40 from the existing text.
            assertEquals("40", texts.getTextData("Element:Box@label", "fr").getMaxLength());
        } finally {
            other.shutDown();
        }
    }

    @Test
    public void textsAreCheckedForLengthAndCodepage() throws Exception {
        Diagram diagram = createDiagram("Checked");
        TextPoolProxy texts = (TextPoolProxy) diagram.getTextPool();
        // The key is built from the object path that ObjectPathResolver gives for Box, plus
        // @label.
        String key = ObjectPathResolver.getInstance().getPathFromObject((DevelopmentObjectProxy) diagram.getElement("Box")) + "@label";
        // Six characters against a maximum of 5, all outside ISO-8859-1, so both a length problem
        // and a code page problem are expected.
        texts.setTextData(key, "\u041F\u0440\u0438\u0432\u0435\u0442", "label", "5");

        I18NTextProblem[] problems = texts.validateTexts();

        // A TreeSet sorts the severity-prefixed messages, so a failing assertion shows them in a
        // stable order.
        java.util.Set messages = new java.util.TreeSet();
        for (int i = 0; i < problems.length; i++) {
            messages.add(problems[i].getSeverity() + ": " + problems[i].getMessage());
        }
        assertEquals(messages.toString(), 2, problems.length);
        // The index must be above 0 because each message is prefixed by its severity.
        assertTrue(messages.toString(), messages.toString().indexOf("code page ISO-8859-1") > 0);
        assertTrue(messages.toString(), messages.toString().indexOf("at most 5") > 0);
    }

    @Test
    public void diagramIsReadFromAnArchive() throws Exception {
        Diagram diagram = createDiagram("Archived");
        ((TextPoolProxy) diagram.getTextPool()).setTextData("Element:Box@label", "Box", "label", "40");
        diagram.commitChanges();
        File jar = new File(dir, "model.jar");
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        String[] entries = {"com/test/Archived.mmdiagram", "com/test/Archived.mmdiagram.xlf"};
        for (int i = 0; i < entries.length; i++) {
            out.putNextEntry(new JarEntry(entries[i]));
            // Copies the committed diagram and .xlf bytes into the jar under their package paths.
            out.write(Files.readAllBytes(new File(dir, entries[i]).toPath()));
        }
        out.close();
        File empty = new File(dir, "empty");
        empty.mkdir();

        // The Metamodel's directory is empty, so the diagram can only be found through the added
        // archive.
        Metamodel other = new Metamodel("common-test-archive", empty.getPath(), "en");
        try {
            other.addArchive(jar.getPath());
            Diagram loaded = ((CommonRoot) other.createRoot(CommonRoot.class)).getDiagram("com.test", "Archived");
            assertTrue(loaded.originatesInArchive());
            assertEquals("0,0,5,5", loaded.getElement("Line").getGeometry());
            assertEquals("Box", ((TextPoolProxy) loaded.getTextPool()).getTextData("Element:Box@label").getText());
        } finally {
            other.shutDown();
        }
    }

    @Test
    public void rawLanguageReplacesTheMasterLanguageFile() throws Exception {
        Diagram diagram = createDiagram("Raw");
        ((TextPoolProxy) diagram.getTextPool()).setTextData("Element:Box@label", "Box", "label", "40");
        diagram.commitChanges();
        File raw = new File(dir, "com/test/Raw.mmdiagram.xlf");
        File master = new File(dir, "com/test/Raw.mmdiagram_en.xlf");
        // Renaming the .xlf file to the _en name puts the texts into a master-language file for
        // en.
        assertTrue(raw.renameTo(master));

        Metamodel other = new Metamodel("common-test-raw", dir.getPath(), "en");
        try {
            Diagram loaded = ((CommonRoot) other.createRoot(CommonRoot.class)).getDiagram("com.test", "Raw");
            // The converter is expected to move the texts back into the plain .xlf file after
            // commit, leaving the empty language key as the only available language.
            RawLanguageConverter.convert(new MainDevelopmentObject[] {loaded});
            loaded.commitChanges();

            assertTrue(raw.exists());
            assertTrue(!master.exists());
            assertEquals(java.util.Arrays.asList(new String[] {""}), java.util.Arrays.asList(loaded.getTextPool().getAvailableLanguages()));
        } finally {
            other.shutDown();
        }
    }

    @Test
    public void corruptTextFileIsReportedOnFirstRead() throws Exception {
        Diagram diagram = createDiagram("Corrupt");
        ((TextPoolProxy) diagram.getTextPool()).setTextData("Element:Box@label", "Box", "label", "40");
        diagram.commitChanges();
        // Replaces the saved .xlf contents with text that is not XLIFF.
        Files.write(new File(dir, "com/test/Corrupt.mmdiagram.xlf").toPath(), "no xliff".getBytes());

        Metamodel other = new Metamodel("common-test-corrupt", dir.getPath(), "en");
        try {
            Diagram loaded = ((CommonRoot) other.createRoot(CommonRoot.class)).getDiagram("com.test", "Corrupt");
            ((TextPoolProxy) loaded.getTextPool()).getTextData("Element:Box@label");
            fail();
        } catch (DataStateCorruptException ex) {
            // The message is expected to mention the language of the MDO.
            assertTrue(ex.getMessage().indexOf("language of MDO") >= 0);
        } finally {
            other.shutDown();
        }
    }

    @Test
    public void repairRemovesOrphanedTexts() throws Exception {
        Diagram diagram = createDiagram("Repaired");
        TextPoolProxy texts = (TextPoolProxy) diagram.getTextPool();
        texts.setTextData("Element:Box@label", "Box", "label", "40");
        // The diagram has no element named Gone, so this text has no owner.
        texts.setTextData("Element:Gone@label", "Gone", "label", "40");

        // Repair is expected to drop the text without an owner and keep the one for Box.
        LanguageRepairService.repair(new MainDevelopmentObject[] {diagram});

        assertEquals(1, texts.getTexts().length);
        assertEquals("Element:Box@label", texts.getTexts()[0].getKey());
    }
}
