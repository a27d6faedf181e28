// Stands in for the dictionary type converter's result model (com.sap.dictionary.types.mdi2metamodel.model):
// a structure some of whose fields are structures themselves; those are kept beside its dictionary structure.
package com.sap.dictionary.types.mdi2metamodel.model;

import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;

public class NestedStructure extends Structure {

	private final Structure[] nestedStructures;

	public NestedStructure(String backendName, DtGeneralStructure structure, boolean isTable, Structure[] nestedStructures) {
		super(backendName, structure, isTable);
		this.nestedStructures = nestedStructures;
	}

	public Structure[] getNestedStructures() {
		return nestedStructures;
	}
}
