/*
 * Supplies the property list of a viewset entity in the model tree: its name, meta class, default
 * flag and viewset definition type. Values are read from the Viewset that mDataSourceManager
 * resolves from the element's unique name. Only the default flag can be written; this happens
 * after a repository writeability check, and the change is committed through the same manager.
 * Further viewset properties can be read by name but are not listed and cannot be added.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.webdynpro.service.applicationmodeler.ServicesDeletion;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

public class ViewsetPropertyProvider extends BasePropertyProvider implements PropertySetProvider
    {
    public static String PROPERTY_TYPE = "type";
    /**
     * Decides if the model element needs a property provider with the specified name.
     * 
     * @param element
     *            model element which may need a property provider
     * @param propertySetProviderName
     *            name of the property provider which may be needed by model element
     * @return <code>true</code> if the model element needs a property provider
     *         with the specified name, <code>false</code> otherwise
     */
    public boolean isPropertyProviderApplicable(Element element, String propertySetProviderName)
    {
        // Applies to any property set name, as long as the element's unique name has the Viewset
        // subdomain.
        return Utils.uniqueNameHasSubdomain(element, "Viewset");
    }

    /**
     * Returns an enumeration of <code>Property</code> elements which are provided by the
     * <code>PropertyProvider</code>.
     * 
     * @return enumeration of <code>Property</code> elements provided by the <code>PropertyProvider</code>,
     *         or <code>null</code>
     */
    public PropertyEnumeration properties(Element element)
    {
        ArrayList properties = new ArrayList();
        // The same four entries are listed whether or not the viewset resolves; hasProperty
        // decides which of them actually exist.
        properties.add(getProperty(element, "$name"));
        properties.add(getProperty(element, "$metaclass"));
        properties.add(getProperty(element, "default"));
        properties.add(getProperty(element, PROPERTY_TYPE));
        return EnumerationConverter.toPropertyEnumeration(Collections.enumeration(properties));
    }

    public boolean hasProperty(Element element, String propertyName)
    {
        Viewset viewset = (Viewset)mDataSourceManager.getDevelopmentObject(element
                .getUniqueName());
        if (viewset == null)
        {
            return false;
        }
        // The default property exists only while the viewset is the default node, so a non-default
        // viewset shows no default entry.
        if (propertyName.equals("default"))
        {
            return Utils.isDefaultNode(viewset);
        }
        else
        {
            return super.hasProperty(element, propertyName);
        }
    }

    public String getPropertyValue(Element element, String propertyName)
    {
        // Answered before the lookup, so the meta class is reported even for a viewset that no
        // longer resolves.
        if (propertyName.equals("$metaclass"))
        {
            return WDMetaClasses.VIEWSET;
        }
        Viewset viewset = (Viewset)mDataSourceManager.getDevelopmentObject(element
                .getUniqueName());
        if (viewset == null)
        {
            return null;
        }
        if (propertyName.equals("$name"))
        {
            return ((MetamodelObject)viewset).getName();
        }
        else if (propertyName.equals(PROPERTY_TYPE))
        {
            // A missing definition is reported as text in the value rather than as null.
            if (viewset.getViewsetDefinition() == null)
            {
                return "Error: ViewsetDefinition is missing";
            }
            else
            {
                return ((MetamodelObject)viewset.getViewsetDefinition()).getName();
            }
        }
        else
        {
            // Other names fall back to the viewset's own properties and return their stored,
            // untranslated value.
            if (viewset.hasViewsetProperty(propertyName))
            {
                return viewset.getViewsetProperty(propertyName).getValue();
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Every property is reported as settable, but setPropertyValue acts only on default.
     */
    public boolean canSetPropertyValue(Element element, String propertyName,
            String propertyValue)
    {
        return true;
    }

    public boolean canAddProperty(Element element, String propertyName, String propertyValue)
    {
        return false;
    }

    public void setPropertyValue(Element element, String propertyName, String propertyValue)
    {
        Viewset viewset = (Viewset)mDataSourceManager.getDevelopmentObject(element
                .getUniqueName());
        if (viewset == null)
        {
            return;
        }
        /*
         * check writeability
         */
        MMRepositoryObject[] objectsToCheck = ServicesDeletion
                .getRepositoryObjectsAffectedByWindowModification(viewset);
        if (!RepositoryServices.checkWriteability(objectsToCheck))
        {
            return;
        }

        // Any non-null value, even an empty string, marks the viewset as the default node, and
        // null clears the flag. Other property names are ignored after the writeability check.
        if (propertyName.equals("default"))
        {
            boolean isDefault = (propertyValue != null);
            Utils.setAsDefaultNode(viewset,
                    isDefault);
            mDataSourceManager.commitPropertySet();
        }
    }

    public Property addProperty(Element element, String propertyName, String propertyValue)
    {
        return null;
    }
}
