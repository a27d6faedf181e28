/*
 * Describes one mdapi meta class as a repository object info. The constructor passes the meta
 * class name, super class name and MDO flag to the base class and registers each property as an
 * attribute. The two name builders map a relation or property name to the accessor name that
 * MdApiRepositoryObjectAdapter invokes reflectively. Both search this meta class first and then
 * walk up the super class chain, failing with RepositoryRuntimeException when no class in the
 * chain declares the name.
 */
package com.sap.tc.webdynpro.repository.generation.mdapiadapter;

import com.sap.ide.metamodel.general.metainfo.CardinalityEnum;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Property;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.webdynpro.basesrvc.util.StringUtil;
import com.sap.tc.webdynpro.repository.GUID;
import com.sap.tc.webdynpro.repository.RepositoryObject;
import com.sap.tc.webdynpro.repository.RepositoryObjectInfo;
import com.sap.tc.webdynpro.repository.RepositoryRoot;
import com.sap.tc.webdynpro.repository.RepositoryRuntimeException;

import java.util.Map;
import java.util.TreeMap;

/**
 * Adapts meta classes on the mdapi protocol level to repository object infos 
 * on the CMI level.
 */

public class MdApiRepositoryObjectInfoAdapter extends RepositoryObjectInfo
{   
    public MdApiRepositoryObjectInfoAdapter(final MdApiRepositoryInfoAdapter repository, final MetaClass implementor)
    {
        // A meta class without a super class passes null as the super class name.
        super(
            repository, 
            implementor.getName(), 
            implementor.getSuperClass() != null ? implementor.getSuperClass().getName() : null,
            implementor.getIsMDO()
        );
        
        this.implementor = implementor;
        
        // Every property of the meta class is registered as an attribute,
        // primitive types mapped to their wrapper types.

        Property[] properties = implementor.getProperties();
        for (int i = 0; i < properties.length; i++)
        {
            Property property = properties[i];
            
            String type = property.getJavaType();
            // For example, "int" is registered as "java:java.lang.Integer"; a type not in the map,
            // such as an already qualified class name, is only prefixed with "java:".
            if (javaWrapperTypeForPrimitiveType.containsKey(type))
                type = (String) javaWrapperTypeForPrimitiveType.get(type);
            
            registerAttributeInfo(
                property.getName(), 
                "java:" + type,
                false
            );
        }
    }

    public RepositoryObject createInstance(final RepositoryRoot repository, final GUID guid, final String qualifiedName,
        final RepositoryObject parent, final String rolenameInParent)
    {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Only the list chosen by isAggregation is searched, so an aggregation name asked for with
     * isAggregation false is not found, even up the super class chain.
     */
    public String getRelationMethodName(final String prefix, final String relationName, final boolean isAggregation, final boolean forceSingularName)
    {
        Relation[] relations;
        if (isAggregation)
            relations = implementor.getAggregations();
        else
            relations = implementor.getAssociations();
        
        boolean found = false;
        Relation relation = null;
        for (int i = 0; i < relations.length; i++)
        {
            relation = relations[i];
            
            if (relation.getName().equals(relationName))
            {
                found = true;
                break;
            }
        }
        
        // The relation variable still holds the last element after a failed scan; the found flag
        // keeps it from being used.
        if (!found)
        {
            // may be denotes an inherited relation name
            if (hasSuperClass())
                return ((MdApiRepositoryObjectInfoAdapter) getSuperClass()).getRelationMethodName(prefix, relationName, isAggregation, forceSingularName);
            throw new RepositoryRuntimeException("Did not find relation " + relationName);
        }

        String methodName = prefix;
        // A single-cardinality relation, or any relation when forceSingularName is true,
        // contributes its singular name; otherwise the relation name is appended as it stands,
        // with no capitalization.
        if (forceSingularName || relation.getCardinality().equals(CardinalityEnum.SINGLE))
        {
            methodName += relation.getSingularName();
        }
        else
        {
            methodName += relation.getName();
        }
        
        return methodName;        
    }

    /**
     * Mirrors getRelationMethodName for properties, searching this class and then its super
     * classes.
     */
    public String getAttributeMethodName(final String prefix, final String name)
    {
        Property[] properties = implementor.getProperties();
        Property property = null;
        boolean found = false;
        for (int i = 0; i < properties.length; i++)
        {
            property = properties[i];
            if (property.getName().equals(name))
            {
                found = true;
                break;
            }
        }
        
        if (!found)
        {
            // may be denotes an inherited attribute name
            if (hasSuperClass())
                return ((MdApiRepositoryObjectInfoAdapter) getSuperClass()).getAttributeMethodName(prefix, name);
            throw new RepositoryRuntimeException("Did not find attribute " + name);
        }
        
        // The result is the prefix followed by the property name passed through
        // StringUtil.capitalize.
        return prefix + StringUtil.capitalize(property.getName());
    }
    
    /**
     * Keys are the exact Java type strings reported by properties; "String" is included, so it too
     * is registered with its qualified name.
     */
    private static final Map javaWrapperTypeForPrimitiveType;
    static
    {
        javaWrapperTypeForPrimitiveType = new TreeMap();
        javaWrapperTypeForPrimitiveType.put("String", "java.lang.String");
        javaWrapperTypeForPrimitiveType.put("boolean", "java.lang.Boolean");
        javaWrapperTypeForPrimitiveType.put("char", "java.lang.Character");
        javaWrapperTypeForPrimitiveType.put("byte", "java.lang.Byte");
        javaWrapperTypeForPrimitiveType.put("short", "java.lang.Short");
        javaWrapperTypeForPrimitiveType.put("int", "java.lang.Integer");
        javaWrapperTypeForPrimitiveType.put("long", "java.lang.Long");
        javaWrapperTypeForPrimitiveType.put("float", "java.lang.Float");
        javaWrapperTypeForPrimitiveType.put("double", "java.lang.Double");
    }
    
    /**
     * The meta class searched by both name builders; inherited names are resolved through the base
     * class's super class info.
     */
    private final MetaClass implementor;
}
