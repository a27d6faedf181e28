/*
 * Supplies the read-only property set for Web Dynpro component elements, meaning elements whose
 * unique name has the Component subdomain. properties lists four names, and getPropertyValue
 * resolves each one. The metaclass is a constant; the name and diagram folder come from the
 * Component that mDataSourceManager returns for the element's unique name. The set, add and
 * can-methods refuse or ignore every change.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.Component;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComponentPropertyProvider extends BasePropertyProvider implements PropertySetProvider {

    private static final String DIAGRAM_SUFFIX = "Diagram";
    /**
     * File extension for component diagram files, "txvWDComponentDiagram".
     */
    public static final String DATA_VIEW_DIAGRAM_FILE_EXTENSION = "txvWDComponent" + DIAGRAM_SUFFIX;

    /**
     * The property name is ignored; applicability depends only on the element's subdomain.
     */
    public boolean isPropertyProviderApplicable(Element element, String propertyName) {
        return Utils.uniqueNameHasSubdomain(element, "Component");
    }

    public PropertyEnumeration properties(Element element) {
        List properties = new ArrayList();
        properties.add(getProperty(element, "$name"));
        properties.add(getProperty(element, "$metaclass"));
        properties.add(getProperty(element, "$diagram_folder"));
        properties.add(getProperty(element, "$meta:child:referenceCollection"));
        return EnumerationConverter.toPropertyEnumeration(Collections.enumeration(properties));
    }

    /**
     * The metaclass answer comes before the lookup, so it is returned even when no component
     * resolves. Every other name returns null in that case, and unrecognised names return null as
     * well.
     */
    public String getPropertyValue(Element element, String propertyName) {
        if (propertyName.equals("$metaclass")) {
            return "WDComponent";
        }

        Component component = (Component) mDataSourceManager.getDevelopmentObject(element.getUniqueName());
        if (component == null) {
            return null;
        }

        if (propertyName.equals("$name")) {
            return component.getName();
        }

        if (propertyName.equals("$diagram_folder")) {
            return Utils.getDiagramFolder(mProjectName, component);
        }

        if (propertyName.equals("$meta:child:referenceCollection")) {
            // Yields the constant "WDComponentDiagram", which is the file extension constant
            // without its "txv" prefix.
            return "WDComponent" + DIAGRAM_SUFFIX;
        }

        return null;
    }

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
