/*
 * A configuration property holding one plain string value.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

public interface SimpleConfigProperty extends ConfigProperty    {

	public void setValue(String pValue);
	public String getValue();
	
}
