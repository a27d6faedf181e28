/*
 * Exposes read-only properties of model nodes, whose unique names have the "Model" subdomain.
 * These are the name, the fixed metaclass "WDModel", the diagram folder and the child reference
 * collection "WDModelDiagram". Every value except the metaclass is read from the Model resolved
 * through mDataSourceManager. Setting or adding properties is always refused.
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

public class ModelPropertyProvider extends BasePropertyProvider implements PropertySetProvider
{
    private static final String DIAGRAM_SUFFIX = "Diagram";

    
    //
    // PropertySetProvider
    //
    public boolean isPropertyProviderApplicable (Element element, String kind)
    {
        return Utils.uniqueNameHasSubdomain(element, "Model");
    }

    public PropertyEnumeration properties (Element element)
    {
        List propertyList = new ArrayList();
        // The list order is the order in which the properties are reported; each Property comes
        // from the inherited getProperty.
        propertyList.add (getProperty (element, "$name"));
        propertyList.add (getProperty (element, "$metaclass"));
        propertyList.add (getProperty (element, "$diagram_folder"));
        propertyList.add (getProperty (element, "$meta:child:referenceCollection"));
        return EnumerationConverter.toPropertyEnumeration (Collections.enumeration (propertyList));
    }

    public String getPropertyValue (Element element, String propertyName)
    {
        // The metaclass is answered without a lookup, so it is available even when the model
        // cannot be resolved.
        if (propertyName.equals ("$metaclass"))
        {
          return "WDModel";
        }
        else
        {
          // If the model cannot be resolved, every property other than the metaclass yields null.
          Model model = (Model) mDataSourceManager.getDevelopmentObject (element.getUniqueName());
          if (model == null)
          {
            return null;
          }

          if (propertyName.equals ("$name"))
          {
            return model.getName();
          }
          else
          if (propertyName.equals ("$diagram_folder"))
          {
            // The folder is derived from the project name held by this provider together with the
            // model.
            return Utils.getDiagramFolder(mProjectName, model);
          }
          else
          if (propertyName.equals ("$meta:child:referenceCollection"))
          {
            return "WDModelDiagram";
          }      
        }
        // Property names not handled above fall through to null.
        return null;
    }

    public boolean canSetPropertyValue (Element element, String propertyName, String value)
    {
        // All model properties are read-only here.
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
