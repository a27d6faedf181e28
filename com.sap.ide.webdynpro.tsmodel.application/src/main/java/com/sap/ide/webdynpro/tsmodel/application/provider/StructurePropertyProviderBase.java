package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * This is the base class for property providers whose implementation
 * has nothing to do with the metamodel.
 */
public class StructurePropertyProviderBase extends BasePropertyProvider {
    
    /**
     * Creates a new <code>StructurePropertyProviderBase</code> object with the given
     * subdomain, metaclass and name.
     * 
     * @param subDomain The subdomain.
     * @param metaClass The metaclass.
     * @param name The name.
     */
    public StructurePropertyProviderBase(String subDomain, String metaClass, String name) {
        mSubDomain = subDomain;
        mMetaClass = metaClass;
        mName = name;
    }

    /**
     * Determines whether the property provider is applicable for a given element and property.
     * 
     * @param element The given element.
     * @param propertyName The given property.
     * @return <code>true</code> if the property provider is applicable, otherwise <b>false</b>.
     */
    public boolean isPropertyProviderApplicable(Element element, String propertyName) {
        // Only the element's unique name subdomain is checked, so the same answer is given for
        // every property name, including ones getPropertyValue does not know.
        return Utils.uniqueNameHasSubdomain (element, mSubDomain);
    }
    
    /**
     * Returns all properties for the given element.
     * 
     * @param element The given element.
     * @return The properties (name and metaclass) for the given element.
     */
    public PropertyEnumeration properties (Element element) {
        ArrayList list = new ArrayList();
        // The two entries are built in this order, "$name" then "$metaclass". They are the only
        // keys getPropertyValue answers for.
        list.add (getProperty (element, "$name"));
        list.add (getProperty (element, "$metaclass"));
        return EnumerationConverter.toPropertyEnumeration (Collections.enumeration (list)); 
    }

    /** 
     * Gets the value for a property on the element.
     * 
     * @param element The element whose property value is to be returned.
     * @param propertyName The name of the property whose value should be retrieved.
     * @return The property value.
     */
    public String getPropertyValue(Element element, String propertyName) {
        // The element is never consulted. Every element this provider serves reports the same name
        // and metaclass given to the constructor, and any other property name yields null.
        if(propertyName.equals("$metaclass")) {
            return mMetaClass;
        } else if(propertyName.equals("$name")) {
            return mName;
        }
        return null;
    }
    /**
     * The subdomain.
     */
    protected String mSubDomain;
    /**
     * The metaclass.
     */
    protected String mMetaClass;
    /**
     * The name.
     */
    protected String mName;
}
