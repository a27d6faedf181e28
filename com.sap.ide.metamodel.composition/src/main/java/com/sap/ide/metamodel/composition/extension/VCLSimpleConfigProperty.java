/*
 * A configuration property whose value is one plain string, set and read without locale.
 */
package com.sap.ide.metamodel.composition.extension;

public interface VCLSimpleConfigProperty extends VCLConfigProperty {
	public void setValue(String value);
	public String getValue();
}
