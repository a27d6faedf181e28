/*
 * Supplies the properties shown for a message pool node: a name and a metaclass, both read-only.
 * The metaclass is a fixed string, while the name is only returned once the unique name resolves
 * to a message pool through the data source manager.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

public class MessagePoolPropertyProvider extends BasePropertyProvider implements
        PropertySetProvider {

    public boolean isPropertyProviderApplicable(Element element, String metaclass) {
        return Utils.uniqueNameHasSubdomain(element, "MessagePool");
    }

    /**
     * The list holds exactly the two pseudo-properties "$name" and "$metaclass", each built by the
     * inherited getProperty.
     */
    public PropertyEnumeration properties(Element element) {
        ArrayList list = new ArrayList();

        list.add(getProperty(element, "$name"));
        list.add(getProperty(element, "$metaclass"));


        return (EnumerationConverter.toPropertyEnumeration(Collections.enumeration(list)));
    }

    /**
     * "$metaclass" is answered before any lookup, so it works even when the pool cannot be
     * resolved. "$name" needs a resolved pool and then gives a fixed label rather than a stored
     * name, and any other property name gives null.
     */
    public String getPropertyValue(Element element, String property_name) {
        if (property_name.equals("$metaclass")) {
            return "WDMessagePool";
        }

        MessagePool mpool = (MessagePool) mDataSourceManager.getDevelopmentObject(element.getUniqueName());
        if (mpool == null) {
            return null;
        }

        if (property_name.equals("$name")) {
            return "Message Pool";
        } else {
            return null;

        }
    }

    /**
     * The four edit methods refuse or do nothing, so these properties cannot be changed or
     * extended here.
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
