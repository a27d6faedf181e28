package com.sap.ide.metamodel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.common.diagram.Diagram;
import com.sap.ide.metamodel.common.diagram.DiagramElement;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Common model through the metamodel framework: a root made by reflection, MDOs saved to XML
 * and .xlf files and read back by another metamodel instance.
 */
public class CommonModelTest {
    private File dir;
    private Metamodel mm;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("common").toFile();
        mm = new Metamodel("common-test-1", dir.getPath(), "en");
    }

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
    }

    @Test
    public void diagramIsSavedAndLoadedBack() throws Exception {
        CommonRoot root = (CommonRoot) mm.createRoot(CommonRoot.class);
        Diagram diagram = root.createDiagram("com.test", "Overview");
        DiagramElement element = diagram.createElement("Box");
        element.setGeometry("10,20,30,40");
        TextPoolProxy texts = (TextPoolProxy) diagram.getTextPool();
        texts.setTextData("Box@label", "Gr\u00FC\u00DFe", "label", "40");
        diagram.commitChanges();

        assertTrue(new File(dir, "com/test/Overview.mmdiagram").exists());
        assertTrue(new File(texts.getAbsolutePath("")).exists());

        Metamodel other = new Metamodel("common-test-2", dir.getPath(), "en");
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
}
