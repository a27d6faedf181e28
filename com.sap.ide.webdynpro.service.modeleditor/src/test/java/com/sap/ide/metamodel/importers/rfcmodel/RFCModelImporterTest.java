/*
 * Tests the RFC model importer against proxies built on the fly. setUp writes a two-function
 * backend description into a temporary folder and opens a metamodel with the Web Dynpro and
 * dictionary content. It then creates an importer over that metamodel's dictionary and Web Dynpro
 * roots. proxy asks the generator for the sources of one function, compiles them and loads the
 * port type class, which doImport then turns into a model. setUp is called by hand rather than by
 * JUnit, so each test must call it before anything else, and tearDown reads the fields it sets.
 */
package com.sap.ide.metamodel.importers.rfcmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sap.aii.proxy.generation.api.JavaSource;
import com.sap.aii.proxy.generation.api.ProxyGenerator;
import com.sap.aii.proxy.generation.api.ProxyGeneratorFactory;
import com.sap.aii.upload.tool.RFC2WSDLTool;
import com.sap.aii.util.xml.api.XMLServices;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.mw.jco.JCO;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Test;

/**
 * The deprecated RFC import of the proxies that the proxy generator writes for a function with a
 * plain, an integer, a structured and a table parameter: the proxies extend the framework types the
 * importer checks, the structure and the table's structure become model classes related to the input and
 * output classes.
 */
public class RFCModelImporterTest {
    /**
     * Set by setUp; if a test never calls setUp, tearDown fails with a NullPointerException on
     * these.
     */
    private File dir;
    private Metamodel mm;

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        // Reverse order puts every path before its parent folder, so each folder is already empty
        // when it is deleted.
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    /** Writes, compiles and loads the proxy that the generator writes for a function of the backend. */
    private Class<?> proxy(JCO.Client client, String function, String pkg, String name) throws Exception {
        ProxyGenerator generator = ProxyGeneratorFactory.getRfcGenerator(pkg, false);
        // The WSDL covers only the one named function, so each generated proxy holds just that
        // function's types.
        generator.generateProxy(XMLServices.getXDOM(new RFC2WSDLTool().getWSDLforRFCs(client, new String[] {function}, name)));
        // Class files go under dir in their package folders, and dir is the root of the class
        // loader below.
        List<String> javac = new ArrayList<String>(List.of("-d", dir.getPath()));
        for (JavaSource source : generator.getSources()) {
            // The dots of the qualified name become folders under dir, matching the package layout
            // javac expects.
            File file = new File(dir, source.getJavaName().replace('.', '/') + ".java");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), source.getBytes());
            javac.add(file.getPath());
        }
        // A non-zero exit code means some generated source failed to compile, and the test stops
        // before loading anything.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])));
        // The test's own loader is the parent, so the framework types the proxy extends are the
        // same classes the importer checks against. Each call gets a fresh loader, so the first
        // test's proxy and the second test's proxy never collide.
        return new URLClassLoader(new URL[] {dir.toURI().toURL()}, getClass().getClassLoader())
            .loadClass(pkg + "." + name + "_PortType");
    }

    /** A backend with two functions, and an importer on a new metamodel. */
    private RFCModelImporter setUp() throws Exception {
        dir = Files.createTempDirectory("rfcproxy").toFile();
        Files.writeString(new File(dir, "DEV.xml").toPath(),
            "<system name='DEV' features=''><user name='DEVELOPER' password='secret'/>"
            + "<function name='Z_FLIGHT_GET'><import name='CARRIER'/><import name='SEATS' type='integer'/>"
            + "<export name='FLIGHT' structure='SFLIGHT'/><table name='LEGS' structure='SLEG'/></function>"
            + "<function name='Z_CAR_GET'><import name='PLATE'/></function>"
            + "<structure name='SFLIGHT'><field name='CARRID'/><field name='PRICE' type='decimal'/></structure>"
            + "<structure name='SLEG'><field name='CITY'/></structure></system>");
        // Set before any test calls connect, so the client created there can use the folder
        // holding DEV.xml.
        System.setProperty("jco.backend.dir", dir.getPath());
        File src = new File(dir, "src");
        src.mkdirs();
        mm = new Metamodel("rfc-proxy-test", src.getPath(), "en");
        // addArchive takes a file path, so each content archive is first copied from the classpath
        // into dir.
        for (String content : new String[] {"SapMetamodelWebdynproContent.zip", "SapMetamodelDictionaryContent.zip"}) {
            File zip = new File(dir, content);
            Files.copy(getClass().getResourceAsStream("/" + content), zip.toPath());
            mm.addArchive(zip.getPath());
        }
        return new RFCModelImporter((DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class),
            (WebDynproRoot) mm.createRoot(WebDynproRoot.class));
    }

    private static JCO.Client connect() {
        // The system id DEV matches the name of the system element in DEV.xml.
        JCO.Client client = JCO.createClient("000", "developer", "secret", "en", "devms", "DEV", "PUBLIC");
        client.connect();
        return client;
    }

    @Test
    public void importsGeneratedProxiesWithStructureAndTable() throws Exception {
        RFCModelImporter importer = setUp();
        Class<?> proxy = proxy(connect(), "Z_FLIGHT_GET", "com.flights.proxies", "Flights");
        Model model = importer.doImport("com.flights", "Flights", new SourcePathIdentifier() {}, proxy);

        // The import log is the failure message, so a null model shows why the import failed.
        assertNotNull(importer.getImportLog().toString(), model);
        // The function and parameter names are recased, so Z_FLIGHT_GET becomes Z_Flight_Get_Input
        // and CARRIER becomes Carrier.
        Property carrier = ((AppClass) model.getModelClass("Z_Flight_Get_Input")).getProperty("Carrier");
        assertEquals("string", ((MetamodelObject) carrier.getType()).getName());
        Property seats = ((AppClass) model.getModelClass("Z_Flight_Get_Input")).getProperty("Seats");
        assertEquals("integer", ((MetamodelObject) seats.getType()).getName());
        // SFLIGHT declares CARRID and PRICE, hence two properties.
        assertEquals(2, ((AppClass) model.getModelClass("Sflight")).getProperties().length);
        // Relations are looked up as "<owning class>:<role>", and the Flight role leads to the
        // class built from the structure.
        assertEquals("Sflight", ((MetamodelObject) model.getModelRelation("Z_Flight_Get_Output:Flight")
            .getModelRelationRole("Flight").getModelClass()).getName());
        ModelRelation legs = model.getModelRelation("Z_Flight_Get_Output:Legs");
        assertEquals("Sleg", ((MetamodelObject) legs.getModelRelationRole("Legs").getModelClass()).getName());
        // A table parameter becomes a to-many role, 0..N.
        assertEquals(CardinalityEnum._0_N, legs.getModelRelationRole("Legs").getCardinality());
        // The table is related to the input class as well as to the output class.
        assertNotNull(model.getModelRelation("Z_Flight_Get_Input:Legs"));
    }

    @Test
    public void secondImportTakesOnlyItsOwnProxy() throws Exception {
        RFCModelImporter importer = setUp();
        JCO.Client client = connect();
        // The first import runs on the same importer, so the assertions below show that nothing
        // carries over into the next model.
        importer.doImport("com.flights", "Flights", new SourcePathIdentifier() {}, proxy(client, "Z_FLIGHT_GET", "com.flights.proxies", "Flights"));
        Model model = importer.doImport("com.cars", "Cars", new SourcePathIdentifier() {}, proxy(client, "Z_CAR_GET", "com.cars.proxies", "Cars"));

        assertNotNull(importer.getImportLog().toString(), model);
        assertNotNull(model.getModelClass("Z_Car_Get_Input"));
        // The flight classes from the earlier import must not appear in the Cars model.
        assertNull(model.getModelClass("Z_Flight_Get_Input"));
        assertNull(model.getModelClass("Sflight"));
    }
}
