/*
 * Tests the XMI importer on a small UML model written as XMI. Before each test, setUp opens a
 * metamodel in a fresh temporary folder with the Web Dynpro content archive and builds the
 * importer over its dictionary and Web Dynpro roots. write produces one package holding one class,
 * Order, with one getter. It varies only the XMI version and the tag that marks Order for import.
 * The tests check that a marked class is imported, and that a missing file, another XMI version or
 * an unknown tag each give a null model. They also check that a failed import leaves an earlier
 * model in place.
 */
package com.sap.ide.metamodel.importers.xmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Imports a UML class diagram written as XMI 1.1 into a Web Dynpro model.
 */
public class XMIImporterTest {
    /**
     * One empty identifier is shared by all imports, since every test only needs some source path
     * identifier.
     */
    private static final SourcePathIdentifier SOURCE = new SourcePathIdentifier() {
    };

    private File dir;
    private Metamodel mm;
    private XMIImporter importer;
    private WebDynproRoot wd;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("xmi").toFile();
        // the model type from the Web Dynpro content that the metamodel plug-in ships
        File content = new File(dir, "SapMetamodelWebdynproContent.zip");
        // addArchive takes a file path, so the archive is copied out of the classpath, found next
        // to WebDynproRoot.
        Files.copy(WebDynproRoot.class.getResourceAsStream("/" + content.getName()), content.toPath());
        mm = new Metamodel("xmi-test", dir.getPath(), "en");
        mm.addArchive(content.getPath());
        wd = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        importer = new XMIImporter((DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class), wd);
    }

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    /**
     * Every call overwrites the same shop.xmi. The tagged value points at Order through xmi.idref
     * c1, and the getter's return type points at the String data type through t1.
     */
    private String write(String xmiVersion, String importTag) throws Exception {
        File file = new File(dir, "shop.xmi");
        Files.writeString(file.toPath(),
            "<?xml version=\"1.0\"?>\n"
            + "<XMI xmi.version=\"" + xmiVersion + "\" xmlns:UML=\"org.omg.xmi.namespace.UML\">\n"
            + " <XMI.header><XMI.metamodel xmi.name=\"UML\" xmi.version=\"1.3\"/></XMI.header>\n"
            + " <XMI.content>\n"
            + "  <UML:Model xmi.id=\"m\" name=\"M\">\n"
            + "   <UML:Package xmi.id=\"p\" name=\"shop\">\n"
            + "    <UML:DataType xmi.id=\"t1\" name=\"String\"/>\n"
            + "    <UML:Class xmi.id=\"c1\" name=\"Order\" visibility=\"public\" isAbstract=\"false\">\n"
            + "     <UML:Operation xmi.id=\"o1\" name=\"getCustomer\" visibility=\"public\">\n"
            + "      <UML:Parameter xmi.id=\"r1\" name=\"return\" kind=\"return\">\n"
            + "       <UML:Parameter.type><Foundation.Core.Classifier xmi.idref=\"t1\"/></UML:Parameter.type>\n"
            + "      </UML:Parameter>\n"
            + "     </UML:Operation>\n"
            + "    </UML:Class>\n"
            + "   </UML:Package>\n"
            + "   <UML:TaggedValue tag=\"" + importTag + "\" value=\"true\">\n"
            + "    <Foundation.Core.ModelElement xmi.idref=\"c1\"/>\n"
            + "   </UML:TaggedValue>\n"
            + "  </UML:Model>\n"
            + " </XMI.content>\n"
            + "</XMI>\n");
        return file.getPath();
    }

    @Test
    public void classMarkedForImportBecomesModelClass() throws Exception {
        // The operation getCustomer returning String is expected to become the single property
        // customer.
        Model model = importer.doImport("com.test", "Shop", SOURCE, write("1.1", "@Web_Dynpro_Import"));

        assertNotNull(importer.getImportLog().toString(), model);
        ModelClass[] classes = model.getModelClasses();
        assertEquals(1, classes.length);
        assertEquals("Order", classes[0].getName());
        // The import log is the message, so a wrong property count shows what the importer
        // reported.
        assertEquals(importer.getImportLog().toString(), 1, classes[0].getProperties().length);
        assertEquals("customer", classes[0].getProperties()[0].getName());
    }

    @Test
    public void failedImportKeepsTheModelOfAnEarlierImport() throws Exception {
        Model model = importer.doImport("com.test", "Shop", SOURCE, write("1.1", "@Web_Dynpro_Import"));

        // A missing file makes doImport return null.
        assertNull(importer.doImport("com.test", "Other", SOURCE, new File(dir, "missing.xmi").getPath()));
        // The Shop model from the first import is still registered under its package and name
        // after the failed import.
        assertEquals(model, wd.getModel("com.test", "Shop"));
    }

    @Test
    public void otherXmiVersionIsRefused() throws Exception {
        // Version 2.0 is refused even though the class carries the import tag.
        assertNull(importer.doImport("com.test", "Shop", SOURCE, write("2.0", "@Web_Dynpro_Import")));
    }

    @Test
    public void nothingMarkedForImportGivesNoModel() throws Exception {
        // Only the tag @Web_Dynpro_Import marks a class, so with any other tag nothing is imported
        // and no model results.
        assertNull(importer.doImport("com.test", "Shop", SOURCE, write("1.1", "unknown")));
    }
}
