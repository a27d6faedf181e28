package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;

import java.util.Comparator;

/**
 * Database index
 *
 */
public interface DtDbIndex extends DtDictionaryObject, MainDevelopmentObject,
                                   MetamodelDocument {
    /**
     * Sets the predefined action type of this index.
     */
    void setPredefinedAction(String pPredefinedAction);

    /**
     * Gets the predefined action type of this index.
     */
    String getPredefinedAction();

    /**
     * Sets as a unique index.
     */
    void setUnique(boolean pUnique);

    /**
     * Returns whether it's a unique index.
     */
    boolean getUnique();

    /**
     * Gets the table on which the index is defined on.
     */
    DtDbTable getIndexedTable();

    /**
     * Each database system has the same four-method group: create with the default semantic key,
     * create with an explicit one, test for presence, and get.
     */
    DtDb2IndexProperty createDb2IndexProperty() throws CreateException;
    DtDb2IndexProperty createDb2IndexProperty(String pSemanticKey) throws CreateException;
    boolean hasDb2IndexProperty();
    DtDb2IndexProperty getDb2IndexProperty();

    DtDb4IndexProperty createDb4IndexProperty() throws CreateException;
    DtDb4IndexProperty createDb4IndexProperty(String pSemanticKey) throws CreateException;
    boolean hasDb4IndexProperty();
    DtDb4IndexProperty getDb4IndexProperty();

    DtDb6IndexProperty createDb6IndexProperty() throws CreateException;
    DtDb6IndexProperty createDb6IndexProperty(String pSemanticKey) throws CreateException;
    boolean hasDb6IndexProperty();
    DtDb6IndexProperty getDb6IndexProperty();

    /**
     * The HDB group follows the same four-method pattern as the other database systems on this
     * index.
     */
    DtHDBIndexProperty createHDBIndexProperty() throws CreateException;
    DtHDBIndexProperty createHDBIndexProperty(String pSemanticKey) throws CreateException;
    boolean hasHDBIndexProperty();
    DtHDBIndexProperty getHDBIndexProperty();

    /**
     * Creates a index field.
     *
     * @exception CreateException if index field with this name already exists
     */
    DtIndexField createIndexField(String pName) throws CreateException;

    /**
     * Creates a index field.
     *
     * @exception CreateException if index field with this name already exists
     */
    DtIndexField createIndexField(String pName, int pPosition) throws CreateException;

    /**
     * Checks if the index holds an index field with the given name
     */
    boolean hasIndexField(String pName);

    /**
     * Gets the number of index fields.
     */
    int getIndexFieldCount();

    /**
     * Gets an index field by name.
     * Returns null if no such index field exists.
     */
    DtIndexField getIndexField(String pName);

    /**
     * Gets an index field by position.
     * Returns null if no index field at this position exists.
     */
    DtIndexField getIndexField(int pPosition);

    /**
     * Returns all of this index's fields.
     */
    DtIndexField[] getIndexFields();

    /**
     * Returns the position of the given index field
     * or -1 if the index field does not belong to this index.
     */
    int getIndexFieldPosition(DtIndexField pIndexField);

    /**
     * Moves to given old position to the given new position.
     *
     * All sibling items between the object moved become
     * renumbered.
     *
     * If the new position is larger than the current number
     * of siblings or a negative value the object silently id
     * moved to the last position.
     *
     * If the old position does not address and existing
     * object nothing happens at all.
     */
    void moveIndexField(int pOldPosition, int pNewPosition);

    /**
     * Sorts/renumbers the sequence of siblings using the given
     * comparator interface.
     */
    void sortIndexFields(Comparator pComparator);

    /**
     * Unlike the other groups, this one uses the prefix Mss, not Mssql as on tables and views.
     */
    DtMssIndexProperty createMssIndexProperty() throws CreateException;
    DtMssIndexProperty createMssIndexProperty(String pSemanticKey) throws CreateException;
    boolean hasMssIndexProperty();
    DtMssIndexProperty getMssIndexProperty();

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
     * The Oracle group on indexes omits "Index" from its method names, unlike the other index
     * property groups, but still returns an index-specific property type.
     */
    DtOracleIndexProperty createOracleProperty() throws CreateException;
    DtOracleIndexProperty createOracleProperty(String pSemanticKey) throws CreateException;
    boolean hasOracleProperty();
    DtOracleIndexProperty getOracleProperty();

    /**
     * The SapDb group follows the same create, has and get pattern as the other database-specific
     * property groups.
     */
    DtSapDbIndexProperty createSapDbIndexProperty() throws CreateException;
    DtSapDbIndexProperty createSapDbIndexProperty(String pSemanticKey) throws CreateException;
    boolean hasSapDbIndexProperty();
    DtSapDbIndexProperty getSapDbIndexProperty();

    /**
     * On indexes this group is named Sybase, while tables and views use the prefix SapSybase for
     * the same system.
     */
    DtSybaseIndexProperty createSybaseIndexProperty() throws CreateException;
    DtSybaseIndexProperty createSybaseIndexProperty(String pSemanticKey) throws CreateException;
    boolean hasSybaseIndexProperty();
    DtSybaseIndexProperty getSybaseIndexProperty();
}
