/*
 * A component configuration kind that adds no members to ComponentConfiguration.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

public interface LocalComponentConfig extends ComponentConfiguration  {
	
}
