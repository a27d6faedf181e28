/*
 * Base of configuration object references; each can return its ComponentConfiguration.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;

public interface ConfigurationObjectReference extends WebDynproObject   {
	
	public ComponentConfiguration getConfiguration();
	
}
