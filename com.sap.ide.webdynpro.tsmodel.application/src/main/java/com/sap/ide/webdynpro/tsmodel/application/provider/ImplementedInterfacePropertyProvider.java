/*
 * Supplies read-only properties for ImplementedInterface nodes: a fixed metaclass, plus the name,
 * package and path of the interface definition, which is resolved through
 * ImplementedInterfaceNodeProvider.getImplementedInterface. Setting or adding properties is always
 * refused.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

public class ImplementedInterfacePropertyProvider extends BasePropertyProvider implements PropertySetProvider {

    public ImplementedInterfacePropertyProvider() {

        super();
    }

    public boolean isPropertyProviderApplicable(Element element, String subdomain) {

        // Applies only to elements whose unique name has the "ImplementedInterface" subdomain.
        return (Utils.uniqueNameHasSubdomain(element, "ImplementedInterface"));
    }

    /**
     * Returns the properties for a given entity.
     * 
     * @param entity
     *            the entity for which the properties are requested.
     * @return the name and metaclass properties of the given entity.
     */
    public PropertyEnumeration properties(Element entity) {

        ArrayList properties = new ArrayList();

        // Only these two properties are listed, although getPropertyValue also answers
        // "mdoPackage" and "mdoPath".
        properties.add(this.getProperty(entity, "$name"));
        properties.add(this.getProperty(entity, "$metaclass"));

        return EnumerationConverter.toPropertyEnumeration(Collections.enumeration(properties));
    }

    public String getPropertyValue(Element element, String name) {

        // The metaclass is answered before any lookup, so it is returned even when the node cannot
        // be resolved.
        if (name.equals("$metaclass"))
            return "WDImplementedInterface";

        ImplementedInterface implementedInterface = ImplementedInterfaceNodeProvider.getImplementedInterface(
                this.mDataSourceManager, element);

        // For an unresolved node every other name yields null, after getImplementedInterface has
        // reported an internal error.
        if (implementedInterface == null)
            return null;

        if (name.equals("$name"))
            return implementedInterface.getComponentInterfaceDefinition().getName();

        if (name.equals("mdoPackage"))
            return implementedInterface.getComponentInterfaceDefinition().getPackage();

        if (name.equals("mdoPath"))
            return implementedInterface.getComponentInterfaceDefinition().getAbsolutePath();

        // Property names that are not recognized yield null.
        return null;
    }

    /**
     * Every change is refused: this method and canAddProperty return false, setPropertyValue does
     * nothing and addProperty returns null.
     */
    public boolean canSetPropertyValue(Element element, String name, String value) {

        return false;
    }

    public boolean canAddProperty(Element element, String name, String value) {

        return false;
    }

    public void setPropertyValue(Element element, String name, String value) {
    }

    public Property addProperty(Element element, String name, String value) {
        return null;
    }
}
