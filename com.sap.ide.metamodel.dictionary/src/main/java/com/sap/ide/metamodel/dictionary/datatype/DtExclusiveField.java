package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

/**
 * An excluded field. It belongs to an import from another structure.
 */
public interface DtExclusiveField extends DtDictionaryObject {

	/*
	 * getter for relation to owner
	 */
	public DtImportFromOtherStructure getOwner();

}
