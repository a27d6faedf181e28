package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * This is the property provider for the TargetRole element.
 */
public class TargetRolePropertyProvider extends BasePropertyProvider implements PropertySetProvider {

    /* (non-Javadoc)
     * @see com.tssap.selena.model.extension.PropertySetProvider#isPropertyProviderApplicable()
     */
    public boolean isPropertyProviderApplicable(Element element, String propertyName)
    {
        // Applicability depends only on the "TargetRole" subdomain, not on the property name.
        return Utils.uniqueNameHasSubdomain(element, "TargetRole");
    }

    /**
     * Returns an enumeration of all properties for the corresponding element.
     * 
     * @param element The given element.
     * @return An enumeration of the properties.
     */
    public PropertyEnumeration properties(Element element) {
        
        ArrayList list = new ArrayList();
        list.add(getProperty(element, "$name"));
        list.add(getProperty(element, "$metaclass"));
        return EnumerationConverter.toPropertyEnumeration(Collections.enumeration(list));
    }

    /**
     * Returns the property value for a given element and property.
     * 
     * @param element The element.
     * @param propertyName The property.
     * @return The property value.
     */
    public String getPropertyValue(Element element, String propertyName)
    {
        // "$metaclass" is answered before the lookup, so it is returned even if the role no longer
        // resolves.
        if ( propertyName.equals("$metaclass"))
        {
            return "WDTargetRole";
        } 
                
        // The cast assumes that a "TargetRole" unique name always resolves to a ModelRelationRole
        // or to null.
        ModelRelationRole targetRole = (ModelRelationRole) super.mDataSourceManager.getDevelopmentObject(element.getUniqueName());
        if (targetRole == null) return null;
 
        if (propertyName.equals("$name"))
        {
            return targetRole.getName();
        }

        else if (propertyName.equals("relationName"))  //$NON-NLS-1$
        {
            ModelRelation modelRelation = targetRole.getModelRelation();
                    
            if (modelRelation != null) return (modelRelation.getName());
            else return null;
        }
        else if (propertyName.equals("sourceClass")) //$NON-NLS-1$
        {
            // The source side is the opposite end of the relation. It is null unless the relation
            // has exactly two roles.
            ModelRelationRole sourceRole = TargetRoleNodeProvider.getOppositeRole(targetRole);
            if (sourceRole != null)
            {
                ModelClass sourceClass = sourceRole.getModelClass();
                if (sourceClass != null) return (sourceClass.getName());
                else return null;
            }
            else return null;
        }
        else if (propertyName.equals("targetClass")) //$NON-NLS-1$
        {
            ModelClass targetClass = targetRole.getModelClass();
            if (targetClass != null) return (targetClass.getName());
            else return null;
        }
        else if (propertyName.equals("sourceCardinality")) //$NON-NLS-1$
        {
            ModelRelationRole sourceRole = TargetRoleNodeProvider.getOppositeRole(targetRole);
            if (sourceRole != null && sourceRole.getCardinality() != null )
            {
                return sourceRole.getCardinality().getDescriptiveText();
            }
            else return null; 
        }
        else if (propertyName.equals("targetCardinality")) //$NON-NLS-1$
        {
            if  (targetRole.getCardinality() != null) 
            {
                return targetRole.getCardinality().getDescriptiveText();
            }
            else return null;    
        }    
        return null;    
    }


    /**
     * Determines whether the given property exists for the specified element.
     * 
     * @param element The given element.
     * @param propertyName The property.
     * @return <code>true</code> if the property exists.
     */
    public boolean hasProperty(Element element, String propertyName)
    {
        ModelRelationRole targetRole = (ModelRelationRole) super.mDataSourceManager.getDevelopmentObject(element.getUniqueName());
        if (targetRole == null) return false;

        // "aggregate" counts as present only when the role is an aggregate. Every other name is
        // left to the base class.
        if (propertyName.equals("aggregate"))
        {
             return targetRole.getAggregate(); 
        }
        else
        {
            return super.hasProperty(element, propertyName);
        }
    }

    
    /**
     * Determines whether the property can be changed for a given element.
     * 
     * @param element The given element.
     * @param propertyName The property.
     * @param newValue The new value.
     * @return <code>true</code> if the property value can be set, otherwise <b>false</b>.
     */
    public boolean canSetPropertyValue(Element element, String propertyName, String newValue){
        // All properties are read-only here, which matches setPropertyValue and addProperty doing
        // nothing.
        return false;
    }

   /**
    * Determines whether the property can be added for a given element.
    * 
    * @param element The given element.
    * @param propertyName The property.
    * @param newValue The new value.
    * @return <code>true</code> if the property value can be set, otherwise <b>false</b>.
    */
    public boolean canAddProperty(Element element, String propertyName, String newValue) {
        return false;
    }

   /**
    * Not supported by this implementation.
    * 
    * @see com.sap.ide.webdynpro.tsmodel.application.provider.GenericModelAware
    */
    public void setPropertyValue(Element element, String propertyName, String newValue) {
        /* Not supported */
    }

    /**
     * Not supported by this implementation.
     * 
     * @see com.sap.ide.webdynpro.tsmodel.application.provider.GenericModelAware   
     */
    public Property addProperty(Element element, String propertyName, String newValue){
        /* Not supported */
         return null;
    }

}
