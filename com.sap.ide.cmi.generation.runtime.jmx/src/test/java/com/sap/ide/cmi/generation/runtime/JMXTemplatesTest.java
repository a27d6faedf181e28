/*
 * Builds a small JMX model in a temporary metamodel and checks the text that the JMX templates
 * write for it. The model has an MBean class Service with an integer attribute and a restart
 * method returning Status, plus two relations. Service and Status are generated first, and then
 * the whole model is generated after it is marked as a CIM model. The private generate helper runs
 * each template into a file under the temporary directory and returns that file's text. The
 * assertions then look for fixed snippets in it. tearDown shuts the metamodel down and then
 * removes the directory.
 */
package com.sap.ide.cmi.generation.runtime;

import static org.junit.Assert.assertTrue;

import com.sap.ide.cmi.generation.naming.NamingService;
import com.sap.ide.cmi.generation.service.GenerationService;
import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/**
 * The JMX templates write an MBean proxy class that boxes primitive attributes and parameters,
 * marshals CompositeData values into their wrapper, and a model with its relation info.
 */
public class JMXTemplatesTest {
    /**
     * Temporary directory that holds the metamodel's storage and every generated file. It is set
     * inside the test, so tearDown depends on the test having reached that point.
     */
    private File dir;
    private Metamodel mm;

    /**
     * Shuts the metamodel down before deleting the directory it was opened on.
     */
    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        // Sorting the walked paths in reverse order puts every entry before its parent directory,
        // so each directory is already empty when it is deleted.
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void writesMBeanProxyAndCimModel() throws Exception {
        dir = Files.createTempDirectory("jmx-templates").toFile();
        mm = new Metamodel("jmx-templates", dir.getPath(), "en");
        WebDynproRoot root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        DtDictionaryRoot dictionary = (DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class);
        // The integer simple type is used both for the Sessions property and for the delay
        // parameter. That is why the assertions expect an Integer cast, an "int" signature and a
        // new Integer box.
        DtSimpleType count = dictionary.createSimpleType("com.test.types", "Count");
        count.setBuiltInType("integer");
        ModelType type = root.createModelType("com.sap.ide.webdynpro.modeltypes", "JMXModel");
        // Both setting definitions must exist on the model type before the model and its class can
        // carry the isCimModel and isMBean settings.
        type.createModelSettingDefinition("isCimModel");
        type.createModelClassSettingDefinition("isMBean");
        Model model = root.createModel("com.test", "Server");
        model.setModelType(type);
        ModelClass service = model.createModelClass("Service");
        // Only Service is marked as an MBean, and its output is expected to be an interface.
        service.createSetting("isMBean").setValue("true");
        service.createProperty("Sessions").setType(count);
        ModelClass status = model.createModelClass("Status");
        Method restart = service.createMethod("restart");
        restart.createParameter("delay").setType(count);
        // A method returning a model class makes the proxy wrap the raw result, which is expected
        // as CompositeData in Status's Impl.
        restart.setReturnType(status);
        ModelRelation relation = model.createModelRelation("Service_Status");
        // Service_Status links Owner (Service, exactly one) and Current (Status, zero or one). The
        // generated Service looks up the related MBean by relation name, then its own role, then
        // the other role.
        role(relation, "Owner", service, CardinalityEnum._1_1);
        role(relation, "Current", status, CardinalityEnum._0_1);

        String serviceCode = generate(new ModelClassJMX(), service, "Service");
        assertTrue(serviceCode, serviceCode.contains("public interface Service"));
        // The attribute is read by its property name and cast to the boxed type of the integer
        // built-in.
        assertTrue(serviceCode, serviceCode.contains("Integer result = (Integer) mbsc.getAttribute(objectName, \"Sessions\");"));
        // The signature names the primitive "int" while the argument array holds the boxed value,
        // because the MBean server takes objects but matches operations by declared types.
        assertTrue(serviceCode, serviceCode.contains("String[] signature = new String[] { \"int\" };"));
        assertTrue(serviceCode, serviceCode.contains("Object[] params = new Object[] { new Integer(delay) };"));
        assertTrue(serviceCode, serviceCode.contains("return new com.test.Status.Impl((javax.management.openmbean.CompositeData) result);"));
        assertTrue(serviceCode, serviceCode.contains("RelationHelper.getRelatedMBean(mbsc, objectName, \"Service_Status\", \"Owner\", \"Current\")"));

        // a value object whose roles were never set reads them as null and as empty lists and arrays
        ModelRelation history = model.createModelRelation("Status_History");
        // Both roles of Status_History point at Status: Of is one-to-one and Entries is
        // zero-to-many.
        role(history, "Of", status, CardinalityEnum._1_1);
        role(history, "Entries", status, CardinalityEnum._0_N);
        String statusCode = generate(new ModelClassJMX(), status, "Status");
        // Status also carries the Owner role from Service_Status. Its getter returns null when no
        // data is stored under "Owner", and otherwise wraps the data in Service's Impl.
        assertTrue(statusCode, statusCode.contains("return getDataForRead().get(\"Owner\") == null ? null : new com.test.Service.Impl("));
        assertTrue(statusCode, statusCode.contains("return new java.util.ArrayList();"));
        assertTrue(statusCode, statusCode.contains("return new com.test.Status[0];"));

        // The CIM setting is set only after both classes are generated, so it affects only the
        // model output checked below.
        model.createSetting("isCimModel").setValue("true");
        String modelCode = generate(new ModelJMX(), model, "Server");
        assertTrue(modelCode, modelCode.contains("extends com.sap.tc.lm.itsam.ui.proxy.JMXAbstractModel"));
        assertTrue(modelCode, modelCode.contains("com.test.Service._createModelClassInfo(newModelInfo);"));
        // The Owner role's one-to-one cardinality appears as CMICardinality.ONE in the relation
        // info for Service_Status.
        assertTrue(modelCode, modelCode.contains("relationInfoService_Status.createRoleInfo(\"Owner\",\"Status\",\"Service\",com.sap.tc.cmi.metadata.CMICardinality.ONE,"));
    }

    /**
     * Adds a role with the given name, class and cardinality to the relation, leaving navigability
     * at its default.
     */
    private static void role(ModelRelation relation, String name, ModelClass modelClass, CardinalityEnum cardinality) throws Exception {
        ModelRelationRole role = relation.createModelRelationRole(name);
        role.setModelClass(modelClass);
        role.setCardinality(cardinality);
    }

    /**
     * Builds the default generation context for the object, with a NamingService rooted at the
     * temporary directory and the package "com.test". It writes the output to out/<name>.java and
     * reads the file back. Encoding is set to UTF-8 so that the written bytes and the decoding
     * here agree.
     */
    private String generate(CompiledTemplateBase template, MainDevelopmentObject object, String name) throws Exception {
        Map<String, Object> context = GenerationService.getDefaultGenerationContext(object, new NamingService(dir.getPath()), "com.test", name, null);
        context.put("encoding", "UTF-8");
        File file = new File(dir, "out/" + name + ".java");
        template.generate(context, file.getPath());
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
