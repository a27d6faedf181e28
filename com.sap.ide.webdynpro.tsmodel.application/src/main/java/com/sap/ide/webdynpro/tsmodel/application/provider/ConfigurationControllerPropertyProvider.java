/*
 * Supplies read-only properties for configuration controller nodes. Only $name and $metaclass are
 * listed and answered. The metaclass is constant, and the name is a fixed text from TextPool,
 * returned once the controller resolves. Setting and adding properties are always refused.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.webdynpro.service.applicationmodeler.TextPool;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

public class ConfigurationControllerPropertyProvider extends BasePropertyProvider implements
        PropertySetProvider {

    public boolean isPropertyProviderApplicable(Element element, String propertyName) {
        return Utils.uniqueNameHasSubdomain(element, "ConfigurationController");
    }
    
    public PropertyEnumeration properties(Element element) {

        ArrayList properties = new ArrayList();

        properties.add(this.getProperty(element, "$name"));
        properties.add(this.getProperty(element, "$metaclass"));
        
        return EnumerationConverter.toPropertyEnumeration(Collections.enumeration(properties));
    }
    
    public String getPropertyValue(Element element, String propertyName) {
        // static property handling
        if (propertyName.equals("$metaclass")) {
            // Answered before the lookup, so it works even when the controller no longer resolves.
            return "WDConfigurationController";
        }

        // dynamic property handling
        UniqueName uniqueName = element.getUniqueName();
        Controller controller = (Controller)mDataSourceManager.getDevelopmentObject(uniqueName);

        // A controller that does not resolve gives null for its name.
        if (controller == null)
            return null;
        
        if (propertyName.equals("$name")) {
            // The name comes from TextPool rather than from the controller, so every configuration
            // controller shows the same text.
            return TextPool.getInstance().getText(463);
        }
        
        return null;
    }
    /**
     * Read-only: no property can be set or added, so the mutators do nothing and return false or
     * null.
     */
    public boolean canSetPropertyValue(Element element, String propertyName, String newValue) {
        return false;
    }
    public void setPropertyValue(Element element, String propertyName, String newValue) {
        return;
    }
    public boolean canAddProperty(Element element, String propertyName, String newValue) {
        return false;
    }
    public Property addProperty (Element element, String propertyName, String newValue) {
        return null;
    }
}
