package com.sap.ide.metamodel.dictionary.datatype;

/**
 * This type represents the property for a primary key for sap db
 */
public interface DtSapDbKeyProperty extends com.sap.ide.metamodel.dictionary.DtDictionaryObject
{
	/**
	 * Free text for the primary key property on this database.
	 */
	public void setText(String text);
	
	public String getText();
}
