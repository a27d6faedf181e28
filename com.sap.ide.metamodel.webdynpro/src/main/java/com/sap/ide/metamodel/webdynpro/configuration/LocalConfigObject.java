/*
 * A configuration object that can return the ConfigAggregation leading to it.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

public interface LocalConfigObject extends ConfigurationObject  {

	public ConfigAggregation getIncomingAggregation();
	
}
