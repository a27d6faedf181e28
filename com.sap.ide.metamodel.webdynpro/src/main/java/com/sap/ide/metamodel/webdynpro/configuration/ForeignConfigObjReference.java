/*
 * A configuration object reference kind that adds no members of its own.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

public interface ForeignConfigObjReference extends ConfigurationObjectReference   {
	
}
