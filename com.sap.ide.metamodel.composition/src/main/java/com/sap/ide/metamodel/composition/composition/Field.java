/*
 * A configuration item with a primitive name, a required flag and a type string; SimpleControl and
 * Mapping refer to it.
 */
package com.sap.ide.metamodel.composition.composition;

public interface Field extends ConfigurationItem{

	void setPrimitive(String primitive);
	String getPrimitive();
	void setRequired(boolean required);
	boolean getRequired();
	void setType(String type);
	String getType();
}
