package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * Database table.
 */
public interface DtDbTable extends DtStructure, MainDevelopmentObject,
                                   MetamodelDocument {
    /**
     * Sets the predefined action type of this table.
     */
    void setPredefinedAction(String pPredefinedAction);

    /**
     * Gets the predefined action type of this table.
     */
    String getPredefinedAction();


    /**
     * Gets this object's dictionary.
     * This may be null if this object is still newly created
     * and was not yet put into the containment tree.
     */
    DtDictionaryRoot getDictionary();

    /**
     * The table has a single property object per database system, with create, has and get methods
     * for each; the create overload with a semantic key lets callers choose that key themselves.
     */
    DtDb2TableProperty createDb2Property() throws CreateException;
    DtDb2TableProperty createDb2Property(String pSemanticKey) throws CreateException;
    boolean hasDb2Property();
    DtDb2TableProperty getDb2Property();

    /**
     * The Db4 group on tables mirrors the Db2 group, with a table-specific property type.
     */
    DtDb4TableProperty createDb4Property() throws CreateException;
    DtDb4TableProperty createDb4Property(String pSemanticKey) throws CreateException;
    boolean hasDb4Property();
    DtDb4TableProperty getDb4Property();

    /**
     * The Db6 group on tables mirrors the Db2 group, with a table-specific property type.
     */
    DtDb6TableProperty createDb6Property() throws CreateException;
    DtDb6TableProperty createDb6Property(String pSemanticKey) throws CreateException;
    boolean hasDb6Property();
    DtDb6TableProperty getDb6Property();

    /**
      * Creates an index.
      *
      * @exception CreateException if an index with this name
      *            is already defined in this table.
      */
    DtDbIndex createDbIndex(String pName) throws CreateException;

    /**
      * Creates an index.
      *
      * @exception CreateException if an index with this name
      *            is already defined in this table.
      */
    DtDbIndex createDbIndex(String pName,
                            SourcePathIdentifier pSourcePath) throws CreateException;

   /**
    * Creates an index.
    *
    * @exception CreateException if an index with this name
    *            is already defined in this table.
    */
    DtDbIndex createDbIndex(String pName,
                            String pDescription) throws CreateException;

    /**
     * Creates an index.
     *
     * @exception CreateException if an index with this name
     *            is already defined in this table.
     */
    DtDbIndex createDbIndex(String pName,
                            String pDescription,
                            SourcePathIdentifier pSourcePath) throws CreateException;

    /**
     * Checks if table holds an index with the given name.
     */
    boolean hasDbIndex(String pName);

    /**
     * Checks if table holds an index with the given name
     * and description
     */
    boolean hasDbIndex(String pName, String pDescription);

    /**
     * Gets the number of indexes defined in the table.
     */
    int getDbIndexCount();

    /**
     * Gets an index by name.
     * Returns null if no such index exists.
     */
     DtDbIndex getDbIndex(String pName);

     /**
      * Gets an index by name.
      * Returns null if no such index exists.
      */
     DtDbIndex getDbIndex(String pName, String pDescription);

     /**
      * Returns all of this table's indexes.
      */
     DtDbIndex[] getDbIndexes();

    /**
     * On tables the method prefix is Mssql; the same system is named Mss on indexes, so names are
     * not uniform across object kinds.
     */
    DtMssqlTableProperty createMssqlProperty() throws CreateException;
    DtMssqlTableProperty createMssqlProperty(String pSemanticKey) throws CreateException;
    boolean hasMssqlProperty();
    DtMssqlTableProperty getMssqlProperty();

    /**
     * Creates an object describing a database system on which the
     * implementation has to be suppressed.
     *
     * @exception CreateException if there already is such an
     *            object for the same database system.
     */
    DtNoCreateCondition createNoCreationOnDatabase(String pDbSys) throws CreateException;

    /**
     * Checks if there is such an object for the same database system.
     */
    boolean hasNoCreationOnDatabase(String pDbSys);

    /**
     * Gets the count of nodes describing database systems on which
     * the implementation has to be suppressed.
     */
    int getNoCreationOnDatabaseCount();

    /**
     * Gets an object describing a database system on which the
     * implementation has to be suppressed.
     */
    DtNoCreateCondition getNoCreationOnDatabase(String pDbSys);

    /**
     * Gets all objects describing a database systems on which the
     * implementation has to be suppressed.
     */
    DtNoCreateCondition[] getNoCreationOnDatabases();

    /**
     * The Oracle group here returns a table-specific property type, while the method names match
     * those on indexes and views.
     */
    DtOracleTableProperty createOracleProperty() throws CreateException;
    DtOracleTableProperty createOracleProperty(String pSemanticKey) throws CreateException;
    boolean hasOracleProperty();
    DtOracleTableProperty getOracleProperty();

    /**
     * Create primary key.
     */
    DtPrimaryKey createPrimaryKey() throws CreateException;

    /**
     * Create primary key.
     */
    DtPrimaryKey createPrimaryKey(String pSemanticKey) throws CreateException;

    /**
     * Returns true if this table holds a primary key.
     */
    boolean hasPrimaryKey();

    /**
     * Gets the primary key for this table.
     */
    DtPrimaryKey getPrimaryKey();

    /**
     * The SapDb group on tables follows the same four-method pattern as the other systems.
     */
    DtSapDbTableProperty createSapDbProperty() throws CreateException;
    DtSapDbTableProperty createSapDbProperty(String pSemanticKey) throws CreateException;
    boolean hasSapDbProperty();
    DtSapDbTableProperty getSapDbProperty();

    /**
     * For tables the HDB and Sybase groups carry a SapHDB and SapSybase prefix, unlike the HDB and
     * Sybase names used on indexes.
     */
    DtHDBTableProperty createSapHDBProperty() throws CreateException;
    DtHDBTableProperty createSapHDBProperty(String pSemanticKey) throws CreateException;
    boolean hasSapHDBProperty();
    DtHDBTableProperty getSapHDBProperty();

    /**
     * The Sybase group is reached here through the SapSybase prefix, unlike the Sybase prefix on
     * indexes.
     */
    DtSybaseTableProperty createSapSybaseProperty() throws CreateException;
    DtSybaseTableProperty createSapSybaseProperty(String pSemanticKey) throws CreateException;
    boolean hasSapSybaseProperty();
    DtSybaseTableProperty getSapSybaseProperty();

    /**
     * Create technical settings.
     */
    DtTechnicalSettings createTechnicalSettings() throws CreateException;

    /**
     * Creates a technical setting.
     */
    DtTechnicalSettings createTechnicalSettings(String pSemanticKey) throws CreateException;

    /**
     * Returns true if a technical settings object exists for this table.
     */
    boolean hasTechnicalSettings();

    /**
     * Gets the technical settings of this table.
     */
    DtTechnicalSettings getTechnicalSettings();
}
