// Stands in for the RFC metadata access API (com.sap.mdi): one remote-enabled function module.
package com.sap.mdi;

import com.sap.mw.jco.JCO;

public class Rfm {
	private final JCO.Function function;

	Rfm(JCO.Function function) {
		this.function = function;
	}

	public String getName() {
		return function.getName();
	}

	public String getDescription() throws MetaDataAccessException {
		return function.getDescription();
	}

	public String getGroupName() throws MetaDataAccessException {
		return function.getGroup();
	}

	/** Release state as the backend holds it; 2 is released. */
	public int getReleased() throws MetaDataAccessException {
		return function.getReleased();
	}

	/** Id of the application component, empty when the module is attached to none. */
	public String getComponentId() throws MetaDataAccessException {
		return function.getComponent();
	}

	public RfmParameters getRfmParameters() throws MetaDataAccessException {
		java.util.List<RfmParameter> parameters = new java.util.ArrayList<RfmParameter>();
		JCO.Field[] fields = function.getParameters();
		for (int i = 0; i < fields.length; i++) {
			parameters.add(new RfmParameter(fields[i]));
		}
		return new RfmParameters(parameters);
	}

	/** Metadata objects are read anew on each query; two stand for the same backend object when their names agree. */
	public boolean equals(Object other) {
		return other instanceof Rfm && getName().equals(((Rfm) other).getName());
	}

	public int hashCode() {
		return getName().hashCode();
	}
}
