package com.sap.ide.metamodel.dictionary.datatype;

/**
 * This type represents the property for an dbindex for oracle.
 */
public interface DtOracleIndexProperty extends com.sap.ide.metamodel.dictionary.DtDictionaryObject
{
	/**
	 * Free text for the index property on this database.
	 */
	public void setText(String text);
	
	public String getText();

	/**
	 * Gives the db index this property belongs to.
	 */
	public DtDbIndex getDbIndex();
}
