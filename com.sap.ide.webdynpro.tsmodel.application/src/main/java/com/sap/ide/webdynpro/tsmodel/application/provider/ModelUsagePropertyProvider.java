/*
 * Exposes read-only properties of model usage nodes, whose unique names have the "ModelUsage"
 * subdomain. properties() lists only the name and the fixed metaclass "WDModelUsage".
 * getPropertyValue also answers "mdoPackage" and "mdoPath" from the used model. Values come from
 * the component and model pair resolved by ModelUsageNodeProvider.getModelUsage.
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
import java.util.List;

public class ModelUsagePropertyProvider extends BasePropertyProvider implements PropertySetProvider
{
    //
    // PropertySetProvider
    //
    public boolean isPropertyProviderApplicable (Element element, String kind)
    {
        return Utils.uniqueNameHasSubdomain(element, "ModelUsage");
    }

    public PropertyEnumeration properties (Element element)
    {
        List propertyList = new ArrayList();
        propertyList.add (getProperty (element, "$name"));
        propertyList.add (getProperty (element, "$metaclass"));
        return EnumerationConverter.toPropertyEnumeration (Collections.enumeration (propertyList));
    }

    public String getPropertyValue (Element element, String propertyName)
    {
        // metamodel defined
        if (propertyName.equals ("$metaclass"))
        {
          return "WDModelUsage";
        }
        else
        {
          // getModelUsage returns null when the component or model cannot be found; every property
          // except the metaclass then yields null.
          ModelUsage modelUsage = ModelUsageNodeProvider.getModelUsage(mDataSourceManager, element);
          if (modelUsage == null)
          {
            return null;
          }
          Model model = modelUsage.getModel();


          if (propertyName.equals ("$name"))
          {
            // getModelUsage never returns a pair without a model, so the error text appears only
            // if getModel returns null.
            if (model != null)
            {
              return model.getName();
            }
            return "Error: Model is missing";
          }
          else
          {
            if (model == null)
            {
              return null;
            }
            // These two properties can be read by name even though properties() does not list
            // them.
            if (propertyName.equals("mdoPackage"))
            {
              return model.getPackage();
            }
            if (propertyName.equals("mdoPath"))
            {
              return model.getAbsolutePath();
            }
          }     
        }
        return null;
    }

    public boolean canSetPropertyValue (Element element, String propertyName, String value)
    {
        // All model usage properties are read-only here.
        return false;
    }

    public boolean canAddProperty (Element element, String key, String value)
    {
        return false;
    }

    public void setPropertyValue (Element element, String propertyName, String value)
    {
        // no implementation
    }

    public Property addProperty(Element element, String key, String value)
    {
        return null;
    }
}
