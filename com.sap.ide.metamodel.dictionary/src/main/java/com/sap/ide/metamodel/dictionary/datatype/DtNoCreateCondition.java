package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

/**
 * Stops creation on one database. A condition is reached from an index, a table or a view.
 */
public interface DtNoCreateCondition extends DtDictionaryObject {

	/*
	 * setter and getter for attribute database
	 */
	public void setDatabase(DatabaseEnum database);
	public DatabaseEnum getDatabase();

	/*
	 * setter and getter for attribute deleteIfExisting
	 */
	public void setDeleteIfExisting(boolean deleteIfExisting);
	/**
	 * When true, an object that already exists on that database is deleted. The name
	 * deleteIfExisting indicates this.
	 */
	public boolean getDeleteIfExisting();

	/*
	 * getter for relation to dtIndex
	 */
	public DtDbIndex getDtIndex();
	
	/*
	 * getter for relation to dbTable
	 */
	public DtDbTable getDtDbTable();
	
	/*
	 * getter for relation to view
	 */
	public DtDbView getView();
	

}
