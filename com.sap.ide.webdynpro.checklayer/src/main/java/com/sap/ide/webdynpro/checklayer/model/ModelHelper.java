package com.sap.ide.webdynpro.checklayer.model;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.AbstractModelSetting;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.metamodel.webdynpro.model.ModelSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * The modeler provides several ways to retrieve information from a particular <code>Model</code>. But in addition to that, there are more
 * less complex tasks, that are common to several subsystems of the modeler. Consequently the functionality of <code>ModelHelper</code>
 * simplifies some tasks common to retrieving information on a particular <code>Model</code>.<br>
 * The provided functionality is usually supposed to be as generic as possible, ignoring any subsser of the modeler (such as layer or view composition)<br>
 * <br> 
 * Consider using one of the other helper classes before using this class, because they often cover useful aspects of their main artefacts' context, such as 
 * the <code>LayerHelper</code> that covers some tasks regarding adaptation concepts.
 * @see LayerHelper
 */
public final class ModelHelper {

  /**
   * To determine interfaces only.
   */
  public final static int TYPE_INTERFACE = 0;
  /**
   * To determine only non-interface model classes.
   */
  public final static int TYPE_MODELCLASS = 1;
  /**
   * To determine both model classes and interfaces.
   */
  public final static int TYPE_MODELCLASS_OR_INTERFACE = 2;

  /**
   * Retrieve all <code>ModelRelation</code>s used by the specified <code>Model</code>. Optionally using those of all 
   * used <code>Model</code>s is performed, too.
   * @param inqModel The <code>Model</code> to query.
   * @param recursive Specifies whether <code>ModelRelation</code>s of used <code>Model</code>s are supposed to
   * be used for gathering.
   * @return An array of the resolved <code>ModelRelation</code>s.
   */
  public static ModelRelation[] getModelRelations(Model inqModel, boolean recursive) {
    // The list is sized for the model's own relations only. It grows as needed when the relations
    // of used models are collected too.
    List allModelRelations = new ArrayList(inqModel.getModelRelationCount());
    addModelRelationsOfModel(inqModel, allModelRelations, recursive);
    // The result holds no duplicates, because addModelRelationsOfModel skips any relation already
    // in the list.
    return (ModelRelation[])allModelRelations.toArray(new ModelRelation[allModelRelations.size()]);
  }

  /**
   * Retrieve all interfaces (<code>ModelClass</code>s whose attribute <code>isInterface</code> is <code>true</code>) 
   * of the specified <code>inqModel</code>. Recursive collection (respecting <code>ModelRelation</code>s 
   * by navigating to used <code>Model</code>s is optional.
   * @param inqModel The model to query.
   * @param recursive Specifies whether the collection of interfaces is supposed to be performed recursively.
   * @return An array of all interfaces resolved by this method.
   */
  public static ModelClass[] getInterfaces(Model inqModel, boolean recursive) {
    // A null exclusion array means filterModelClasses does nothing, so every interface that was
    // collected is returned.
    return getInterfaces(inqModel, recursive, null);
  }

  /**
   * Retrieve all interfaces (<code>ModelClass</code>s whose attribute <code>isInterface</code> is <code>true</code>) 
   * of the specified <code>inqModel</code>. Recursive collection (respecting <code>ModelRelation</code>s 
   * by navigating to used <code>Model</code>s is optional.<br>
   * An additional array of interfaces allows to exclude certain interfaces. This is common behavior<br>
   * since e.g. an implemented interfaces was retrieved and thereby does not require any further handling.
   * @param inqModel The model to query.
   * @param recursive Specifies whether the collection of interfaces is supposed to be performed recursively.
   * @param excludedClasses interfaces that are to be excluded from the result. May be null.
   * @return An array of all interfaces resolved by this method.
   */
  public static ModelClass[] getInterfaces(
    Model inqModel,
    boolean recursive,
    ModelClass[] excludedClasses) {
    // The capacity is only a hint taken from this model's own classes. Recursive collection may
    // add more entries than this.
    List allModelClasses = new ArrayList(inqModel.getModelClassCount());
    // Collection runs first, and exclusions are applied afterwards on the combined list. This
    // means an excluded class is removed even when it came from a used model.
    addModelClassesOfModel(inqModel, allModelClasses, TYPE_INTERFACE, recursive);
    filterModelClasses(allModelClasses, excludedClasses);

    return (ModelClass[])allModelClasses.toArray(new ModelClass[allModelClasses.size()]);
  }

  /**
   * Retrieve all non-interface <code>ModelClass</code>s (<code>ModelClass</code>s whose attribute <code>isInterface</code> is 
   * <code>false</code>) of the specified <code>inqModel</code>. Recursive collection (respecting <code>ModelRelation</code>s 
   * by navigating to used <code>Model</code>s is optional.
   * @param inqModel The model to query.
   * @param recursive Specifies whether the collection of <code>ModelClass</code>s is supposed to be performed recursively.
   * @return An array of all <code>ModelClass</code>s resolved by this method.
   */
  public static ModelClass[] getModelClasses(Model inqModel, boolean recursive) {
    // A null exclusion array returns every non-interface class that was collected.
    return getModelClasses(inqModel, recursive, null);
  }

  /**
   * Retrieve all non-interface <code>ModelClass</code>s (<code>ModelClass</code>s whose attribute <code>isInterface</code> is 
   * <code>false</code>) of the specified <code>inqModel</code>. Recursive collection (respecting <code>ModelRelation</code>s 
   * by navigating to used <code>Model</code>s is optional.<br>
   * An additional array of <code>ModelClass</code>s allows to exclude certain <code>ModelClass</code>es. This is common behavior<br>
   * since e.g. an extended <code>ModelClass</code> was retrieved and thereby does not require any further handling.
   * @param inqModel The model to query.
   * @param recursive Specifies whether the collection of <code>ModelClass</code>es is supposed to be performed recursively.
   * @param excludedClasses <code>ModelClass</code>es that are to be excluded from the result. May be null.
   * @return An array of all <code>ModelClass</code>es resolved by this method.
   */
  public static ModelClass[] getModelClasses(
    Model inqModel,
    boolean recursive,
    ModelClass[] excludedClasses) {
    List allModelClasses = new ArrayList(inqModel.getModelClassCount());
    // TYPE_MODELCLASS keeps only classes whose getIsInterface() is false. Interfaces are never
    // returned here.
    addModelClassesOfModel(inqModel, allModelClasses, TYPE_MODELCLASS, recursive);
    filterModelClasses(allModelClasses, excludedClasses);

    return (ModelClass[])allModelClasses.toArray(new ModelClass[allModelClasses.size()]);
  }

  /**
   * Retrieve all <code>ModelClass</code>s (including interfaces) of the specified <code>inqModel</code>.
   * Recursive collection (respecting <code>ModelRelation</code>s 
   * by navigating to used <code>Model</code>s is optional.<br>
   * The caller can decide whether recursive collection is supposed to be applied.
   * @param inqModel The model to query.
   * @param recursive Specifies whether the collection of <code>ModelClass</code>s is supposed to be performed recursively.
   * @return An array of all <code>ModelClass</code>s resolved by this method.
   */
  public static ModelClass[] getModelClassesAndInterfaces(
    Model inqModel,
    boolean recursive) {
    // A null exclusion array returns every class and interface that was collected.
    return getModelClassesAndInterfaces(inqModel, recursive, null);
  }

  /**
   * Retrieve all <code>ModelClass</code>s (including interfaces) of the specified <code>inqModel</code>.
   * Recursive collection (respecting <code>ModelRelation</code>s 
   * by navigating to used <code>Model</code>s is optional.<br>
   * An additional array of interfaces allows to exclude certain interfaces. This is common behavior<br>
   * since e.g. an implemented interfaces was retrieved and thereby does not require any further handling.<br>
   * The caller can decide whether recursive collection is supposed to be applied.
   * @param inqModel The model to query.
   * @param recursive Specifies whether the collection of <code>ModelClass</code>s is supposed to be performed recursively.
   * @param excludedClasses <code>ModelClass</code>s that are to be excluded from the result. May be null.
   * @return An array of all <code>ModelClass</code>s resolved by this method.
   */
  public static ModelClass[] getModelClassesAndInterfaces(
    Model inqModel,
    boolean recursive,
    ModelClass[] excludedClasses) {
    List allModelClasses = new ArrayList(inqModel.getModelClassCount());
    // TYPE_MODELCLASS_OR_INTERFACE skips the interface test, so only duplicates are left out.
    addModelClassesOfModel(
      inqModel,
      allModelClasses,
      TYPE_MODELCLASS_OR_INTERFACE,
      recursive);
    filterModelClasses(allModelClasses, excludedClasses);

    return (ModelClass[])allModelClasses.toArray(new ModelClass[allModelClasses.size()]);
  }

  /**
   * Retrieve the qualified names of all <code>ModelClass</code>s passed by <code>ModelClass</code>es.
   * @param classes The <code>ModelClass</code>es to be queried.
   * @return The array of <code>ModelClass</code> names that were retrieved.
   * @see MainDevelopmentObject#getQualifiedName();
   */
  public static String[] getQualifiedModelClassNames(ModelClass[] classes) {
    // The output array keeps the input order, so classNames[i] always belongs to classes[i]. An
    // empty input gives an empty array, and a null input throws.
    String[] classNames = new String[classes.length];
    for (int i = 0; i < classes.length; i++) {
      // The cast assumes every ModelClass is also a MainDevelopmentObject. A class that is not one
      // fails here with a ClassCastException.
      classNames[i] = ((MainDevelopmentObject)classes[i]).getQualifiedName();
    }
    return classNames;
  }

  /**
   * Add all <code>ModelClass</code>es of the specified <code>inqModel</code> to the list <code>allModelClasses</code>.
   * The <code>recursive</code> flag specifies whether to respect <code>ModelRelation</code>s to navigate to used <code>Model</code>s.
   * @param inqModel The model to collect from.
   * @param allModelClasses List that will be enlarged.
   * @param type Specifies whether to gather interfaces only, non-interface model classes or both.
   * @param recursive Specifies whether the collection of <code>ModelClass</code>es is supposed to be performed recursively.
   */
  public static void addModelClassesOfModel(
    Model inqModel,
    List allModelClasses,
    int type,
    boolean recursive) {
    // Used models are visited before this model's own classes. In recursive mode, the classes of
    // used models therefore come first in the list.
    if (recursive && inqModel.getUsedModelCount() > 0) {
      Model[] usedModels = inqModel.getUsedModels();
      for (int i = 0; i < usedModels.length; i++) {
        addModelClassesOfModel(usedModels[i], allModelClasses, type, recursive);
      }
    }
    ModelClass[] modelClasses = inqModel.getModelClasses();
    for (int i = 0; i < modelClasses.length; i++) {
      // Any type value other than the three TYPE_ constants matches no class, so nothing is added.
      // The contains check keeps each class at most once, even when several used models share it.
      if (((modelClasses[i].getIsInterface() && type == TYPE_INTERFACE)
        || (!modelClasses[i].getIsInterface() && type == TYPE_MODELCLASS)
        || type == TYPE_MODELCLASS_OR_INTERFACE)
        && !allModelClasses.contains(modelClasses[i])) {
        allModelClasses.add(modelClasses[i]);
      }
    }
  }

  /**
   * Retrieve the models used by <code>inqModel</code> (respecting its <code>ModelRelation</code>s). 
   * Recursive resolution is optional. Models that use other models are not considered in the result.
   * @param inqModel The model to resolve used models from.
   * @return An array of used models.
   * @see Model#getUsedModels()
   */
  public static Model[] getUsedModels(Model inqModel, boolean recursive) {
    // When the model uses no other models, a new empty array is returned and the list is never
    // built.
    if (inqModel.getUsedModelCount() > 0) {
      List allUsedModels = new ArrayList();
      // In recursive mode only the leaf models end up in the list, meaning models that use no
      // others. Intermediate models are passed through but not added.
      addUsedModelsOfModel(inqModel, allUsedModels, recursive);
      return (Model[])allUsedModels.toArray(new Model[allUsedModels.size()]);
    }
    return new Model[0];
  }

  /**
   * Determine whether the specified <code>ModelRelation</code> is bidirectional or not.
   * @param inqRole <code>ModelRelationRole</code> referencing the <code>ModelRelation</code> to check.
   * @return <code>true</code> if the <code>ModelRelation</code> referenced by <code>inqRole</code> has exactly two
   * <code>ModelRelationRole</code>s and both are navigable.
   */
  public static boolean isRelationBidirectional(ModelRelationRole inqRole) {
    // A null role gives false instead of throwing.
    if (inqRole != null) {
      ModelRelationRole[] allRoles = inqRole.getModelRelation().getModelRelationRoles();
      // Relations with one role, or with more than two roles, are never bidirectional, whatever
      // their navigability.
      if (allRoles.length == 2) {
        // Both ends must be navigable. If only one end is navigable, the relation counts as
        // unidirectional.
        return allRoles[0].getNavigable() && allRoles[1].getNavigable();
      }
    }
    return false;
  }

  /**
   * Retrieve the value of the <code>ModelSetting</code> specified by <code>settingName</code> from the specified <code>model</code> 
   * @param model <code>Model</code> to query
   * @param settingName Name of the requested <code>ModelSetting</code>
   * @return The value of the requested <code>ModelSetting</code> or <code>null</code> (in case the setting was not found)
   */
  public static String getModelSettingDefinitionValue(Model model, String settingName) {
    // The returned setting is cast to AbstractModelSetting to read its value. A missing setting
    // yields null, not an empty string.
    ModelSetting setting = model.getSetting(settingName);
    if (setting != null) {
      return ((AbstractModelSetting)setting).getValue();
    }
    return null;
  }
  
  /**
   * Determine whether the specified model type supports structure bindings or not.
   * @param inqModel <code>Model</code> to query
   * @return <code>true</code> if the specified model type supports structure bindings (e.g. Native Web Dynpro Model),
   *         <code>false</code> if not
   */
  public static boolean getStructureBindingEnabled(Model inqModel) {
    // A null model, or a model without a ModelType, counts as not supporting structure bindings.
    if (inqModel != null) {
      ModelType type = inqModel.getModelType();
      if (type != null) {
        return type.getStructureBindingEnabled();
      }
    }
    return false;
  }

  /**
   * Determine whether the specified model type supports structure bindings or not.
   * @param parent <code>ModelClass</code> to query
   * @return <code>true</code> if the specified model type supports structure bindings (e.g. Native Web Dynpro Model),
   *         <code>false</code> if not
   */
  public static boolean getStructureBindingEnabled(ModelClass parent) {
    if (parent != null) {
      // This delegates to the Model overload, which also handles a null model or a null type.
      return getStructureBindingEnabled(parent.getModel());
    }
    return false;
  }
  
  /**
   * Determine whether the specified model type supports structure bindings or not.
   * @param parent <code>ModelClassProperty</code> to query
   * @return <code>true</code> if the specified model type supports structure bindings (e.g. Native Web Dynpro Model),
   *         <code>false</code> if not
   */
  public static boolean getStructureBindingEnabled(ModelClassProperty parent) {
    if (parent != null) {
      // The property's parent is assumed to be a ModelClass. The outer null check covers only the
      // property itself, not its parent.
      return getStructureBindingEnabled(((ModelClass)((DevelopmentObject)parent).getParent()).getModel());
    }
    return false;
  }
  
  /**
   * Retrieve a <code>ModelClass</code> whose qualified name is specified by <code>fullyQualifiedName</code>.
   * <code>queryUsedModels</code> specifies whether <code>ModelRelations</code> from the specified <code>Model</code> are supposed to be navigated to resolve according <code>Model</code>s.
   * Navigation can optionall also be done transitively. 
   * @param inqModel The <code>Model</code> to perform the resolution on.
   * @param fullyQualifiedName The qualified name of the <code>ModelClass</code> to be retrieved.
   * @param queryUsedModels Specifies whether <code>ModelRelations</code> of the specified <code>Model</code> are supposed to be navigated to retrieve models.
   * @return The retrieved <code>ModelClass</code> or <code>null</code> (in case it could not be resolved).
   */
  public static ModelClass getModelClass(Model inqModel, String fullyQualifiedName, boolean queryUsedModels) {

    // The package is everything before the last dot. For example, "a.b.C" gives the package "a.b",
    // and "C" with no dot gives the empty package.
    String packageName = fullyQualifiedName.substring(0, (fullyQualifiedName.lastIndexOf('.') != -1) ? fullyQualifiedName
                                                                                    .lastIndexOf('.') : 0);
    // With an empty package, the whole input is taken as the class name. For example, "a.b.C"
    // gives "C", and "C" stays "C".
    String className = (packageName.length() > 0) ? fullyQualifiedName.substring(fullyQualifiedName.lastIndexOf('.') + 1, fullyQualifiedName.length()) : fullyQualifiedName;

    return getModelClass(inqModel, packageName, className, queryUsedModels);
  }

  /**
   * Retrieve a <code>ModelClass</code> from its Qualified name, comprising of a package and class name. <code>queryUsedModels</code> specified whether
   * <code>ModelRelation</code>s of the specified <code>Model</code> are supposed to be evaluated.
   * @param inqModel The <code>Model</code> to query.
   * @param packageName Name of the retrieved <code>ModelClass</code>'s package.
   * @param className Name of the retrieved <code>ModelClass</code>.
   * @param queryUsedModels Specifies whether <code>ModelRelations</code> of the specified <code>Model</code> are supposed to be evaluated.
   * @return The resolved <code>ModelClass</code> or <code>null</code> (in case the <code>ModelClass</code> could no be resolved).
   */
  public static ModelClass getModelClass(
    Model inqModel,
    String packageName,
    String className,
    boolean queryUsedModels) {
    // The model itself is searched first, so a class there hides any class of the same name in a
    // used model.
    if (inqModel.hasModelClass(packageName, className)) {
      return inqModel.getModelClass(packageName, className);
    }

    // Even when queryUsedModels is false, the direct used models are still searched. The flag only
    // decides whether the search goes on transitively through the models they use.
    Model[] usedModels = getUsedModels(inqModel, false);
    // The first used model that has the class wins, in the order getUsedModels returns.
    for (int i = 0; i < usedModels.length; i++) {
      if (usedModels[i].hasModelClass(packageName, className)) {
        return usedModels[i].getModelClass(packageName, className);
      }
      if (queryUsedModels) {
        ModelClass found = getModelClass(usedModels[i], packageName, className, true);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Add all <code>ModelRelation</code>s of the specified <code>inqModel></code> to the list <code>allModelRelations</code>.
   * The <code>recursive</code> flag specifies whether to respect <code>ModelRelation</code>s to navigate to used <code>Model</code>s.
   * @param inqModel The <code>Model</code> to collect from.
   * @param allModelRelations <code>List</code> that will be enlarged.
   * @param recursive The flag specifies whether to respect <code>ModelRelation</code>s to navigate to used <code>Model</code>s.
   */
  private static void addModelRelationsOfModel(
    Model inqModel,
    List allModelRelations,
    boolean recursive) {
    // Used models are visited before this model, so their relations come first in the list.
    if (recursive && inqModel.getUsedModelCount() > 0) {
      Model[] usedModels = inqModel.getUsedModels();
      for (int i = 0; i < usedModels.length; i++) {
        addModelRelationsOfModel(usedModels[i], allModelRelations, recursive);
      }
    }
    ModelRelation[] allRelations = inqModel.getModelRelations();
    for (int i = 0; i < allRelations.length; i++) {
      // This skips relations that were already collected through another used model, so shared
      // relations appear only once.
      if (!allModelRelations.contains(allRelations[i])) {
        allModelRelations.add(allRelations[i]);
      }
    }
  }

  /**
   * Retrieve models used by the specified <code>Model</code> and add these models to <code>allUsedModels</code>.
   * If <code>recursive</code> is optionally used, models are retrieved transitively.
   * @param inqModel The <code>Model</code> to query.
   * @param allUsedModels The <code>List</code> of models that will be extended.
   * @param recursive Specifies whether the gathering of models should be applied recursively.
   * @see Model#getUsedModels()
   */
  private static void addUsedModelsOfModel(
    Model inqModel,
    List allUsedModels,
    boolean recursive) {
    // In recursive mode, a model is added only if it uses nothing else. Models that use others
    // just forward the call to the models they use.
    if (recursive) {
      if (inqModel.getUsedModelCount() > 0) {
        Model[] usedModels = inqModel.getUsedModels();
        for (int i = 0; i < usedModels.length; i++) {
          addUsedModelsOfModel(usedModels[i], allUsedModels, recursive);
        }
      } else {
        // This check keeps a leaf model reached through several paths to a single entry.
        if (!allUsedModels.contains(inqModel)) {
          allUsedModels.add(inqModel);
        }
      }
    } else {
      // In non-recursive mode, exactly the direct used models are added, whether or not they use
      // other models themselves.
      if (inqModel.getUsedModelCount() > 0) {
        Model[] usedModels = inqModel.getUsedModels();
        for (int i = 0; i < usedModels.length; i++) {
          if (!allUsedModels.contains(usedModels[i])) {
            allUsedModels.add(usedModels[i]);
          }
        }
      }
    }
  }

  /**
   * Iterates the specified list of <code>ModelClass</code>es and filters them against
   * the other array. In case an excluded <code>ModelClass</code> is found, this
   * <code>ModelClass</code> is removed from the list.
   * @param preResolved the list to be filtered
   * @param excludedClasses <code>ModelClass</code>es to be excluded
   * from the list.
   */
  private static void filterModelClasses(
    List preResolved,
    ModelClass[] excludedClasses) {
    // Null entries in the excluded array are skipped. A null array leaves the list as it is.
    for (int i, j = 0; (excludedClasses != null) && j < excludedClasses.length; j++) {
      for (i = 0; i < preResolved.size(); i++) {
        ModelClass tempClass = (ModelClass)preResolved.get(i);
        if (excludedClasses[j] != null && excludedClasses[j].equals(tempClass)) {
          // Only the first match is removed, and then the search moves to the next excluded class.
          // This is enough because the collecting methods never add duplicates. Removing during
          // the loop is also safe for this reason, since the loop stops right after the removal.
          preResolved.remove(i);
          break;
        }
      }
    }
  }
}
