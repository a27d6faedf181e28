/*
 * Declares a dictionary object with a settable text value and a getter that returns a DtDbView.
 */
package com.sap.ide.metamodel.dictionary.datatype;

public interface DtHDBViewProperty extends com.sap.ide.metamodel.dictionary.DtDictionaryObject
{
	public void setText(String text);
	
	public String getText();
    
    public DtDbView getDbView();
}
