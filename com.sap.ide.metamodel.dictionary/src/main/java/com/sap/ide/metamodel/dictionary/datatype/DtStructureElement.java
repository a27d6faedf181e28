/*
 * Declares a structure element with a translatable description, a settable int position and a
 * getter for its DtStructure; DtPrimaryKey also refers to these objects as key elements.
 */
package com.sap.ide.metamodel.dictionary.datatype;

public interface DtStructureElement extends com.sap.ide.metamodel.dictionary.DtDictionaryObject
{
	public void setDescription(String description);
	
	public String getDescription();
	
	public String getDescription(String translationCode);
	
	public com.sap.ide.metamodel.general.i18n.TranslatableText getDescriptionAsTranslatableText();
	
	public void setPosition(int position);
	
	public int getPosition();

    public DtStructure getStructure();
}
