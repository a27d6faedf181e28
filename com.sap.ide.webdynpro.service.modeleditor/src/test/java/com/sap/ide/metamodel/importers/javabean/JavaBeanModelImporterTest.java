/*
 * Tests the JavaBean importer, which builds model classes, properties and relations from bean
 * descriptions that the test assembles by hand. setUp opens a metamodel over a temporary folder
 * holding both shipped content archives, and tearDown shuts it down and deletes the folder. The
 * tests describe the package-private beans Customer and Order, listing their properties and one
 * relation, and wrap them in a JavaBeanModelData whose import status decides whether a model is
 * created or the work is only logged. They check the dictionary types chosen for int and byte[],
 * the relation's name and role, and a dry run.
 */
package com.sap.ide.metamodel.importers.javabean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/**
 * Imports two JavaBeans, an order referring to its customer, into a Web Dynpro model.
 */
public class JavaBeanModelImporterTest {
    /**
     * Set by setUp and removed by tearDown.
     */
    private File dir;
    private Metamodel mm;

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        // Reverse order deletes files before their directories.
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    /**
     * Only the name and class are set, so the property is not a relation unless a test sets that
     * too.
     */
    private static JavaBeanModelProperty property(String name, Class type) {
        JavaBeanModelProperty p = new JavaBeanModelProperty();
        p.setName(name);
        p.setPropertyClass(type);
        return p;
    }

    private WebDynproRoot wd;
    private DtDictionaryRoot ddic;

    private void setUp() throws Exception {
        dir = Files.createTempDirectory("jb").toFile();
        // the model type and the built-in types from the content that the metamodel plug-ins ship
        File content = new File(dir, "SapMetamodelWebdynproContent.zip");
        Files.copy(WebDynproRoot.class.getResourceAsStream("/" + content.getName()), content.toPath());
        File types = new File(dir, "SapMetamodelDictionaryContent.zip");
        // The built-in types such as integer and binary come from this archive, since no
        // dictionary files are written.
        Files.copy(DtDictionaryRoot.class.getResourceAsStream("/" + types.getName()), types.toPath());
        mm = new Metamodel("jb-test", dir.getPath(), "en");
        mm.addArchive(content.getPath());
        mm.addArchive(types.getPath());
        wd = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        ddic = (DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class);
    }

    /** The data of model Shop: the Customer bean with the one property, imported or (importStatus false) only reported. */
    private static JavaBeanModelData customerData(JavaBeanModelProperty property, boolean importStatus) {
        // Only the properties listed here are imported, not every property the bean class has.
        JavaBeanModelClass customer = new JavaBeanModelClass();
        customer.setTypeClass(Customer.class);
        customer.setProperties(new JavaBeanModelProperty[] { property });
        JavaBeanModelData data = new JavaBeanModelData("Shop");
        data.addModelClass(customer);
        // With the status false, doImport returns null and only logs what it would add.
        data.setImportStatus(importStatus);
        return data;
    }

    /**
     * Order's customer reference is described only as a relation, not as a plain property.
     */
    @Test
    public void importsBeansWithTheirPropertiesAndRelation() throws Exception {
        setUp();
        JavaBeanModelClass customer = new JavaBeanModelClass();
        customer.setTypeClass(Customer.class);
        customer.setProperties(new JavaBeanModelProperty[] { property("name", String.class) });
        JavaBeanModelClass order = new JavaBeanModelClass();
        order.setTypeClass(Order.class);
        order.setProperties(new JavaBeanModelProperty[] { property("quantity", int.class) });
        JavaBeanModelProperty customerProperty = property("customer", Customer.class);
        // Marks the property as a reference to another bean rather than a value.
        customerProperty.setRelation(true);
        // The relation needs its parent and its target model class; here it runs from the order to
        // the customer.
        JavaBeanModelRelation relation = new JavaBeanModelRelation(order, customerProperty);
        relation.setParent(order);
        relation.setTargetClass(customer);
        order.setRelations(new JavaBeanModelRelation[] { relation });

        JavaBeanModelData data = new JavaBeanModelData("Shop");
        data.addModelClass(order);
        data.addModelClass(customer);
        // True makes the import actually create the model.
        data.setImportStatus(true);
        JavaBeanModelImporter importer = new JavaBeanModelImporter(ddic, wd, data);
        Model model = importer.doImport("com.shop", "Shop", new SourcePathIdentifier() {});

        // Classes are looked up under the bean's own Java package, that of this test, not under
        // the com.shop passed to doImport.
        String pkg = Order.class.getPackage().getName();
        ModelClass orderClass = model.getModelClass(pkg, "Order");
        assertNotNull(importer.getImportLog().toString(), orderClass);
        assertNotNull(model.getModelClass(pkg, "Customer"));
        Property quantity = ((AppClass) orderClass).getProperty("quantity");
        // A Java int becomes the dictionary type integer.
        assertEquals("integer", ((MetamodelObject) quantity.getType()).getName());
        ModelRelation[] relations = model.getModelRelations();
        // One relation results from the one relation described.
        assertEquals(1, relations.length);
        // The name is the owner class, a dot and the role; the role is the property name with its
        // first letter in upper case, so customer gives Order.Customer.
        assertEquals("Order.Customer", ((MetamodelObject) relations[0]).getName());
        assertTrue(relations[0].getModelRelationRole("Customer") != null);
    }

    @Test
    public void dryRunReportsTheBeansWithoutCreatingAModel() throws Exception {
        setUp();
        // A dry run of one string property.
        JavaBeanModelImporter importer = new JavaBeanModelImporter(ddic, wd, customerData(property("name", String.class), false));

        assertNull(importer.doImport("com.shop", "Shop", new SourcePathIdentifier() {}));
        // The log still reports the property although nothing is created.
        assertTrue(importer.getImportLog().toString(), importer.getImportLog().toString().contains("Adding property \"name\""));
        assertNull(wd.getModel("com.shop", "Shop"));
    }

    @Test
    public void byteArrayPropertyGetsTheBinaryType() throws Exception {
        setUp();
        // A byte array property becomes the dictionary type binary.
        JavaBeanModelData data = customerData(property("content", byte[].class), true);
        Model model = new JavaBeanModelImporter(ddic, wd, data).doImport("com.shop", "Shop", new SourcePathIdentifier() {});

        ModelClass modelClass = model.getModelClass(Customer.class.getPackage().getName(), "Customer");
        Property content = ((AppClass) modelClass).getProperty("content");
        assertEquals("binary", ((MetamodelObject) content.getType()).getName());
    }
}

class Customer {
    private String name;
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}

/**
 * A bean with a value property, quantity, and a reference to a Customer bean, which the main test
 * describes as a relation.
 */
class Order {
    private int quantity;
    private Customer customer;
    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }
    public Customer getCustomer() { return customer; }
    public void setCustomer(Customer customer) { this.customer = customer; }
}
