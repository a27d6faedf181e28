package com.sap.ide.webdynpro.checklayer.model;

import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtDataType;
import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature;
import com.sap.ide.metamodel.webdynpro.base.Procedure;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the development objects a model depends on: its classes and the DDIC types they
 * reference. Objects that originate in an archive are left out.
 */
public class ModelPPObserver {

  /**
   * Retrieve all MDOs used by the specified <code>Model</code> (e.g. its model classes).
   * Information from used models is included.
   * @param inqModel The <code>Model</code> to query.
   * @return The array of MDOs that was determined for the specified <code>Model</code>.
   */
  public static MainDevelopmentObject[] getModelEntities(Model inqModel) {
    // Used models are included transitively.
    return getModelEntities(inqModel, true);
  }

  /**
   * Retrieve all MDOs used by the specified <code>Model</code> (e.g. its model classes).
   * @param model The <code>Model</code> to query.
   * @param importUsed Specifies whether information from its used models is supposed to be included
   * @return The array of MDOs that was determined for the specified <code>Model</code>.
   */
  public static MainDevelopmentObject[] getModelEntities(Model model, boolean importUsed) {
    // The list deduplicates through contains checks, so the result keeps the order in which
    // objects were first found.
    List temp = new ArrayList();
    addModelEntities(model, temp, importUsed);
    return (MainDevelopmentObject[])temp.toArray(new MainDevelopmentObject[temp
      .size()]);
  }

  /**
   * Retrieve all DDIC elements referenced by the specified <code>Model</code>.
   * Information from used models is included.
   * @param model The <code>Model</code> to query.
   * @return The array of DDIC elements.
   * @throws LoadException Thrown in case an error occurred during retrieval.
   */
  public static MainDevelopmentObject[] getDDICEntities(Model model)
    throws LoadException {
    // Used models are included transitively.
    return getDDICEntities(model, true);
  }

  /**
   * Retrieve all DDIC elements referenced by the specified <code>Model</code>.
   * @param model The <code>Model</code> to query.
   * @param importUsed Specifies whether information from used models is supposed to be included.
   * @return The array of DDIC elements.
   * @throws LoadException Thrown in case an error occurred during retrieval.
   */
  public static MainDevelopmentObject[] getDDICEntities(Model model, boolean importUsed)
    throws LoadException
  {
    // Objects are used as both key and value, so the map acts as an identity set. The order of the
    // result follows the HashMap and is not stable.
    Map temp = new HashMap();
    // This map holds the models already visited, so shared used models are inspected only once and
    // no model is visited twice.
    Map models = new HashMap();
    addDDICEntities(model, temp, models, importUsed);
    return (MainDevelopmentObject[])temp.values().toArray(new MainDevelopmentObject[temp
      .size()]);
  }
    
  /**
   * Add all MDOs used by specified <code>Model</code> (the model itself and its model classes) to
   * the specified <code>List</code>. Optionally all transitively assigned (used) models can be evaluated.<br>
   * <br>
   * <b>Special</b>: <code>allObjects</code> will not contain reoccurring MDOs.
   * @param model The <code>Model</code> to query.
   * @param allObjects The <code>List</code> that will be enlarged.
   * @param recursive Specifies whether the assigned (used) models are supposed to be evaluated.
   * @return <code>true</code> if the model had not been added before.
   */
  private static boolean addModelEntities(
    Model model,
    List allObjects,
    boolean recursive) {
    //only continue if the model hasn't been visited yet
      if (addMDO(model, allObjects)) {
      // The model's classes go into the same list after the model. Their duplicate check is the
      // list's contains, not the archive check in addMDO.
      ModelHelper.addModelClassesOfModel(
        model,
        allObjects,
        ModelHelper.TYPE_MODELCLASS_OR_INTERFACE,
        false);
      // Recursion only happens for a model that addMDO newly added. A model that was already seen,
      // or that comes from an archive, stops the descent here.
      if (recursive && model.getUsedModelCount() > 0) {
        Model[] usedModels = model.getUsedModels();
        for (int i = 0, max = usedModels.length; i < max; i++) {
          addModelEntities(usedModels[i], allObjects, recursive);
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Adds DDIC types to the specified <code>Map</code>. All types
   * imported via the logical dictionary are added and are used throughout the model (contained
   * model data).<br>
   * @param model <code>Model</code> to query.
   * @param allObjects <code>Map</code> of all DDIC types used by the model (and model data).
   * @param allReferenced <code>Map</code> of the models that were already inspected.
   * @param importUsed Specifies whether used models are supposed to be evaluated for DDIC types.
   * @return <code>true</code> if at least one used model was inspected.
   * @throws LoadException Thrown in case an error occurs during function execution.
   */
  private static boolean addDDICEntities(
    Model model,
    Map allObjects,
    Map allReferenced,
    boolean importUsed)
    throws LoadException
  {
    // A null model adds nothing and returns false.
    if (model != null) {
      //add the model's logical dictionary
      DevelopmentObject logicalDictionary = model.getLogicalDictionary();
      // This flag is read once per model and passed down, so every class of this model is treated
      // the same way.
      boolean usesStructures = ModelHelper.getStructureBindingEnabled(model);
      
      //add actions and attributes of all model classes
      ModelClass[] modelClasses =
        ModelHelper.getModelClasses(model, false);
      // The logical dictionary is added together with its simple types and structures.
      if (logicalDictionary instanceof DtLogicalDictionary) {
        addDDICEntities((DtLogicalDictionary)logicalDictionary, allObjects);
      } else if (logicalDictionary instanceof MainDevelopmentObject) {
        addMDO((MainDevelopmentObject)logicalDictionary, allObjects);
      }
      
      // Only non-interface classes are read for DDIC types, because getModelClasses excludes
      // interfaces.
      for (int i = 0, max = modelClasses.length; i < max; i++) {
        addDDICEntities(modelClasses[i], allObjects, usesStructures);
      }

      // The model is marked as visited before its used models are visited. This keeps a cycle that
      // leads back to it from being entered again.
      allReferenced.put(model, model);
      
      //traverse used models
      if (importUsed && model.getUsedModelCount() > 0) {
        boolean traversed = false;
        Model[] usedModels = model.getUsedModels();
        for (int i = 0, max = usedModels.length; i < max; i++) {
          if (!allReferenced.containsKey(usedModels[i])) {
            addDDICEntities(usedModels[i], allObjects, allReferenced, importUsed);
            traversed = true;
          }
        }
        // Returns true only if at least one used model had not been visited before. The results of
        // the nested calls are not combined.
        return traversed;
      }
    }
    return false;
  }

  /**
   * Adds DDIC types to the specified <code>Map</code>. All simple types and structures
   * belonging to the logical dictionary are added.<br>
   * @param logicalDictionary <code>DtLogicalDictionary</code> to query.
   * @param allObjects <code>Map</code> of all DDIC types used by the model (and model data).
   * @return <code>false</code> if the logical dictionary had already been inspected for DDIC types.
   * @throws LoadException Thrown in case an error occurs during function execution.
   */
  private static boolean addDDICEntities(
    DtLogicalDictionary logicalDictionary,
    Map allObjects)
    throws LoadException
  {
    if (logicalDictionary != null) {
      DtDictionaryRoot ddicRoot =
        (DtDictionaryRoot)((DevelopmentObject)logicalDictionary).getRoot();
      // Types are collected only on the first visit of a dictionary. A dictionary that was already
      // in the map returns false and adds nothing more.
      if (addMDO(logicalDictionary, allObjects)) {
        DtSimpleType[] simpleTypes = ddicRoot.getSimpleTypes();
        for (int i = 0, max = simpleTypes.length; i < max; i++) {
          // The dictionary root lists types of every dictionary, so each type is kept only if it
          // belongs to this logical dictionary.
          if (logicalDictionary.equals(simpleTypes[i].getLogicalDictionary())) {
            addMDO(simpleTypes[i], allObjects);
          }
        }
        //add structures (types) contained by the logical dictionary
        DtGeneralStructure[] diStructures = ddicRoot.getStructures();
        for (int i = 0, max = diStructures.length; i < max; i++) {
          if (logicalDictionary.equals(diStructures[i].getLogicalDictionary())) {
            addMDO(diStructures[i], allObjects);
          }
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Recursively adds the structure and all structure elements to the specified <code>allObjects</code> map.
   * The decision whether a structure or structure element is supposed to be evaluated (and added to the map)
   * consists in excluding reoccurences and searching for unspecified DDIC types.
   * @param structure <code>DtGeneralStructure</code> to be evaluated.
   * @param usesStructures Specifies whether the surrounding model supports structures explicitly.
   * @param allObjects The map to be enlarged.
   */
  private static void addDDICEntities(
    DtGeneralStructure structure,
    Map allObjects,
    boolean usesStructures) {
    // addMDO also acts as the visited marker. A structure that was seen before, or that comes from
    // an archive, is not expanded again, which stops the recursion through nested structures.
    if (structure instanceof MainDevelopmentObject && addMDO(structure, allObjects)) {
      if (structure instanceof DtGeneralStructure) {
        DtStructureElement[] structureFields =
          ((DtStructure)structure).getStructureElements();
        for (int i = 0, max = structureFields.length; i < max; i++) {
          // For a field, only the type it references is added. Nested structures are handled by
          // recursing into them.
          if (structureFields[i] instanceof DtField) {
            //only add elements that are main development objects
            DtDataType referencedType =
              ((DtField)structureFields[i]).getReferencedType();
            if (referencedType instanceof MainDevelopmentObject) {
              addMDO((MainDevelopmentObject)referencedType, allObjects);
            }
          } else if (structureFields[i] instanceof DtGeneralStructure) {
            //retrieve fields recursively
            addDDICEntities(
              (DtGeneralStructure)structureFields[i],
              allObjects,
              usesStructures);
          }
        }
      }
    }
  }

  /**
   * Adds all properties (non-interface attributes) and actions (non-interface methods) of the
   * passed <code>ModelClass</code> to a <code>Map</code>. Only DDIC types that are
   * main development objects are added. Reoccurences of types are excluded as well.
   * @param modelClass <code>ModelClass</code> to be evaluated.
   * @param allObjects <code>Map</code> to be enlarged.
   * @param usesStructures Specifies whether the model supports structures explicitly.
   */
  private static void addDDICEntities(
    ModelClass modelClass,
    Map allObjects,
    boolean usesStructures) {
    // A class's own structure is collected only when the model supports structure bindings.
    // Otherwise only the property and method types are read.
    if (usesStructures) {
      //add structure
      addDDICEntities(
        (DtGeneralStructure)modelClass.getStructure(),
        allObjects,
        usesStructures);
    }
    // The false flag is passed to ModelClassHelper for properties and methods alike.
    ModelClassProperty[] properties =
      ModelClassService.getProperties(modelClass, false);
    for (int i = 0, max = properties.length; i < max; i++) {
      DevelopmentObject type = ModelClassService.getType(properties[i]);
      // Types that are not main development objects, and null types, are left out.
      if (type instanceof MainDevelopmentObject) {
        addMDO((MainDevelopmentObject)type, allObjects);
      }
    }

    ModelClassMethod[] methods = ModelClassService.getMethods(modelClass, false);
    for (int i = 0, max = methods.length; i < max; i++) {
      addDDICEntities(methods[i], allObjects, usesStructures);
    }
  }

  /**
   * Adds the return type and the parameter types of the passed <code>ModelClassMethod</code> to a
   * <code>Map</code>. Only DDIC types that are main development objects are added. Reoccurences of
   * types are excluded as well.
   * @param method <code>ModelClassMethod</code> to be evaluated.
   * @param allObjects <code>Map</code> to be enlarged.
   * @param usesStructures Specifies whether the model supports structures explicitly.
   */
  private static void addDDICEntities(
    ModelClassMethod method,
    Map allObjects,
    boolean usesStructures) {
    // The method is cast to Procedure and to ParameterizedFeature to reach its return type and its
    // parameters.
    DevelopmentObject returnType = ((Procedure)method).getReturnType();
    if (returnType instanceof MainDevelopmentObject) {
      addMDO((MainDevelopmentObject)returnType, allObjects);
    }
    // When the count is zero, the parameter array is never fetched.
    if (((ParameterizedFeature)method).getParameterCount() > 0) {
      Parameter[] params = ((ParameterizedFeature)method).getParameters();
      for (int i = 0, max = params.length; i < max; i++) {
        // The variable is reused for each parameter type, and the same filter applies to it as to
        // the return type.
        returnType = params[i].getType();
        if (returnType instanceof MainDevelopmentObject) {
          addMDO((MainDevelopmentObject)returnType, allObjects);
        }
      }
    }
  }

  /**
   * Add the specified <code>MainDevelopmentObject</code> to the <code>Map</code>
   * @param mdo the <code>MainDevelopmentObject</code> to add
   * @param addTo <code>Map</code> to be enlarged.
   * @return <code>false</code> in case the object was already in the <code>Map</code> or is <code>null</code> or originates in an archive
   */
  private static boolean addMDO(MainDevelopmentObject mdo, Map addTo) {
    // The same object is used as key and value, so containsKey relies on the object's equals and
    // hashCode.
    if (mdo != null && !addTo.containsKey(mdo) && !mdo.originatesInArchive()) {
      addTo.put(mdo, mdo);
      return true;
    }
    return false;
  }
  
  /**
   * Add the specified <code>MainDevelopmentObject</code> to the <code>List</code>
   * @param mdo the <code>MainDevelopmentObject</code> to add
   * @param addTo <code>List</code> to be enlarged.
   * @return <code>false</code> in case the object was already in the <code>List</code> or is <code>null</code> or originates in an archive
   */
  private static boolean addMDO(MainDevelopmentObject mdo, List addTo) {
    // contains scans the whole list, so each addition costs time in proportion to the list size.
    if (mdo != null && !addTo.contains(mdo) && !mdo.originatesInArchive()) {
      addTo.add(mdo);
      return true;
    }
    return false;
  }
}
