package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

/**
 * A field of a database index. Its position orders it within that index.
 */
public interface DtIndexField extends DtDictionaryObject {

	/*
	 * setter and getter for attribute position
	 */
	public void setPosition(int position);
	public int getPosition();

	/*
	 * getter for relation to index
	 */
	public DtDbIndex getIndex();

}
