/*
 * Declares a dictionary development object with a logical system name, a provider factory name and
 * a getter for a DtDictionaryRoot. It keeps an ordered collection of DtConversionExitAlias
 * children. Aliases are made by the create methods, which declare CreateException, and are then
 * looked up by document id or position, counted, moved to a new position or sorted.
 */
package com.sap.ide.metamodel.dictionary.datatype;

public interface DtLogicalDictionary extends com.sap.ide.metamodel.dictionary.DtDictionaryObject, com.sap.ide.metamodel.general.MainDevelopmentObject, com.sap.ide.metamodel.general.MetamodelDocument 
{
	public void setLogicalSystemName(String logicalSystemName);
	
	public String getLogicalSystemName();
	
	public void setProviderFactoryName(String providerFactoryName);
	
	public String getProviderFactoryName();

	public com.sap.ide.metamodel.dictionary.DtDictionaryRoot getDictionary();
	
	public com.sap.ide.metamodel.dictionary.DtConversionExitAlias createConversionExitAlias(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * This overload adds a position argument next to the document id, while the other create form
	 * takes only the id.
	 */
	public com.sap.ide.metamodel.dictionary.DtConversionExitAlias createConversionExitAlias(String dtDocumentId, int position) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasConversionExitAlias(String dtDocumentId);

	public int getConversionExitAliasCount();

	public com.sap.ide.metamodel.dictionary.DtConversionExitAlias getConversionExitAlias(String dtDocumentId);

	public com.sap.ide.metamodel.dictionary.DtConversionExitAlias getConversionExitAlias(int position);

	public com.sap.ide.metamodel.dictionary.DtConversionExitAlias[] getConversionExitAliases();

	/**
	 * This is the reverse of getConversionExitAlias(int): it maps an alias object to its position
	 * in the ordered collection.
	 */
	public int getConversionExitAliasPosition(com.sap.ide.metamodel.dictionary.DtConversionExitAlias dtConversionExitAlias);

	public void moveConversionExitAlias(int oldPosition, int newPosition);

	/**
	 * The comparator is a raw java.util.Comparator, so aliases reach it as Object with no
	 * compile-time type check.
	 */
	public void sortConversionExitAliases(java.util.Comparator comparator);
}
