/*
 * Provides the read-only name and metaclass properties for configuration-controller nodes under a
 * component usage. The name is a fixed label, given only when the node provider's static lookup
 * resolves both the usage and the controller.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComponentUsageConfigurationControllerPropertyProvider extends BasePropertyProvider implements PropertySetProvider {

    /**
     * Applicability rests only on the subdomain; the property name is ignored.
     */
    public boolean isPropertyProviderApplicable(Element element, String propertyName) {
        return Utils.uniqueNameHasSubdomain(element, "ComponentUsageConfigurationController");
    }

    public PropertyEnumeration properties(Element element) {
        List properties = new ArrayList();
        properties.add(getProperty(element, "$name"));
        properties.add(getProperty(element, "$metaclass"));
        return EnumerationConverter.toPropertyEnumeration(Collections.enumeration(properties));
    }

    public String getPropertyValue(Element element, String propertyName) {
        // Answered before the lookup, so the metaclass is available even for a node whose objects
        // no longer resolve.
        if (propertyName.equals("$metaclass"))
            return "WDComponentUsageConfigurationController";
        // The node provider has already reported a failed lookup as an internal error, so here it
        // only turns into a null value.
        ComponentUsageConfigurationController componentUsageConfigurationController = ComponentUsageConfigurationControllerNodeProvider.getComponentUsageConfigurationController(mDataSourceManager, element);
        if (componentUsageConfigurationController == null) {
            return null;
        }
        if (propertyName.equals("$name")) {
            return "Configuration Controller";
        }
        return null;
    }

    /**
     * All four write paths refuse or ignore changes, which keeps these properties read-only.
     */
    public boolean canSetPropertyValue(Element element, String propertyName, String propertyValue) {
        return false;
    }

    public boolean canAddProperty(Element element, String propertyName, String propertyValue) {
        return false;
    }

    public void setPropertyValue(Element element, String propertyName, String propertyValue) {
    }

    public Property addProperty(Element element, String propertyName, String propertyValue) {
        return null;
    }
}
