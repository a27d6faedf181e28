package com.sap.ide.metamodel.dictionary;

import com.sap.ide.metamodel.dictionary.datatype.DtCoreComponentType;
import com.sap.ide.metamodel.dictionary.datatype.DtDbIndex;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtIndex;
import com.sap.ide.metamodel.dictionary.datatype.DtList;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.LoadException;

/**
 * The main access point to the repository.
 */
public interface DtDictionaryRoot extends Root {

	// DtCoreComponentType ------------------------------------------------------------------------
	public DtCoreComponentType createComposedType(String _name, String _c_package)
			throws CreateException;

	/**
	 * This overload also takes a source path. The two-argument form leaves the choice of location
	 * to the implementation.
	 */
	public DtCoreComponentType createComposedType(String _name, String _c_package, SourcePathIdentifier _path)
			throws CreateException;

	/**
	 * Sibling has* methods are documented as existence checks, so this answers the same
	 * name-and-package question without loading the type.
	 */
	public boolean hasComposedType(String _name, String _c_package);

	/**
	 * The matching getList and getStructure are documented to return null when nothing exists at
	 * that location. Check for null before use.
	 */
	public DtCoreComponentType getComposedType(String _name, String _c_package) throws LoadException;

	/**
	 * Only types in the given package are returned. The no-argument overload spans all packages.
	 */
	public DtCoreComponentType[] getComposedTypes(String _c_package) throws LoadException;

	/**
	 * This is the package-independent counterpart of the lookup by package, so it can return types
	 * with equal names from different packages.
	 */
	public DtCoreComponentType[] getComposedTypes() throws LoadException;

	/**
	 * This lets callers refresh composed types after the repository changes outside this root.
	 */
	public void reloadComposedTypes() throws LoadException;

	// DtList -------------------------------------------------------------------------------------
	/**
	 * Create a DataType represented by a List
	 * 
	 * @param _name
	 * @param _c_package
	 * 
	 * @return DtList
	 */
	public DtList createList(String _name, String _c_package) throws CreateException;


	/**
	 * This is the same as createList, but the new list is placed under the given source path.
	 */
	public DtList createList(String _name, String _c_package, SourcePathIdentifier _path) throws CreateException;


	/**
	 * Checks if a DataType represented by a list with the given location exists in the repository.
	 * 
	 * @param _name
	 * @param _c_package
	 * 
	 * @return true if the requested DataType list exists; false otherwise
	 */
	public boolean hasList(String _name, String _c_package);

	/**
	 * Checks if a DataType represented by a list with the given location exists in the repository
	 * and an instance is retrieved representing it.
	 * 
	 * @param _name
	 * @param _c_package
	 * 
	 * @return DtList in case the requested DataType list exists; null otherwise
	 * @throws LoadException
	 */
	public DtList getList(String _name, String _c_package) throws LoadException;

	/**
	 * Returns all DataTypes represented by lists located in the given package
	 * 
	 * @param _c_package
	 * @return Returns all DataTypes represented by lists located in the given package
	 */
	public DtList[] getLists(String _c_package) throws LoadException;

	/**
	 * Returns all DataTypes represented by lists; the DataTypes are not bound to a package!
	 * 
	 * @return Returns all DataTypes represented by lists
	 */
	public DtList[] getLists() throws LoadException;

	/**
	 * The reload* methods declare LoadException, so a failed reread surfaces to the caller rather
	 * than being swallowed.
	 */
	public void reloadLists() throws LoadException;

	// DtLogicalDictionary-------------------------------------------------------------------------

	public DtLogicalDictionary createLogicalDictionary(String _name, String _c_package)
			throws CreateException;

	/**
	 * This is the same as createLogicalDictionary, but the new dictionary is placed under the
	 * given source path.
	 */
	public DtLogicalDictionary createLogicalDictionary(String _name, String _c_package, SourcePathIdentifier _path)
			throws CreateException;

	public boolean hasLogicalDictionary(String _name, String _c_package);

	public DtLogicalDictionary getLogicalDictionary(String _name, String _c_package) throws LoadException;

	public DtLogicalDictionary[] getLogicalDictionaries(String _c_package) throws LoadException;

	public DtLogicalDictionary[] getLogicalDictionaries() throws LoadException;

	public void reloadLogicalDictionaries() throws LoadException;

	// DtSimpleType -------------------------------------------------------------------------------
	public DtSimpleType createSimpleType(String _name, String _c_package) throws CreateException;

	/**
	 * This is the same as createSimpleType, but the new type is placed under the given source
	 * path.
	 */
	public DtSimpleType createSimpleType(String _name, String _c_package, SourcePathIdentifier _path)
			throws CreateException;

	public boolean hasSimpleType(String _name, String _c_package);

	public DtSimpleType getSimpleType(String _name, String _c_package) throws LoadException;

	public DtSimpleType[] getSimpleTypes(String _c_package) throws LoadException;

	public DtSimpleType[] getSimpleTypes() throws LoadException;

	public void reloadSimpleTypes() throws LoadException;

	// DtStructure --------------------------------------------------------------------------------
	/**
	 * Create a DataType represented by a structure
	 * 
	 * @param _name
	 * @param _c_package
	 * 
	 * @return DtGeneralStructure
	 */
	public DtGeneralStructure createStructure(String _name, String _c_package)
			throws CreateException;


	/**
	 * This is the same as createStructure, but the new structure is placed under the given source
	 * path.
	 */
	public DtGeneralStructure createStructure(String _name, String _c_package, SourcePathIdentifier _path)
			throws CreateException;


	/**
	 * Checks if a DataType represented by a structure with the given location exists in the
	 * repository.
	 * 
	 * @param _name
	 * @param _c_package
	 * 
	 * @return true if the requested DataType structure exists; false otherwise
	 */
	public boolean hasStructure(String _name, String _c_package);

	/**
	 * Checks if a DataType represented by a structure with the given location exists in the
	 * repository and an instance is retrieved representing it.
	 * 
	 * @param _name
	 * @param _c_package
	 * 
	 * @return DtGeneralStructure in case the requested DataType structure exists; null otherwise
	 * @throws LoadException
	 */
	public DtGeneralStructure getStructure(String _name, String _c_package) throws LoadException;

	/**
	 * Returns all DataTypes represented by structures located in the given package
	 * 
	 * @param _c_package
	 * @return Returns all DataTypes represented by structures located in the given package
	 */
	public DtGeneralStructure[] getStructures(String _c_package) throws LoadException;

	/**
	 * Returns all DataTypes represented by structures; the DataTypes are not bound to a package!
	 * 
	 * @return Returns all DataTypes represented by structures
	 */
	public DtGeneralStructure[] getStructures() throws LoadException;

	public void reloadStructures() throws LoadException;

	// DbTable ------------------------------------------------------------------------------------
	public DtDbTable createTable(String _name, String _c_package) throws CreateException;

	/**
	 * This is the same as createTable, but the new table is placed under the given source path.
	 */
	public DtDbTable createTable(String _name, String _c_package, SourcePathIdentifier _path)
			throws CreateException;

	public boolean hasTable(String _name, String _c_package);

	public DtDbTable getTable(String _name, String _c_package) throws LoadException;

	public DtDbTable[] getTables(String _c_package) throws LoadException;

	public DtDbTable[] getTables() throws LoadException;

	public void reloadTables() throws LoadException;

	// DbView -------------------------------------------------------------------------------------
	public DtDbView createView(String _name, String _c_package) throws CreateException;

	/**
	 * This is the same as createView, but the new view is placed under the given source path.
	 */
	public DtDbView createView(String _name, String _c_package, SourcePathIdentifier _path)
			throws CreateException;

	public boolean hasView(String _name, String _c_package);

	public DtDbView getView(String _name, String _c_package) throws LoadException;

	public DtDbView[] getViews(String _c_package) throws LoadException;

	public DtDbView[] getViews() throws LoadException;

	public void reloadViews() throws LoadException;

	// DbIndex ------------------------------------------------------------------------------------
	public DtDbIndex getDbIndex(String _name, String _c_package) throws LoadException;

	/**
	 * Database indexes have only lookups here. This interface offers no create, has or reload call
	 * for them.
	 */
	public DtDbIndex[] getDbIndexes(String _c_package) throws LoadException;

	public DtDbIndex[] getDbIndexes() throws LoadException;

	// Index --------------------------------------------------------------------------------------
	public DtIndex getIndex(String _name, String _c_package) throws LoadException;

	/**
	 * Indexes likewise have only lookups here, with no create, has or reload call.
	 */
	public DtIndex[] getIndexes(String _c_package) throws LoadException;

	public DtIndex[] getIndexes() throws LoadException;
}
