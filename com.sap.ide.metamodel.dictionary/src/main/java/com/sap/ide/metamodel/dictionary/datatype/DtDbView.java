package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;

import java.util.Comparator;

/**
 * Database views.
 */
public interface DtDbView extends DtStructure, MainDevelopmentObject,
                                  MetamodelDocument {
    /**
     * Sets the create statement of the view.
     */
    void setCreateStatement(String pCreateStatement);

    /**
     * Gets the create statement of the view.
     */
    String getCreateStatement();

    /**
     * Indicates an error in the syntax of the create statement before.
     */
    void setErrorInCreateStatement(boolean pErrorInCreateStatement);

    /**
     * Whether there was an error in the related SQL before.
     */
    boolean getErrorInCreateStatement();

    /**
     * If grouping of results is used within the view.
     */
    void setIsGrouped(boolean pIsGrouped);

    /**
     * Whether grouping of results is used within the view.
     */
    boolean getIsGrouped();

    /**
     * Sets the JDDIC visibility flag of the view.
     */
    void setIsJddicVisible(boolean pIsJddicVisible);

    /**
     * Gets the JDDIC visibility flag of the view.
     */
    boolean getIsJddicVisible();

    /**
     * Sets whether the view is updateable.
     */
    void setIsUpdateable(boolean pIsUpdateable);

    /**
     * Indicates if the view is updateable
     */
    boolean getIsUpdateable();

    /**
     * Sets the predefined action type of this view.
     */
    void setPredefinedAction(String pPredefinedAction);

    /**
     * Gets the predefined action type of this view.
     */
    String getPredefinedAction();

    /**
     * This may be null while the view is newly created and not yet placed in the containment tree,
     * as with the other main objects.
     */
    DtDictionaryRoot getDictionary();

    /**
     * Creates a base table for this view.
     *
     * @exception CreateException if base table with this name
     *            already exists
     */
    DtBaseTable createBaseTable(String pName) throws CreateException;

    /**
     * Creates a base table for this view.
     *
     * @exception CreateException if base table with this name
     *            already exists
     */
    DtBaseTable createBaseTable(String pName, int pPosition) throws CreateException;

    /**
     * Checks if this view has a base table by the given name.
     */
    boolean hasBaseTable(String pName);

    /**
     * Gets the number of base tables for this view.
     */
    int getBaseTableCount();

    /**
     * Gets a base table by name.
     * Returns null if no such base table exists.
     */
    DtBaseTable getBaseTable(String pName);

    /**
     * Gets a base table by position.
     * Returns null if no base table at this position exists.
     */
    DtBaseTable getBaseTable(int pPosition);

    /**
     * Returns all of the view's base tables.
     */
    DtBaseTable[] getBasetables();

    /**
     * Returns the position of the given base table
     * or -1 if the base table does not belong to this view.
     */
    int getBaseTablePosition(DtBaseTable pBaseTable);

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
    void moveBaseTable(int pOldPosition, int pNewPosition);

    /**
     * Sorts/renumbers the sequence of siblings using the given
     * comparator interface.
     */
    void sortBasetables(Comparator pComparator);

    /**
     * Each database system gets its own view property object, accessed through a group of create,
     * has and get methods; the overloads taking a semantic key let callers set that key
     * explicitly.
     */
    DtDb2ViewProperty createDb2Property() throws CreateException;
    DtDb2ViewProperty createDb2Property(String pSemanticKey) throws CreateException;
    boolean hasDb2Property();
    DtDb2ViewProperty getDb2Property();

    /**
     * The Db4 group on views mirrors the Db2 group, with a view-specific property type.
     */
    DtDb4ViewProperty createDb4Property() throws CreateException;
    DtDb4ViewProperty createDb4Property(String pSemanticKey) throws CreateException;
    boolean hasDb4Property();
    DtDb4ViewProperty getDb4Property();

    /**
     * The Db6 group on views mirrors the Db2 group, with a view-specific property type.
     */
    DtDb6ViewProperty createDb6Property() throws CreateException;
    DtDb6ViewProperty createDb6Property(String pSemanticKey) throws CreateException;
    boolean hasDb6Property();
    DtDb6ViewProperty getDb6Property();

    /**
     * Creates a view join for this view.
     *
     * @exception CreateException if a join with this name
     *            already exists
     */
    DtJoin createJoin(String pName) throws CreateException;

    /**
     * Creates a view join for this view.
     *
     * @exception CreateException if a join with this name
     *            already exists
     */
    DtJoin createJoin(String pName, int pPosition) throws CreateException;

    /**
     * Checks if this view has a join by the given name.
     */
    boolean hasJoin(String pName);

    /**
     * Gets the number of joins for this view.
     */
    int getJoinCount();

    /**
     * Gets a join by name.
     * Returns null if no such join exists.
     */
    DtJoin getJoin(String pName);

    /**
     * Gets a join by position.
     * Returns null if no join at this position exists.
     */
    DtJoin getJoin(int pPosition);

    /**
     * Returns all join of this view.
     */
    DtJoin[] getJoins();

    /**
     * Returns the position of the given join
     * or -1 if the join does not belong to this view.
     */
    int getJoinPosition(DtJoin pJoin);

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
    void moveJoin(int pOldPosition, int pNewPosition);

    /**
     * Sorts/renumbers the sequence of siblings using the given
     * comparator interface.
     */
    void sortJoins(Comparator pComparator);

    /**
     * The method prefix here is Mssql, yet the returned type is named DtMssqViewProperty; both
     * names are used exactly as they stand.
     */
    DtMssqViewProperty createMssqlProperty() throws CreateException;
    DtMssqViewProperty createMssqlProperty(String pSemanticKey) throws CreateException;
    boolean hasMssqlProperty();
    DtMssqViewProperty getMssqlProperty();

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
     * The Oracle group here returns a view-specific property type while using the same method
     * names as on tables.
     */
    DtOracleViewProperty createOracleProperty() throws CreateException;
    DtOracleViewProperty createOracleProperty(String pSemanticKey) throws CreateException;
    boolean hasOracleProperty();
    DtOracleViewProperty getOracleProperty();

    /**
     * The returned type is spelled DtSapdbViewProperty, with a lowercase db, unlike the SapDb
     * types used for tables and indexes.
     */
    DtSapdbViewProperty createSapDbProperty() throws CreateException;
    DtSapdbViewProperty createSapDbProperty(String pSemanticKey) throws CreateException;
    boolean hasSapDbProperty();
    DtSapdbViewProperty getSapDbProperty();

    /**
     * For views the HDB and Sybase groups also use the SapHDB and SapSybase prefixes, the same as
     * on tables.
     */
    DtHDBViewProperty createSapHDBProperty() throws CreateException;
    DtHDBViewProperty createSapHDBProperty(String pSemanticKey) throws CreateException;
    boolean hasSapHDBProperty();
    DtHDBViewProperty getSapHDBProperty();

    /**
     * The Sybase group here uses the SapSybase prefix, matching tables but not indexes.
     */
    DtSybaseViewProperty createSapSybaseProperty() throws CreateException;
    DtSybaseViewProperty createSapSybaseProperty(String pSemanticKey) throws CreateException;
    boolean hasSapSybaseProperty();
    DtSybaseViewProperty getSapSybaseProperty();

    /**
     * Creates a selection restriction condition for the view.
     */
    DtSelectionRestriction createSelectionRestriction() throws CreateException;

    /**
     * Creates a selection restriction condition for the view.
     */
    DtSelectionRestriction createSelectionRestriction(String pSemanticKey) throws CreateException;

    /**
     * Checks if selection restriction condition exists for the view.
     */
    boolean hasSelectionRestriction();

    /**
     * Gets the selection restriction for the view.
     */
    DtSelectionRestriction getSelectionRestriction();

    /**
     * Create technical settings.
     */
    DtTechnicalSettings createTechnicalSettings() throws CreateException;

    /**
     * Creates a technical setting.
     */
    DtTechnicalSettings createTechnicalSettings(String pSemanticKey) throws CreateException;

    /**
     * Returns true if a technical settings object exists for this view.
     */
    boolean hasTechnicalSettings();

    /**
     * Gets the technical settings of this view.
     */
    DtTechnicalSettings getTechnicalSettings();
}
