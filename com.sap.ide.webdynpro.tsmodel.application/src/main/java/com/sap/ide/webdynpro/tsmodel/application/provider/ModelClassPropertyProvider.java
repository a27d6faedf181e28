/*
 * Supplies the read-only name and metaclass properties of a model class node. The metaclass is a
 * fixed string, while the name is read from the ModelClass that the element's unique name resolves
 * to.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

public class ModelClassPropertyProvider extends BasePropertyProvider implements PropertySetProvider {

    public boolean isPropertyProviderApplicable(Element element, String metaclass) {
        return Utils.uniqueNameHasSubdomain(element, "ModelClass");
    }

    /**
     * Exactly two pseudo-properties are exposed, "$name" and "$metaclass", each built by the
     * inherited getProperty.
     */
    public PropertyEnumeration properties(Element element) {
        ArrayList list = new ArrayList();


        list.add(getProperty(element, "$name"));
        list.add(getProperty(element, "$metaclass"));


        return (EnumerationConverter.toPropertyEnumeration(Collections.enumeration(list)));
    }

    /**
     * "$metaclass" is answered before the lookup, so it never depends on the class being found.
     * Otherwise a missing class gives null, "$name" gives the class's own name, and every other
     * property name gives null.
     */
    public String getPropertyValue(Element element, String property_name) {
        if (property_name.equals("$metaclass")) {
            return "WDModelClass";
        }


        ModelClass modelClass = (ModelClass) this.mDataSourceManager.getDevelopmentObject(element
                .getUniqueName());


        if (modelClass == null) {
            return null;
        }

        if (property_name.equals("$name")) {
            return modelClass.getName();
        } else {
            return null;

        }

    }

    /**
     * All four edit methods refuse or do nothing, so a model class's properties cannot be changed
     * or added through this provider.
     */
    public boolean canSetPropertyValue(Element element, String property_name, String new_value) {
        return false;
    }

    public boolean canAddProperty(Element element, String property_name, String new_value) {
        return false;
    }

    public void setPropertyValue(Element element, String property_name, String new_value) {
    }

    public Property addProperty(Element element, String property_name, String new_value) {
        return null;
    }

}
