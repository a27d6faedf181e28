/*
 * Declares a dictionary object with two settable strings, a language data type and a software
 * language. It also has getters for a DtScalarType and a DtSimpleType, and both of those types
 * declare createHint and getHints for this type.
 */
package com.sap.ide.metamodel.dictionary.datatype;

public interface DtHint extends com.sap.ide.metamodel.dictionary.DtDictionaryObject
{
	public void setLanguageDataType(String languageDataType);
	
	public String getLanguageDataType();
	
	public void setSoftwareLanguage(String softwareLanguage);
	
	public String getSoftwareLanguage();

	public DtScalarType getScalarType();

	public DtSimpleType getSimpleType();

}
