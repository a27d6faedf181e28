/*
 * Creates a dictionary table with two fields and a simple type, then checks the validation
 * services, which return null when valid and a message otherwise. Each test uses a fresh temporary
 * directory and a metamodel named "dd-services-test". tearDown shuts it down so the name can be
 * reused.
 */
package com.sap.ide.mmservices.dd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.BooleanEnum;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.mmservices.core.IMMService;
import com.sap.ide.mmservices.dd.simpletype.SimpletypeMetamodelServices;
import com.sap.ide.mmservices.dd.structure.StructureCreationService;
import com.sap.ide.mmservices.dd.structure.StructureMetamodelService;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The dictionary services creating a table with fields and a simple type, and validating their
 * names and column properties.
 */
public class DictionaryServicesTest {
    private File dir;
    private Metamodel mm;
    private DtDictionaryRoot root;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("dd").toFile();
        mm = new Metamodel("dd-services-test", dir.getPath(), "en");
        root = (DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class);
    }

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    /**
     * canExecute must hold before execute, and the service's error message becomes the failure
     * text.
     */
    private static void run(IMMService service) {
        assertTrue(service.getErrorMessage(), service.canExecute());
        service.execute();
    }

    @Test
    public void tableWithFieldsIsCreatedAndChecked() throws Exception {
        // the predefined types that fields refer to
        SimpletypeMetamodelServices.createSimpleType(root, "com.sap.dictionary", "string", "string");
        // Created before the table because fields name their type, here string and decimal.
        SimpletypeMetamodelServices.createSimpleType(root, "com.sap.dictionary", "decimal", "decimal");
        StructureCreationService tableService = StructureCreationService.createCreateTableService(root, "TMP_ORDER", "Orders");
        run(tableService);
        // The created object is read only after execute has run.
        DtDbTable table = (DtDbTable) tableService.getCreatedMDO();
        // Key field ID of type string, length 10, NOT NULL TRUE.
        run(StructureCreationService.createCreateFieldService(table, "ID", true, -1, "string", 10, 0, BooleanEnum.TRUE, null, null, "Key"));
        run(StructureCreationService.createCreateFieldServiceWithInitialProperties(table, "AMOUNT", "decimal", 15));
        DtField id = (DtField) table.getStructureElement("ID");
        // A string of length 10 is stored as VARCHAR.
        assertEquals("VARCHAR", id.getJdbcTypeName());

        // The name is taken, so a message comes back instead of null.
        assertEquals("Table TMP_ORDER already exists", StructureMetamodelService.isValidNewTableNameWithinDictionaryProject(root, "TMP_ORDER"));
        // The lowercase 'x' is the reported invalid character.
        assertEquals("Table name: The table name contains the invalid character 'x'",
            StructureMetamodelService.isValidNewTableNameWithinDictionaryProject(root, "TMP_xORDER"));
        assertEquals("Field name SELECT is a reserved word", StructureMetamodelService.isValidTableFieldName(table, "SELECT"));
        assertNull(StructureMetamodelService.isValidTableFieldName(table, "PRICE"));

        // a key field must be NOT NULL unless its column type forbids it
        assertEquals("Key fields must be NOT NULL", StructureMetamodelService.isValidNotNull(table, BooleanEnum.FALSE, "string", 10, true));
        // Length 5000 makes the string a CLOB, which may not be NOT NULL.
        assertEquals("NOT NULL cannot be set for JDBC type CLOB", StructureMetamodelService.isValidNotNull(table, BooleanEnum.TRUE, "string", 5000, false));
        assertNull(StructureMetamodelService.isValidDbDefault("42", BooleanEnum.TRUE, "integer", 0));
        // A default value is checked against its type, so "abc" fails for integer while "42"
        // passes.
        assertEquals("The default value 'abc' is not a valid integer value", StructureMetamodelService.isValidDbDefault("abc", BooleanEnum.TRUE, "integer", 0));
        // An integer column's default is proposed as "0".
        assertEquals("0", StructureMetamodelService.getDbDefaultProposal(table, "integer", 0));
    }

    @Test
    public void simpleTypeIsInitialisedFromItsBuiltInType() throws Exception {
        DtSimpleType type = SimpletypeMetamodelServices.createSimpleType(root, "com.test", "Quantity", "integer");
        assertEquals("integer", SimpletypeMetamodelServices.getBuiltInType(type));
        // The DB properties come from the integer built-in type: INTEGER, NOT NULL and eight type
        // infos.
        assertEquals("INTEGER", type.getDbProperty().getJdbcTypeName());
        assertEquals(BooleanEnum.TRUE, type.getDbProperty().getNotNull());
        assertEquals(8, type.getDbProperty().getTypeInfoCount());
        assertEquals("[int, java.lang.Integer]", java.util.Arrays.toString(SimpletypeMetamodelServices.getJavaTypeNamesForSimpleType(type)));

        // an integer takes value constraints but no length
        SimpletypeMetamodelServices.modifyValidValueConstraints(type, "1", "100", "", "");
        SimpletypeMetamodelServices.modifyValidLengthConstraints(type, 10, 1, 0, 5, 0);
        assertEquals("100", type.getSchemaType().getMaxInclusive());
        // Length constraints are ignored for integer, so max length stays 0.
        assertEquals(0, type.getSchemaType().getMaxLength());
    }
}
