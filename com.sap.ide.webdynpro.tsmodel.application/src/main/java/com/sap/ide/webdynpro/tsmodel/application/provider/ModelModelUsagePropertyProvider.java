/*
 * Supplies properties for a model usage node. Name and metaclass are listed, and the used model's
 * package and path can also be queried. Every value except the metaclass needs the usage to be
 * decoded through ModelModelUsageNodeProvider.getModelUsage.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.model.Model;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;


public class ModelModelUsagePropertyProvider extends BasePropertyProvider implements
        PropertySetProvider {
    public boolean isPropertyProviderApplicable(Element element, String metaclass) {
        return Utils.uniqueNameHasSubdomain(element, "ModelModelUsage");
    }

    /**
     * Only "$name" and "$metaclass" are listed; "mdoPackage" and "mdoPath" are answered by
     * getPropertyValue without appearing here.
     */
    public PropertyEnumeration properties(Element element) {
        ArrayList list = new ArrayList();

        list.add(getProperty(element, "$name"));
        list.add(getProperty(element, "$metaclass"));

        return (EnumerationConverter.toPropertyEnumeration(Collections.enumeration(list)));
    }

    public String getPropertyValue(Element element, String property_name) {
        if (property_name.equals("$metaclass")) {
            return "WDModelModelUsage";
        }

        // A usage that cannot be decoded gives null for every property except "$metaclass".
        ModelModelUsage modelUsage = ModelModelUsageNodeProvider.getModelUsage(
                mDataSourceManager, element);
        if (modelUsage == null) {
            return null;
        }

        Model model = modelUsage.getModel();

        // For "$name", the used model's name is shown, with a fixed error text when the model is
        // null. The properties below give null in that case instead.
        if (property_name.equals("$name")) {
            if (model != null) {
                return model.getName();
            } else {
                return "Error: Model is missing";
            }
        }

        if (model == null) {
            return null;
        }


        // "mdoPackage" gives the used model's package and "mdoPath" its absolute path; any other
        // name gives null.
        if (property_name.equals("mdoPackage")) {
            return model.getPackage();
        } else if (property_name.equals("mdoPath")) {
            return model.getAbsolutePath();
        } else {
            return null;
        }
    }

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
