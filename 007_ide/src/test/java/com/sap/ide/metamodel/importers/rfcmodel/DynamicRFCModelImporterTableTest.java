package com.sap.ide.metamodel.importers.rfcmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sap.ide.jcb.core.service.internal.R3Service;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/**
 * A table parameter of a function module is passed both ways: the adaptive RFC import relates the
 * input and the output class to the table's structure class, 0..N.
 */
public class DynamicRFCModelImporterTableTest {
    private File dir;
    private Metamodel mm;

    @After
    public void tearDown() throws Exception {
        R3Service.getInstance().getConnectionManager().disconnect();
        mm.shutDown();
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void tableParameterRelatesInputAndOutputToItsStructure() throws Exception {
        dir = Files.createTempDirectory("rfctable").toFile();
        Files.writeString(new File(dir, "DEV.xml").toPath(),
            "<system name='DEV' features=''><user name='DEVELOPER' password='secret'/>"
            + "<function name='Z_LEGS_GET'><table name='LEGS' structure='SLEG'/></function>"
            + "<structure name='SLEG'><field name='CITY'/></structure></system>");
        System.setProperty("jco.backend.dir", dir.getPath());
        File src = new File(dir, "src");
        src.mkdirs();
        File content = new File(dir, "SapMetamodelWebdynproContent.zip");
        Files.copy(WebDynproRoot.class.getResourceAsStream("/" + content.getName()), content.toPath());
        mm = new Metamodel("rfc-table-test", src.getPath(), "en");
        mm.addArchive(content.getPath());
        R3Service.getInstance().getConnectionManager()
            .connectToLoadBalancingServer("000", "developer", "secret", "en", "devms", "DEV", "PUBLIC");

        DynamicRFCModelImporter importer = new DynamicRFCModelImporter((DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class),
            (WebDynproRoot) mm.createRoot(WebDynproRoot.class));
        Model model = importer.doImport("com.legs", "Legs", new SourcePathIdentifier() {},
            "LegTypes", "DEV_MODEL", "DEV_META", "com.legs.types", new String[] {"Z_LEGS_GET"}, null);

        assertNotNull(importer.getImportLog().toString(), model);
        for (String owner : new String[] {"Z_Legs_Get_Input", "Z_Legs_Get_Output"}) {
            ModelRelation legs = model.getModelRelation(owner + ":Legs");
            assertNotNull(importer.getImportLog().toString(), legs);
            assertEquals("Sleg", ((MetamodelObject) legs.getModelRelationRole("Legs").getModelClass()).getName());
            assertEquals(CardinalityEnum._0_N, legs.getModelRelationRole("Legs").getCardinality());
        }
    }
}
