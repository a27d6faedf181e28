/*
 * Tests SOAPApplicationFactoryDt, which maps an endpoint type string to an array of
 * SOAPApplicationDt. The tests check the EJB application's variant and operation features, the
 * authentication value list, the template names and descriptions, and the access URL. They also
 * check that the Java class and portal types are registered and that an unknown type yields an
 * empty array.
 */
package com.sap.ide.es.ws.soapapp.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.InterfaceType;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.Test;

public class SOAPApplicationFactoryDtTest {

    /** The registry gives the EJB application with its variant features, value lists and templates. */
    @Test
    public void ejbApplicationFeaturesAndTemplates() {
        // convertConstant turns InterfaceType.EJB into the type string that the registry is keyed
        // on, which is "EP_TYPE_EJB" as the next checks show.
        SOAPApplicationDt[] apps = SOAPApplicationFactoryDt.createSOAPApplication(SOAPApplicationFactoryDt.convertConstant(InterfaceType.EJB));
        assertEquals(1, apps.length);
        SOAPApplicationDt app = apps[0];
        assertEquals("EP_TYPE_EJB", app.getType());

        FeatureDt[] features = app.getVariantFeatures();
        assertEquals(6, features.length);
        FeatureDt authentication = null;
        // The feature is found by its name; if it is absent, authentication stays null and the
        // next assertion throws a NullPointerException.
        for (FeatureDt f : features) {
            if (f.getName().equals("http://www.sap.com/webas/630/soap/features/authentication")) {
                authentication = f;
            }
        }
        assertEquals("Authentication", authentication.getDisplayName());
        PropertyDt level = authentication.getProperties()[0];
        assertEquals("None", level.getDefaultValue());
        List<String> values = new ArrayList<String>();
        // Possible values come as an Enumeration of EnumValue; each is rendered as
        // value=description, keeping the enumeration's order.
        for (Enumeration<?> e = level.getPossibleValues(); e.hasMoreElements();) {
            EnumValue v = (EnumValue) e.nextElement();
            values.add(v.getValue() + "=" + v.getDescription());
        }
        assertEquals("[None=No Authentication, Basic=Basic Authentication (User ID and Password), Strong=Strong Authentication (Client Certificate)]",
            values.toString());
        assertEquals(3, app.getOperationFeatures().length);

        assertArrayEquals(new String[] {"No security", "Basic security", "Strong security"}, app.getTemplateNames());
        assertTrue(app.getDescriptionForTemplate("Strong security").startsWith("Strong authentication"));
        // A template name that is not known gets a fixed fallback text instead of null.
        assertEquals("No description available", app.getDescriptionForTemplate("other"));
        // The access URL joins its two parts with leading slashes: "ws" and "cfg" give "/ws/cfg".
        assertEquals("/ws/cfg", app.getAccessUrlName("ws", "cfg"));
    }

    /** The Java class and portal applications are registered too; an unknown type gives none. */
    @Test
    public void otherApplicationsAndUnknownType() {
        SOAPApplicationDt java = SOAPApplicationFactoryDt.createSOAPApplication("EP_TYPE_JAVACLASS")[0];
        assertEquals("Reliable Messaging", java.getOperationFeatures()[0].getDisplayName());
        assertEquals(1, SOAPApplicationFactoryDt.createSOAPApplication("EP_TYPE_PAR").length);
        // An unknown type gives an empty array rather than null.
        assertEquals(0, SOAPApplicationFactoryDt.createSOAPApplication("EP_TYPE_NONE").length);
    }
}
