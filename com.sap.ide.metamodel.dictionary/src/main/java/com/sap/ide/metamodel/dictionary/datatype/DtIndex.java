/*
 * Declares a dictionary development object that exposes one DtDataType and keeps a collection of
 * dependent DtDataType references. The collection can be added to, removed from one at a time or
 * all at once, tested for membership, counted and read as an array.
 */
package com.sap.ide.metamodel.dictionary.datatype;

public interface DtIndex extends com.sap.ide.metamodel.dictionary.DtDictionaryObject, com.sap.ide.metamodel.general.MainDevelopmentObject, com.sap.ide.metamodel.general.MetamodelDocument 
{

	public DtDataType getDataType();

	/**
	 * Dependent types are passed in as existing DtDataType objects rather than created here by
	 * document id, so this collection holds references, not children made by this object.
	 */
	public void addDependentType(DtDataType dtDataType);

	public void removeDependentType(DtDataType dtDataType);

	public boolean hasDependentType(DtDataType dtDataType);

	public DtDataType[] getDependentTypes();

	public void removeAllDependentTypes();

	public int getDependentTypeCount();

}
