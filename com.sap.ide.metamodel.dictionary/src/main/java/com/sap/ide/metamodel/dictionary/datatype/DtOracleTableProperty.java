package com.sap.ide.metamodel.dictionary.datatype;

/**
 * This type represents the property for a table for oracle
 */
public interface DtOracleTableProperty extends com.sap.ide.metamodel.dictionary.DtDictionaryObject
{
	/**
	 * Free text for the table property on this database.
	 */
	public void setText(String text);
	
	public String getText();

	/**
	 * Gives the db table this property belongs to.
	 */
	public DtDbTable getDbTable();
}
