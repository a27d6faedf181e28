package com.sap.ide.metamodel.dictionary.datatype;

/**
 * This type represents the property for a db view for oracle.
 */
public interface DtOracleViewProperty extends com.sap.ide.metamodel.dictionary.DtDictionaryObject
{
	/**
	 * Free text for the view property on this database.
	 */
	public void setText(String text);
	
	public String getText();

    /**
     * Gives the db view this property belongs to.
     */
    public DtDbView getDbView();
}
