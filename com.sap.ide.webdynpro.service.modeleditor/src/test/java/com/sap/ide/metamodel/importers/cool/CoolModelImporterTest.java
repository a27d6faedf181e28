/*
 * Tests the service-module importer against a backend described in a file rather than a live
 * system. setUp writes that backend file into a temporary folder, points the backend lookup at it
 * through a system property, opens a metamodel over both shipped content archives and returns the
 * descriptor of module FLIGHTS from a service facade. Each test imports that module into package
 * com.flights and checks the classes that result. tearDown shuts the metamodel down and deletes
 * the folder.
 */
package com.sap.ide.metamodel.importers.cool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.tc.col.cds.ConnectionDataMsgServer;
import com.sap.tc.col.client.generic.api.ServiceFacadeFactory;
import com.sap.tc.col.client.metadata.api.IServiceModuleDescriptor;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/**
 * Imports a service module of a small backend, an aspect and a query returning it, into a model
 * with a class per aspect, query and input structure whose properties, named by the naming
 * service, take dictionary types of the field types.
 */
public class CoolModelImporterTest {
    /**
     * Set by setUp and removed by tearDown; JUnit gives each test method a new instance.
     */
    private File dir;
    private Metamodel mm;

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    /**
     * Creates the folder first, so callers may pass one that does not exist yet.
     */
    private static void write(File folder, String name, String content) throws Exception {
        folder.mkdirs();
        Files.writeString(new File(folder, name).toPath(), content);
    }

    private WebDynproRoot wd;
    private DtDictionaryRoot ddic;

    /** A backend with the service module FLIGHTS, and the metamodel to import it into. */
    private IServiceModuleDescriptor setUp() throws Exception {
        // A fresh folder per test holds the backend file, the archives and the metamodel source
        // folder.
        dir = Files.createTempDirectory("cool").toFile();
        // System DEV offers module FLIGHTS, with aspect Flight (CARRID string, PRICE decimal) and
        // query FindFlights, whose result is Flight and whose input is FindFlightsIn.
        write(new File(dir, "backends"), "DEV.xml",
            "<system name='DEV' features=''><user name='DEVELOPER' password='secret'/>"
            + "<serviceModule name='FLIGHTS'><aspect name='Flight'><field name='CARRID' type='STRING'/>"
            + "<field name='PRICE' type='DECIMAL'/></aspect>"
            + "<query name='FindFlights' resultAspect='Flight'><inputParameters name='FindFlightsIn'>"
            + "<field name='CARRID' type='STRING'/></inputParameters></query></serviceModule></system>");
        // Must be set before the facade is created below, which opens the backend by name.
        System.setProperty("jco.backend.dir", new File(dir, "backends").getPath());
        // The metamodel source path is this separate src folder, so the backend and archive files
        // lie outside it.
        File src = new File(dir, "src");
        src.mkdirs();
        // the model type and the built-in types from the content that the metamodel plug-ins ship
        File content = new File(dir, "SapMetamodelWebdynproContent.zip");
        // Unlike the web-service test, no dictionary files are written here; the built-in types
        // come from the dictionary archive added below.
        Files.copy(WebDynproRoot.class.getResourceAsStream("/" + content.getName()), content.toPath());
        File types = new File(dir, "SapMetamodelDictionaryContent.zip");
        Files.copy(DtDictionaryRoot.class.getResourceAsStream("/" + types.getName()), types.toPath());
        mm = new Metamodel("cool-test", src.getPath(), "en");
        mm.addArchive(content.getPath());
        mm.addArchive(types.getPath());
        wd = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        ddic = (DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class);

        // The system name must match the name in the backend file.
        ConnectionDataMsgServer connection = new ConnectionDataMsgServer();
        connection.setClient("000");
        connection.setUser("developer");
        connection.setPassword("secret");
        connection.setLanguage("en");
        connection.setSystemName("DEV");
        connection.setMsgServer("devms");
        connection.setLogonGroup("PUBLIC");
        // FLIGHTS is the one service module that the backend file defines.
        return ServiceFacadeFactory.createServiceFacade(connection).getServiceModuleDescriptor("FLIGHTS");
    }

    /**
     * Expects three classes: the aspect, the query and the query's input structure.
     */
    @Test
    public void importsAspectAndQuery() throws Exception {
        IServiceModuleDescriptor module = setUp();
        // Set only around the constructor and cleared right after, so later tests run without it.
        System.setProperty("com.sap.ide.metamodel.importers.cool.useNewNamingService", "true");
        CoolModelImporter importer = new CoolModelImporter(ddic, wd);
        System.clearProperty("com.sap.ide.metamodel.importers.cool.useNewNamingService");
        // Smart names turn each backend name into first letter upper case and the rest lower case;
        // for example FindFlights becomes Findflights and CARRID becomes Carrid.
        importer.setUseSmartNames(true);
        Model model = importer.doImport("com.flights", "Flights", new SourcePathIdentifier() {}, module, true);

        assertNotNull(importer.getImportLog().toString(), model);
        assertEquals(3, model.getModelClasses().length);
        assertNotNull(model.getModelClass("com.flights", "Findflights"));
        assertNotNull(model.getModelClass("com.flights", "Findflightsin"));
        AppClass flight = (AppClass) model.getModelClass("com.flights", "Flight");
        // The field type STRING maps to the built-in dictionary type string, and DECIMAL to
        // decimal.
        assertEquals("string", ((MetamodelObject) flight.getProperty("Carrid").getType()).getName());
        assertEquals("decimal", ((MetamodelObject) flight.getProperty("Price").getType()).getName());
    }

    /**
     * Deleting the model must not block a new import from creating all three classes again.
     */
    @Test
    public void importAfterTheModelWasDeletedCreatesTheClassesAgain() throws Exception {
        IServiceModuleDescriptor module = setUp();
        CoolModelImporter importer = new CoolModelImporter(ddic, wd);
        ((DevelopmentObject) importer.doImport("com.flights", "Flights", new SourcePathIdentifier() {}, module, true)).delete();
        Model model = importer.doImport("com.flights", "Flights", new SourcePathIdentifier() {}, module, true);

        assertNotNull(importer.getImportLog().toString(), model);
        assertEquals(3, model.getModelClasses().length);
    }

    /**
     * An empty model name makes the import return null without touching the earlier model.
     */
    @Test
    public void failedImportKeepsTheModelOfAnEarlierImport() throws Exception {
        IServiceModuleDescriptor module = setUp();
        CoolModelImporter importer = new CoolModelImporter(ddic, wd);
        Model model = importer.doImport("com.flights", "Flights", new SourcePathIdentifier() {}, module, true);

        assertNull(importer.doImport("com.flights", "", new SourcePathIdentifier() {}, module, true));
        // The first model is still registered under its package and name.
        assertEquals(model, wd.getModel("com.flights", "Flights"));
    }
}
