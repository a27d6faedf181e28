/*
 * Extends ModelTemplateHelper with two lookups for generating adaptive web service models: a model
 * setting run through escapeString, and the qualified Java class name of a property's type.
 */
package com.sap.ide.webdynpro.generation.runtime.adaptivews;

import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.webdynpro.generation.runtime.ModelTemplateHelper;

public class AdaptiveWebserviceModelTemplateHelper extends ModelTemplateHelper {
 	
    public String getSettingValueEscaped(Model model, String key, String defaultValue) {
        String value = getSettingValue(model, key, defaultValue);
        return escapeString(value);
    }
    
  	public String getPropertyType(ModelClassProperty property) {
  		if (property.hasType()) {
  			return getQualifiedJavaClassName(property.getType());
  		} else { 
  			// Untyped properties get no fallback name; the unchecked exception names the property.
  			throw new RuntimeException("unable to determine type of model property " + property.getName());					
  		}
  	}
    
}
