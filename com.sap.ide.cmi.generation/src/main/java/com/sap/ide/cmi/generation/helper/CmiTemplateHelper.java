/*
 * Template helpers that turn Web Dynpro model metadata into strings and arrays for CMI code
 * generation. Lookups for model classes, relation roles and properties share one pattern: a
 * protected collector walks the model, keeps the items an optional filter accepts, and sorts them
 * with an optional comparator; public methods supply the comparator and an anonymous filter. The
 * setting readers resolve a value in order: explicit setting, then the model type's default
 * definition, then a fallback. Filters such as getModelClassesWithSettingValue are built from
 * these setting readers.
 */
package com.sap.ide.cmi.generation.helper;

import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Provides methods for the CMI artifacts generation. 
 */
public class CmiTemplateHelper
	extends DataTypeTemplateHelper
{
    /**
     * Gets the String value of the CMICardinality for a CardinalityEnum.
     */
    public String getCMICardinality(CardinalityEnum cardinality) {
        // Maps the four supported cardinalities to CMICardinality constant names; NONE and any
        // other value throw a RuntimeException.
        if(CardinalityEnum._0_1.equals(cardinality))
            return "com.sap.tc.cmi.metadata.CMICardinality.ZERO_TO_ONE";
        if(CardinalityEnum._0_N.equals(cardinality))
            return "com.sap.tc.cmi.metadata.CMICardinality.MANY";
        if(CardinalityEnum._1_1.equals(cardinality))
            return "com.sap.tc.cmi.metadata.CMICardinality.ONE";
        if(CardinalityEnum._1_N.equals(cardinality))
            return "com.sap.tc.cmi.metadata.CMICardinality.ONE_TO_MANY";
        if(CardinalityEnum.NONE.equals(cardinality))
            throw new RuntimeException((new StringBuilder()).append("Unsupported Cardinality: ").append(cardinality.toString()).toString());
        else
            throw new RuntimeException((new StringBuilder()).append("Unsupported Cardinality: ").append(cardinality.toString()).toString());
    }
    
	/*
	 * Model Classes:
	 */

	public static final Comparator CLASSES_BY_NAME = new Comparator() {
        // Orders classes by String.compareTo on qualified names, which is case-sensitive, so "B"
        // sorts before "a".
        public int compare(Object o1, Object o2) {
            return ((ModelClass)o1).getQualifiedName().compareTo(((ModelClass)o2).getQualifiedName());	
        }
    };


    /**
     * A null filter keeps every class and a null comparator keeps the model's own order.
     */
    protected ModelClass[] getModelClasses(Model model, Comparator comparator, ModelClassFilter filter) {
        List result = new ArrayList();
        ModelClass modelClasses[] = model.getModelClasses();
        for(int i = 0; i < modelClasses.length; i++)
            if(filter == null || filter.accepts(modelClasses[i]))
                result.add(modelClasses[i]);
        
        // An empty result returns the shared zero-length array rather than a new one.
        if(result.isEmpty())
            return NO_CLASSES;
        if(comparator != null)
            Collections.sort(result, comparator);
        return (ModelClass[])result.toArray(new ModelClass[result.size()]);
    }

    public ModelClass[] getDerivedModelClasses(ModelClass modelClass) {
        return getModelClasses(modelClass.getModel(), (Comparator)null, new ModelClassFilter() {
            public boolean accepts(ModelClass testClass) {
                // Matches only direct subclasses; a class derived from a subclass has a different
                // superclass and is not returned.
                return modelClass.equals(testClass.getSuperClass());
            }
        });
    }

 
    private static final ModelClass NO_CLASSES[] = new ModelClass[0];

    public static interface ModelClassFilter {
        public abstract boolean accepts(ModelClass modelclass);
    }


	/*
	 * Model Relations: 
	 */
    public String getModelClassName(ModelRelationRole role) {
    	return role.getModelClass().getName();
    }

    /**
     * Expects a relation with two roles and compares by identity: any role that is not the same
     * object as roles[0] gets roles[0] back.
     */
    public ModelRelationRole getOtherRole(ModelRelationRole role) {
        ModelRelation relation = role.getModelRelation();
        ModelRelationRole roles[] = relation.getModelRelationRoles();
        if(roles[0] == role)
            return roles[1];
        else
            return roles[0];
    }

    public static final Comparator ROLES_BY_NAME = new Comparator() {
        public int compare(Object o1, Object o2) {
            return ((ModelRelationRole)o1).getName().compareTo(((ModelRelationRole)o2).getName());
        }
    };

    /**
     * Collects, for each relation of the class's model, the role on the far side of the class, so
     * the result names what the class can reach.
     */
    protected ModelRelationRole[] getTargetRoles(ModelClass modelClass, Comparator comparator, ModelRelationRoleFilter filter) {

        List result = new ArrayList();
        ModelRelation[] modelRelations = modelClass.getModel().getModelRelations();
        for(int i = 0; i < modelRelations.length; i++) {
        	ModelRelationRole[] roles = modelRelations[i].getModelRelationRoles();
            // Both checks run independently, so a relation whose two roles point at the same class
            // adds both roles.
            if(roles[0].getModelClass().equals(modelClass) && (filter == null || filter.accepts(roles[1])))
                result.add(roles[1]);
            if(roles[1].getModelClass().equals(modelClass) && (filter == null || filter.accepts(roles[0])))
                result.add(roles[0]);
        }
        if(result.isEmpty())
            return NO_ROLES;
        if(comparator != null)
            Collections.sort(result, comparator);
        return (ModelRelationRole[])result.toArray(new ModelRelationRole[result.size()]);
    }

    public ModelRelationRole[] getTargetRolesToN(ModelClass modelClass) {
        return getTargetRoles(modelClass, ROLES_BY_NAME, new ModelRelationRoleFilter() {
            public boolean accepts(ModelRelationRole role) {
                // Keeps navigable roles whose cardinality is 0..n or 1..n; the results are sorted
                // by role name.
                return  role.getNavigable() && (role.getCardinality() == CardinalityEnum._0_N || role.getCardinality() == CardinalityEnum._1_N);
            }
    	});
    }

    public ModelRelationRole[] getTargetRolesTo1(ModelClass modelClass) {
        return getTargetRoles(modelClass, ROLES_BY_NAME, new ModelRelationRoleFilter() {
            public boolean accepts(ModelRelationRole role) {
            	// Keeps navigable roles with at most one target, counting NONE among them.
            	return  role.getNavigable() && (
            			role.getCardinality() == CardinalityEnum._0_1 || 
            			role.getCardinality() == CardinalityEnum._1_1 || 
            			role.getCardinality() == CardinalityEnum.NONE	); 
            }
    	});
    }

    public ModelRelationRole[] getAllNavigableTargetRoles(ModelClass modelClass) {
        return getTargetRoles(modelClass, ROLES_BY_NAME, new ModelRelationRoleFilter() {
            public boolean accepts(ModelRelationRole role) {
                return  role.getNavigable();
            }
    	});
    }


    // Include non-navigables
    public ModelRelationRole[] getAllTargetRoles(ModelClass modelClass) {
        // With no filter, every far-side role is returned, sorted by name.
        return getTargetRoles(modelClass, ROLES_BY_NAME, null);
    }


    private static ModelRelationRole NO_ROLES[] = new ModelRelationRole[0];

    public static interface ModelRelationRoleFilter {
        public abstract boolean accepts(ModelRelationRole role);
    }


    /*
	 * Model Class Properties
	 */

    public static final Comparator PROPERTIES_BY_NAME = new Comparator() {
        public int compare(Object o1, Object o2) {
             return ((Property)o1).getName().compareTo(((Property)o2).getName());
        }
    };


    /**
     * When a filter is given, each property is cast to ModelClassProperty before the test, and the
     * result array has that type, so every collected property must be one.
     */
    protected ModelClassProperty[] getProperties(ModelClass modelClass, Comparator comparator, ModelClassPropertyFilter filter) {

        List result = new ArrayList();
        Property[] properties = modelClass.getProperties();
        for(int i = 0; i < properties.length; i++)
            if(filter == null || filter.accepts((ModelClassProperty)properties[i]))
                result.add(properties[i]);
        if(result.isEmpty())
            return NO_PROPERTIES;
        if(comparator != null)
            Collections.sort(result, comparator);
        return (ModelClassProperty[])result.toArray(new ModelClassProperty[result.size()]);
    }

    /**
     * Returns all properties sorted by name; an empty class gives the shared empty array.
     */
    public Property[] getProperties(ModelClass modelClass) {
        return (Property[])getProperties(modelClass, PROPERTIES_BY_NAME, (ModelClassPropertyFilter)null);
    }

    private static ModelClassProperty NO_PROPERTIES[] = new ModelClassProperty[0];

    public static interface ModelClassPropertyFilter {
        public abstract boolean accepts(ModelClassProperty property);
    }


	/*
	 * Settings
	 */
    protected String getRawSettingValue(Model model, String settingName, String obsoleteSettingName) {

        // Resolution order: the current setting name, then the obsolete name if one is given, then
        // the model type's default; null when the model has no type or no definition for the name.
        if(model.hasSetting(settingName))
            return model.getSetting(settingName).getValue();
        if(obsoleteSettingName != null && model.hasSetting(obsoleteSettingName))
            return model.getSetting(obsoleteSettingName).getValue();
        if(model.getModelType() == null)
            return null;
        ModelType modelType = model.getModelType();
        if(modelType.hasModelSettingDefinition(settingName))
            return modelType.getModelSettingDefinition(settingName).getDefaultValue();
        else
            return null;

    }

    protected String getRawSettingValue(ModelClass modelClass, String settingName, String obsoleteSettingName) {

        // Same order as the model overload, but defaults come from the model-class setting
        // definitions of the class's model type.
        if(modelClass.hasSetting(settingName))
            return modelClass.getSetting(settingName).getValue();
        if(obsoleteSettingName != null && modelClass.hasSetting(obsoleteSettingName))
            return modelClass.getSetting(obsoleteSettingName).getValue();
        Model model = modelClass.getModel();
        if(model.getModelType() == null)
            return null;
        ModelType modelType = model.getModelType();
        if(modelType.hasModelClassSettingDefinition(settingName))
            return modelType.getModelClassSettingDefinition(settingName).getDefaultValue();
        else
            return null;

    }

    protected String getRawSettingValue(ModelClassProperty modelClassProperty, String settingName, String obsoleteSettingName) {

        if(modelClassProperty.hasSetting(settingName))
            return modelClassProperty.getSetting(settingName).getValue();
        if(obsoleteSettingName != null && modelClassProperty.hasSetting(obsoleteSettingName))
            return modelClassProperty.getSetting(obsoleteSettingName).getValue();
        // The property's owning class is reached through getAppClass and cast to ModelClass to
        // find the model type.
        Model model = ((ModelClass) modelClassProperty.getAppClass()).getModel();
        if(model.getModelType() == null)
            return null;
        ModelType modelType = model.getModelType();
        if(modelType.hasModelClassPropertySettingDefinition(settingName))
            return modelType.getModelClassPropertySettingDefinition(settingName).getDefaultValue();
        else
            return null;

    }

    protected String getRawSettingValue(ModelRelationRole modelRole, String settingName, String obsoleteSettingName) {

        if(modelRole.hasSetting(settingName))
            return modelRole.getSetting(settingName).getValue();
        if(obsoleteSettingName != null && modelRole.hasSetting(obsoleteSettingName))
            return modelRole.getSetting(obsoleteSettingName).getValue();
        // The model is found through the role's relation; the default is taken from the type's
        // property-level definitions.
        Model model = modelRole.getModelRelation().getModel();
        if(model.getModelType() == null)
            return null;
        ModelType modelType = model.getModelType();
        if(modelType.hasModelClassPropertySettingDefinition(settingName))
            return modelType.getModelClassPropertySettingDefinition(settingName).getDefaultValue();
        else
            return null;

    }

    
	/**
	 * An explicit value is used only when it is non-empty; otherwise the model type's definition
	 * supplies the default.
	 */
	public String getSettingValue(Model model, String name, String defaultValue)
	{
		String value = null;
		try
		{
			if (model.hasSetting(name))
				value = model.getSetting(name).getValue();
			// For example, a setting stored as "" is treated as absent, so the type default is
			// returned instead.
			if (value==null || value.length()==0) {
				AbstractModelSettingDefinition settingDef = model.getModelType().getModelSettingDefinition(name);
				value = settingDef.getDefaultValue();
			}
		}
		catch(NullPointerException nex)
		{
			// Any NullPointerException in the chain, such as a model without a type or a missing
			// definition, yields the caller's defaultValue; a definition whose default is null
			// still returns null.
			value = defaultValue;
		}
		return value;
	}

	
	/**
	 * A missing value matches only a null settingValue; otherwise the comparison is an exact,
	 * case-sensitive equals.
	 */
	public boolean hasSettingValue(ModelClass modelClass, String settingName, String settingValue) {
		String result = getRawSettingValue(modelClass, settingName, null);
		return result == null ? settingValue == null : result.equals(settingValue);  
	}
	

	/**
	 * Unlike hasSettingValue, a missing value becomes "", so callers never receive null here.
	 */
	public String getSettingValue(ModelClass modelClass, String settingName) {
		String result = getRawSettingValue(modelClass, settingName, null);
		return result == null ? "" : result;
	}


    
	/**
	 * Same explicit-then-default rule as the model overload, using the model-class definitions of
	 * the class's model type.
	 */
	public String getSettingValue(ModelClass modelClass, String name, String defaultValue)
	{
		String value = null;
		try
		{
			if (modelClass.hasSetting(name))
				value = modelClass.getSetting(name).getValue();
			if (value==null || value.length()==0) {
				AbstractModelSettingDefinition settingDef = modelClass.getModel().getModelType().getModelClassSettingDefinition(name);
			    value = settingDef.getDefaultValue();
			}
		}
		catch(NullPointerException nex)
		{
			value = defaultValue;
		}
		return value;
	}

    
	/**
	 * Defaults come from the relation setting definitions of the relation's model type.
	 */
	public String getSettingValue(ModelRelation modelRelation, String name, String defaultValue)
	{
		String value = null;
		try
		{
			if (modelRelation.hasSetting(name))
				value = modelRelation.getSetting(name).getValue();
			if (value==null || value.length()==0) {
				AbstractModelSettingDefinition settingDef = modelRelation.getModel().getModelType().getModelRelationSettingDefinition(name);
				value = settingDef.getDefaultValue();
			}
		}
		catch(NullPointerException nex)
		{
			value = defaultValue;
		}
		return value;
	}

	/**
	 * The model is reached through the role's model class before the role definition is looked up.
	 */
	public String getSettingValue(ModelRelationRole modelRelationRole, String name, String defaultValue)
	{
		String value = null;
		try
		{
			if (modelRelationRole.hasSetting(name))
				value = modelRelationRole.getSetting(name).getValue();
			if (value==null || value.length()==0) {
				AbstractModelSettingDefinition settingDef = modelRelationRole.getModelClass().getModel().getModelType().getModelRelationRoleSettingDefinition(name);
				value = settingDef.getDefaultValue();
			}
		}
		catch(NullPointerException nex)
		{
			value = defaultValue;
		}
		return value;
	}

	
	/**
	 * Reaches the model through the property's owning class; an empty or missing value falls back
	 * as in the other overloads.
	 */
	public String getSettingValue(ModelClassProperty modelClassProp, String name, String defaultValue)
	{
		String value = null;
		try
		{
			if (modelClassProp.hasSetting(name))
				value = modelClassProp.getSetting(name).getValue();
			if (value==null || value.length()==0) {
				AbstractModelSettingDefinition settingDef = ((ModelClass) modelClassProp.getAppClass()).getModel().getModelType().getModelClassPropertySettingDefinition(name);
				value = settingDef.getDefaultValue();
			}
		}
		catch(NullPointerException nex)
		{
			value = defaultValue;
		}
		return value;
	}

    
	/**
	 * Reaches the model through the method's owning class and uses the model-class-method
	 * definitions for the default.
	 */
	public String getSettingValue(ModelClassMethod modelClassMethod, String name, String defaultValue)
	{
		String value = null;
		try
		{
			if (modelClassMethod.hasSetting(name))
				value = modelClassMethod.getSetting(name).getValue();
			if (value==null || value.length()==0) {
				AbstractModelSettingDefinition settingDef = ((ModelClass) modelClassMethod.getAppClass()).getModel().getModelType().getModelClassMethodSettingDefinition(name);
				value = settingDef.getDefaultValue();
			}
		}
		catch(NullPointerException nex)
		{
			value = defaultValue;
		}
		return value;
	}


	/**
	 * Keeps the classes for which hasSettingValue holds, so passing a null settingValue selects
	 * classes with no resolvable value.
	 */
	public ModelClass[] getModelClassesWithSettingValue(Model model, Comparator comparator, final String settingName, final String settingValue) {
		return getModelClasses(model, comparator, new ModelClassFilter() {
            public boolean accepts(ModelClass testClass) {
                return hasSettingValue(testClass, settingName, settingValue);
            }
        });
	}

	
	public ModelClass[] getModelClassesWithSettingValue(Model model, String settingName, String settingValue) {
		// Keeps the model's own class order by passing a null comparator.
		return getModelClassesWithSettingValue(model, (Comparator)null, settingName, settingValue);
	}

	
	/*
	 * GMCs
	 */
	 
	public String getGenericModelClassVersion(ModelClass modelClass) {
		// Reads the raw value without an obsolete name and turns a missing value into "".
		String version = getRawSettingValue(modelClass, "sap.cmi.genericModelClassVersion", null);
		return version == null ? "" : version;
	}

	public boolean isGenericModelClass(ModelClass modelClass) {
		// A class counts as generic when the version string passes the inherited isEmpty check as
		// non-empty.
		return  ! isEmpty(getGenericModelClassVersion(modelClass));
	}	

	 
}
