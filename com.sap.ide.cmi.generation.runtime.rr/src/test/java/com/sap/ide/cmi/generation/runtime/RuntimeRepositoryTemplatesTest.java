/*
 * Builds a small runtime repository model and checks snippets of the interfaces that the templates
 * generate for it. The model has an Order class with a string-typed Number property and an Item
 * class, joined by a relation whose Items role is navigable and zero-to-many. The model template
 * and the model-class template each run through the generate helper into a temporary directory. A
 * later interface class, SpecialOrder, checks how a superclass is referenced. tearDown shuts the
 * metamodel down and deletes the directory.
 */
package com.sap.ide.cmi.generation.runtime;

import static org.junit.Assert.assertTrue;

import com.sap.ide.cmi.generation.naming.NamingService;
import com.sap.ide.cmi.generation.service.GenerationService;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/**
 * The runtime repository templates write the model and model-class interfaces of a small model,
 * with its relation and typed properties, as the configuration's method units run them.
 */
public class RuntimeRepositoryTemplatesTest {
    private File dir;
    private Metamodel mm;

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void writesModelAndClassInterfaces() throws Exception {
        dir = Files.createTempDirectory("rr-templates").toFile();
        mm = new Metamodel("rr-templates", dir.getPath(), "en");
        WebDynproRoot root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        DtDictionaryRoot dictionary = (DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class);
        DtSimpleType text = dictionary.createSimpleType("com.test.types", "Text");
        // The string built-in makes Number's getter return java.lang.String, and the property is
        // also expected to be annotated with the dictionary type's name.
        text.setBuiltInType("string");
        ModelType type = root.createModelType("com.sap.ide.webdynpro.modeltypes", "RuntimeRepository");
        Model model = root.createModel("com.test", "Shop");
        model.setModelType(type);
        ModelClass order = model.createModelClass("Order");
        order.createProperty("Number").setType(text);
        ModelClass item = model.createModelClass("Item");
        ModelRelation relation = model.createModelRelation("Order_Items");
        ModelRelationRole toOrder = relation.createModelRelationRole("Order");
        toOrder.setModelClass(order);
        toOrder.setCardinality(CardinalityEnum._1_1);
        // Order's role is one-to-one and not navigable, while Items is zero-to-many and navigable.
        // Only the Items direction becomes an add method on Order.
        toOrder.setNavigable(false);
        ModelRelationRole toItems = relation.createModelRelationRole("Items");
        toItems.setModelClass(item);
        toItems.setCardinality(CardinalityEnum._0_N);
        toItems.setNavigable(true);

        String modelCode = generate(new ModelRuntimeRepository(), model, "Shop");
        assertTrue(modelCode, modelCode.contains("public interface Shop extends com.sap.tc.webdynpro.repository.api.IWDRepositoryModel"));
        assertTrue(modelCode, modelCode.contains("roleNameA = \"Items\""));
        // The zero-to-many cardinality of Items is written as CMICardinality.MANY.
        assertTrue(modelCode, modelCode.contains("cardinalityA = com.sap.tc.cmi.metadata.CMICardinality.MANY"));

        String orderCode = generate(new ModelClassRuntimeRepository(), order, "Order");
        assertTrue(orderCode, orderCode.contains("public java.lang.String getNumber();"));
        // The dictionary type is referenced as "ddic:" followed by its qualified name.
        assertTrue(orderCode, orderCode.contains("type = \"ddic:com.test.types.Text\""));
        // The navigable to-many role gives Order an add method that takes the target class Item.
        assertTrue(orderCode, orderCode.contains("public boolean addToItems(com.test.Item o);"));

        ModelClass special = model.createModelClass("SpecialOrder");
        // SpecialOrder is an interface class whose superclass is Order, and its output is expected
        // to name Order.class as its superClass.
        special.setIsInterface(true);
        special.setSuperClass(order);
        String specialCode = generate(new ModelClassRuntimeRepository(), special, "SpecialOrder");
        assertTrue(specialCode, specialCode.contains("superClass = com.test.Order.class"));
    }

    /**
     * Same helper as in the other template tests: it creates a default context rooted at the
     * temporary directory with UTF-8 encoding, writes out/<name>.java and returns its text.
     */
    private String generate(CompiledTemplateBase template, com.sap.ide.metamodel.general.MainDevelopmentObject object, String name) throws Exception {
        Map<String, Object> context = GenerationService.getDefaultGenerationContext(object, new NamingService(dir.getPath()), "com.test", name, null);
        context.put("encoding", "UTF-8");
        File file = new File(dir, "out/" + name + ".java");
        template.generate(context, file.getPath());
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
