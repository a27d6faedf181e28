/*
 * Builds a Web Dynpro model in a fresh metamodel with the creation helpers, then reads it back
 * through the model and model-class services. Each test gets its own temporary directory and a
 * metamodel named "cmi-test". tearDown must shut that metamodel down so the next setUp can reuse
 * the name.
 */
package com.sap.ide.mmservices.cmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.mmservices.cmi.model.ModelCreation;
import com.sap.ide.mmservices.cmi.model.ModelRelationInfo;
import com.sap.ide.mmservices.cmi.model.ModelService;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassCreation;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassService;
import com.sap.ide.mmservices.wdbase.types.CompoundType;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A model with classes, inheritance and a relation built by the creation helpers and read back by
 * the model and model-class services.
 */
public class ModelServicesTest {
    /**
     * An empty anonymous subtype, passed wherever a creation helper asks for a source path
     * identifier.
     */
    private static final SourcePathIdentifier SOURCE = new SourcePathIdentifier() {
    };

    private File dir;
    private Metamodel mm;
    private WebDynproRoot root;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("cmi").toFile();
        mm = new Metamodel("cmi-test", dir.getPath(), "en");
        root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
    }

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        // Paths are deleted in reverse order so files and subfolders go before the folders
        // containing them.
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void modelClassesInheritAndRelate() {
        Model model = ModelCreation.createModel(root, "com.test", "Sales", SOURCE);
        ModelClass base = ModelClassCreation.createModelClass(model, "Base", "com.test", SOURCE, false, true);
        ModelClass order = ModelClassCreation.createModelClass(model, "Order", "com.test", SOURCE, false, false);
        ModelClass item = ModelClassCreation.createModelClass(model, "Item", "com.test", SOURCE, false, false);
        // Order now inherits from Base, so Base's "id" property becomes visible on Order.
        order.setSuperClass(base);
        ModelClassCreation.createProperty(base, "id", new CompoundType("java.lang.String"), VisibilityEnum.PUBLIC, true);
        ModelClassCreation.createProperty(order, "customer", new CompoundType("java.lang.String"), VisibilityEnum.PUBLIC, false);
        ModelCreation.createModelRelation("OrderItems", "order", order, CardinalityEnum._1_1, false, true,
            "items", item, CardinalityEnum._0_N, true, false);

        // Base, Order and Item all count, regardless of inheritance.
        assertEquals(3, ModelService.getModelClasses(model, false).length);
        // With true, Order's own "customer" and the inherited "id" are returned, 1 + 1 = 2.
        ModelClassProperty[] properties = ModelClassService.getProperties(order, true);
        assertEquals(2, properties.length);
        assertTrue(ModelClassService.hasProperty(order, "id"));
        // Inheritance runs one way: the superclass does not see its subclass's properties.
        assertFalse(ModelClassService.hasProperty(base, "customer"));
        // The second argument is the candidate superclass of the first, while isAssignableFrom
        // takes the supertype first.
        assertTrue(ModelClassService.isSuperClassOf(order, base));
        assertTrue(ModelClassService.isAssignableFrom(base, order));

        // Of the two roles only "items" comes back for Order, and it points at Item.
        ModelRelationRole[] targets = ModelClassService.getNavigableTargetModelRelationRoles(order);
        assertEquals(1, targets.length);
        assertEquals("items", targets[0].getName());
        assertEquals(item, targets[0].getModelClass());
        ModelRelationInfo info = new ModelRelationInfo(targets[0].getModelRelation(), order);
        // Seen from Order, the relation's label is "outgoing".
        assertEquals("outgoing", info.getDirectionLabel());
    }

    @Test
    public void relationToAModelWithoutTypeIsCreated() throws Exception {
        Model sales = ModelCreation.createModel(root, "com.test", "Sales", SOURCE);
        // Only Sales gets a model type, and that type defines the role setting "isLocal"; Stock is
        // left without a type.
        sales.setModelType(root.createModelType("com.test", "Adaptive"));
        sales.getModelType().createModelRelationRoleSettingDefinition("isLocal");
        ModelClass order = ModelClassCreation.createModelClass(sales, "Order", "com.test", SOURCE, false, false);
        Model stock = ModelCreation.createModel(root, "com.test", "Stock", SOURCE);
        ModelClass item = ModelClassCreation.createModelClass(stock, "Item", "com.test", SOURCE, false, false);

        ModelCreation.createModelRelation("OrderItems", "order", order, CardinalityEnum._1_1, false, false,
            "items", item, CardinalityEnum._0_N, true, false);

        // The role of a relation running into the untyped Stock model still carries "isLocal",
        // with value "true".
        assertEquals("true", ModelClassService.getNavigableTargetModelRelationRoles(order)[0].getSetting("isLocal").getValue());
    }
}
