package com.sap.ide.metamodel.dictionary.datatype;

/**
 * This type represents the property for a view for sybase 
 */
public interface DtSybaseViewProperty extends com.sap.ide.metamodel.dictionary.DtDictionaryObject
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
