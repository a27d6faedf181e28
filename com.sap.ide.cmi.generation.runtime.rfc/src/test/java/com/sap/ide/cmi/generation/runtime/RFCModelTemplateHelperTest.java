/*
 * Checks two RFC template helpers against a model built in a temporary metamodel. The static
 * helper is given an input class with an Output role and a Dates role, and must sort these roles
 * and derive a method name and a list class name from proxy class names. The dynamic helper must
 * derive the method name from the class's ABAP name and reject a class that is not marked as an
 * input part. newModel sets the fields that tearDown later releases, so each test calls it first.
 */
package com.sap.ide.cmi.generation.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/**
 * The RFC helper keeps the "Output" role apart from the other roles of an input class and derives
 * the function's method name and the proxy list class from proxy class names; the dynamic RFC
 * helper names an input class's method after its function's ABAP name.
 */
public class RFCModelTemplateHelperTest {
    private File dir;
    private Metamodel mm;

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void separatesOutputRoleAndDerivesNames() throws Exception {
        Model model = newModel();
        ModelClass input = model.createModelClass("Bapi_Flight_Getlist_Input");
        input.createSetting("proxyClassName").setValue("com.test.proxies.Bapi_Flight_Getlist_Input");
        // Output is zero-or-one, just like a to-1 role would be, yet the next assertions expect it
        // only from getTargetRoleOutput.
        relate(model, "Input_Output", input, model.createModelClass("Bapi_Flight_Getlist_Output"), "Output", CardinalityEnum._0_1);
        relate(model, "Input_Dates", input, model.createModelClass("Date_Range"), "Dates", CardinalityEnum._0_N);
        RFCModelTemplateHelper helper = new RFCModelTemplateHelper();

        assertEquals("Output", helper.getTargetRoleOutput(input).getName());
        // With Output held apart, no other to-1 role is left, so the array is empty.
        assertEquals(0, helper.getTargetRolesTo1(input).length);
        assertEquals("Dates", helper.getTargetRolesToN(input)[0].getName());
        // Worked example: the proxy simple name Bapi_Flight_Getlist_Input drops its "_Input"
        // suffix and its first letter is lowercased, giving bapi_Flight_Getlist.
        assertEquals("bapi_Flight_Getlist", helper.getRFCMethodName(input));
        input.getSetting("proxyClassName").setValue("com.test.proxies.Flight");
        // A proxy name without the "_Input" suffix yields no method name.
        assertNull(helper.getRFCMethodName(input));
        // The list class sits in a util subpackage of the proxy's package, and its name gets the
        // suffix "_List".
        assertEquals("com.test.proxies.util.Flight_List", helper.getProxyListJavaClassName("com.test.proxies.Flight"));
    }

    @Test
    public void namesMethodOfDynamicInputClassFromAbapName() throws Exception {
        Model model = newModel();
        ModelClass input = model.createModelClass("Bapi_Flight_Getlist_Input");
        // The rfcPartType setting of "input" is what makes the class one that has an executing
        // method.
        input.createSetting("rfcPartType").setValue("input");
        input.createSetting("abapName").setValue("BAPI_FLIGHT_GETLIST");
        DynamicRFCModelTemplateHelper helper = new DynamicRFCModelTemplateHelper();

        // Worked example: BAPI_FLIGHT_GETLIST is split at the underscores, each part is
        // capitalized, and the first letter is lowercased.
        assertEquals("bapi_Flight_Getlist", helper.getMethodInModelName(input));
        input.getSetting("abapName").setValue("/ABC/FLIGHT_GET");
        // Worked example: the namespace slashes of /ABC/FLIGHT_GET turn into underscores, so the
        // leading underscore stays in front of the capitalized parts.
        assertEquals("_Abc_Flight_Get", helper.getMethodInModelName(input));
        try {
            // The class has no rfcPartType setting, so the helper throws IllegalArgumentException.
            helper.getMethodInModelName(model.createModelClass("Bapisfldat"));
            fail("a structure class has no executing method");
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * Creates the temporary directory and the metamodel that tearDown releases, and returns an
     * empty model named Flights in package com.test.
     */
    private Model newModel() throws Exception {
        dir = Files.createTempDirectory("rfc-helper").toFile();
        mm = new Metamodel("rfc-helper", dir.getPath(), "en");
        WebDynproRoot root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        return root.createModel("com.test", "Flights");
    }

    /**
     * Each relation gets a non-navigable "Source" role on the source class, with no cardinality
     * set. It also gets the named navigable role on the target, so the source class reaches the
     * target only through that role.
     */
    private void relate(Model model, String name, ModelClass source, ModelClass target, String roleName, CardinalityEnum cardinality) throws Exception {
        ModelRelation relation = model.createModelRelation(name);
        ModelRelationRole back = relation.createModelRelationRole("Source");
        back.setModelClass(source);
        back.setNavigable(false);
        ModelRelationRole role = relation.createModelRelationRole(roleName);
        role.setModelClass(target);
        role.setCardinality(cardinality);
        role.setNavigable(true);
    }
}
