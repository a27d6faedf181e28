package com.sap.ide.metamodel.importers.rfcmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sap.ide.jcb.core.service.internal.R3Service;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/**
 * The adaptive RFC import on a metamodel that holds only the Web Dynpro content archive shipped in
 * the metamodel plug-in (036): the model gets the shipped model type and its settings their
 * definitions.
 */
public class DynamicRFCModelImporterContentTest {
    private File dir;
    private Metamodel mm;

    @After
    public void tearDown() throws Exception {
        R3Service.getInstance().getConnectionManager().disconnect();
        mm.shutDown();
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void importedModelHasTheShippedModelTypeAndSettingDefinitions() throws Exception {
        dir = Files.createTempDirectory("rfccontent").toFile();
        File backends = new File(dir, "backends");
        backends.mkdirs();
        Files.writeString(new File(backends, "DEV.xml").toPath(),
            "<system name='DEV' features=''><user name='DEVELOPER' password='secret'/>"
            + "<function name='Z_ORDER_GET'><import name='ORDER_ID'/></function></system>");
        System.setProperty("jco.backend.dir", backends.getPath());
        File zip = new File(dir, "SapMetamodelWebdynproContent.zip");
        try (InputStream in = WebDynproRoot.class.getResourceAsStream("/SapMetamodelWebdynproContent.zip")) {
            Files.copy(in, zip.toPath());
        }
        File src = new File(dir, "src");
        src.mkdirs();
        mm = new Metamodel("rfc-content-test", src.getPath(), "en");
        mm.addArchive(zip.getAbsolutePath());
        WebDynproRoot wd = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        DtDictionaryRoot ddic = (DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class);
        R3Service.getInstance().getConnectionManager()
            .connectToLoadBalancingServer("000", "developer", "secret", "en", "devms", "DEV", "PUBLIC");

        DynamicRFCModelImporter importer = new DynamicRFCModelImporter(ddic, wd);
        Model model = importer.doImport("com.orders", "Orders", new SourcePathIdentifier() {},
            "OrderTypes", "DEV_MODEL", "DEV_META", "com.orders.types", new String[] {"Z_ORDER_GET"}, null);

        assertNotNull(importer.getImportLog().toString(), model);
        assertEquals("com.sap.ide.webdynpro.modeltypes.DynamicRFCAdapter", model.getModelType().getQualifiedName());
        assertNotNull(model.getSetting("modelInstance_defaultLogicalSystem").getSettingDefinition());
        ModelClass input = model.getModelClass("com.orders", "Z_Order_Get_Input");
        assertEquals("input", input.getSetting("rfcPartType").getValue());
        assertNotNull(input.getSetting("rfcPartType").getSettingDefinition());
    }
}
