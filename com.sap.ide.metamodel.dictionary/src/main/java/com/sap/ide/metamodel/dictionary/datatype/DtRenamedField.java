package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

/**
 * A field taken over from another structure under the name given by newName.
 */
public interface DtRenamedField extends DtDictionaryObject {

	/*
	 * setter and getter for attribute newName
	 */
	public void setNewName(String newName);
	public String getNewName();

	/*
	 * getter for relation to owner
	 */
	public DtImportFromOtherStructure getOwner();

}
