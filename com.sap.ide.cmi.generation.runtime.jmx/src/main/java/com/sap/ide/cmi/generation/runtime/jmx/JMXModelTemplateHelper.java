package com.sap.ide.cmi.generation.runtime.jmx;

import com.sap.ide.cmi.generation.helper.CmiTemplateHelper;
import com.sap.ide.generationfwk.velocity.compiler.StringUtil;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClassPropertySetting;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Template helper for the JMX model templates (ModelJMX, ModelClassJMX): MBean and CompositeData
 * classification, Java types of properties, operations and parameters, and the roles and members
 * a model class inherits from its super class and interfaces.
 */
public class JMXModelTemplateHelper extends CmiTemplateHelper
{
    /** Model setting: "true" for models generated on top of the CIM proxy classes. */
    public static final String SETTING_CIM_MODEL = "isCimModel";
    /** Model setting: "true" for CIM models that also get portal content (PCM) metadata. */
    public static final String SETTING_PCM_MODEL = "isPCMModel";
    /** Model class setting: "true" for classes standing for an MBean, else CompositeData. */
    public static final String SETTING_MBEAN = "isMBean";
    /** Property setting: "true" for attributes listed as configurable in the PCM metadata. */
    public static final String SETTING_CONFIGURABLE = "isConfigurable";
    /** Relation role setting: "true" for roles whose related objects may be set, added, removed. */
    public static final String SETTING_CHANGEABLE = "canBeChanged";

    /**
     * This type name replaces model-class parameter types in MBean operation signatures.
     */
    private static final String COMPOSITE_DATA = "javax.management.openmbean.CompositeData";

    /**
     * Only the exact value "true" counts. An absent setting takes the default "false", and "TRUE"
     * counts as false.
     */
    public boolean isCimModel(Model model) {
        return "true".equals(getSettingValue(model, SETTING_CIM_MODEL, "false"));
    }

    public boolean isPCMModel(Model model) {
        return "true".equals(getSettingValue(model, SETTING_PCM_MODEL, "false"));
    }

    public boolean isMBean(ModelClass modelClass) {
        return "true".equals(getSettingValue(modelClass, SETTING_MBEAN, "false"));
    }

    public boolean isPropertyConfigurable(ModelClassProperty prop) {
        return "true".equals(getSettingValue(prop, SETTING_CONFIGURABLE, "false"));
    }

    public boolean canBeChanged(ModelRelationRole role) {
        return "true".equals(getSettingValue(role, SETTING_CHANGEABLE, "false"));
    }

    /** The CMICardinality constant name for a cardinality string value ("_0_1", "_0_n", ...). */
    public String getCMICardinality(String cardinality) {
        // Matching is case sensitive with a lowercase n, so "_0_N", null or any other value
        // throws.
        if ("_0_1".equals(cardinality)) return "ZERO_TO_ONE";
        if ("_0_n".equals(cardinality)) return "MANY";
        if ("_1_1".equals(cardinality)) return "ONE";
        if ("_1_n".equals(cardinality)) return "ONE_TO_MANY";
        throw new RuntimeException("Unsupported Cardinality: " + cardinality);
    }

    /** The wrapper class of a Java primitive, e.g. "Integer" for "int". */
    public String getJavaClassForPrimitive(String primitive) {
        return getObjectWrapperForPrimitive(primitive);
    }

    /** The package of the model class followed by a dot, or "" for the default package. */
    public String getPackage(ModelClass modelClass) {
        String pkg = modelClass.getPackage();
        return isEmpty(pkg) ? "" : pkg + ".";
    }

    /** A Java identifier part made of the given name: every other character becomes '_'. */
    public String getResolvedObjectName(String name) {
        // Only identifier parts are checked, so a leading digit stays: "1-a b" gives "1_a_b".
        StringBuffer result = new StringBuffer(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            result.append(Character.isJavaIdentifierPart(c) ? c : '_');
        }
        return result.toString();
    }

    public ModelRelationRole getFirstRole(ModelRelation relation) {
        // This assumes the relation has at least two roles. Index 0 and 1 throw
        // ArrayIndexOutOfBoundsException on fewer.
        return relation.getModelRelationRoles()[0];
    }

    public ModelRelationRole getSecondRole(ModelRelation relation) {
        return relation.getModelRelationRoles()[1];
    }

    /** The class a role leads to. */
    public String getQualifiedModelClassName(ModelRelationRole role) {
        return role.getModelClass().getQualifiedName();
    }

    public String getUnqualifiedTargetModelClassName(ModelRelationRole role) {
        return role.getModelClass().getName();
    }

    /** The class a role leads from, i.e. the class of the relation's other role. */
    public String getUnqualifiedSourceModelClassName(ModelRelationRole role) {
        return getOtherRole(role).getModelClass().getName();
    }

    public String getQualifiedModelRelationName(ModelRelationRole role) {
        ModelRelation relation = role.getModelRelation();
        return StringUtil.getQualifiedClassName(relation.getModel().getQualifiedName(), relation.getName());
    }

    /*
     * Members including those of super classes and interfaces
     */

    /** The model class, its super classes and all interfaces they extend, each once. */
    protected List getClassHierarchy(ModelClass modelClass) {
        List result = new ArrayList();
        addClassHierarchy(modelClass, result);
        return result;
    }

    private void addClassHierarchy(AppClass appClass, List result) {
        // The contains check ends cycles and adds an interface reached along two paths only once.
        if (appClass == null || result.contains(appClass)) {
            return;
        }
        result.add(appClass);
        if (appClass instanceof ModelClass) {
            ModelClass[] interfaces = ((ModelClass) appClass).getInterfaces();
            for (int i = 0; i < interfaces.length; i++) {
                addClassHierarchy(interfaces[i], result);
            }
        }
        addClassHierarchy(appClass.getSuperClass(), result);
    }

    /** Members by name, the nearest class first; sorted by name. */
    private List byName(Map members, Comparator comparator) {
        List result = new ArrayList(members.values());
        Collections.sort(result, comparator);
        return result;
    }

    public ModelClassProperty[] getAllProperties(ModelClass modelClass) {
        Map members = new LinkedHashMap();
        for (java.util.Iterator it = getClassHierarchy(modelClass).iterator(); it.hasNext();) {
            Property[] properties = ((AppClass) it.next()).getProperties();
            for (int i = 0; i < properties.length; i++) {
                // Members are keyed by name alone, so a class's own member hides an inherited one.
                // For methods, overloads collapse to the first one found.
                if (!members.containsKey(properties[i].getName())) {
                    members.put(properties[i].getName(), properties[i]);
                }
            }
        }
        // Every property in the hierarchy must be a ModelClassProperty, or toArray throws
        // ArrayStoreException.
        return (ModelClassProperty[]) byName(members, PROPERTIES_BY_NAME).toArray(new ModelClassProperty[members.size()]);
    }

    public Method[] getAllMethods(ModelClass modelClass) {
        Map members = new LinkedHashMap();
        for (java.util.Iterator it = getClassHierarchy(modelClass).iterator(); it.hasNext();) {
            Method[] methods = ((AppClass) it.next()).getMethods();
            for (int i = 0; i < methods.length; i++) {
                if (!members.containsKey(methods[i].getName())) {
                    members.put(methods[i].getName(), methods[i]);
                }
            }
        }
        return (Method[]) byName(members, METHODS_BY_NAME).toArray(new Method[members.size()]);
    }

    /**
     * compareTo orders by UTF-16 code unit, so "Zeta" sorts before "alpha".
     */
    public static final Comparator METHODS_BY_NAME = new Comparator() {
        public int compare(Object o1, Object o2) {
            return ((Method) o1).getName().compareTo(((Method) o2).getName());
        }
    };

    public ModelRelationRole[] getAllTargetRolesTo1(ModelClass modelClass) {
        return getAllTargetRoles(modelClass, false);
    }

    public ModelRelationRole[] getAllTargetRolesToN(ModelClass modelClass) {
        return getAllTargetRoles(modelClass, true);
    }

    private ModelRelationRole[] getAllTargetRoles(ModelClass modelClass, boolean toN) {
        Map members = new LinkedHashMap();
        for (java.util.Iterator it = getClassHierarchy(modelClass).iterator(); it.hasNext();) {
            Object type = it.next();
            // Hierarchy entries that are not model classes have no roles and are skipped.
            if (type instanceof ModelClass) {
                ModelRelationRole[] roles = toN ? getTargetRolesToN((ModelClass) type) : getTargetRolesTo1((ModelClass) type);
                for (int i = 0; i < roles.length; i++) {
                    if (!members.containsKey(roles[i].getName())) {
                        members.put(roles[i].getName(), roles[i]);
                    }
                }
            }
        }
        return (ModelRelationRole[]) byName(members, ROLES_BY_NAME).toArray(new ModelRelationRole[members.size()]);
    }

    public Parameter[] getAllParameters(Method method) {
        return method.getParameters();
    }

    /*
     * Types
     */

    public String getPropertyType(ModelClassProperty prop) {
        return getQualifiedJavaClassName(prop.getType());
    }

    public boolean isPropertyArray(ModelClassProperty prop) {
        return getPropertyType(prop).endsWith("[]");
    }

    /** The element type of an array property, else the property type. */
    public String getPropertyTypeDeep(ModelClassProperty prop) {
        return getElementType(getPropertyType(prop));
    }

    /** True when the property (or its elements) is of a model class of the given model. */
    public boolean isPropertyCompositeData(Model model, ModelClassProperty prop) {
        return isCompositeData(model, prop.getType());
    }

    public boolean isReturnTypeArray(Method method) {
        return getReturnTypeName(method).endsWith("[]");
    }

    public String getReturnTypeNameDeep(Method method) {
        return getElementType(getReturnTypeName(method));
    }

    public boolean isReturnTypeCompositeData(Model model, Method method) {
        // A method without a return type is never CompositeData.
        return method.getReturnType() != null && isCompositeData(model, method.getReturnType());
    }

    public String getParameterType(Parameter param) {
        return getQualifiedJavaClassName(param.getType());
    }

    /**
     * The type name of a parameter in an MBean operation signature: as Class.getName() gives it,
     * with model classes of the given model passed as CompositeData.
     */
    public String getParameterTypeAsString(Model model, Parameter param) {
        String type = getParameterType(param);
        String element = getElementType(type);
        if (isCompositeData(model, param.getType())) {
            element = COMPOSITE_DATA;
        }
        // Each "[]" is two characters: "int[][]" (7) minus "int" (3) gives 4, so 2 dimensions.
        int dimensions = (type.length() - getElementType(type).length()) / 2;
        // Non-arrays keep their plain name, e.g. "int" or "java.lang.String", as Class.getName()
        // gives them.
        if (dimensions == 0) {
            return element;
        }
        // Arrays use the JVM form: int[][] gives "[[I", and a model class array gives
        // "[Ljavax.management.openmbean.CompositeData;".
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < dimensions; i++) {
            result.append('[');
        }
        if (primitiveTypeCodes.containsKey(element)) {
            result.append(primitiveTypeCodes.get(element));
        } else {
            result.append('L').append(element).append(';');
        }
        return result.toString();
    }

    /**
     * These are the element codes Class.getName() uses for arrays of primitives.
     */
    private static final Map primitiveTypeCodes = new HashMap();
    static {
        primitiveTypeCodes.put("boolean", "Z");
        primitiveTypeCodes.put("byte", "B");
        primitiveTypeCodes.put("char", "C");
        primitiveTypeCodes.put("short", "S");
        primitiveTypeCodes.put("int", "I");
        primitiveTypeCodes.put("long", "J");
        primitiveTypeCodes.put("float", "F");
        primitiveTypeCodes.put("double", "D");
    }

    private String getElementType(String type) {
        // This strips every trailing "[]", so "a.B[][]" becomes "a.B".
        while (type.endsWith("[]")) {
            type = type.substring(0, type.length() - 2);
        }
        return type;
    }

    private boolean isCompositeData(Model model, DevelopmentObject type) {
        // A model class of any model counts. Other types count only when their element type name
        // matches a class of the given model, e.g. "com.test.Order[]" matches com.test.Order.
        if (type instanceof ModelClass) {
            return true;
        }
        String element = getElementType(getQualifiedJavaClassName(type));
        ModelClass[] modelClasses = model.getModelClasses();
        for (int i = 0; i < modelClasses.length; i++) {
            if (modelClasses[i].getQualifiedName().equals(element)) {
                return true;
            }
        }
        return false;
    }

    /*
     * Settings
     */

    public ModelClassPropertySetting[] getPropertySettings(ModelClassProperty prop) {
        return prop.getSettings();
    }

    /** The setting's value as the content of a Java string literal. */
    public String getPropertySettingValue(ModelClassPropertySetting setting) {
        return StringUtil.escapeString(setting.getValue());
    }
}
