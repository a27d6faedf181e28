package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

/**
 * An included field of an import. It can be renamed, and it has a position in the owner.
 */
public interface DtInclusiveField extends DtDictionaryObject {

	/*
	 * setter and getter for attribute newName
	 */
	public void setNewName(String newName);
	public String getNewName();

	/*
	 * setter and getter for attribute position
	 */
	public void setPosition(int position);
	public int getPosition();

	/*
	 * getter for relation to owner
	 */
	public DtImportFromOtherStructure getOwner();

}
