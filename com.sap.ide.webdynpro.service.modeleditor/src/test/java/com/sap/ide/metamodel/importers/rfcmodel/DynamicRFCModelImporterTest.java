package com.sap.ide.metamodel.importers.rfcmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sap.ide.jcb.core.service.internal.R3Service;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtDataType;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/**
 * Imports a function module of a small backend into an adaptive RFC model: its import parameter
 * becomes a property of the input class typed by a new simple type, its structured export
 * parameter a model class of the structure's fields (typed so too), its table parameter a relation
 * of both the input and the output class.
 */
public class DynamicRFCModelImporterTest {
    private File dir;
    private Metamodel mm;

    @After
    public void tearDown() throws Exception {
        // Disconnects first so the shared R3Service instance holds no connection into the next
        // test.
        R3Service.getInstance().getConnectionManager().disconnect();
        mm.shutDown();
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void importsFunctionModuleWithSimpleAndStructuredParameters() throws Exception {
        dir = Files.createTempDirectory("rfc").toFile();
        File backends = new File(dir, "backends");
        backends.mkdirs();
        // One function with an import parameter, a structured export parameter and a table
        // parameter; fields without a type attribute, such as CARRID, are expected to come out as
        // string.
        Files.writeString(new File(backends, "DEV.xml").toPath(),
            "<system name='DEV' features=''><user name='DEVELOPER' password='secret'/>"
            + "<function name='Z_FLIGHT_GET'><import name='CARRIER_ID'/><export name='FLIGHT' structure='ZFLIGHT'/>"
            + "<table name='LEGS' structure='SLEG'/></function><structure name='SLEG'><field name='CITY'/></structure>"
            + "<structure name='ZFLIGHT'><field name='CARRID'/><field name='PRICE' type='decimal'/></structure>"
            + "</system>");
        // The connection below reads the backend description from this folder, so the property
        // must be set before connecting.
        System.setProperty("jco.backend.dir", backends.getPath());
        File src = new File(dir, "src");
        src.mkdirs();
        // the model type from the Web Dynpro content that the metamodel plug-in ships
        File content = new File(dir, "SapMetamodelWebdynproContent.zip");
        Files.copy(WebDynproRoot.class.getResourceAsStream("/" + content.getName()), content.toPath());
        mm = new Metamodel("rfc-test", src.getPath(), "en");
        mm.addArchive(content.getPath());
        WebDynproRoot wd = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        DtDictionaryRoot ddic = (DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class);
        // Connect before importing; the importer reads the function module through this
        // connection.
        R3Service.getInstance().getConnectionManager()
            .connectToLoadBalancingServer("000", "developer", "secret", "en", "devms", "DEV", "PUBLIC");

        DynamicRFCModelImporter importer = new DynamicRFCModelImporter(ddic, wd);
        Model model = importer.doImport("com.flights", "Flights", new SourcePathIdentifier() {},
            "FlightTypes", "DEV_MODEL", "DEV_META", "com.flights.types", new String[] {"Z_FLIGHT_GET"}, null);

        assertNotNull(importer.getImportLog().toString(), model);
        // The logical system passed to doImport becomes the logical system name of the model's
        // logical dictionary.
        assertEquals("DEV_META", ((com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary) model.getLogicalDictionary()).getLogicalSystemName());
        // Backend names become title case per underscore segment: Z_FLIGHT_GET gives Z_Flight_Get,
        // with _Input or _Output appended.
        ModelClass input = model.getModelClass("com.flights", "Z_Flight_Get_Input");
        // the settings of the shipped model type have their definitions
        assertNotNull(model.getSetting("modelInstance_defaultLogicalSystem").getSettingDefinition());
        assertNotNull(input.getSetting("rfcPartType").getSettingDefinition());
        Property carrier = ((AppClass) input).getProperty("Carrier_Id");
        DtSimpleType carrierType = (DtSimpleType) carrier.getType();
        assertEquals("string", carrierType.getBuiltInType());
        // The simple type keeps the parameter's backend name exactly as the backend spells it,
        // upper case.
        assertEquals("CARRIER_ID", ((DtDataType) carrierType).getBackendName());
        ModelClass flight = model.getModelClass("com.flights", "Zflight");
        assertNotNull(importer.getImportLog().toString(), flight);
        // Both fields of ZFLIGHT, CARRID and PRICE, become properties.
        assertEquals(2, ((AppClass) flight).getProperties().length);
        // a structure field's property is typed as a plain parameter is, by a simple type of its built-in type
        DtSimpleType priceType = (DtSimpleType) ((AppClass) flight).getProperty("Price").getType();
        assertEquals("decimal", priceType.getBuiltInType());
        // a table parameter is passed both ways: input and output relate to its structure class, 0..N
        for (String owner : new String[] {"Z_Flight_Get_Input", "Z_Flight_Get_Output"}) {
            ModelRelation legs = model.getModelRelation(owner + ":Legs");
            assertNotNull(importer.getImportLog().toString(), legs);
            assertEquals("Sleg", ((MetamodelObject) legs.getModelRelationRole("Legs").getModelClass()).getName());
            assertEquals(CardinalityEnum._0_N, legs.getModelRelationRole("Legs").getCardinality());
        }
        // The structure class's structure carries the same name as the class, Zflight.
        assertEquals("Zflight", ((MetamodelObject) flight.getStructure()).getName());
    }
}
