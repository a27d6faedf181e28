/*
 * Declares a property of a ConfigurationObject, linkable to a ModelClassProperty;
 * SimpleConfigProperty and TranslatableConfigProperty add the value accessors.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;

public interface ConfigProperty extends WebDynproObject   {

	public ConfigurationObject getParentObject();
	
	public void setConfigModelProperty(ModelClassProperty pConfigModelProperty);
	public ModelClassProperty getConfigModelProperty();
	public boolean hasConfigModelProperty();
	
}
