/*
 * Exercises the generated mc metamodel through one connection per test. Instances are created
 * through class proxies, linked through typed setters and reflective refSetValue, and checked from
 * both association ends. The tests cover a single-valued reference being replaced, links dropped
 * when an element is deleted, an association refusing a duplicate link, and the error raised for
 * an unknown feature name.
 */
package com.sap.ide.es.config.mc.model.mc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.ide.es.config.mc.model.mc.authentication.AuthenticationProfile;
import com.sap.ide.es.config.mc.model.mc.authentication.AuthenticationTypeEnum;
import com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue;
import com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalSystem;
import com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalsystemPackage;
import com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference;
import com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReferenceTypeEnum;
import com.sap.ide.es.config.mc.model.mc.servicereferences.ServicereferencesPackage;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CoreSession;
import com.sap.tc.moin.repository.mmi.reflect.InvalidCallException;
import com.sap.tc.moin.textverticalization.TranslatableText;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class McModelTest {

    /**
     * JUnit 4 builds a new instance for each test method, so every test gets its own session and
     * connection, and elements from one test never show up in another test's refAllOfClass.
     */
    private final CoreConnection conn = new CoreSession().createConnection();

    /**
     * Root package proxy of the mc metamodel, looked up by its descriptor; every sub-package and
     * class proxy in the tests is reached from it.
     */
    private final McPackage mc = conn.getPackage(McPackage.PACKAGE_DESCRIPTOR);

    /** Creates an authentication profile, a logical system and a service reference and links them. */
    @Test
    public void createsAndLinksServiceReference() {
        // refCreateInstance returns a plain reflective object, so the cast to the typed interface
        // is needed before the typed setters can be used.
        AuthenticationProfile profile = (AuthenticationProfile) mc.getAuthentication().getAuthenticationProfile().refCreateInstance();
        profile.setName("basic");
        profile.setDisplayName(new TranslatableText("Basic"));
        profile.setType(AuthenticationTypeEnum.TECHNICAL_USER);

        LogicalSystem system = (LogicalSystem) mc.getLogicalsystem().getLogicalSystem().refCreateInstance();
        system.setName("QX1");
        system.setLocalProviderSystem(Boolean.TRUE);

        ServicereferencesPackage refs = mc.getServicereferences();
        ServiceReference ref = (ServiceReference) refs.getServiceReference().refCreateInstance();
        ref.setId("sr1");
        ref.setType(ServiceReferenceTypeEnum.WS);
        ref.setLogicalSystem(system);
        ref.setAuthenticationProfile(profile);

        assertEquals("basic", profile.getName());
        assertEquals("Basic", profile.getDisplayName().getText());
        // Read reflectively by feature name, to check that the reflective path sees the value that
        // setType stored.
        assertEquals(AuthenticationTypeEnum.TECHNICAL_USER, profile.refGetValue("type"));
        assertEquals(Boolean.TRUE, system.isLocalProviderSystem());
        assertEquals(system, ref.getLogicalSystem());
        assertEquals(profile, ref.getAuthenticationProfile());
        // The association proxy is queried with the system first and the reference second, the
        // order its exists method expects.
        assertTrue(refs.getServicerefLogicalSystem().exists(system, ref));
        assertEquals(Collections.singletonList(ref), refs.getServicerefLogicalSystem().getServiceref(system));
        assertEquals(Collections.singletonList(ref), refs.getServicerefAuthenticationProfile().getServiceref(profile));
        // Only one ServiceReference is created in this connection, so the class extent holds
        // exactly that element.
        assertEquals(Collections.singletonList(ref), refs.getServiceReference().refAllOfClass());
    }

    /** A new value replaces the single-valued reference; deleting an element drops its links. */
    @Test
    public void relinkAndDelete() {
        LogicalsystemPackage ls = mc.getLogicalsystem();
        LogicalSystem first = (LogicalSystem) ls.getLogicalSystem().refCreateInstance();
        LogicalSystem second = (LogicalSystem) ls.getLogicalSystem().refCreateInstance();
        ServiceReference ref = (ServiceReference) mc.getServicereferences().getServiceReference().refCreateInstance();
        ref.setLogicalSystem(first);
        // Sets the same reference reflectively; because it is single-valued, the link to first is
        // replaced rather than a second link being added.
        ref.refSetValue("logicalSystem", second);
        assertEquals(second, ref.getLogicalSystem());
        assertFalse(mc.getServicereferences().getServicerefLogicalSystem().exists(first, ref));
        assertTrue(mc.getServicereferences().getServicerefLogicalSystem().getServiceref(first).isEmpty());

        // Deleting the linked element removes its link too, so the reference's getter then returns
        // null.
        second.refDelete();
        assertNull(ref.getLogicalSystem());
    }

    /** Composite links: restrictions of a system and the children and parent of a classification value. */
    @Test
    public void navigatesCompositeLinks() {
        LogicalsystemPackage ls = mc.getLogicalsystem();
        LogicalSystem system = (LogicalSystem) ls.getLogicalSystem().refCreateInstance();
        ClassificationSystemValue parent = (ClassificationSystemValue) ls.getClassificationSystemValue().refCreateInstance();
        ClassificationSystemValue child = (ClassificationSystemValue) ls.getClassificationSystemValue().refCreateInstance();
        // add returns true for a new link and false when the same pair is added again, so exactly
        // one link remains.
        assertTrue(ls.getSystemContextRestrictions().add(parent, system));
        assertFalse(ls.getSystemContextRestrictions().add(parent, system));
        assertEquals(Arrays.asList(parent), system.getContextRestrictions());
        // getContextSysten navigates from the restriction back to the system that owns it.
        assertEquals(system, ls.getSystemContextRestrictions().getContextSysten(parent));

        // Setting the parent from the child side is visible from the parent's children list and
        // from the association proxy alike.
        child.setParent(parent);
        assertEquals(parent, child.getParent());
        assertEquals(Arrays.asList(child), parent.getChildren());
        assertEquals(Arrays.asList(child), ls.getChildrenParent().getChildren(parent));
    }

    /**
     * refGetValue with a feature name the class does not have must raise InvalidCallException; the
     * instance comes from the Qname class proxy.
     */
    @Test(expected = InvalidCallException.class)
    public void unknownFeatureIsRejected() {
        mc.getLogicalsystem().getQname().refCreateInstance().refGetValue("nope");
    }
}
