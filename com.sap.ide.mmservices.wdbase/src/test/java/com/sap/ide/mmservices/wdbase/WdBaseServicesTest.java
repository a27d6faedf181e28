/*
 * Each test gets a new metamodel in its own temporary directory. The first two tests add, query
 * and delete library references through ProjectPropertiesService: once on a module with no project
 * properties, and once on a module whose only project properties belong to a module it uses. The
 * third test creates dictionary simple types and checks how TypeService resolves their built-in
 * types, assignability and Java type names.
 */
package com.sap.ide.mmservices.wdbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.dd.simpletype.SimpletypeMetamodelServices;
import com.sap.ide.mmservices.wdbase.projectproperties.ProjectPropertiesService;
import com.sap.ide.mmservices.wdbase.projectproperties.ProjectPropertiesServiceBase;
import com.sap.ide.mmservices.wdbase.types.CompoundType;
import com.sap.ide.mmservices.wdbase.types.TypeService;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Project properties kept through their service, and the type service over dictionary types.
 */
public class WdBaseServicesTest {
    /**
     * Temporary directory used as the metamodel's path; the second test also creates two module
     * folders inside it.
     */
    private File dir;
    private Metamodel mm;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("wdbase").toFile();
        mm = new Metamodel("wdbase-test", dir.getPath(), "en");
    }

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void libraryReferencesAreAddedOnceAndDeleted() throws Exception {
        WebDynproRoot root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        // Collects the objects that the service changes; after the first add it holds the new
        // project properties object.
        MDOSet modified = new MDOSet(mm);
        // A new root has no project properties; the first addLibraryReference creates them.
        assertFalse(ProjectPropertiesServiceBase.hasProjectProperties(root));

        assertTrue(ProjectPropertiesService.addLibraryReference(root, "sap.com/tc~lib", modified));
        // Adding a reference name that is already present returns false and does not add it a
        // second time.
        assertFalse(ProjectPropertiesService.addLibraryReference(root, "sap.com/tc~lib", modified));
        assertTrue(ProjectPropertiesService.hasLibraryReference(root, "sap.com/tc~lib"));
        assertEquals("ProjectProperties", ProjectPropertiesServiceBase.getProjectProperties(root).getName());
        // assertSame checks that the set holds the very object that getProjectProperties returns,
        // not an equal copy.
        assertSame(ProjectPropertiesServiceBase.getProjectProperties(root), modified.getMDOs()[0]);

        // Deleting returns true when the reference was present; afterwards hasLibraryReference is
        // false.
        assertTrue(ProjectPropertiesService.deleteLibraryReference(root, "sap.com/tc~lib"));
        assertFalse(ProjectPropertiesService.hasLibraryReference(root, "sap.com/tc~lib"));
    }

    @Test
    public void libraryReferenceIsAddedWhenOnlyAUsedModuleHasProjectProperties() throws Exception {
        File used = new File(dir, "used");
        File own = new File(dir, "own");
        used.mkdir();
        own.mkdir();
        Metamodel usedMm = new Metamodel("wdbase-used", used.getPath(), "en");
        ((WebDynproRoot) usedMm.createRoot(WebDynproRoot.class)).createProjectProperties("", "Used").commitChanges();
        usedMm.shutDown();
        Metamodel ownMm = new Metamodel("wdbase-own", own.getPath(), new String[] {used.getPath()}, "en");
        try {
            WebDynproRoot root = (WebDynproRoot) ownMm.createRoot(WebDynproRoot.class);
            // The own root reports no project properties even though the used module has them, so
            // getProjectProperties only looks at this module.
            assertNull(ProjectPropertiesServiceBase.getProjectProperties(root));

            // The add still succeeds and returns true, so properties in a used module do not block
            // adding a reference here.
            assertTrue(ProjectPropertiesService.addLibraryReference(root, "sap.com/tc~lib", new MDOSet(ownMm)));
            assertTrue(ProjectPropertiesService.hasLibraryReference(root, "sap.com/tc~lib"));
        } finally {
            ownMm.shutDown();
        }
    }

    @Test
    public void typesAreAssignableFromTheirBuiltInType() throws Exception {
        DtDictionaryRoot dictionary = (DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class);
        DtSimpleType integer = SimpletypeMetamodelServices.createSimpleType(dictionary, TypeService.PACKAGE_BUILT_IN_TYPES, "integer", "integer");
        DtSimpleType string = SimpletypeMetamodelServices.createSimpleType(dictionary, TypeService.PACKAGE_BUILT_IN_TYPES, "string", "string");
        // The last argument is the name of the built-in type a simple type is based on: Quantity
        // is based on integer, while integer and string are based on themselves in the built-in
        // package.
        DtSimpleType quantity = SimpletypeMetamodelServices.createSimpleType(dictionary, "com.test", "Quantity", "integer");

        // Resolving Quantity's built-in type returns the same integer object created above.
        assertSame(integer, TypeService.getBuiltInScalarType(quantity));
        assertTrue(TypeService.isBuiltInType(integer));
        assertFalse(TypeService.isBuiltInType(quantity));
        // areTypesAssignable takes the target type first and the source second, and returns null
        // when the assignment is allowed; integer accepts Quantity because Quantity is based on
        // integer.
        assertNull(TypeService.areTypesAssignable(new CompoundType(integer), new CompoundType(quantity)));
        // string does not accept Quantity, so the result is a message naming both types instead of
        // null.
        assertEquals("Type string is not assignable from type Quantity",
            TypeService.areTypesAssignable(new CompoundType(string), new CompoundType(quantity)));
        // Quantity maps to java.lang.Integer by way of its built-in type, integer.
        assertEquals("java.lang.Integer", TypeService.findJavaTypeName(new CompoundType(quantity)));
        // A null target type yields a message rather than an exception.
        assertEquals("The type is missing", TypeService.areTypesAssignable(null, new CompoundType(quantity)));
    }
}
