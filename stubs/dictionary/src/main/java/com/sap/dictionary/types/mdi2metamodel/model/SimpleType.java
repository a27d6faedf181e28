// Stands in for the dictionary type converter's result model (com.sap.dictionary.types.mdi2metamodel.model):
// a parameter of an elementary type, converted into a dictionary simple type.
package com.sap.dictionary.types.mdi2metamodel.model;

import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;

public class SimpleType extends DictionaryElement {

	private final DtSimpleType simpleType;

	public SimpleType(String backendName, DtSimpleType simpleType) {
		super(backendName);
		this.simpleType = simpleType;
	}

	public DtSimpleType getSimpleType() {
		return simpleType;
	}
}
