// Stands in for the dictionary type converter's result model (com.sap.dictionary.types.mdi2metamodel.model):
// a parameter or field of a structured type, converted into a dictionary structure of its elementary fields.
package com.sap.dictionary.types.mdi2metamodel.model;

import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;

public class Structure extends DictionaryElement {

	private final DtGeneralStructure structure;
	private final boolean isTable;

	public Structure(String backendName, DtGeneralStructure structure, boolean isTable) {
		super(backendName);
		this.structure = structure;
		this.isTable = isTable;
	}

	/** Whether the parameter or field holds a table of such structures rather than one. */
	public boolean getIsTable() {
		return isTable;
	}

	public DtGeneralStructure getStructure() {
		return structure;
	}
}
