package com.sap.ide.mmservices.cmi.modelclass;

import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.UnresolvableObject;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.mmservices.cmi.internal.TextPoolCMI;
import com.sap.ide.mmservices.cmi.model.ModelService;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.general.CheckService;
import com.sap.ide.mmservices.core.general.DevelopmentObjectNameComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A service to retrieve/modify attributes of ModelClass objects.
 */
public class ModelClassService {

    /**
     * Retrieves the navigable target <code>ModelRelationRole</code>s of the relations in which a <code>ModelClass</code> takes part,
     * including the relations of its super classes and interfaces.
     * 
     * @param modelClass
     *            the <code>ModelClass</code>
     * @return the navigable target roles
     */
    public static ModelRelationRole[] getNavigableTargetModelRelationRoles(ModelClass modelClass) {
        return getNavigableTargetModelRelationRoles(modelClass, true);
    }

    /**
     * Retrieves the navigable target <code>ModelRelationRole</code>s of the relations in which a <code>ModelClass</code> takes part.
     * 
     * @param modelClass
     *            The <code>ModelClass</code>
     * @param inheritedRelations
     *            Indicates whether the relations of the super classes and interfaces of <code>modelClass</code> are considered as well.
     * @return the target roles
     */
    public static ModelRelationRole[] getNavigableTargetModelRelationRoles(ModelClass modelClass,
            boolean inheritedRelations) {
        if (modelClass == null) {
            return new ModelRelationRole[0];
        }
        ModelRelationRole[] sourceRoles = getSourceRoles(modelClass, inheritedRelations);
        List targetRoles = new ArrayList();
        for (int i = 0; i < sourceRoles.length; i++) {
            ModelRelationRole[] roles = sourceRoles[i].getModelRelation().getModelRelationRoles();
            // only binary relations are supported
            if (roles.length == 2) {
                ModelRelationRole target = roles[0];
                // Roles are compared by identity to find the opposite end. If the source is role 1
                // or is neither role, role 0 stays the target.
                if (roles[0] == sourceRoles[i]) {
                    target = roles[1];
                }
                if (target.getNavigable()) {
                    targetRoles.add(target);
                }
                // special handling of self-relations (class is related to itself)
                if (sourceRoles[i].getNavigable() && target.getNavigable()) {
                    // This uses equals on modelClass itself, not assignability, so self-relations
                    // that exist only through a super class do not add the extra role.
                    if (modelClass.equals(sourceRoles[i].getModelClass())) {
                        if (modelClass.equals(target.getModelClass())) {
                            targetRoles.add(sourceRoles[i]);
                        }
                    }        
                }
            }
        }
        ModelRelationRole[] array = new ModelRelationRole[targetRoles.size()];
        array = (ModelRelationRole[]) targetRoles.toArray(array);
        return array;
    }

    /**
     * Returns the enclosing model of a <code>ModelClassProperty</code>.
     * 
     * @param property
     *            the property
     * @return the model, null if <code>property</code> is <code>null</code>
     */
    public static Model getModel(ModelClassProperty property) {
        if (property != null) {
            return ((ModelClass) property.getParent()).getModel();
        }
        return null;
    }

    /**
     * Retrieves all <code>ModelClass</code> interfaces implemented by the given model class.
     * 
     * @param modelClass
     *            the model class
     * @return the interfaces of <code>modelClass</code>
     */
    public static ModelClass[] getInterfaces(ModelClass modelClass) {
        return getInterfaces(modelClass, true);
    }

    /**
     * Retrieves all <code>ModelClass</code> interfaces implemented by the given model class and - if <code>inherited</code> is set to true - all interfaces implemented by super
     * classes of <code>modelClass</code>.
     * 
     * @param modelClass
     *            the model class
     * @param inherited
     *            Indicates whether to include interfaces that are implemented by super classes of <code>modelClass</code>. Imported interfaces are always returned.
     * @return the interfaces of <code>modelClass</code>
     */
    public static ModelClass[] getInterfaces(ModelClass modelClass, boolean inherited) {
        if (modelClass == null) {
            return new ModelClass[0];
        }
        List interfaces = new ArrayList();
        // This is always true after the null return above.
        if (modelClass != null) {
            addInterfaces(modelClass, inherited, interfaces);
        }
        // Order follows collection: super class interfaces first, then each interface followed by
        // its own super interfaces.
        return (ModelClass[]) interfaces.toArray(new ModelClass[interfaces.size()]);
    }

    /**
     * Returns a non-null string if the given name is not a valid Java method identifier or it is already used for a method.
     * <p>
     * The following checks are done:
     * <ul>
     * <li>{@link CheckService#isValidIdentifier(String)}
     * <li>check if a method with that name doesn't exist yet in the given <code>ModelClass</code>
     * </ul>
     * </p>
     * 
     * @param modelClass
     *            the <code>ModelClass</code> to check against
     * @param name
     *            the name to check
     * @return the string describing why the method name is invalid, <code>null</code> if everything's fine
     */
    public static String isValidMethodName(ModelClass modelClass, String name) {
        if (!CheckService.isValidIdentifier(name)) {
            // The identifier check runs first, so an invalid name is never looked up as a method.
            return TextPoolCMI.getInstance().getText(2, name);
        } else if (methodExists(modelClass, name)) {
            return TextPoolCMI.getInstance().getText(1, name, modelClass.getName());
        }
        return null;
    }

    /**
     * Returns the value of the given <code>ModelClassPropertySetting</code> of a <code>ModelClassProperty</code> or - as a fallback - the default value defined as <code>ModelClassPropertySettingDefinition</code> in the <code>Model</code>'s <code>CmiModuleType</code>.
     * 
     * @param property The <code>ModelClassProperty</code>
     * @param key The key of the <code>ModelClassPropertySetting</code>
     * @return the value of the <code>ModelClassPropertySetting</code> of the <code>ModelClassProperty</code> or the default value of the <code>ModelClassPropertySettingDefinition</code> as defined in the <code>Model</code>'s <code>CmiModuleType</code>
     */
    public static boolean valueOfSettingAsBoolean(ModelClassProperty property, String key) {
        if (property.hasSetting(key)) {
            // Any stored value other than the exact string "true" reads as false. The model type
            // default is not consulted once a setting exists.
            return "true".equals(property.getSetting(key).getValue());
        }
        // This assumes the property's parent is a ModelClass that has a model. A null property or
        // parent fails here.
        ModelType modelType = ((ModelClass) property.getParent()).getModel().getModelType();
        if (modelType != null && modelType.hasModelClassPropertySettingDefinition(key)) {
            return "true".equals(modelType.getModelClassPropertySettingDefinition(key).getDefaultValue());
        }
        return false;
    }

    /**
     * Returns the value of the given <code>ModelClassMethodSetting</code> of a <code>ModelClassMethod</code> or - as a fallback - the default value defined as <code>ModelClassMethodSettingDefinition</code> of the <code>Model</code>'s <code>CmiModuleType</code>.
     * 
     * @param method The <code>ModelClassMethod</code>
     * @param key The key of the <code>ModelClassMethodSetting</code>
     * @return the value of the <code>ModelClassMethodSetting</code> or the default value specified in the <code>Model</code>'s <code>CmiModuleType</code>
     */
    public static boolean valueOfSettingAsBoolean(ModelClassMethod method, String key) {
        if (method.hasSetting(key)) {
            return "true".equals(method.getSetting(key).getValue());
        }
        // The owning class comes from getAppClass, cast to ModelClass, not from getParent.
        ModelType modelType = ((ModelClass) method.getAppClass()).getModel().getModelType();
        if (modelType != null && modelType.hasModelClassMethodSettingDefinition(key)) {
            return "true".equals(modelType.getModelClassMethodSettingDefinition(key).getDefaultValue());
        }
        return false;
    }

    /**
	* Returns the value of a specified <code>ModelClassSetting</code> of a <code>ModelClass</code> or - as a fallback - the default value defined as <code>ModelClassSettingDefinition</code> in the <code>Model</code>'s <code>CmiModuleType</code>.
	* @param key The key of the <code>ModelClassSetting</code>
	* @return the value of the <code>ModelClassSetting</code>
	*/
    public static boolean valueOfSettingAsBoolean(ModelClass modelClass, String key) {
        if (modelClass.hasSetting(key)) {
            String value = modelClass.getSetting(key).getValue();
            // A setting whose value is null falls through to the model type default. That is
            // unlike the property and method variants, which treat a null value as false.
            if (value != null) {
				return Boolean.TRUE.toString().equals(value);
            }
        }
        ModelType modelType = modelClass.getModel().getModelType();
        if (modelType != null && modelType.hasModelClassSettingDefinition(key)) {
             return Boolean.TRUE.toString().equals(modelType.getModelClassSettingDefinition(key).getDefaultValue());
        }
        return false;
    }

    
    /**
     * This method adds an interface to the implemented interfaces of a model class.
     * 
     * @param modelClass
     *            the model class
     * @param interface_
     *            the new implemented interface
     */
    public static void addInterface(ModelClass modelClass, ModelClass interface_) {
        if (modelClass != null && interface_ != null) {
            modelClass.addInterface(interface_);
        }
    }

    /**
     * Removes an interface from the list of implemented <code>ModelClass</code> interfaces, if the model class has this interface.
     * 
     * @param modelClass
     *            the model class
     * @param interface_
     *            the interface to be removed
     */
    public static void removeInterface(ModelClass modelClass, ModelClass interface_) {
        if (modelClass != null && interface_ != null) {
            if (modelClass.hasInterface(interface_)) {
                modelClass.removeInterface(interface_);
            }
        }
    }

    /**
     * Retrieves all <code>ModelClassMethod</code> objects which are owned by a <code>ModelClass</code> or inherited from a super class and/or an interface.
     * 
     * @param modelClass
     *            the model class
     * @return the inherited and owned methods
     */
    public static ModelClassMethod[] getMethods(ModelClass modelClass) {
        return getMethods(modelClass, true);
    }

    /**
     * Retrieves all <code>ModelClassMethod</code> objects which are owned by a <code>ModelClass</code> or possibly inherited from a super class and/or an interface.
     * <p>
     * <b>Note:</b> Methods of a class/interface hide methods of super classes and super interfaces which are overwritten, i.e., where the name is the same. The closest
     * implementation of a method in a super class/interface wins.
     * </p>
     * 
     * @param modelClass
     *            The model class
     * @param inheritedMembers
     *            Indicates whether to include members inherited from super classes and/or interfaces.
     * @return The <code>ModelClassMethod</code> objects
     */
    public static ModelClassMethod[] getMethods(ModelClass modelClass, boolean inheritedMembers) {
        if (modelClass == null) {
            return new ModelClassMethod[0];
        }
        Map methodsHash = new HashMap();
        addMethods(modelClass, inheritedMembers, methodsHash);
        return (ModelClassMethod[]) methodsHash.values().toArray(new ModelClassMethod[methodsHash.size()]);
    }

    /**
     * Retrieves all <code>ModelClassProperty</code> objects which are owned by a <code>ModelClass</code> or inherited from a super class and/or an interface.
     * <p>
     * <b>Note:</b> Properties of a class/interface hide properties of super classes and super interfaces which are overwritten, i.e., where the name is the same. The closest
     * implementation of a property in a super class/interface wins.
     * </p>
     * 
     * @param modelClass
     *            the model class
     * @return the inherited and owned properties
     */
    public static ModelClassProperty[] getProperties(ModelClass modelClass) {
        return getProperties(modelClass, true);
    }

    /**
     * Retrieves all <code>ModelClassProperty</code> objects which are owned by a <code>ModelClass</code> or possibly inherited from a super class and/or an interface.
     * <p>
     * <b>Note:</b> Properties of a class/interface hide properties of super classes and super interfaces which are overwritten, i.e., where the name is the same. The closest
     * implementation of a property in a super class/interface wins.
     * </p>
     * 
     * @param modelClass
     *            The model class
     * @param inheritedMembers
     *            Indicates whether to include members inherited from super classes and/or interfaces.
     * @return The <code>ModelClassProperty</code> objects
     */
    public static ModelClassProperty[] getProperties(ModelClass modelClass, boolean inheritedMembers) {
        if (modelClass == null) {
            return new ModelClassProperty[0];
        }
        Map propertiesHash = new HashMap();
        addProperties(modelClass, inheritedMembers, propertiesHash);
        return (ModelClassProperty[]) propertiesHash.values().toArray(new ModelClassProperty[propertiesHash.size()]);
    }

    /**
     * Retrieves all <code>ModelClass</code> objects which are super classes of the given model class. 
     * 
     * @param modelClass
     *            the model class
     * @return the direct and indirect super classes
     */
    public static ModelClass[] getSuperClasses(ModelClass modelClass) {
        return getSuperClasses(modelClass, true);
    }

    /**
     * Retrieves all <code>ModelClass</code> objects which are super classes of the given model class. The second parameter
     * indicates whether to recursively include all indirect superclasses as well.
     * 
     * @param modelClass
     *            the model class
     * @param indirectSuperClasses
     *            Indicates whether to include indirect super clases.
     * @return the direct and indirect super classes
     */
    public static ModelClass[] getSuperClasses(ModelClass modelClass, boolean indirectSuperClasses) {
        if (modelClass == null) {
            return new ModelClass[0];
        }
        List superClasses = new ArrayList();
        ModelClass superClass = (ModelClass) modelClass.getSuperClass();
        if (superClass != null) {
            // The do-while adds the direct super class even when indirectSuperClasses is false.
            // The flag only stops it going further.
            do {
                superClasses.add(superClass);
                superClass = (ModelClass) superClass.getSuperClass();
            } while (indirectSuperClasses && superClass != null);
        }
        return (ModelClass[]) superClasses.toArray(new ModelClass[superClasses.size()]);
    }

    /**
     * Retrieves the source <code>ModelRelationRole</code>s of a <code>ModelClass</code>, including the roles of its super classes and interfaces.
     * 
     * @param modelClass
     *            the <code>ModelClass</code>
     * @return the source roles of <code>modelClass</code>
     */
    public static ModelRelationRole[] getSourceRoles(ModelClass modelClass) {
        return getSourceRoles(modelClass, true);
    }

    /**
     * Retrieves the source <code>ModelRelationRole</code>s of a <code>ModelClass</code>.
     * 
     * @param modelClass
     *            the <code>ModelClass</code>
     * @param includeRolesOfInterfaces
     *            Set this to <code>true</code> to get all roles whose model class is assignable from <code>modelClass</code>, set this to <code>false</code> to get only the roles that
     *            <code>modelClass</code> is connected with directly.
     * @return the source roles of <code>modelClass</code>
     */
    public static ModelRelationRole[] getSourceRoles(ModelClass modelClass, boolean includeRolesOfInterfaces) {
        if (modelClass == null) {
            return new ModelRelationRole[0];
        }
        ModelRelation[] relations = ModelService.getModelRelations(modelClass.getModel(), includeRolesOfInterfaces);
        List sourceRoles = new ArrayList();
        for (int i = 0; i < relations.length; i++) {
            // ModelService may return null slots in the relation array, and those are skipped.
            if (relations[i] == null) {
                continue;
            }
            ModelRelationRole[] roles = relations[i].getModelRelationRoles();
            // only binary model relations are handled
            for (int j = 0; j < roles.length && roles.length == 2; j++) {
                // With includeRolesOfInterfaces false, only identity with modelClass counts.
                // Otherwise, any role whose class is assignable from modelClass, such as a super
                // class or an interface, counts as well. && binds tighter than ||, so this is two
                // alternatives.
                if (!includeRolesOfInterfaces && roles[j].getModelClass() == modelClass || includeRolesOfInterfaces
                        && isAssignableFrom(roles[j].getModelClass(), modelClass)) {
                    // Special handling for potential self-relations: both roles may be assignable from the
                    // same class; then the non-navigable second role is taken as the source role
                    if (j == 0 && ((isAssignableFrom(roles[1].getModelClass(), roles[0].getModelClass()) && !roles[1].getNavigable()) || (isAssignableFrom(roles[0].getModelClass(), modelClass) && isAssignableFrom(roles[1].getModelClass(), modelClass)) && !roles[1].getNavigable())) {
                        sourceRoles.add(roles[1]);
                    } else {
                        // simple case: the matching role is the source role
                        sourceRoles.add(roles[j]);
                    }
                    // At most one source role is taken per relation, so a self-relation yields one
                    // entry, not two.
                    break;
                }
            }
        }
        return (ModelRelationRole[]) sourceRoles.toArray(new ModelRelationRole[sourceRoles.size()]);
    }

    /**
     * Retrieves a navigable target <code>ModelRelationRole</code> with a given <code>name</code> of a <code>ModelClass</code>, including the roles
     * of its super classes and interfaces.
     * 
     * @param modelClass
     *            the <code>ModelClass</code>
     * @param roleName
     *            the name of the <code>ModelRelationRole</code> to retrieve
     * @return the <code>ModelRelationRole</code>
     */
    public static ModelRelationRole getTargetRole(ModelClass modelClass, String roleName) {
        if (modelClass == null || roleName == null) {
            return null;
        }

        ModelRelationRole[] roles = getNavigableTargetModelRelationRoles(modelClass);
        for (int i = 0; i < roles.length; i++) {
            // The first role with a matching name is returned, and the order of the roles follows
            // getSourceRoles.
            if (roleName.equals(roles[i].getName())) {
                return roles[i];
            }
        }
        return null;
    }

    /**
     * Checks whether <code>interface_</code> is implemented by <code>modelClass</code>, without considering its super classes.
     * 
     * @param modelClass
     *            the class to check
     * @param interface_
     *            the interface to check against
     * @return <code>true</code> if and only if <code>modelClass</code> implements <code>interface_</code>
     */
    public static boolean isInterfaceImplementedByThisClass(ModelClass modelClass, ModelClass interface_) {
        if (modelClass == null || interface_ == null) {
            return false;
        }

        // Passing false leaves out the interfaces of super classes. Interfaces extended by the
        // direct interfaces are still included.
        ModelClass[] interfaces = getInterfaces(modelClass, false);
        for (int i = 0; i < interfaces.length; i++) {
            if (interfaces[i].equals(interface_)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether <code>otherClass</code> is the same as, inherits from or implements <code>modelClass</code>.
     * 
     * @param modelClass
     *            the class to check
     * @param otherClass
     *            the class to check for
     * @return <code>true</code> if and only if <code>modelClass</code> is assignable from <code>otherClass</code>
     */
    public static boolean isAssignableFrom(ModelClass modelClass, ModelClass otherClass) {
        if (modelClass == null || otherClass == null) {
            return false;
        } else if (modelClass == otherClass) {
            return true;
        }

        // Whether the target is an interface decides the test. If it is, all interfaces of
        // otherClass and its super classes are searched. If not, only the super class chain is
        // searched.
        if (modelClass.getIsInterface()) {
            return isInterfaceOf(otherClass, modelClass);
        } else {
            return isSuperClassOf(otherClass, modelClass);
        }
    }

    /**
     * Checks whether a <code>ModelClassProperty</code> exists within a <code>ModelClass</code> or in a super class or interfaces.
     * 
     * @param modelClass
     *            the model class
     * @param property
     *            the property whose existence should be determined
     * @return <code>true</code> if and only if the given <code>ModelClassProperty</code> is among the properties of the given <code>ModelClass</code> or among possibly inherited properties
     */
    public static boolean hasModelClassProperty(ModelClass modelClass, Property property) {
        if (modelClass != null && property != null) {
            ModelClassProperty[] properties = getProperties(modelClass);
            for (int i = 0; i < properties.length; i++) {
                if (properties[i].equals(property)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sorts the <code>ModelClassMethod</code>s of a specific <code>ModelClass</code> so that methods belonging to super classes are put first, followed by methods belonging to
     * the given class. If the method belongs to an implemented interface instead, the method ordering is the same; in case of invalid input (neither a super class nor an
     * interface), the result of the sort operation is undefined.
     * 
     * @param modelClass
     *            the given <code>ModelClass</code>
     * @param members
     *            the array of <code>ModelClassMethod</code>s to be sorted
     */
    public static void sort(ModelClass modelClass, ModelClassMethod[] members) {
        if (modelClass != null) {
            List sorted = new ArrayList(members.length);

            Comparator comparator = DevelopmentObjectNameComparator.INSTANCE;

            /*
             * first, members belonging to the class hierarchy are put into the order
             */
            sort(modelClass, members, sorted, comparator);

            /*
             * second, all remaining members belonging to no class of the hierarchy are sorted by name and appended
             */
            Arrays.sort(members, comparator);
            for (int i = 0; i < members.length; i++) {
                if (members[i] != null) {
                    sorted.add(members[i]);
                }
            }
            // The array is overwritten in place. Every non-null member is placed exactly once, so
            // the list size never exceeds the array length.
            sorted.toArray(members);
        }
    }

    /**
     * Sorts the <code>ModelClassProperty</code>s of a specific <code>ModelClass</code> so that properties belonging to super classes are put first, followed by properties 
     * belonging to the given class. If the property belongs to an implemented interface instead, the property ordering is the same; in case of invalid input 
     * (neither a super class nor an interface), the result of the sort operation is undefined.
     * 
     * @param modelClass
     *            the given <code>ModelClass</code>
     * @param members
     *            the array of <code>ModelClassProperty</code>s to be sorted
     */
    public static void sort(ModelClass modelClass, ModelClassProperty[] members) {
        if (modelClass != null) {
            List sorted = new ArrayList(members.length);

            /*
             * sort by name and use linear order
             * first, all member are sorted by name
             */
            Comparator comparator = DevelopmentObjectNameComparator.INSTANCE;
            // Sorting by name first gives the order within each class, because the helper then
            // takes each class's members in array order.
            Arrays.sort(members, comparator);

            /*
             * second, members belonging to the same class are put into the order
             */
            sort(modelClass, members, sorted, comparator);

            /*
             * third, finally put all remaining members which are still not in the expected order, belonging to no
             * existing class
             */
            for (int i = 0; i < members.length; i++) {
                if (members[i] != null) {
                    sorted.add(members[i]);
                }
            }
            sorted.toArray(members);
        }
    }

    /**
     * Sorts the interfaces of a specific <code>ModelClass</code> by the hierarchy of its interfaces and super classes;
     * in case of invalid input (neither a super class nor an interface), the result of the sort operation is undefined.
     * 
     * @param modelClass
     *            the given class
     * @param interfaces
     *            the array of interfaces to be sorted
     */
    public static void sort(ModelClass modelClass, ModelClass[] interfaces) {
        if (modelClass != null) {
            List sorted = new ArrayList(interfaces.length);

            /*
             * sort by name and use linear order
             * first, all member are sorted by name
             */
            DevelopmentObjectNameComparator comparator = new DevelopmentObjectNameComparator();
            Arrays.sort(interfaces, comparator);

            /*
             * second, members belonging to the same class are put into the order
             */
            sort(modelClass, interfaces, sorted, comparator);

            // The result is written back over the caller's array. toArray only fills it when the
            // list is no longer than the array, which holds because each slot is consumed at most
            // once. Interfaces not found in the hierarchy are not appended, so those slots keep
            // whatever value they had.
            sorted.toArray(interfaces);
        }
    }

    /**
     * Returns the other end of a model relation.
     * 
     * @param role
     *            the role at which one end of a relation is
     * @return the other role of the same model relation; null, if the model relation is not binary
     */
    public static ModelRelationRole getOppositeRole(ModelRelationRole role) {
        if (role != null) {
            ModelRelation modelRelation = role.getModelRelation();
            if (modelRelation == null) {
                return null;
            }
            ModelRelationRole[] roles = modelRelation.getModelRelationRoles();

            if (roles.length == 2) {
                // Identity comparison is used. A role that is not one of the relation's two ends
                // yields null.
                if (roles[0] == role) {
                    return roles[1];
                } else if (roles[1] == role) {
                    return roles[0];
                }
            }
        }
        return null;
    }

    /**
     * Checks whether a property exists within a <code>ModelClass</code> or in a super class or interfaces.
     * 
     * @param modelClass
     *            the model class
     * @param property
     *            the property whose existence should be determined
     * @return <code>true</code> if and only if the given <code>ModelClassProperty</code> is among the properties of the given <code>ModelClass</code> or among possibly inherited properties
     */
    public static boolean hasProperty(ModelClass modelClass, Property property) {
        if (modelClass != null && property != null) {
            ModelClassProperty[] properties = getProperties(modelClass);
            for (int i = 0; i < properties.length; i++) {
                if (properties[i].equals(property)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks whether a property exists within a <code>ModelClass</code> or in a super class or interfaces.
     * 
     * @param modelClass
     *            the model class
     * @param name
     *            the name of the property, whose existence should be determined
     * @return <code>true</code> if and only if the given <code>ModelClassProperty</code> is among the properties of the given <code>ModelClass</code> or among possibly inherited properties
     */
    public static boolean hasProperty(ModelClass modelClass, String name) {
        if (modelClass != null && name != null) {
            ModelClassProperty[] properties = getProperties(modelClass);
            for (int i = 0; i < properties.length; i++) {
                // This compares by name, so a property that is masked in favour of a nearer one
                // with the same name still counts.
                if (properties[i].getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks whether a model class has a given method.
     * 
     * @param modelClass
     *            the model class, which possibly contains a method with the given name
     * @param searchedMethod
     *            the searched method which exists within the given model class
     * @return <code>true</code> if and only if the method is among the direct or indirect methods of the model class
     */
    public static boolean hasMethod(ModelClass modelClass, ModelClassMethod searchedMethod) {
        if (modelClass != null && searchedMethod != null) {
            ModelClassMethod[] methods = getMethods(modelClass);
            for (int i = 0; i < methods.length; i++) {
                if (methods[i].equals(searchedMethod)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks whether a model class has a given method.
     * 
     * @param modelClass
     *            the model class, which possibly contains a method with the given name
     * @param methodName
     *            the name of a searched method, which should exist within the given model class
     * @return <code>true</code> if and only if a method with the given name is among the direct or indirect methods of the model class
     */
    public static boolean hasMethod(ModelClass modelClass, String methodName) {
        if (modelClass != null && methodName != null) {
            ModelClassMethod[] methods = getMethods(modelClass);
            for (int i = 0; i < methods.length; i++) {
                if (methods[i].getName().equals(methodName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the type of a property, either via its {@link ModelClassProperty#getStructureElement() structure element} if available,
     * or through its own {@link ModelClassProperty#getType() type}.
     * 
     * @param property The <code>ModelClassProperty</code>
     * @return the <code>DevelopmentObject</code> that determines the type of the ModelClassProperty, or <code>null</code>
     */
    public static DevelopmentObject getType(ModelClassProperty property) {
    	if (property != null) {
    		// When a structure element exists, its type alone decides the result. A non-DtField
    		// element yields null, even if the property has its own type.
    		if (property.hasStructureElement()) {
	    		DevelopmentObject field = property.getStructureElement();
	    		if (field instanceof DtField) {
	    			return ((DtField)field).getReferencedType();
	    		}
    		}
    		else {
    			return property.getType();
    		}
    	}
    	return null;
    }

	public static boolean isGenericBaseClass(ModelClass clazz) {
		// The setting key ends in "Interface" although the method asks about a base class. The key
		// is used as it stands.
		return valueOfSettingAsBoolean(clazz, "sap.cmi.isGenericBaseInterface");
	}
    
    
    /**
     * Retrieves the key of the type of a property if this type is an {@link UnresolvableObject}; if the property has a structure element,
     * the type referenced by that element is used.
     * @param property The ModelClassProperty
     * @return the UnresolvableObject's key or <code>null</code>, if property's type can be fully resolved
     */
    public static DevelopmentObjectKey getDanglingType(ModelClassProperty property) {
    	UnresolvableObject danglingObj = null;
    	if (property != null) {
    		if (property.hasStructureElement()) {
	    		DevelopmentObject field = property.getStructureElement();
	    		if (field instanceof DtField) {
	    			// The association name must match the metamodel's association. The lookup is
	    			// done reflectively, so a misspelled name is not caught at compile time.
	    			Association association = field.getMetaClass().getAssociation("ReferencedType");
	    			DevelopmentObject object = getAssociactedObject(field, association, true);
	    			danglingObj = (UnresolvableObject) (object instanceof UnresolvableObject ? object : null);	
	    		}
    		}
    		else {
    			Association association = property.getMetaClass().getAssociation("Type");
    			DevelopmentObject object = getAssociactedObject(property, association, true);
    			danglingObj = (UnresolvableObject) (object instanceof UnresolvableObject ? object : null);
    		}
    	}
    	return (danglingObj != null ? danglingObj.getKey() : null);
    }
    
    /**
     * Retrieves the key of the return type of a {@link ModelClassMethod} if this type is an {@link UnresolvableObject}.
     * @param method The ModelClassMethod
     * @return the UnresolvableObject's key or <code>null</code>, if the return type is <code>null</code> or can be fully resolved
     */
    public static DevelopmentObjectKey getDanglingType(ModelClassMethod method) {
    	UnresolvableObject danglingObj = null;
    	if (method != null) {
			Association association = method.getMetaClass().getAssociation("ReturnType");
			DevelopmentObject object = getAssociactedObject(method, association, true);
			danglingObj = (UnresolvableObject) (object instanceof UnresolvableObject ? object : null);	
    	}
    	return (danglingObj != null ? danglingObj.getKey() : null);
    }
    
    /**
     * Retrieves the key of the type of a {@link Parameter} if this type is an {@link UnresolvableObject}.
     * @param parameter The Parameter
     * @return the UnresolvableObject's key or <code>null</code>, if the parameter's type is <code>null</code> or can be fully resolved
     */
    public static DevelopmentObjectKey getDanglingType(Parameter parameter) {
    	UnresolvableObject danglingObj = null;
    	if (parameter != null) {
    		Association association = parameter.getMetaClass().getAssociation("Type");
    		DevelopmentObject object = getAssociactedObject(parameter, association, true);
    		danglingObj = (UnresolvableObject) (object instanceof UnresolvableObject ? object : null);
    	}
    	return (danglingObj != null ? danglingObj.getKey() : null);
    }
    
    /**
     * Retrieves the key of a <code>ModelClass</code>'s superclass if that is an <code>UnresolvableObject</code>.
     * @param modelClass The ModelClass
     * @return the UnresolvableObject's key or <code>null</code> if the ModelClass has no superclass or it can be fully resolved
     */

    public static DevelopmentObjectKey getDanglingSuperClass(ModelClass modelClass) {
    	UnresolvableObject danglingObj = null;
    	if (modelClass != null) {
    		Association superClassAssociation = modelClass.getMetaClass().getAssociation("SuperClass");
    		DevelopmentObject object = getAssociactedObject(modelClass, superClassAssociation, true);
    		danglingObj = (UnresolvableObject) (object instanceof UnresolvableObject ? object : null);
    	}
    	return (danglingObj != null ? danglingObj.getKey() : null);
    }


    /**
     * Checks whether <code>otherClass</code> is a direct or indirect super class of the model class
     * <code>modelClass</code>.
     * 
     * @param modelClass
     *            the class to check
     * @param otherClass
     *            the class to compare to
     * @return <code>true</code> if and only if <CODE>otherClass</CODE> is a super class of <CODE>modelClass</CODE>
     */
    public static boolean isSuperClassOf(ModelClass modelClass, ModelClass otherClass) {
        if (modelClass == null || otherClass == null) {
            return false;
        }
        ModelClass superClass = (ModelClass) modelClass.getSuperClass();
        while (superClass != null) {
            if (superClass.equals(otherClass)) {
                return true;
            }
            superClass = (ModelClass) superClass.getSuperClass();
        }
        return false;
    }

    /**
     * Helper method for collecting all interfaces of a {@link ModelClass} by recursive calls to this method also for the interfaces
     * always keeping the collected interfaces in the list <code>interfaces</code>
     * @param modelClass The ModelClass to collect all interfaces of
     * @param inherited Indicates whether to include interfaces of the super class(es) or only the directly implemented interfaces plus
     * 		  interfaces that are imported indirectly via implemented interfaces 
     * @param interfaces the interfaces collected so far
     */
    private static void addInterfaces(ModelClass modelClass, boolean inherited, List interfaces) {
        // The super class is visited first, so inherited interfaces come before the class's own
        // interfaces in the list.
        if (inherited && modelClass.hasSuperClass()) {
            addInterfaces((ModelClass) modelClass.getSuperClass(), inherited, interfaces);
        }
        if (modelClass.getInterfaceCount() > 0) {
            ModelClass[] curInterfaces = modelClass.getInterfaces();
            for (int i = 0; i < curInterfaces.length; i++) {
                // The contains check stops duplicates, and it also stops recursion into an
                // interface already collected, which ends cycles among interfaces.
                if (!interfaces.contains(curInterfaces[i])) {
                    interfaces.add(curInterfaces[i]);
                    if (curInterfaces[i].getInterfaceCount() > 0) {
                        // Interfaces extended by an interface are always collected, whatever the
                        // inherited flag says. The flag only controls whether the super class
                        // chain is followed.
                        addInterfaces(curInterfaces[i], inherited, interfaces);
                    }
                }
            }
        }
    }

    /**
     * Helper method for collecting all methods of a <code>ModelClass</code> and - depending on the value of the flag <code>inherited</code> - of its super type with their respective
     * implementing <code>ModelClass</code>.
     * <p>
     * Note that methods of an interface which are overridden within some class implementing it, are hidden by the method of the class.
     * </p>
     * @param modelClass The <code>ModelClass</code>
     * @param inherited Indicates whether methods of super classes and interfaces of interfaces are used 
     * 		or only the methods the class declares itself.
     * @param methods The <code>ModelClassMethod</code> objects found so far
     */
    private static void addMethods(ModelClass modelClass, boolean inherited, Map methods) {
        if (modelClass != null) {
            ModelClass curClass = modelClass;
            do {
                Method[] curMethods = curClass.getMethods();
                for (int i = 0; i < curMethods.length; i++) {
                    String name = curMethods[i].getName();
                    // do not include methods whose name is masked by subclasses
                    if (methods.get(name) == null) {
                        methods.put(name, curMethods[i]);
                    }
                }

                // Interfaces are always searched, even with inherited false. With inherited false,
                // the recursion only covers the interface's own methods and its own interfaces.
                ModelClass[] curInterfaces = curClass.getInterfaces();
                for (int i = 0; i < curInterfaces.length; i++) {
                    addMethods(curInterfaces[i], inherited, methods);
                }

                // An interface keeps walking its super class chain even when inherited is false. A
                // class stops after its own level.
                if (!inherited && !curClass.getIsInterface()) {
                    curClass = null;
                } else {
                    curClass = (ModelClass) curClass.getSuperClass();
                }
            } while (curClass != null);
        }
    }

    /**
     * Helper method for collecting all properties of a model class and - depending on the value of the flag <code>inherited</code> - its super types with their respective
     * implementing <code>ModelClass</code>.
     * <p>
     * Note that properties of an interface which are overridden within some class implementing it, are hidden by the property of the class.
     * </p>
     * @param modelClass The <code>ModelClass</code>
     * @param inherited Indicates whether properties of super classes and interfaces of interfaces are used 
     * 		  or only the properties the class defines itself.
     * @param properties The <code>ModelClassProperty</code> objects found so far
     */
    private static void addProperties(ModelClass modelClass, boolean inherited, Map properties) {
        if (modelClass != null) {
            ModelClass curClass = modelClass;
            do {
                Property[] curProperties = curClass.getProperties();
                for (int i = 0; i < curProperties.length; i++) {
                    String name = curProperties[i].getName();
                    // do not include properties whose name is masked by subclasses
                    if (properties.get(name) == null) {
                        properties.put(name, curProperties[i]);
                    }
                }

                ModelClass[] curInterfaces = curClass.getInterfaces();
                for (int i = 0; i < curInterfaces.length; i++) {
                    addProperties(curInterfaces[i], inherited, properties);
                }

                // For interfaces, the loop continues along the super class chain regardless of the
                // inherited flag.
                if (!inherited && !curClass.getIsInterface()) {
                    curClass = null;
                } else {
                    curClass = (ModelClass) curClass.getSuperClass();
                }
            } while (curClass != null);
        }
    }

    /**
     * Checks whether <code>modelClass</code> is implementing or inheriting from <code>interfaceCandidate</code>.
     * 
     * @param modelClass
     *            the class to check
     * @param interfaceCandidate
     *            the interface to check for
     * @return <code>true</code> if and only if <CODE>interfaceCandidate</CODE> is an interface and implemented by <CODE>modelClass</CODE>
     */
    private static boolean isInterfaceOf(ModelClass modelClass, ModelClass interfaceCandidate) {
        // collects all interfaces of the given model class and of all its super classes
        ModelClass[] allInterfaces = getInterfaces(modelClass);
        for (int i = 0; i < allInterfaces.length; i++) {
            if (interfaceCandidate.equals(allInterfaces[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether a <code>ModelClassMethod</code> with the given name exists in the <code>ModelClass</code>.
     * 
     * @param modelClass
     *            the model class
     * @param name
     *            the name to check for
     * @return <code>true</code> if and only if a method with the given name exists
     */
    private static boolean methodExists(ModelClass modelClass, String name) {
        // Only the class's own hasMethod is consulted, not the inherited methods that getMethods
        // gathers.
        return modelClass.hasMethod(name);
    }

    /**
     * Sorts the methods or properties of a <code>ModelClass</code> in the following way:
     * <ol>
     * <li>The <code>ModelClass</code>'s super class is sorted first (i.e. its members are added to <code>sortedMembers</code>)</li>
     * <li>all implemented interfaces are sorted and added to <code>sortedMembers</code></li>
     * <li>then the class's own members are added to <code>sortedMembers</code></li>
     * </ol>
     * <p>
     * This ensures that members of super classes and super interfaces are declared first followed by the members of the class.
     * </p>
     * @param modelClass
     *            the model class which's methods/properties are sorted
     * @param elements
     *            the methods/properties to sort; elements that are added to <code>sortedList</code> are set to <code>null</code>
     * @param sortedList
     *            The list which keeps the methods/properties in the given order
     * @param comparator
     *            the comparator to use
     */
    private static void sort(ModelClass modelClass, DevelopmentObject[] elements, List sortedList, Comparator comparator) {
    	// sort a super class first
    	if (!modelClass.getIsInterface() && modelClass.getSuperClass() != null) {
            // Recursing into the super class first places the members of the farthest ancestor at
            // the front. For a chain C extends B extends A, the order becomes A's members, then
            // B's, then C's. Interfaces do not follow their super class link here.
            sort((ModelClass) modelClass.getSuperClass(), elements, sortedList, comparator);
        }
    	// then add the members of the interfaces before the members this class
    	// declares itself
        if (modelClass.getInterfaceCount() > 0) {
        	ModelClass[] interfaces = modelClass.getInterfaces();
        	// This sorts the array returned by getInterfaces in place, so the interfaces of the
        	// same class are visited in name order.
        	Arrays.sort(interfaces, comparator);
            for (int i = 0; i < interfaces.length; i++) {
                sort(interfaces[i], elements, sortedList, comparator);
            }
        }

        // 3. Finally, methods/properties of the given class are added to the list
        for (int i = 0; i < elements.length; i++) {
            // Only elements whose parent is exactly this class are taken here; each one taken is
            // set to null, so a member reached again through a shared interface or super class is
            // never added twice.
            if (elements[i] != null && elements[i].getParent().equals(modelClass)) {
                sortedList.add(elements[i]);
                elements[i] = null;
            }
        }
    }

    /**
     * Sorts the interfaces of a <code>ModelClass</code> along the hierarchy of its implemented interfaces and super classes.
     *
     * @param modelClass
     *            the model class which's interfaces are sorted
     * @param allInterfaces
     *            the array of all interfaces implemented by <code>modelClass</code> and its super classes
     * @param sortedInterfaces
     *            The list which keeps the interfaces in the expected order
     * @param comparator
     *            the comparator to use
     */
    private static void sort(ModelClass modelClass, ModelClass[] allInterfaces, List sortedInterfaces, DevelopmentObjectNameComparator comparator) {
    	if (modelClass.getInterfaceCount() > 0) {
        	ModelClass[] childInterfaces = modelClass.getInterfaces();
        	Arrays.sort(childInterfaces, comparator);
            for (int i = 0; i < childInterfaces.length; i++) {
            	// find the implemented interface in the list of ALL interfaces and move it to the beginning of the list of sorted interfaces  
            	for (int j = 0; j < allInterfaces.length; j++) {
                	if (allInterfaces[j] != null && allInterfaces[j].equals(childInterfaces[i])) {
                		// Each found interface is inserted at index 0, so later finds come before
                		// earlier ones. For direct interfaces I1 and I2 in name order, the list
                		// ends with I2 before I1, and interfaces found in deeper recursion come
                		// before both.
                		sortedInterfaces.add(0, allInterfaces[j]);
                		// Setting the slot to null stops an interface reached along several paths
                		// from being inserted twice. It also means that, after this sort, the
                		// caller's array holds nulls only where interfaces were consumed.
                		allInterfaces[j] = null;
                		break;
                	}
            	}
            }
            for (int i = 0; i < childInterfaces.length; i++) {
            	// if the interface implements other interfaces, these are sorted as well
            	if (childInterfaces[i].getInterfaceCount() > 0) {
	                // The recursion starts only after every direct interface has been placed. That
	                // way, interfaces of interfaces are inserted at the front afterwards and end
	                // up ahead of the interfaces that extend them.
	                sort(childInterfaces[i], allInterfaces, sortedInterfaces, comparator);
            	}
            }
        }

        // For an interface, the super class link is ignored, and the walk follows only its own
        // interfaces.
        if (!modelClass.getIsInterface() && modelClass.hasSuperClass()) {
            sort((ModelClass) modelClass.getSuperClass(), allInterfaces, sortedInterfaces, comparator);
        }

    }


	private static DevelopmentObject getAssociactedObject(DevelopmentObject object,
			Association association, boolean includeUnresolvable) {
		try {
			// Unresolvable targets are requested, so a dangling reference comes back as an
			// UnresolvableObject and not as null. The includeUnresolvable parameter is not
			// consulted here, because true is always passed on.
			return object.getAssociatedObject(association, true);
		} catch (ReflectionException e) {
            // The checked ReflectionException is rethrown as MMServiceException, keeping the
            // cause.
            throw new MMServiceException(ModelClassService.class, "getAssociatedObject",
            		e.getMessage(), e);
		}
	}

}
