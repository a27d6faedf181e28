/*
 * Tests the undoable service framework, check results and name checks against a fresh metamodel
 * that each test builds in its own temporary directory. setUp creates a diagram holding the
 * elements "Box" and "Line" with known geometries, and the tests compare against those values
 * after executing, undoing or redoing services. A second metamodel on the same directory is used
 * to read back files written to disk. tearDown shuts the metamodel down before deleting the
 * directory.
 */
package com.sap.ide.mmservices.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.common.CommonRoot;
import com.sap.ide.metamodel.common.diagram.Diagram;
import com.sap.ide.metamodel.common.diagram.DiagramElement;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ConsoleManager;
import com.sap.ide.mmservices.core.general.CheckService;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The undoable service framework, check results as the consoles print them, and the name checks.
 */
public class ServiceFrameworkTest {
    private File dir;
    private Metamodel mm;
    private Diagram diagram;

    /** Moves a diagram element and moves it back on undo. */
    private static class MoveService extends AbstractMMService {
        /**
         * The element, and the geometry to give it, are fixed when the service is built.
         */
        private final DiagramElement mElement;
        private final String mGeometry;
        /**
         * Stays null until doExecute runs, so canUndo reports false before the first execution.
         */
        private String mOldGeometry;

        MoveService(DiagramElement element, String geometry) {
            super(element.getMetamodel());
            mElement = element;
            mGeometry = geometry;
        }

        /**
         * Returning true lets execute proceed; the unprepared test below expects execute to throw
         * for a service that does not override this.
         */
        protected boolean prepare() {
            return true;
        }

        protected void doExecute() {
            // The current geometry is captured before it is overwritten so that undo can restore
            // it.
            mOldGeometry = mElement.getGeometry();
            mElement.setGeometry(mGeometry);
        }

        public boolean canUndo() {
            return mOldGeometry != null;
        }

        public void undo() {
            // The base undo runs first, then the saved geometry is put back.
            super.undo();
            mElement.setGeometry(mOldGeometry);
        }
    }

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("services").toFile();
        mm = new Metamodel("services-test", dir.getPath(), "en");
        diagram = ((CommonRoot) mm.createRoot(CommonRoot.class)).createDiagram("com.test", "Overview");
        // The tests compare against these two starting geometries after an undo.
        diagram.createElement("Box").setGeometry("0,0,1,1");
        diagram.createElement("Line").setGeometry("0,0,2,2");
    }

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        // Reverse order deletes files before the directories that hold them, so each directory is
        // empty when it is deleted.
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void compoundServiceExecutesUndoesAndRedoes() {
        DiagramElement box = diagram.getElement("Box");
        DiagramElement line = diagram.getElement("Line");
        CompoundMMService compound = new CompoundMMService(new IMMService[] {
            new MoveService(box, "5,5,1,1"), new MoveService(line, "5,5,2,2") });
        // Nothing has run yet, so undo is expected to be unavailable.
        assertFalse(compound.canUndo());

        assertTrue(compound.canExecute());
        compound.execute();
        assertEquals("5,5,1,1", box.getGeometry());
        assertEquals("5,5,2,2", line.getGeometry());

        assertTrue(compound.canUndo());
        compound.undo();
        assertEquals("0,0,1,1", box.getGeometry());
        assertEquals("0,0,2,2", line.getGeometry());

        // Redo reapplies the stored target geometry; only the line's geometry is checked here.
        compound.redo();
        assertEquals("5,5,2,2", line.getGeometry());

        // A disposed service must refuse to execute and report this fixed message.
        MoveService disposed = new MoveService(box, "7,7,1,1");
        disposed.dispose();
        assertFalse(disposed.canExecute());
        assertEquals("The service has already been disposed", disposed.getErrorMessage());
    }

    @Test
    public void unpreparedServiceIsNotExecuted() {
        AbstractMMService service = new AbstractMMService(mm) {
            protected void doExecute() {
                diagram.getElement("Box").setGeometry("9,9,9,9");
            }
        };
        try {
            service.execute();
        } catch (MMServiceException expected) {
            assertEquals("0,0,1,1", diagram.getElement("Box").getGeometry());
            return;
        }
        throw new AssertionError("executed");
    }

    @Test
    public void affectedMDOsCannotBeRemoved() {
        MDOChangeInfo info = new MDOChangeInfo(mm);
        info.getMDOsToModify().add(diagram);
        MDOSet affected = info.getAffectedMDOs();
        try {
            // The test passes only if the affected set rejects removal and still contains the
            // diagram afterwards.
            affected.removeAll(info.getMDOsToModify());
        } catch (UnsupportedOperationException expected) {
            assertTrue(affected.contains(diagram));
            return;
        }
        throw new AssertionError("removed");
    }

    @Test
    public void repositoryObjectWithAllLanguagesListsTheTranslation() throws Exception {
        // The commit writes the text pool, so its path for "de" can be resolved next to it.
        diagram.commitChanges();
        File german = new File(diagram.getTextPool().getAbsolutePath("de"));
        // An empty German file is enough for it to be found as a translation.
        Files.write(german.toPath(), new byte[0]);
        // A second metamodel on the same directory reads the diagram back from disk.
        Metamodel other = new Metamodel("services-test-languages", dir.getPath(), "en");
        try {
            MMRepositoryObject object = new MMRepositoryObject(other, dir.getPath(), "Diagram File", "Overview", true);
            object.addMDO(((CommonRoot) other.createRoot(CommonRoot.class)).getDiagram("com.test", "Overview"));
            assertTrue(Arrays.asList(object.getFiles()).contains(german));
        } finally {
            // Shutting down in finally closes the second metamodel even when the assertion fails.
            other.shutDown();
        }
    }

    @Test
    public void checkResultsAreCountedAndPrintedForTheConsole() {
        CheckResult result = new CheckResult();
        result.addCheckedMDO(diagram);
        // Severity 0 is counted as an error and severity 1 as a warning, as the counts below
        // require.
        result.addEntry(diagram.getElement("Box"), 0, "geometry", "Too small", "Make it larger");
        result.addEntry(diagram.getElement("Line"), 1, "", "Unconnected", "");

        assertEquals(1, result.getErrorCount());
        assertEquals(1, result.getWarningCount());
        assertSame(diagram, result.getCheckedMDOs()[0]);
        String[] lines = ConsoleManager.getCheckResultsAsString(result).split(System.getProperty("line.separator"));
        // The element name gets ".geometry" appended because the attribute is non-empty, and "
        // Hint: " is added only when a hint is given; the line below has neither.
        assertEquals("Error: DiagramElement 'Box.geometry': Too small Hint: Make it larger", lines[0]);
        assertEquals("Warning: DiagramElement 'Line': Unconnected", lines[1]);

        result.addEntry(diagram.getElement("Line"), 3, "", "Dangling", "");
        // Severity 3 is expected to print with the prefix "Non-fatal error: ".
        assertTrue(result.getEntries()[2].toString().contains("Non-fatal error: "));
    }

    @Test
    public void packageNamesAreChecked() {
        assertTrue(CheckService.isValidPackage("com.test").isOK());
        ServiceStatus status = CheckService.isValidPackage("com test");
        // Both a space and an empty segment between dots give severity 4.
        assertEquals(4, status.getSeverity());
        assertEquals("Package names must not contain spaces", status.getMessage());
        assertEquals(4, CheckService.isValidPackage("com..test").getSeverity());
        assertTrue(CheckService.isValidIdentifier("Order_1"));
        // An identifier may not start with a digit.
        assertFalse(CheckService.isValidIdentifier("1Order"));
    }
}
