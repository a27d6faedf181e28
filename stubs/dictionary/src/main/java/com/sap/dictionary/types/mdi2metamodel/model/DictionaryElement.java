// Stands in for the dictionary type converter's result model (com.sap.dictionary.types.mdi2metamodel.model):
// the dictionary type made for a function module parameter or structure field, named as the backend names it.
package com.sap.dictionary.types.mdi2metamodel.model;

public abstract class DictionaryElement {

	private final String backendName;

	protected DictionaryElement(String backendName) {
		this.backendName = backendName;
	}

	/** The parameter's or field's name in the backend, with its special characters escaped. */
	public String getBackendName() {
		return backendName;
	}
}
