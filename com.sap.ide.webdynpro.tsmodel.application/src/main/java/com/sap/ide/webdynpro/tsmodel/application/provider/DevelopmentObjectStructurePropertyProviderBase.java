package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This is the base class for all properties of structure nodes displaying DevelopmentObjects.
 */
public class DevelopmentObjectStructurePropertyProviderBase extends BasePropertyProvider
{
    protected String mSubDomain;
    protected String mMetaClass;
    protected String mName;

    /**
     * This constructor is used by derived classes for the structure nodes.
     *
     * @param subDomain
     * The part of the name of the UniqueName of the structure node.
     * @param metaClass
     * The meta class of the structure node
     * @param name
     * The name for the structure node in the properties dialog.
     */
    public DevelopmentObjectStructurePropertyProviderBase(String subDomain, String metaClass, String name)
    {
        super();
        mSubDomain = subDomain;
        mMetaClass = metaClass;
        mName = name;
    }

    /**
     * Applies to every property of elements in this subdomain; properties other than "$name" and
     * "$metaclass" return null.
     */
    public boolean isPropertyProviderApplicable(Element element, String propertyName)
    {
        return Utils.uniqueNameHasSubdomain(element, mSubDomain);
    }

    public PropertyEnumeration properties(Element element)
    {
        List properties = new ArrayList();
        properties.add(getProperty(element, "$name"));
        properties.add(getProperty(element, "$metaclass"));
        return EnumerationConverter.toPropertyEnumeration(Collections.enumeration(properties));
    }

    /**
     * Values are fixed at construction and do not depend on the element.
     */
    public String getPropertyValue(Element element, String propertyName)
    {
        if (propertyName.equals("$metaclass"))
            return mMetaClass;
        else if (propertyName.equals("$name"))
            return mName;
        return null;
    }
}
