package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

/**
 *  Provides the properties of the "LogConfiguration" node.
 */
public class LogConfigurationPropertyProvider extends BasePropertyProvider implements PropertySetProvider
{
    /**
     * Applicability depends only on the subdomain; the second argument is ignored.
     */
    public boolean isPropertyProviderApplicable(Element element, String str)
    {
        return Utils.uniqueNameHasSubdomain(element, "LogConfiguration");
    }


    public PropertyEnumeration properties(Element element)
    {
        ArrayList   properties = new ArrayList();
        properties.add(getProperty(element, "$name"));
        properties.add(getProperty(element, "$metaclass"));
        return EnumerationConverter.toPropertyEnumeration(Collections.enumeration(properties));
    }

    public String   getPropertyValue (Element element, String propertyName)
    {
        if (propertyName.equals("$metaclass"))
        {
            // The metaclass is fixed and needs no file access.
            return  "WDLogConfiguration";
        }
        else if (propertyName.equals("$name"))
        {
            // The name is the unique-name location, which is the relative file path.
            return  element.getUniqueName().getLocation();
        }
        // Property names other than "$name" and "$metaclass" give null.
        return null;
    }

    
    /**
    * Properties cannot be set in the generic model.
    *
    * @param element the element for which properties are provided
    * @param propertyName the name of the property to be changed
    * @param value the new value of the property
    */
    public void   setPropertyValue (Element element, String propertyName, String value)
    {
        // do nothing
    }

    
    public boolean  canSetPropertyValue (Element element, String propertyName, String value)
    {   
        return false;
    }


    public Property addProperty(Element element, String propertyName, String value)
    {
        return null;
    }

    
    public boolean  canAddProperty (Element element, String propertyName, String value)
    {
        return false;
    }
}
