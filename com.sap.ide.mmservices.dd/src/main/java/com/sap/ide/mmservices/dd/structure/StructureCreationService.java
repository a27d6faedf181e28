package com.sap.ide.mmservices.dd.structure;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.BooleanEnum;
import com.sap.ide.metamodel.dictionary.datatype.DatabaseEnum;
import com.sap.ide.metamodel.dictionary.datatype.DtDbIndex;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtImportFromOtherStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtIndexField;
import com.sap.ide.metamodel.dictionary.datatype.DtNoCreateCondition;
import com.sap.ide.metamodel.dictionary.datatype.DtPrimaryKey;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;
import com.sap.ide.metamodel.dictionary.datatype.FieldTypeEnum;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.dd.general.TextPool;

/**
 * Class that provides functionality for all create activities in the
 * metamodel of structures.
 */

public class StructureCreationService extends StructureMetamodelService {

    // Created MDO
    private MainDevelopmentObject mCreatedMDO;
    // Object that has been created
    private DevelopmentObject mCreatedObject;

    // Constructor
    protected StructureCreationService(Metamodel metamodel) {
        super(metamodel);
    }

    // Constructor
    protected StructureCreationService(MainDevelopmentObject mdoToModify) {
        super(mdoToModify);
    }

    /**
     * Setter for <code>mCreatedMDO</code>.
     */
    protected final void setCreatedMDO(MainDevelopmentObject createdMDO) {
        mCreatedMDO = createdMDO;
    }

    /**
     * Getter for <code>mCreatedMDO</code>.
     */
    public MainDevelopmentObject getCreatedMDO() {
        return mCreatedMDO;
    }

    /**
     * Adds this service's own created MDO to the set from the superclass; when nothing was
     * created, the superclass set is returned unchanged.
     */
    public MDOSet getCreatedMDOs() {
        MDOSet mdos = super.getCreatedMDOs();
        if (mCreatedMDO != null) {
            mdos.add(mCreatedMDO);
        }
        return mdos;
    }

    /**
     * Setter for <code>mCreatedObject</code>.
     */
    protected final void setCreatedObject(DevelopmentObject createdObject) {
        mCreatedObject = createdObject;
    }

    /**
     * Getter for <code>mCreatedObject</code>.
     */
    public DevelopmentObject getCreatedObject() {
        return mCreatedObject;
    }

    /**
     * Checks if given String is empty or not.
     *
     * @param value
     *          String that is checked
     * @return boolean
     *          <code>true</code> if String is empty
     *          <code>false</code> otherwise
     */
    protected static boolean isEmpty(String value) {
        // Whitespace-only strings count as empty, so "  " returns true, the same as null.
        if (value == null || value.trim().equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Increases all positions of existing structure elements after a certain
     * position. This is needed when a new structure element is to be inserted.
     *
     * @param structure
     *          Structure whose positions shall be increased
     * @param position
     *          Position from which on positions shall be increased.
     */
    protected static void increaseStructureElementPositions(DtStructure structure, int position) {
        // Positions are compared as stored, with no renumbering. Gaps in the sequence stay as they
        // are, and each element at or after the given position moves up by one.
        DtStructureElement[] structureElements = structure.getStructureElements();
        for (int i = 0; i < structureElements.length; i++) {
            int pos = structureElements[i].getPosition();
            if (pos >= position) {
                pos++;
                structureElements[i].setPosition(pos);
            }
        }
    }

    /**
     * Increases all positions of existing index fields after a certain
     * position. This is needed when a new index field is to be inserted.
     *
     * @param index
     *          Index whose positions shall be increased
     * @param position
     *          Position from which on positions shall be increased.
     */
    protected static void increaseIndexFieldPositions(DtDbIndex index, int position) {
        // Same shifting rule as for structure elements, applied to index fields.
        DtIndexField[] indexFields = index.getIndexFields();
        for (int i = 0; i < indexFields.length; i++) {
            int pos = indexFields[i].getPosition();
            if (pos >= position) {
                pos++;
                indexFields[i].setPosition(pos);
            }
        }
    }

    /**
     * Method that creates a create field service for a specified structure with set properties in one step. If necessary
     * the exceptions occurring within this service will be propagated to the user. Therefore this method can e.g. be
     * used by the GUI or by other metamodel services implemented in this package.
     *
     * @param structure
     *          <code>Structure</code> to which the field is to be added (must not be <code>null</code>)
     * @param fieldName
     *          <code>String</code> specifying the name of the field to be created
     * @param position
     *          <code>int</code> specifying the position of the field within the structure
     * @param builtInType
     *          <code>String</code> specifying a built-in type (must not be <code>null</code>)
     * @param length
     *          <code>int</code> specifying the length of the field
     * @return <code>StructureCreationService</code>
     *          Service that creates a new field to the given structure with the given initial properties. The
     *          specification of a valid built-in type is necessary. If no length is specified length 0 will be created.
     */
    public static StructureCreationService createCreateFieldServiceWithInitialProperties(DtStructure structure,
            String fieldName, int position, String builtInType, int length) {
        // Check preconditions
        if (structure == null) {
            throw new IllegalArgumentException();
        }
        return new CreateFieldService(structure, fieldName, position, builtInType, length);
    }

    /**
     * Method that creates a create field service for a specified structure with set properties in one step. If necessary
     * the exceptions occurring within this service will be propagated to the user. Therefore this method can e.g. be
     * used by the GUI or by other metamodel services implemented in this package. This method is a
     * convenience method for the creation of a field with set properties if the field should be created at the end of
     * the structure or if the position is not known.
     *
     * @param structure
     *          <code>Structure</code> to which the field is to be added (must not be <code>null</code>)
     * @param fieldName
     *          <code>String</code> specifying the name of the field to be created
     * @param builtInType
     *          <code>String</code> specifying a built-in type (must not be <code>null</code>)
     * @param length
     *          <code>int</code> specifying the length of the field
     * @return <code>StructureCreationService</code>
     *          Service that creates a new field to the given structure with the given initial properties. The
     *          specification of a valid built-in type is necessary. If no length is specified length 0 will be created.
     */
    public static StructureCreationService createCreateFieldServiceWithInitialProperties(DtStructure structure,
            String fieldName, String builtInType, int length) {
        // Check preconditions
        if (structure == null) {
            throw new IllegalArgumentException();
        }

        // -1 is the "append" marker; the service replaces it with the element count when it runs.
        int hPosition = -1; // indicating that the field will be placed at the end of the structure
        return new CreateFieldService(structure, fieldName, hPosition, builtInType, length);
    }

    /**
     * Method that creates a create field service for a specified structure with set properties in one step. If necessary
     * the exceptions occurring within this service will be propagated to the user. Therefore this method can e.g. be
     * used by the GUI or by other metamodel services implemented in this package.
     *
     * @param structure
     *          <code>Structure</code> to which the field is to be added (must not be <code>null</code>)
     * @param fieldName
     *          <code>String</code> specifying the name of the field to be created
     * @param isKeyField
     *          <code>boolean</code> specifying if the field to be created is a key field
     * @param position
     *          <code>int</code> specifying the position of the field within the structure
     * @param builtInType
     *          <code>String</code> specifying a built-in type (must not be <code>null</code>)
     * @param length
     *          <code>int</code> specifying the length of the field
     * @param decimals
     *          <code>int</code> specifying the number of decimals of the field
     * @param notNull
     *          <code>BooleanEnum</code> whether null values are allowed for the field to be created
     * @param dbDefault
     *          <code>String</code> specifying a database default value
     * @param refFieldName
     *          <code>String</code> specifying a reference field
     * @param description
     *          <code>String</code> holding a description for the field
     * @return <code>StructureCreationService</code>
     *          Service that creates a new field to the given structure with the given initial properties. The
     *          specification of a valid built-in type is necessary. If no length is specified length 0 will be created.
     */
    public static StructureCreationService createCreateFieldService(DtStructure structure, String fieldName,
            boolean isKeyField, int position, String builtInType, int length, int decimals, BooleanEnum notNull,
            String dbDefault, String refFieldName, String description) {
        // Check preconditions
        if (structure == null) {
            throw new IllegalArgumentException();
        }
        return new CreateFieldService(structure, fieldName, isKeyField, position, builtInType, length, decimals,
                notNull, dbDefault, refFieldName, description);
    }

    /**
     * Method that creates a create field service for a specified structure with set properties in one step. If necessary
     * the exceptions occurring within this service will be propagated to the user. Therefore this method can e.g. be
     * used by the GUI or by other metamodel services implemented in this package. This service introduces a proposal for
     * the entries of the following attributes of a field: notNull, dbDefault.
     *
     * @param structure
     *          <code>Structure</code> to which the field is to be added (must not be <code>null</code>)
     * @param fieldName
     *          <code>String</code> specifying the name of the field to be created
     * @param isKeyField
     *          <code>boolean</code> specifying if the field to be created is a key field
     * @param position
     *          <code>int</code> specifying the position of the field within the structure
     * @param builtInType
     *          <code>String</code> specifying a built-in type (must not be <code>null</code>)
     * @param length
     *          <code>int</code> specifying the length of the field
     * @param decimals
     *          <code>int</code> specifying the number of decimals of the field
     * @param refFieldName
     *          <code>String</code> specifying a reference field
     * @param description
     *          <code>String</code> holding a description for the field
     * @return <code>StructureCreationService</code>
     *          Service that creates a new field to the given structure with the given initial properties. The
     *          specification of a valid built-in type is necessary. If no length is specified length 0 will be created.
     */
    public static StructureCreationService createCreateFieldServiceWithDbDefaultProposal(DtStructure structure,
            String fieldName, boolean isKeyField, int position, String builtInType, int length, int decimals,
            String refFieldName, String description) {
        // Check preconditions
        if (structure == null) {
            throw new IllegalArgumentException();
        }

       // GenStructures: key field not allowed
       if (structure instanceof DtGeneralStructure) {
           isKeyField = false;
       }
       // notNull and dbDefault are not supplied by the caller here; they are derived from the
       // structure, the key flag, the built-in type and the length.
       BooleanEnum hNotNull = StructureMetamodelService.getNotNullProposal(structure, isKeyField, builtInType, length);
       String hDbDefault = StructureMetamodelService.getDbDefaultProposal(structure, builtInType, length);

       return new CreateFieldService(structure, fieldName, isKeyField, position, builtInType, length, decimals, hNotNull,
                hDbDefault, refFieldName, description);
    }

    /**
     * Method that creates a create field service for a specified structure with set properties in one step. If necessary
     * the exceptions occurring within this service will be propagated to the user. Therefore this method can e. g. be
     * used by the GUI or by other metamodel services implemented in this package.
     *
     * @param structure
     *          <code>Structure</code> to which the field is to be added (must not be <code>null</code>)
     * @param fieldName
     *          <code>String</code> specifying the name of the field to be created
     * @param isKeyField
     *          <code>boolean</code> specifying if the field to be created is a key field
     * @param builtInType
     *          <code>String</code> specifying a built-in type (must not be <code>null</code>)
     * @param length
     *          <code>int</code> specifying the length of the field
     * @param decimals
     *          <code>int</code> specifying the number of decimals of the field
     * @param notNull
     *          <code>BooleanEnum</code> whether null values are allowed for the field to be created
     * @param dbDefault
     *          <code>String</code> specifying a database default value
     * @param refFieldName
     *          <code>String</code> specifying a reference field
     * @param description
     *          <code>String</code> holding a description for the field
     * @return <code>StructureCreationService</code>
     *          Service that creates a new field to the given structure with the given initial properties. The
     *          specification of a valid built-in type is necessary. If no length is specified length 0 will be created.
     */
    public static StructureCreationService createCreateFieldService(DtStructure structure, String fieldName,
            boolean isKeyField, String builtInType, int length, int decimals, BooleanEnum notNull, String dbDefault,
            String refFieldName, String description) {
        // Check preconditions
        if (structure == null) {
            throw new IllegalArgumentException();
        }

        int hPosition = -1; // indicating that the field will be placed at the end of the structure
        return new CreateFieldService(structure, fieldName, isKeyField, hPosition, builtInType, length, decimals,
                notNull, dbDefault, refFieldName, description);
    }

    /**
     * Method that creates a create field service for a specified structure with set properties in one step. If necessary
     * the exceptions occurring within this service will be propagated to the user. Therefore this method can e. g. be
     * used by the GUI or by other metamodel services implemented in this package. This service introduces a proposal for
     * the entries of the following attributes of a field: notNull, dbDefault.
     *
     * @param structure
     *          <code>Structure</code> to which the field is to be added (must not be <code>null</code>)
     * @param fieldName
     *          <code>String</code> specifying the name of the field to be created
     * @param isKeyField
     *          <code>boolean</code> specifying if the field to be created is a key field
     * @param builtInType
     *          <code>String</code> specifying a built-in type (must not be <code>null</code>)
     * @param length
     *          <code>int</code> specifying the length of the field
     * @param decimals
     *          <code>int</code> specifying the number of decimals of the field
     * @param refFieldName
     *          <code>String</code> specifying a reference field
     * @param description
     *          <code>String</code> holding a description for the field
     * @return <code>StructureCreationService</code>
     *          Service that creates a new field to the given structure with the given initial properties. The
     *          specification of a valid built-in type is necessary. If no length is specified length 0 will be created.
     */
    public static StructureCreationService createCreateFieldServiceWithDbDefaultProposal(DtStructure structure,
            String fieldName, boolean isKeyField, String builtInType, int length, int decimals, String refFieldName,
            String description) {
        // Check preconditions
        if (structure == null) {
            throw new IllegalArgumentException();
        }

        // GenStructures: key field not allowed
        if (structure instanceof DtGeneralStructure) {
            isKeyField = false;
        }
        BooleanEnum hNotNull = StructureMetamodelService.getNotNullProposal(structure, isKeyField, builtInType, length);
        String hDbDefault = StructureMetamodelService.getDbDefaultProposal(structure, builtInType, length);

        int hPosition = -1; // indicating that the field will be placed at the end of the structure
        return new CreateFieldService(structure, fieldName, isKeyField, hPosition, builtInType, length, decimals,
                hNotNull, hDbDefault, refFieldName, description);
    }

    /**
     * Method that creates a create field service for a specified structure with set properties in one step. This service
     * creates a field that has a simple type which is defined in the dictionary as reference. If necessary the
     * exceptions occurring within this service will be propagated to the user. Therefore this method can e.g. be used
     * by the GUI or by other metamodel services implemented in this package.
     *
     * @param structure
     *          <code>Structure</code> to which the field is to be added (must not be <code>null</code>)
     * @param fieldName
     *          <code>String</code> specifying the name of the field to be created
     * @param isKeyField
     *          <code>boolean</code> specifying if the field to be created is a key field
     * @param position
     *          <code>int</code> specifying the position of the field within the structure
     * @param refTypePackage
     *          <code>String</code> specifying the package of the simple type that is the reference type of the field
     * @param refTypeName
     *          <code>String</code> specifying the name of the simple type that is the reference type of the field
     * @return <code>StructureCreationService</code>
     *          Service that creates a new field to the given structure with the given initial properties.
     */
    public static StructureCreationService createCreateFieldService(DtStructure structure, String fieldName,
            boolean isKeyField, int position, String refTypePackage, String refTypeName) {
        // Check preconditions
        if (structure == null) {
            throw new IllegalArgumentException();
        }

        return new CreateFieldService(structure, fieldName, isKeyField, position, refTypePackage, refTypeName);
    }

    /**
     * Method that creates a create field service for a specified structure with set properties in one step. This service
     * creates a field that has a simple type which is defined in the dictionary as reference. If necessary the
     * exceptions occurring within this service will be propagated to the user. Therefore this method can e.g. be used
     * by the GUI or by other metamodel services implemented in this package. This method is a
     * convenience method for the creation of a field with set properties if the field should be created at the end of
     * the structure or if the position is not known.
     *
     * @param structure
     *          <code>Structure</code> to which the field is to be added (must not be <code>null</code>)
     * @param fieldName
     *          <code>String</code> specifying the name of the field to be created
     * @param isKeyField
     *          <code>boolean</code> specifying if the field to be created is a key field
     * @param refTypePackage
     *          <code>String</code> specifying the package of the simple type that is the reference type of the field
     * @param refTypeName
     *          <code>String</code> specifying the name of the simple type that is the reference type of the field
     * @return <code>StructureCreationService</code>
     *          Service that creates a new field to the given structure with the given initial properties.
     */
    public static StructureCreationService createCreateFieldService(DtStructure structure, String fieldName,
            boolean isKeyField, String refTypePackage, String refTypeName) {
        // Check preconditions
        if (structure == null) {
            throw new IllegalArgumentException();
        }

        int hPosition = -1; // indicating that the field will be placed at the end of the structure
        return new CreateFieldService(structure, fieldName, isKeyField, hPosition, refTypePackage, refTypeName);
    }

    /**
     * Method that creates a create import from other structure service for a specified structure with set properties in
     * one step. If necessary the exceptions occurring within this service will be propagated to the user. Therefore
     * this method can e.g. be used by the GUI or by other metamodel services implemented in this package.
     *
     * @param structure
     *          <code>Structure</code> to which the import is to be added (must not be <code>null</code>)
     * @param importName
     *          <code>String</code> specifying the name of the import to be created
     * @param position
     *          <code>int</code> specifying the position of the import within the structure
     * @param packageOfImportedStructure
     *          <code>String</code> specifying the package of the structure that shall be imported
     * @param nameOfImportedStructure
     *          <code>String</code> specifying the name of the structure that shall be imported
     * @param description
     *          <code>String</code> holding a description for the import
     * @return <code>StructureCreationService</code>
     */
    public static StructureCreationService createCreateImportFromOtherStructureService(DtStructure structure,
            String importName, int position, String packageOfImportedStructure, String nameOfImportedStructure,
            String description) {
        // Check preconditions
        if (structure == null) {
            throw new IllegalArgumentException();
        }
        return new CreateImportFromOtherStructureService(structure, importName, position, packageOfImportedStructure,
                nameOfImportedStructure, description);
    }

    /**
     * Method that creates a create import from other structure service for a specified structure with set properties in
     * one step. If necessary the exceptions occurring within this service will be propagated to the user. Therefore
     * this method can e.g. be used by the GUI or by other metamodel services implemented in this package. This method
     * is a convenience method for the creation of an import structure with set properties if the import
     * should be created at the end of the structure or if the position is not known.
     *
     * @param structure
     *          <code>Structure</code> to which the import is to be added (must not be <code>null</code>)
     * @param importName
     *          <code>String</code> specifying the name of the import to be created
     * @param packageOfImportedStructure
     *          <code>String</code> specifying the package of the structure that shall be imported
     * @param nameOfImportedStructure
     *          <code>String</code> specifying the name of the structure that shall be imported
     * @param description
     *          <code>String</code> holding a description for the import
     * @return <code>StructureCreationService</code>
     */
    public static StructureCreationService createCreateImportFromOtherStructureService(DtStructure structure,
            String importName, String packageOfImportedStructure, String nameOfImportedStructure, String description) {
        // Check preconditions
        if (structure == null) {
            throw new IllegalArgumentException();
        }

        int hPosition = -1; // indicating that the import will be placed at the end of the structure
        return new CreateImportFromOtherStructureService(structure, importName, hPosition, packageOfImportedStructure,
            nameOfImportedStructure, description);
    }

    /**
     * Method that creates a create index field service for a specified index with set properties in one step. If
     * necessary the exceptions occurring within this service will be propagated to the user. Therefore this method can
     * e.g. be used by the GUI or by other metamodel services implemented in this package.
     *
     * @param index
     *          <code>DtDbIndex</code> to which the field is to be added (must not be <code>null</code>)
     * @param fieldName
     *          <code>String</code> specifying the name of the field to be created
     * @param position
     *          <code>int</code> specifying the position of the field within the index
     * @return <code>StructureCreationService</code>
     *          Service that creates a new field to the given index with the given initial properties.
     */
    public static StructureCreationService createCreateIndexFieldService(DtDbIndex index, String fieldName, int position) {
        // Check preconditions
        if (index == null) {
            throw new IllegalArgumentException();
        }

        return new CreateIndexFieldService(index, fieldName, position);
    }

    /**
     * Method that creates a create index field service for a specified index with set properties in one step. If
     * necessary the exceptions occurring within this service will be propagated to the user. Therefore this method can
     * e.g. be used by the GUI or by other metamodel services implemented in this package.
     *
     * @param index
     *          <code>DtDbIndex</code> to which the field is to be added (must not be <code>null</code>)
     * @param fieldName
     *          <code>String</code> specifying the name of the field to be created
     * @return <code>StructureCreationService</code>
     *          Service that creates a new field to the given index with the given initial properties.
     */
    public static StructureCreationService createCreateIndexFieldService(DtDbIndex index, String fieldName) {
        // Check preconditions
        if (index == null) {
            throw new IllegalArgumentException();
        }

        int hPosition = -1; // indicating that the index field will be placed at the end of the index
        return new CreateIndexFieldService(index, fieldName, hPosition);
    }

    /**
     * Method that creates a create database exclusion service for a specified table with set properties in one step. If
     * necessary the exceptions occurring within this service will be propagated to the user. Therefore this method can
     * e.g. be used by the GUI or by other metamodel services implemented in this package.
     *
     * @param table
     *          <code>Table</code> to which the NoCreationOnDatabase is to be added (must not be <code>null</code>)
     * @param database
     *          <code>String</code> containing the database on which the table must not be created
     * @param delete
     *          <code>boolean</code> whether an existing table with the same name on the specified database is to be
     *          deleted
     * @return <code>StructureCreationService</code>
     *          Service that creates a new NoCreationOnDatabase on the given table with the given initial properties.
     */
    public static StructureCreationService createCreateDatabaseExclusionService(DtDbTable table, String database,
            boolean delete) {
        // Check preconditions
        if (table == null) {
            throw new IllegalArgumentException();
        }
        return new CreateDatabaseExclusionService(table, database, delete);
    }

    /**
     * Method that creates a create database exclusion service for a specified index with set properties in one step. If
     * necessary the exceptions occurring within this service will be propagated to the user. Therefore this method can
     * e.g. be used by the GUI or by other metamodel services implemented in this package.
     *
     * @param index
     *          <code>DtDbIndex</code> to which the NoCreationOnDatabase is to be added (must not be <code>null</code>)
     * @param database
     *          <code>String</code> containing the database on which the index must not be created
     * @param delete
     *          <code>boolean</code> whether an existing index with the same name on the specified database is to be
     *          deleted
     * @return <code>StructureCreationService</code>
     *          Service that creates a new NoCreationOnDatabase on the given index with the given initial properties.
     */
    public static StructureCreationService createCreateDatabaseExclusionService(DtDbIndex index, String database,
            boolean delete) {
        // Check preconditions
        if (index == null) {
            throw new IllegalArgumentException();
        }
        return new CreateDatabaseExclusionService(index, database, delete);
    }

    /**
     * Method that creates a create DbParameters service for a specified table and the table's primary key. If
     * necessary the exceptions occurring within this service will be propagated to the user.
     * Therefore this method can e.g. be used by the GUI or by other metamodel services implemented in this package.
     *
     * @param table
     *          <code>DtDbTable</code> for which the service is created (must not be <code>null</code>)
     * @return <code>StructureCreationService</code> Service for DB parameters of the given table.
     */
    public static StructureCreationService createCreateDbParametersServiceForPKandTable(DtDbTable table) {
        // Check preconditions
        if (table == null) {
            throw new IllegalArgumentException();
        }
        return new CreateDbParametersServiceForPKandTable(table);
    }

    /**
     * Method that creates a create DbParameters service for a specified table's primary key with set properties in one
     * step. If necessary the exceptions occurring within this service will be propagated to the user. Therefore this
     * method can e.g. be used by the GUI or by other metamodel services implemented in this package.
     *
     * @param table
     *          <code>DtDbTable</code> whose primary key gets the DbParameter (must not be <code>null</code>)
     * @param property
     *          <code>String</code> naming the database specific property to be maintained
     * @param content
     *          <code>String</code> containing the text of the property
     * @return <code>StructureCreationService</code> Service that creates a new DBParameter on the given table's
     *         primary key with the given initial properties.
     */
    public static StructureCreationService createCreateDbParametersServiceForPrimaryKey(DtDbTable table,
            String property, String content) {
        // Check preconditions
        if (table == null) {
            throw new IllegalArgumentException();
        }
        return new CreateDbParametersServiceForPrimaryKey(table, property, content);
    }

    /**
     * Method that creates a create DbParameters service for a specified table with set properties in one step. If
     * necessary the exceptions occurring within this service will be propagated to the user. Therefore this method can
     * e.g. be used by the GUI or by other metamodel services implemented in this package.
     *
     * @param table
     *          <code>Table</code> to which the DbParameter is to be added (must not be <code>null</code>)
     * @param property
     *          <code>String</code> naming the database specific property to be maintained
     * @param content
     *          <code>String</code> containing the text of the property
     * @return <code>StructureCreationService</code> Service that creates a new DBParameter on the given table with
     *         the given initial properties.
     */
    public static StructureCreationService createCreateDbParametersServiceForTable(DtDbTable table, String property,
            String content) {
        // Check preconditions
        if (table == null) {
            throw new IllegalArgumentException();
        }
        return new CreateDbParametersServiceForTable(table, property, content);
    }

    /**
     * Method that creates a create DbParameters service for a specified index. If necessary the exceptions
     * occurring within this service will be propagated to the user. Therefore this method can e.g. be used by the GUI
     * or by other metamodel services implemented in this package.
     *
     * @param index
     *          <code>DtDbIndex</code> for which the service is created (must not be <code>null</code>)
     * @return <code>StructureCreationService</code> Service for DB parameters of the given index.
     */
    public static StructureCreationService createCreateDbParametersServiceForIndexes1(DtDbIndex index) {
        // Check preconditions
        if (index == null) {
            throw new IllegalArgumentException();
        }
        return new CreateDbParametersServiceForIndexes1(index);
    }

    /**
     * Method that creates a create DbParameters service for a specified index. If necessary the exceptions
     * occurring within this service will be propagated to the user. Therefore this method can e.g. be used by the GUI
     * or by other metamodel services implemented in this package.
     *
     * @param index
     *          <code>DtDbIndex</code> to which the DbParameter is to be added (must not be <code>null</code>)
     * @param property
     *          <code>String</code> naming the database specific property to be maintained
     * @param content
     *          <code>String</code> containing the text of the property
     * @return <code>StructureCreationService</code> Service that creates a new DBParameter on the given index with
     *         the given initial properties.
     */
    public static StructureCreationService createCreateDbParametersServiceForIndexes2(DtDbIndex index, String property,
            String content) {
        // Check preconditions
        if (index == null) {
            throw new IllegalArgumentException();
        }
        return new CreateDbParametersServiceForIndexes2(index, property, content);
    }

    /**
     * Method that creates a create table service in one step. If necessary the exceptions occurring within this service
     * will be propagated to the user. Therefore this method can e.g. be used by the GUI or by other metamodel services
     * implemented in this package.
     *
     * @param root
     *          <code>DtDictionaryRoot</code> in which the table is to be created (must not be <code>null</code>)
     * @param tableName
     *          <code>String</code> specifying the name of the table to be created
     * @param description
     *          <code>String</code> holding a description for the table
     * @return <code>StructureCreationService</code>
     *          Service that creates a new table in the given root.
     */
    public static StructureCreationService createCreateTableService(DtDictionaryRoot root, String tableName,
            String description) {
        // Check preconditions
        if (root == null) {
            throw new IllegalArgumentException();
        }
        return new CreateTableService(root, tableName, description);
    }

    /**
     * Method that creates a create index service for a specified table with set properties in one step. If necessary the
     * exceptions occurring within this service will be propagated to the user. Therefore this method can e.g. be used
     * by the GUI or by other metamodel services implemented in this package.
     *
     * @param table
     *          <code>DtDbTable</code> to which the index is to be added (must not be <code>null</code>)
     * @param indexName
     *          <code>String</code> specifying the name of the index to be created
     * @return <code>StructureCreationService</code>
     *          Service that creates a new index on the given table with the given name.
     */
    public static StructureCreationService createCreateIndexService(DtDbTable table, String indexName) {
        // Check preconditions
        if (table == null) {
            throw new IllegalArgumentException();
        }
        return new CreateIndexService(table, indexName);
    }

    /**
     * Method that creates a create data structure service for a specified root with set properties in one step. If
     * necessary the exceptions occurring within this service will be propagated to the user. Therefore this method can
     * e.g. be used by the GUI or by other metamodel services implemented in this package.
     *
     * @param root
     *          <code>DtDictionaryRoot</code> in which the data structure is to be created (must not be
     *          <code>null</code>)
     * @param packageName
     *          <code>String</code> specifying the package of the data structure to be created
     * @param structureName
     *          <code>String</code> specifying the name of the data structure to be created
     * @param description
     *          <code>String</code> holding a description for the data structure
     * @return <code>StructureCreationService</code>
     *          Service that creates a new data structure in the given root.
     */
    public static StructureCreationService createCreateDataStructureService(DtDictionaryRoot root, String packageName,
            String structureName, String description) {
        // Check preconditions
        if (root == null) {
            throw new IllegalArgumentException();
        }
        return new CreateDataStructureService(root, packageName, structureName, description);
    }

    /**
     * Creates one field in a structure, either from built-in type properties or from a referenced
     * simple type in the dictionary. prepare rejects unmodifiable structures, duplicate names and
     * positions beyond the end; doExecute inserts the field and shifts the later elements.
     */
    private static final class CreateFieldService extends StructureCreationService {

        protected DtStructure mStructure;
        protected String mFieldName;
        protected boolean mIsKeyField   = false;
        protected String mBuiltInType = null;
        protected int mLength        = 0;
        protected int mDecimals      = 0;
        protected BooleanEnum mNotNull      = BooleanEnum.NOT_SET;
        protected String mDbDefault = null;
        protected String mRefFieldName = null;
        protected String mDescription = null;
        protected int mPosition;
        protected String mRefTypePackage = null;
        protected String mRefTypeName = null;

        private DtField mField = null;

        private CreateFieldService(DtStructure structure, String fieldName, int position, String builtInType, int length) {
            // The service is bound to the MDO that owns the structure, so modifiability and
            // created objects relate to that MDO.
            super(structure.getMDO());
            mStructure = structure;
            mFieldName = fieldName;
            mPosition  = position;
            mBuiltInType  = builtInType;
            mLength     = length;
        }

        private CreateFieldService(DtStructure structure, String fieldName, boolean isKeyField, int position,
                String builtInType, int length, int decimals, BooleanEnum notNull, String dbDefault, String refFieldName,
                String description) {
            super(structure.getMDO());
            mStructure = structure;
            mFieldName = fieldName;
            mIsKeyField = isKeyField;
            mPosition  = position;
            mBuiltInType  = builtInType;
            mLength     = length;
            mDecimals   = decimals;
            mNotNull   = notNull;
            mDbDefault  = dbDefault;
            mRefFieldName = refFieldName;
            mDescription = description;
        }

        private CreateFieldService(DtStructure structure, String fieldName, boolean isKeyField, int position,
                String refTypePackage, String refTypeName) {
            super(structure.getMDO());
            mStructure = structure;
            mFieldName = fieldName;
            mPosition  = position;
            mIsKeyField = isKeyField;
            mRefTypePackage  = refTypePackage;
            mRefTypeName  = refTypeName;
        }

        protected boolean prepare() {
            String message = null;
            message = isModifiable(mStructure);

            if (message != null) {
                setErrorMessage(message);
                return false;
            }

            // Check if field already exists within structure.
            if (mStructure.hasStructureElement(mFieldName)) {
                message = TextPool.getMessage(TextPool.MESSAGE_FIELD_ALREADY_EXISTS, mFieldName);
                setErrorMessage(message);
                return false;
            }

            // Check if position exceeds maximum number of fields
            if (mPosition > mStructure.getStructureElementCount()) {
                message = TextPool.getMessage(TextPool.MESSAGE_FIELD_POSITION_TOO_LARGE, mFieldName);
                setErrorMessage(message);
                return false;
            }

            // Without a referenced type package and name, the field is described by built-in type
            // properties, which are validated. Otherwise only the existence of the referenced
            // simple type is checked, and the built-in properties are ignored.
            if (isEmpty(mRefTypePackage) && isEmpty(mRefTypeName)) {
                // Check validity of set properties
                message = StructureMetamodelService.isValidStructureField(mStructure, mFieldName, mIsKeyField,
                        mBuiltInType, mLength, mDecimals, mNotNull, mDbDefault, mRefFieldName);

                if (message != null) {
                    setErrorMessage(message);
                    return false;
                }
            } else {
                // Check if simple type exists
                if (StructureMetamodelService.getDictionaryRoot(mStructure) == null) {
                    setErrorMessage(TextPool.MESSAGE_ROOT_IS_NULL);
                    return false;
                }
                if (!StructureMetamodelService.getDictionaryRoot(mStructure).hasSimpleType(mRefTypePackage, mRefTypeName)) {
                    setErrorMessage(TextPool.getMessage(TextPool.MESSAGE_SIMPLETYPE_NOT_EXISTING, mRefTypeName));
                    return false;
                }
            }

            return true;    //success
        }

        protected void doExecute() {
            RuntimeException exception = null;
            StructureMetamodelService service = null;
            // A negative position means "append". Any negative value is replaced by the current
            // element count, so with three elements the field lands at position 3.
            if (mPosition < 0) {
                // place at end of structure
                mPosition = mStructure.getStructureElementCount();
            }

            // Create structure element and make sure it is a field
            try {
                mField = mStructure.createStructureElementAsDtField(mFieldName);
            } catch (CreateException e) {
                throw new CreateFieldException(this.getClass(), "execute()",
                        TextPool.getMessage(TextPool.MESSAGE_FIELD_CANNOT_BE_CREATED, mFieldName));
            }
            // The created object is recorded before the position and property steps, so it is
            // available even if a later step throws.
            setCreatedObject(mField);

            // real position changed "under the hood" by constraint
            // have to set it to -1 to make sure that it is different from position
            // when it is increased as value has to be shifted
            mField.setPosition(-1);
            // Every existing element at or after mPosition moves up by one to open a gap. For
            // example, with positions 0, 1, 2 and an insert at 1, the old 1 and 2 become 2 and 3,
            // and the new field then takes 1.
            increaseStructureElementPositions(mStructure, mPosition);
            if (mPosition >= 0) {
                mField.setPosition(mPosition);
            } else {
                mField.setPosition(0);
            }

            // Every field created by this service is marked SIMPLE, whether it uses a built-in
            // type or a referenced simple type.
            mField.setFieldType(FieldTypeEnum.SIMPLE);


            // This uses the same rule as prepare: a field with no reference type gets its built-in
            // properties set, and a field with one gets only its key flag and referenced type.
            if (isEmpty(mRefTypePackage) && isEmpty(mRefTypeName)) {
                // Set field properties
                service = createSetFieldPropertiesService(mField, mIsKeyField, mBuiltInType, mLength, mDecimals, mNotNull,
                        mDbDefault, mRefFieldName, mDescription);
                // The property service runs directly through doExecute, so its own prepare checks
                // are not repeated here. Validation was already done by isValidStructureField in
                // prepare.
                try {
                    service.doExecute();
                } catch (RuntimeException e) {
                    exception = e;
                }
            } else {
                // Set referenced type
                service = createSetIsKeyFieldService(mField, mIsKeyField);
                try {
                    service.doExecute();
                } catch (RuntimeException e) {
                    exception = e;
                }

                try {
                    DtSimpleType refType = StructureMetamodelService.getDictionaryRoot(mStructure).getSimpleType(mRefTypePackage, mRefTypeName);
                    // The referenced type is only set when the lookup returns an object. prepare
                    // has already confirmed that it exists.
                    if (refType != null) {
                        mField.setReferencedType(refType);
                    }
                } catch (LoadException e) {
                    exception = new StructureCreationService.SetReferencedTypeException(this.getClass(), "execute()",
                        TextPool.getMessage(TextPool.MESSAGE_SIMPLETYPE_NOT_EXISTING, mRefTypeName));
                }
            }
            if (exception != null) {
                throw exception;
            }
        }

        public DtField getCreatedField() {
            return mField;
        }
    }

    /**
     * Adds an import of another structure as an element of the given structure at a chosen
     * position, or at the end when the position is negative.
     */
    private static final class CreateImportFromOtherStructureService extends StructureCreationService {

        protected DtStructure mStructure;
        protected String mImportName;
        protected int mPosition;
        protected String mPackageOfImportedStructure;
        protected String mNameOfImportedStructure;
        protected String mDescription;

        private DtImportFromOtherStructure mImport = null;

        private CreateImportFromOtherStructureService(DtStructure structure, String importName, int position,
                String packageOfImportedStructure, String nameOfImportedStructure, String description) {
            super(structure.getMDO());
            mStructure = structure;
            mImportName = importName;
            mPosition  = position;
            mPackageOfImportedStructure  = packageOfImportedStructure;
            mNameOfImportedStructure = nameOfImportedStructure;
            mDescription = description;
        }

        protected boolean prepare() {
            String message = null;
            message = isModifiable(mStructure);

            if (message != null) {
                setErrorMessage(message);
                return false;
            }

            // Check if import already exists within structure.
            if (mStructure.hasStructureElement(mImportName)) {
                message = TextPool.getMessage(TextPool.MESSAGE_FIELD_ALREADY_EXISTS, mImportName);
                setErrorMessage(message);
                return false;
            }

            // Check if position exceeds maximum number of fields
            if (mPosition > mStructure.getStructureElementCount()) {
                message = TextPool.getMessage(TextPool.MESSAGE_FIELD_POSITION_TOO_LARGE, mImportName);
                setErrorMessage(message);
                return false;
            }

            // Check if package or name for the imported structure is specified
            if (isEmpty(mPackageOfImportedStructure) && isEmpty(mNameOfImportedStructure)) {
                setErrorMessage(TextPool.MESSAGE_IMPORT_IS_NOT_SPECIFIED);
                return false;
            }
            // Check if the imported structure exists
            if (StructureMetamodelService.getDictionaryRoot(mStructure) == null) {
                setErrorMessage(TextPool.MESSAGE_ROOT_IS_NULL);
                return false;
            }
            // The imported structure must already exist in the dictionary root; creating the
            // import element is not attempted otherwise.
            if (!StructureMetamodelService.getDictionaryRoot(mStructure).hasStructure(mPackageOfImportedStructure,
                    mNameOfImportedStructure) ) {
                setErrorMessage(TextPool.getMessage(TextPool.MESSAGE_STRUCTURE_DOES_NOT_EXIST, mNameOfImportedStructure));
                return false;
            }

            return true;    //success
        }

        protected void doExecute() {
            DtStructure importedStructure = null;
            if (mPosition < 0) {
                // place at end of structure
                mPosition = mStructure.getStructureElementCount();
            }

            // Create structure element and make sure it is an import
            try {
                mImport = mStructure.createStructureElementAsDtImportFromOtherStructure(mImportName);
            } catch (CreateException e) {
                throw new CreateImportFromOtherStructureException(this.getClass(), "execute()",
                        TextPool.getMessage(TextPool.MESSAGE_IMPORT_CANNOT_BE_CREATED, mImportName));
            }
            setCreatedObject(mImport);

            // real position changed "under the hood" by constraint
            // have to set it to -1 to make sure that it is different from position
            // when it is increased as value has to be shifted
            mImport.setPosition(-1);
            // Existing elements from mPosition on move up by one. Fields and imports share one
            // position sequence within the structure.
            increaseStructureElementPositions(mStructure, mPosition);
            if (mPosition >= 0) {
                mImport.setPosition(mPosition);
            } else {
                mImport.setPosition(0);
            }
            mImport.setDescription(mDescription);

            try {
                // prepare has already checked that the structure exists, so a LoadException here
                // is reported as a missing structure.
                importedStructure = StructureMetamodelService.getDictionaryRoot(mStructure).getStructure(mPackageOfImportedStructure, mNameOfImportedStructure);
                mImport.setUsedStructure(importedStructure);
            } catch (LoadException e) {
                throw new SetUsedStructureException(this.getClass(), "execute()",
                    TextPool.getMessage(TextPool.MESSAGE_STRUCTURE_DOES_NOT_EXIST, mNameOfImportedStructure));
            }
        }

        public DtImportFromOtherStructure getCreatedImport() {
            return mImport;
        }
    }

    /**
     * Adds a field of the indexed table to a database index at a given position, or at the end
     * when the position is negative.
     */
    private static final class CreateIndexFieldService extends StructureCreationService {

        protected DtDbIndex mIndex;
        protected String mFieldName;
        protected int mPosition;

        private DtIndexField mIndexField;

        private CreateIndexFieldService(DtDbIndex index, String fieldName, int position) {
            super(index.getMDO());
            mIndex = index;
            mFieldName = fieldName;
            mPosition  = position;
        }

        protected boolean prepare() {
            String message = null;

            // An index without a table cannot be checked for modifiability or for field names, so
            // it is rejected first with its own message.
            if (mIndex.getIndexedTable() == null) {
                message = TextPool.getMessage(TextPool.MESSAGE_INDEX_HAS_NO_TABLE, mIndex.getName());
                setErrorMessage(message);
                return false;
            }
            message = isModifiable(mIndex.getIndexedTable());

            if (message != null) {
                setErrorMessage(message);
                return false;
            }

            // Check if field exists within table.
            if (!(mIndex.getIndexedTable().hasStructureElement(mFieldName))) {
                message = TextPool.getMessage(TextPool.MESSAGE_FIELD_DOES_NOT_EXIST, mFieldName);
                setErrorMessage(message);
                return false;
            } 

            // Check if index field already exists within index.
            if (mIndex.hasIndexField(mFieldName)) {
                message = TextPool.getMessage(TextPool.MESSAGE_INDEX_FIELD_ALREADY_EXISTS, mFieldName);
                setErrorMessage(message);
                return false;
            }

            // Check if position exceeds maximum number of fields
            if (mPosition > mIndex.getIndexFieldCount()) {
                message = TextPool.getMessage(TextPool.MESSAGE_FIELD_POSITION_TOO_LARGE, mFieldName);
                setErrorMessage(message);
                return false;
            }

            return true;    //success
        }

        protected void doExecute() {
            if (mPosition < 0) {
                // place at end of index
                mPosition = mIndex.getIndexFieldCount();
            }

            // Create index field
            try {
                mIndexField = mIndex.createIndexField(mFieldName);
            } catch (CreateException e) {
                throw new CreateIndexFieldException(this.getClass(), "execute()",
                        TextPool.getMessage(TextPool.MESSAGE_INDEX_FIELD_CANNOT_BE_CREATED, mFieldName));
            }
            setCreatedObject(mIndexField);

            // real position changed "under the hood" by constraint
            // have to set it to -1 to make sure that it is different from position
            // when it is increased as value has to be shifted
            mIndexField.setPosition(-1);
            // Index fields at or after mPosition each move up by one, so with positions 0 and 1
            // and an insert at 0, they become 1 and 2.
            increaseIndexFieldPositions(mIndex, mPosition);
            if (mPosition >= 0) {
                mIndexField.setPosition(mPosition);
            } else {
                mIndexField.setPosition(0);
            }
        }

        public DtIndexField getCreatedIndexField() {
            return mIndexField;
        }
    }

    /**
     * Marks a table or an index as not to be created on a given database. Exactly one of mTable
     * and mIndex is set, depending on the constructor used.
     */
    private static final class CreateDatabaseExclusionService extends StructureCreationService {

        protected DtDbTable mTable;
        protected DtDbIndex mIndex;
        protected String mDatabase;
        protected boolean mDelete;

        private DtNoCreateCondition mExclusion;

        private CreateDatabaseExclusionService(DtDbTable table, String database, boolean delete) {
            super(table.getMDO());
            mTable = table;
            mDatabase  = database;
            mDelete = delete;
        }

        private CreateDatabaseExclusionService(DtDbIndex index, String database, boolean delete) {
            super(index.getMDO());
            mIndex = index;
            mDatabase  = database;
            mDelete = delete;
        }

        protected boolean prepare() {
            String message = null;

            // When the service is built for an index, mTable is null and modifiability is judged
            // on the index's table instead.
            if (mTable != null) {
                message = isModifiable(mTable);
            } else message = isModifiable(mIndex.getIndexedTable());

            if (message != null) {
                setErrorMessage(message);
                return false;
            }
            // A database name is accepted only if DatabaseEnum.valueOf yields a value for it; a
            // null result is reported as an invalid database.
            if (DatabaseEnum.valueOf(mDatabase) == null) {
                message = TextPool.getMessage(TextPool.MESSAGE_DATABASE_NOT_VALID, mDatabase);
                setErrorMessage(message);
                return false;
            }

            return true;    //success
        }


        protected void doExecute() {

               if (mTable != null) {
                // Check if Database Exclusion was created for this table
                // if yes, use existing one, otherwise create a new one
                    if (mTable.hasNoCreationOnDatabase(mDatabase)) {
                    mExclusion = mTable.getNoCreationOnDatabase(mDatabase);
                } else {
                    // Create Database Exclusion
                    try {
                        mExclusion = mTable.createNoCreationOnDatabase(mDatabase);
                    } catch (CreateException e) {
                        throw new CreateDatabaseExclusionException(this.getClass(), "execute()",
                            TextPool.getMessage(TextPool.MESSAGE_DATABASE_EXCLUSION_CANNOT_BE_CREATED, mDatabase));
                    }
                }
                // The database and delete flag are set whether the exclusion is new or reused, so
                // a second call overwrites the earlier delete flag.
                mExclusion.setDatabase(DatabaseEnum.valueOf(mDatabase));
                mExclusion.setDeleteIfExisting(mDelete);
            } else {
               if (mIndex.hasNoCreationOnDatabase(mDatabase)) {
                mExclusion = mIndex.getNoCreationOnDatabase(mDatabase);
             } else {
                 // Create Database Exclusion
                 try {
                     mExclusion = mIndex.createNoCreationOnDatabase(mDatabase);
                 } catch (CreateException e) {
                     throw new CreateDatabaseExclusionException(this.getClass(), "execute()",
                         TextPool.getMessage(TextPool.MESSAGE_DATABASE_EXCLUSION_CANNOT_BE_CREATED, mDatabase));
                 }
             }
             mExclusion.setDatabase(DatabaseEnum.valueOf(mDatabase));
             mExclusion.setDeleteIfExisting(mDelete);
            }

            // After a table exclusion changes, each field with a built-in type gets its JDBC type
            // name recomputed and its type infos rebuilt. Infos are deleted before they are
            // recreated, and either failure aborts with an exception. Index exclusions skip this
            // step.
            if (mTable != null) {
                DtField field = null;
                for (int i=0; i<mTable.getStructureElementCount(); i++) {
                    // Only DtField elements carry built-in types; imports and other structure
                    // elements are skipped.
                    if (mTable.getStructureElements()[i] instanceof DtField) {
                        field =  (DtField)mTable.getStructureElements()[i];
                        if (field != null && field.getBuiltInType() != null) {
                            field.setJdbcTypeName(getJdbcTypeNameForStructureElement(mTable, field.getBuiltInType(),
                                    field.getLength()));

                            if (!deleteJdbcTypeInfosForField(field)) {
                                throw new DeleteJdbcTypeInfoException(this.getClass(), "execute()",
                                        TextPool.getMessage(TextPool.MESSAGE_TYPE_INFO_CANNOT_BE_DELETED, field.getName()));
                            }

                            if (!createJdbcTypeInfosForField(field, field.getBuiltInType(), field.getLength())) {
                                throw new CreateJdbcTypeInfoException(this.getClass(), "execute()",
                                        TextPool.getMessage(TextPool.MESSAGE_TYPE_INFO_CANNOT_BE_CREATED, field.getName()));
                            }
                        }

                    }
                }
            }
        }

        public DtNoCreateCondition getCreatedDatabaseExclusion() {
            return mExclusion;
        }
    }

    /**
     * prepare only checks that the table is modifiable; doExecute makes no change.
     */
    private static final class CreateDbParametersServiceForPKandTable extends StructureCreationService {

        protected DtDbTable mTable;
        Exception exception = null;

        private CreateDbParametersServiceForPKandTable(DtDbTable table) {
            super(table.getMDO());
            mTable = table;
        }

        protected boolean prepare() {
            String message = null;

                if (mTable != null) {
                     message = isModifiable(mTable);

                    if (message != null) {
                        setErrorMessage(message);
                        return false;
                    }
                }

            return true;    //success
        }

        protected void doExecute() {

        }
    }

    /**
     * Creates or updates a database-specific text property on the table's primary key.
     */
    private static final class CreateDbParametersServiceForPrimaryKey extends StructureCreationService {

        protected DtDbTable mTable;
        protected String mProperty;
        protected String mContent;
        Exception exception = null;
        protected DtPrimaryKey mPrimaryKey;

        private CreateDbParametersServiceForPrimaryKey(DtDbTable table, String property, String content) {
            super(table.getMDO());
            mTable = table;
            mProperty  = property;
            mContent = content;
        }

        protected boolean prepare() {
            String message = null;

                if (mTable != null) {
                     message = isModifiable(mTable);

                    if (message != null) {
                        setErrorMessage(message);
                        return false;
                    }
                    // A table without a primary key fails preparation with no error message set,
                    // as does a call where both property and content are null.
                    if (mTable.getPrimaryKey() == null) {
                        return false;
                    }
                    // Only the case where both values are null is rejected; a single null value
                    // passes this check.
                    if (mProperty == null && mContent == null){
                        return false;
                    }
                }

                // The primary key is cached here so that doExecute works on the key present at
                // preparation time.
                mPrimaryKey = mTable.getPrimaryKey();

            return true;    //success
        }

        protected void doExecute() {
            // Only the names "Db6Property" and "MssqlProperty" are handled; any other property
            // name leaves the key unchanged without error. An existing property is updated in
            // place rather than created again.
            if (mProperty.equals("Db6Property")) {
                if (!mPrimaryKey.hasDb6Property()) {
                    try {
                        mPrimaryKey.createDb6Property(mProperty).setText(mContent);
                    } catch (CreateException e) {
                        exception = e;
                    }
                } else {
                    mPrimaryKey.getDb6Property().setText(mContent);
                }
                if (exception != null) {
                    throw new CreateDBSpecificParametersException(this.getClass(), "execute()",
                            "Db Specifc Parameters can't be maintained");
                }


            } else if (mProperty.equals("MssqlProperty")) {
                if (!mPrimaryKey.hasMssProperty()) {
                    try {
                        mPrimaryKey.createMssProperty(mProperty).setText(mContent);
                    } catch (CreateException e) {
                        exception = e;
                    }
                } else {
                    mPrimaryKey.getMssProperty().setText(mContent);
                }
            }
         if (exception != null) {
                throw new CreateDBSpecificParametersException(this.getClass(), "execute()",
                        "Db Specifc Parameters can't be maintained");
            }
        }
    }

    /**
     * Creates or updates a database-specific text property on a table.
     */
    private static final class CreateDbParametersServiceForTable extends StructureCreationService {

        protected DtDbTable mTable;
        protected String mProperty;
        protected String mContent;
        Exception exception = null;

        private CreateDbParametersServiceForTable(DtDbTable table, String property, String content) {
            super(table.getMDO());
            mTable = table;
            mProperty  = property;
            mContent = content;
        }

        protected boolean prepare() {
            String message = null;

                if (mTable != null) {
                     message = isModifiable(mTable);

                    if (message != null) {
                        setErrorMessage(message);
                        return false;
                    }
                    if (mProperty == null && mContent == null){
                        return false;
                    }
                }

            return true;    //success
        }

        protected void doExecute() {

            // Only "Db2Property" and "Db6Property" are recognised for tables; other names change
            // nothing. An existing property has its text replaced.
            if (mProperty.equals("Db2Property")) {
                if (!mTable.hasDb2Property()) {
                    try {
                        mTable.createDb2Property(mProperty).setText(mContent);
                    } catch (CreateException e) {
                        exception = e;
                    }
                } else {
                    mTable.getDb2Property().setText(mContent);
                }
                if (exception != null) {
                    throw new CreateDBSpecificParametersException(this.getClass(), "execute()",
                            "Db Specifc Parameters can't be maintained");
                }

            } else if (mProperty.equals("Db6Property")) {
                if (!mTable.hasDb6Property()) {
                    try {
                        mTable.createDb6Property(mProperty).setText(mContent);
                    } catch (CreateException e) {
                        exception = e;
                    }
                } else {
                    mTable.getDb6Property().setText(mContent);
                }
            }
         if (exception != null) {
                throw new CreateDBSpecificParametersException(this.getClass(), "execute()",
                        "Db Specifc Parameters can't be maintained");
            }
        }
    }

    /**
     * prepare only checks that the index's table is modifiable; doExecute makes no change.
     */
    private static final class CreateDbParametersServiceForIndexes1 extends StructureCreationService {

        protected DtDbIndex mIndex;
        Exception exception = null;

        private CreateDbParametersServiceForIndexes1(DtDbIndex index) {
            super(index.getMDO());
            mIndex = index;
        }

        protected boolean prepare() {
            String message = null;

                    message = isModifiable(mIndex.getIndexedTable());

                    if (message != null) {
                        setErrorMessage(message);
                        return false;
                    }


            return true;    //success
        }

        protected void doExecute() {

        }
    }

    /**
     * Creates or updates a database-specific text property on an index, checking modifiability on
     * the index's table.
     */
    private static final class CreateDbParametersServiceForIndexes2 extends StructureCreationService {

        protected DtDbIndex mIndex;
        protected String mProperty;
        protected String mContent;
        Exception exception = null;

        private CreateDbParametersServiceForIndexes2(DtDbIndex index, String property, String content) {
            super(index.getMDO());
            mIndex = index;
            mProperty  = property;
            mContent = content;
        }

        protected boolean prepare() {
            String message = null;

                    message = isModifiable(mIndex.getIndexedTable());

                    if (message != null) {
                        setErrorMessage(message);
                        return false;
                    }
                    if (mProperty == null && mContent == null) {
                        return false;
                    }


            return true;    //success
        }

        protected void doExecute() {
            // Index properties recognise "Db6Property", "OracleProperty" and "MssqlProperty";
            // other names change nothing, and existing properties are overwritten.
            if (mProperty.equals("Db6Property")) {
                if (!mIndex.hasDb6IndexProperty()) {
                    try {
                        mIndex.createDb6IndexProperty(mProperty).setText(mContent);
                    } catch (CreateException e) {
                        exception = e;
                    }
                } else {
                    mIndex.getDb6IndexProperty().setText(mContent);
                }
                if (exception != null) {
                    throw new CreateDBSpecificParametersException(this.getClass(), "execute()",
                            "Db Specifc Parameters can't be maintanied");
                }


            } else if (mProperty.equals("OracleProperty")) {
                if (!mIndex.hasOracleProperty()) {
                    try {
                        mIndex.createOracleProperty(mProperty).setText(mContent);
                    } catch (CreateException e) {
                        exception = e;
                    }
                } else {
                    mIndex.getOracleProperty().setText(mContent);
                }
                if (exception != null) {
                    throw new CreateDBSpecificParametersException(this.getClass(), "execute()",
                            "Db Specifc Parameters can't be maintanied");
                }
            } else if (mProperty.equals("MssqlProperty")) {
                if (!mIndex.hasMssIndexProperty()) {
                    try {
                        mIndex.createMssIndexProperty(mProperty).setText(mContent);
                    } catch (CreateException e) {
                        exception = e;
                    }
                } else {
                    mIndex.getMssIndexProperty().setText(mContent);
                }
            }
         if (exception != null) {
                throw new CreateDBSpecificParametersException(this.getClass(), "execute()",
                        "Db Specifc Parameters can't be maintained");
            }
        }
    }

    /**
     * Creates a new table in the dictionary root and reports its MDO through getCreatedMDO and
     * getCreatedMDOs.
     */
    private static final class CreateTableService extends StructureCreationService {

        protected DtDictionaryRoot mRoot;
        protected String mTableName;
        protected String mDescription;

        private DtDbTable mTable;

        private CreateTableService(DtDictionaryRoot root, String tableName, String description) {
            // No MDO exists yet for a new table, so the service is bound to the metamodel. The new
            // table's MDO is then recorded as the created MDO.
            super(root.getMetamodel());
            mRoot = root;
            mTableName  = tableName;
            mDescription = description;
        }

        protected boolean prepare() {
            String message = null;

            // Check if table name already exists within dictionary project.
            message = StructureMetamodelService.isValidNewTableNameWithinDictionaryProject(mRoot, mTableName);

            if (message != null) {
                setErrorMessage(message);
                return false;
            }

            return true;    //success
        }

        protected void doExecute() {

            // Create table
            try {
                // The table is created with an empty package name; the name was checked for
                // uniqueness across the dictionary project in prepare.
                mTable = mRoot.createTable("", mTableName);
                setCreatedMDO(mTable.getMDO());
                setCreatedObject(mTable.getMDO());

                // A blank or whitespace-only description is not written, which leaves the table's
                // default description.
                if (!isEmpty(mDescription)) {
                    mTable.setDescription(mDescription);
                }
            } catch (CreateException e) {
                throw new MMServiceException(this.getClass(), "execute()",
                        TextPool.getMessage(TextPool.MESSAGE_TABLE_CANNOT_BE_CREATED, mTableName));
            }
        }

        public DtDbTable getCreatedTable() {
            return mTable;
        }
    }

    /**
     * Creates a named index on a table after checking that the name is unused in the dictionary
     * project.
     */
    private static final class CreateIndexService extends StructureCreationService {

        protected DtDbTable mTable;
        protected String mIndexName;

        private DtDbIndex mIndex;

        private CreateIndexService(DtDbTable table, String indexName) {
            super(table.getMDO());
            mTable = table;
            mIndexName  = indexName;
        }

        protected boolean prepare() {
            String message = null;

            // Check if index name already exists within dictionary project.
            message = StructureMetamodelService.isValidNewIndexNameWithinDictionaryProject(mTable, mIndexName);

            if (message != null) {
                setErrorMessage(message);
                return false;
            }

            return true;    //success
        }

        protected void doExecute() {

            // Create index
            try {
                // The index gets its own MDO, which is recorded as created so callers can find it
                // through getCreatedMDOs.
                mIndex = mTable.createDbIndex(mIndexName);
                setCreatedMDO(mIndex.getMDO());
                setCreatedObject(mIndex.getMDO());
            } catch (CreateException e) {
                throw new MMServiceException(this.getClass(), "execute()",
                        TextPool.getMessage(TextPool.MESSAGE_INDEX_CANNOT_BE_CREATED, mIndexName));
            }
        }

        public DtDbIndex getCreatedIndex() {
            return mIndex;
        }
    }

    /**
     * Creates a general data structure in a package of the dictionary root. A blank description is
     * skipped as it is for tables.
     */
    private static final class CreateDataStructureService extends StructureCreationService {

        protected DtDictionaryRoot mRoot;
        protected String mPackageName;
        protected String mStructureName;
        protected String mDescription;

        private DtGeneralStructure mStructure;

        private CreateDataStructureService(DtDictionaryRoot root, String packageName, String structureName, String description) {
            super(root.getMetamodel());
            mRoot = root;
            mPackageName  = packageName;
            mStructureName  = structureName;
            mDescription = description;
        }

        protected boolean prepare() {
            String message = null;

            // Check if data structure name already exists within dictionary project.
            message = StructureMetamodelService.isValidNewDataStructureNameWithinDictionaryProject(mRoot, mPackageName, mStructureName);

            if (message != null) {
                setErrorMessage(message);
                return false;
            }

            return true;    //success
        }

        protected void doExecute() {

            // Create structure
            try {
                // The package and name were validated together in prepare, so the uniqueness check
                // covers the pair.
                mStructure = mRoot.createStructure(mPackageName, mStructureName);
                setCreatedMDO(mStructure.getMDO());
                setCreatedObject(mStructure.getMDO());

                if (!isEmpty(mDescription)) {
                    mStructure.setDescription(mDescription);
                }
            } catch (CreateException e) {
                throw new MMServiceException(this.getClass(), "execute()",
                        TextPool.getMessage(TextPool.MESSAGE_DATA_STRUCTURE_CANNOT_BE_CREATED, mStructureName));
            }
        }

        public DtGeneralStructure getCreatedDataStructure() {
            return mStructure;
        }
    }

    /**
     * These are inner, non-static exceptions, so each instance is tied to the enclosing service
     * instance that throws it.
     */
    public class CreateFieldException extends MMServiceException {

        public CreateFieldException(Class theClass, String methodName, String message) {
            super(theClass, methodName, message);
        }
    }

    public class CreateImportFromOtherStructureException extends MMServiceException {

        public CreateImportFromOtherStructureException(Class theClass, String methodName, String message) {
            super(theClass, methodName, message);
        }
    }

    public class SetUsedStructureException extends MMServiceException {

        public SetUsedStructureException(Class theClass, String methodName, String message) {
            super(theClass, methodName, message);
        }
    }

    public class CreateIndexFieldException extends MMServiceException {

        public CreateIndexFieldException(Class theClass, String methodName, String message) {
            super(theClass, methodName, message);
        }
    }

    public class CreateDatabaseExclusionException extends MMServiceException {

        public CreateDatabaseExclusionException(Class theClass, String methodName, String message) {
            super(theClass, methodName, message);
        }
    }

    public class CreateDBSpecificParametersException extends MMServiceException {

        public CreateDBSpecificParametersException(Class theClass, String methodName, String message) {
            super(theClass, methodName, message);
        }
    }
}
