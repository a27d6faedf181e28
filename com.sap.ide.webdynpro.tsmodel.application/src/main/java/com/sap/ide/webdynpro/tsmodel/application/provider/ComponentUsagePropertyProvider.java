/*
 * Supplies read-only display properties for component usage nodes. properties advertises only
 * $name and $metaclass. getPropertyValue also answers referencedObjectName, referencedObjectType,
 * referencedObjectPackage and referencedObjectPath by looking up the usage and inspecting its used
 * component. A usage whose used component is null still gets a name and an error text rather than
 * failing, and all set and add operations are refused.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

public class ComponentUsagePropertyProvider extends BasePropertyProvider implements PropertySetProvider {
    
    public ComponentUsagePropertyProvider() {
        super();
    }

    /**
     * Applicability depends only on the element's subdomain; the property name is not checked, so
     * unknown names reach getPropertyValue and come back as null.
     */
    public boolean isPropertyProviderApplicable(Element element, String propertyName) {
        return Utils.uniqueNameHasSubdomain(element, "ComponentUsage");
    }

    public PropertyEnumeration properties(Element element) {

        ArrayList properties = new ArrayList();

        // getProperty comes from BasePropertyProvider; only these two names are listed, even
        // though getPropertyValue can answer more.
        properties.add(this.getProperty(element, "$name"));
        properties.add(this.getProperty(element, "$metaclass"));
        
        return EnumerationConverter.toPropertyEnumeration(Collections.enumeration(properties));
    }
    
    public String getPropertyValue(Element element, String propertyName) {
        // static property handling
        if (propertyName.equals("$metaclass")) {
            // The metaclass is constant, so it is answered before any lookup and stays available
            // even when the usage no longer resolves.
            return "WDComponentUsage";
        }

        // dynamic property handling
        UniqueName uniqueName = element.getUniqueName();
        ComponentUsage componentUsage = (ComponentUsage)mDataSourceManager.getDevelopmentObject(uniqueName);

        // A name that no longer resolves to a usage gives null for every dynamic property.
        if (componentUsage == null) {
            return null;
        }
        
        ComponentInterface usedComponent = componentUsage.getUsedComponent();
        
        // Example: a usage named OrderUsage whose used component is missing shows as "OrderUsage
        // <Error: missing component>", so the node stays visible but is marked.
        if (propertyName.equals("$name")) {
            if (usedComponent == null)
                return componentUsage.getName() + " <Error: missing component>";
            else
                return componentUsage.getName();
        } else if (propertyName.equals("referencedObjectName")) {
            if (usedComponent == null)
                return "Error: Component Interface (Implementation) is missing";
            else
                return usedComponent.getName();
        } else if (propertyName.equals("referencedObjectType")) {
            // The type text depends on which interface type the used component is, with
            // ComponentInterfaceDefinition tested first; any other type gives an empty string and
            // a missing component gives null.
            if (usedComponent == null)
                return null;
            else if (usedComponent instanceof ComponentInterfaceDefinition)            
                return "stand-alone";
            else if (usedComponent instanceof ComponentInterfaceImplementation)
                return "Interface of a Component";
            else
                return "";
        } else if (propertyName.equals("referencedObjectPackage")) {
            // Package and path are read after casting to the matched concrete type, with the same
            // null and empty-string fallbacks as referencedObjectType.
            if (usedComponent == null)
                return null;
            else if (usedComponent instanceof ComponentInterfaceDefinition)
                return ((ComponentInterfaceDefinition) usedComponent).getPackage();
            else if (usedComponent instanceof ComponentInterfaceImplementation)
                return ((ComponentInterfaceImplementation) usedComponent).getPackage();
            else
                return "";
        } else if (propertyName.equals("referencedObjectPath")) {
            if (usedComponent == null)
                return null;
            else if (usedComponent instanceof ComponentInterfaceDefinition)
                return ((ComponentInterfaceDefinition) usedComponent).getAbsolutePath();
            else if (usedComponent instanceof ComponentInterfaceImplementation) 
                return ((ComponentInterfaceImplementation) usedComponent).getAbsolutePath();
            else
                return "";
        }
        
        // Any other property name falls through to null.
        return null;
    }
    /**
     * Every property is read-only: canSetPropertyValue refuses all changes and setPropertyValue
     * does nothing.
     */
    public boolean canSetPropertyValue(Element element, String propertyName, String newValue) {
        return false;
    }
    public void setPropertyValue(Element element, String propertyName, String newValue) {
        return;
    }
    /**
     * Adding properties is refused in the same way, and addProperty returns null.
     */
    public boolean canAddProperty(Element element, String propertyName, String newValue) {
        return false;
    }
    public Property addProperty (Element element, String propertyName, String newValue) {
        return null;
    }
}
