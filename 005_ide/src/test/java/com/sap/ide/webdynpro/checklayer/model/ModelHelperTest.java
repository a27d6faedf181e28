package com.sap.ide.webdynpro.checklayer.model;

import static org.junit.Assert.assertSame;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.mmservices.cmi.model.ModelCreation;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassCreation;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Model class lookup through the models a model uses.
 */
public class ModelHelperTest {
    private static final SourcePathIdentifier SOURCE = new SourcePathIdentifier() {
    };

    private File dir;
    private Metamodel mm;
    private WebDynproRoot root;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("wdmodel").toFile();
        mm = new Metamodel("wd-model-test", dir.getPath(), "en");
        root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
    }

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void recursiveLookupFindsAClassOfAUsedModelThatUsesFurtherModels() throws Exception {
        // Sales uses Common, which uses Base; Address is defined in Common
        Model sales = ModelCreation.createModel(root, "com.test", "Sales", SOURCE);
        Model common = ModelCreation.createModel(root, "com.test", "Common", SOURCE);
        Model base = ModelCreation.createModel(root, "com.test", "Base", SOURCE);
        ModelClass address = ModelClassCreation.createModelClass(common, "Address", "com.test", SOURCE, false, false);
        ModelClassCreation.createModelClass(base, "Country", "com.test", SOURCE, false, false);
        sales.addUsedModel(common);
        common.addUsedModel(base);

        assertSame(address, ModelHelper.getModelClass(sales, "com.test.Address", false));
        assertSame(address, ModelHelper.getModelClass(sales, "com.test.Address", true));
    }
}
