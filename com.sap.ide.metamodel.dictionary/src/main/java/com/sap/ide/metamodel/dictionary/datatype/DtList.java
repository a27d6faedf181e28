/*
 * Declares a complex type that refers to one used DtDataType, which can be set, read and tested
 * with hasUsedType, and has a getter for a DtDictionaryRoot.
 */
package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;

public interface DtList extends DtComplexType, com.sap.ide.metamodel.general.MainDevelopmentObject, com.sap.ide.metamodel.general.MetamodelDocument
{
	public DtDictionaryRoot getDictionary();
	
	public void setUsedType(DtDataType usedType);

	public DtDataType getUsedType();
	
	public boolean hasUsedType();
}
