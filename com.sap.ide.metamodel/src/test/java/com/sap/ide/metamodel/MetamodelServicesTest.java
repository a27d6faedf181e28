/*
 * Checks the metamodel services that work without a model instance. The naming service validates
 * object names and packages. The i18n singleton validates languages, resource types and source
 * texts. Metamodel names are registered per JVM until shutDown releases them. The tests need no
 * setup and share no state, apart from the instance the last test creates and shuts down.
 */
package com.sap.ide.metamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.ide.metamodel.general.exception.I18NException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.i18n.I18NService;
import com.sap.ide.metamodel.general.service.NamingService;

import java.io.File;

import org.junit.Test;

/**
 * Services of a metamodel instance that need no model: naming rules, languages and texts.
 */
public class MetamodelServicesTest {

    @Test
    public void namingServiceChecksNamesAndPackages() throws Exception {
        NamingService naming = Metamodel.getNamingService();

        // The check methods signal a bad name by throwing, so these calls pass simply by
        // returning; '_' and '$' are allowed in names.
        naming.checkMainDevelopmentObjectName("Order_1$");
        naming.checkMainDevelopmentObjectPackage("com.sap.test");
        // An empty package is accepted, unlike an empty development object name.
        naming.checkMainDevelopmentObjectPackage("");
        assertFalse(naming.isValidMainDevelopmentObjectName("Order-1"));
        // "con" is made only of letters yet is still rejected, so validity is more than a
        // per-character test.
        assertFalse(naming.isValidMainDevelopmentObjectName("con"));
        // Packages are rejected for an empty segment, a segment starting with a digit, or a
        // trailing dot.
        assertFalse(naming.isValidMainDevelopmentObjectPackage("com..test"));
        assertFalse(naming.isValidMainDevelopmentObjectPackage("com.1test"));
        assertFalse(naming.isValidMainDevelopmentObjectPackage("com.test."));
        assertFalse(naming.isValidDevelopmentObjectName(""));
        try {
            naming.checkMainDevelopmentObjectName("a b");
            fail();
        } catch (IllegalNamingException ex) {
            // The message names the first illegal character, here the space.
            assertEquals("The name contains the illegal character ' '.", ex.getMessage());
        }
    }

    @Test
    public void languagesComeFromTheTextLibrary() throws Exception {
        I18NService i18n = I18NService.getInstance();

        assertTrue(i18n.isLanguageValid("en"));
        assertTrue(i18n.isLanguageValid("de_DE"));
        assertFalse(i18n.isLanguageValid("xx_QQ"));
        // The language list is only required to hold more than ten entries.
        assertTrue(i18n.getValidLanguages().length > 10);
        assertTrue(i18n.isAdvancedResourceType("generaltextlong"));
        assertFalse(i18n.isAdvancedResourceType("button"));
        try {
            // A Metamodel constructed with an unknown language fails with an I18NException whose
            // message contains that language.
            new Metamodel("services-test", new File("target").getAbsolutePath(), "xx_QQ");
            fail();
        } catch (I18NException ex) {
            assertTrue(ex.getMessage().indexOf("xx_QQ") >= 0);
        }
    }

    @Test
    public void sourceTextsAreValidated() {
        I18NService i18n = I18NService.getInstance();

        assertEquals(0, i18n.validateText("Order {0} of {1}").length);
        // One unclosed placeholder brace yields exactly one problem, while balanced {0} and {1}
        // yield none.
        assertEquals(1, i18n.validateText("Order {0 of {1}").length);
    }

    @Test
    public void metamodelNamesAreUniquePerJvm() throws Exception {
        String path = new File("target").getAbsolutePath();
        Metamodel mm = new Metamodel("unique-test", path);
        try {
            // The constructor registers the instance under its name, so getInstance returns that
            // same object.
            assertSame(mm, Metamodel.getInstance("unique-test"));
            // A second Metamodel with a name still registered must throw a MetamodelException
            // saying it already exists.
            new Metamodel("unique-test", path);
            fail();
        } catch (MetamodelException ex) {
            assertTrue(ex.getMessage().indexOf("already exists") >= 0);
        } finally {
            // Shutting down in finally releases the name even when an assertion fails.
            mm.shutDown();
        }
        // After shutDown the name is unregistered, so getInstance returns null.
        assertEquals(null, Metamodel.getInstance("unique-test"));
    }
}
