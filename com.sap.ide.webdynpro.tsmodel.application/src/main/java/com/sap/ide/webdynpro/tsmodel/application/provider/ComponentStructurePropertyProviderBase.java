/*
 * Base property provider that answers name and metaclass from fixed strings chosen at
 * construction, for any element whose unique name has the configured subdomain. No development
 * object is looked up.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComponentStructurePropertyProviderBase extends BasePropertyProvider {

    protected String mSubDomain;
    protected String mMetaClass;
    protected String mName;
    
    /**
     * The three values are kept for the object's lifetime. The fields are protected, so subclasses
     * can read or reassign them.
     */
    public ComponentStructurePropertyProviderBase(String subDomain, String metaClass, String name) {
    	mSubDomain = subDomain;
    	mMetaClass = metaClass;
    	mName = name;
    }
    
    public boolean isPropertyProviderApplicable(Element element, String propertyName) {
        return Utils.uniqueNameHasSubdomain(element, mSubDomain);
    }

    public PropertyEnumeration properties(Element element) {
        List properties = new ArrayList();
        properties.add(getProperty(element, "$name"));
        properties.add(getProperty(element, "$metaclass"));
        return EnumerationConverter.toPropertyEnumeration(Collections.enumeration(properties));
    }

    /**
     * Names other than $metaclass and $name yield null.
     */
    public String getPropertyValue(Element element, String propertyName) {
        if (propertyName.equals("$metaclass"))
            return mMetaClass;
        if( propertyName.equals("$name"))
        	return mName;

        return null;
    }    
}
