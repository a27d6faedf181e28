/*
 * Maps each kind of edit in a model metamodel to the repository objects it changes and returns
 * them as an array. Edits to properties, parameters and methods resolve to the repository object
 * of the owning model class, while relation edits and class creation resolve to the model's. Class
 * and model deletions collect several objects, and getMDOsFromRepositoryObjects flattens any such
 * array into the distinct main development objects it covers. All members are static and share no
 * state, so calls may come in any order.
 */
package com.sap.ide.webdynpro.service.modeleditor;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.base.Procedure;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.mmservices.dd.general.repos.DictionaryRepositoryManager;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassRepositoryManager;
import com.sap.ide.mmservices.cmi.model.ModelRepositoryManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Service for determining the corresponding <code>MMRepositoryObjects</code> relevant to some types of model metamodel changes.
 */
public class ModelRepositoryService {

  /**
   * Each method returns the repository objects to lock or save for one kind of change; the boolean
   * passed to the managers is true only for deletions of the object itself.
   */
  public static MMRepositoryObject[] getRepositoryObjectsAffectedByPropertyCreation(ModelClass mdo) {
    // Creating a property rewrites only the class that receives it, so the array holds exactly one
    // entry; mdo serves both as the object looked up and as the source of its project location.
    MMRepositoryObject[] changedObjects = new MMRepositoryObject[1];
    changedObjects[0] = MMRepositoryObject.valueOf(ModelClassRepositoryManager.getRepositoryObject(mdo, MMRepositoryObject.getProjectLocation(mdo), false));
    return changedObjects;
  }

  /**
   * The property's direct parent is cast to ModelClass, so a property under any other kind of
   * parent fails with a ClassCastException before any lookup.
   */
  public static MMRepositoryObject[] getRepositoryObjectsAffectedByPropertyModification(Property property) {
    MMRepositoryObject[] changedObjects = new MMRepositoryObject[1];
    changedObjects[0] = MMRepositoryObject.valueOf(ModelClassRepositoryManager.getRepositoryObject((ModelClass) ((DevelopmentObject) property).getParent(), MMRepositoryObject.getProjectLocation((ModelClass) ((DevelopmentObject) property).getParent()), false));
    return changedObjects;
  }

  /**
   * The class survives the property's removal, so the flag stays false and the lookup matches the
   * modification case.
   */
  public static MMRepositoryObject[] getRepositoryObjectsAffectedByPropertyDeletion(Property property) {
    MMRepositoryObject[] changedObjects = new MMRepositoryObject[1];
    changedObjects[0] = MMRepositoryObject.valueOf(ModelClassRepositoryManager.getRepositoryObject((ModelClass) ((DevelopmentObject) property).getParent(), MMRepositoryObject.getProjectLocation((ModelClass) ((DevelopmentObject) property).getParent()), false));
    return changedObjects;
  }

  /**
   * Creation is keyed on the target class itself, while modification and deletion start from the
   * parameter and climb to its class.
   */
  public static MMRepositoryObject[] getRepositoryObjectsAffectedByParameterCreation(ModelClass mdo) {
    MMRepositoryObject[] changedObjects = new MMRepositoryObject[1];
    changedObjects[0] = MMRepositoryObject.valueOf(ModelClassRepositoryManager.getRepositoryObject(mdo, MMRepositoryObject.getProjectLocation(mdo), false));
    return changedObjects;
  }

  public static MMRepositoryObject[] getRepositoryObjectsAffectedByParameterModification(Parameter parameter) {
    MMRepositoryObject[] changedObjects = new MMRepositoryObject[1];
    // A parameter sits under a method, so two getParent steps reach its model class.
    changedObjects[0] = MMRepositoryObject.valueOf(ModelClassRepositoryManager.getRepositoryObject((ModelClass) ((DevelopmentObject) parameter).getParent().getParent(), MMRepositoryObject.getProjectLocation((ModelClass) ((DevelopmentObject) parameter).getParent().getParent()), false));
    return changedObjects;
  }

  /**
   * Deletion climbs the same two levels as modification; the class is only rewritten, not removed,
   * so the flag stays false.
   */
  public static MMRepositoryObject[] getRepositoryObjectsAffectedByParameterDeletion(Parameter parameter) {
    MMRepositoryObject[] changedObjects = new MMRepositoryObject[1];
    changedObjects[0] = MMRepositoryObject.valueOf(ModelClassRepositoryManager.getRepositoryObject((ModelClass) ((DevelopmentObject) parameter).getParent().getParent(), MMRepositoryObject.getProjectLocation((ModelClass) ((DevelopmentObject) parameter).getParent().getParent()), false));
    return changedObjects;
  }

  /**
   * Adding a method changes only the class that gets it, so the result has the same shape as
   * property and parameter creation.
   */
  public static MMRepositoryObject[] getRepositoryObjectsAffectedByMethodCreation(ModelClass mdo) {
    MMRepositoryObject[] changedObjects = new MMRepositoryObject[1];
    changedObjects[0] = MMRepositoryObject.valueOf(ModelClassRepositoryManager.getRepositoryObject(mdo, MMRepositoryObject.getProjectLocation(mdo), false));
    return changedObjects;
  }

  /**
   * A method sits one level below its class, unlike a parameter, which sits two levels below.
   */
  public static MMRepositoryObject[] getRepositoryObjectsAffectedByMethodModification(Procedure method) {
    MMRepositoryObject[] changedObjects = new MMRepositoryObject[1];
    changedObjects[0] = MMRepositoryObject.valueOf(ModelClassRepositoryManager.getRepositoryObject((ModelClass) ((DevelopmentObject) method).getParent(), MMRepositoryObject.getProjectLocation((ModelClass) ((DevelopmentObject) method).getParent()), false));
    return changedObjects;
  }

  /**
   * Removing a method rewrites its class, so the class is looked up with the flag false.
   */
  public static MMRepositoryObject[] getRepositoryObjectsAffectedByMethodDeletion(Procedure method) {
    MMRepositoryObject[] changedObjects = new MMRepositoryObject[1];
    changedObjects[0] = MMRepositoryObject.valueOf(ModelClassRepositoryManager.getRepositoryObject((ModelClass) ((DevelopmentObject) method).getParent(), MMRepositoryObject.getProjectLocation((ModelClass) ((DevelopmentObject) method).getParent()), false));
    return changedObjects;
  }

  /**
   * A new relation is passed as its model, since no relation object exists yet to start from.
   */
  public static MMRepositoryObject[] getRepositoryObjectsAffectedByRelationCreation(Model model) {
    MMRepositoryObject[] changedObjects = new MMRepositoryObject[1];
    changedObjects[0] = MMRepositoryObject.valueOf(ModelRepositoryManager.getRepositoryObject(model, MMRepositoryObject.getProjectLocation(model), false));
    return changedObjects;
  }

  /**
   * Relations are stored with the model, so relation changes touch the model's repository object,
   * not a class's.
   */
  public static MMRepositoryObject[] getRepositoryObjectsAffectedByRelationModification(ModelRelation relation) {
    MMRepositoryObject[] changedObjects = new MMRepositoryObject[1];
    // relation.getModel() is called twice, once for the lookup and once for the project location,
    // and both calls must return the same model.
    changedObjects[0] = MMRepositoryObject.valueOf(ModelRepositoryManager.getRepositoryObject(relation.getModel(), MMRepositoryObject.getProjectLocation(relation.getModel()), false));
    return changedObjects;
  }

  /**
   * Only the relation goes away, so the model is looked up with the flag false.
   */
  public static MMRepositoryObject[] getRepositoryObjectsAffectedByRelationDeletion(ModelRelation relation) {
    MMRepositoryObject[] changedObjects = new MMRepositoryObject[1];
    changedObjects[0] = MMRepositoryObject.valueOf(ModelRepositoryManager.getRepositoryObject(relation.getModel(), MMRepositoryObject.getProjectLocation(relation.getModel()), false));
    return changedObjects;
  }

  /**
   * Deleting a class changes the model, the class itself, and every class that refers to it:
   * implementers when it is an interface, direct subclasses otherwise. The result may therefore
   * hold more than the two fixed entries, and entries are not deduplicated.
   */
  public static MMRepositoryObject[] getRepositoryObjectsAffectedByModelClassDeletion(ModelClass mdo) {
    List affectedObjects = new ArrayList();
    // Entries come in a fixed order: the model with the flag false, then the class itself with the
    // flag true, then the classes that refer to it.
    affectedObjects.add(MMRepositoryObject.valueOf(ModelRepositoryManager.getRepositoryObject(mdo.getModel(), MMRepositoryObject.getProjectLocation(mdo.getModel()), false)));
    affectedObjects.add(MMRepositoryObject.valueOf(ModelClassRepositoryManager.getRepositoryObject(mdo, MMRepositoryObject.getProjectLocation(mdo), true)));
    // Only classes of the same model are scanned, so references from other models are not
    // collected here.
    ModelClass[] classes = mdo.getModel().getModelClasses();
    if (mdo.getIsInterface()) {
      for (int i = 0; i < classes.length; i++) {
        if (classes[i].hasInterface(mdo)) {
          affectedObjects.add(MMRepositoryObject.valueOf(ModelClassRepositoryManager.getRepositoryObject(classes[i], MMRepositoryObject.getProjectLocation(classes[i]), false)));
        }
      }
    } else {
      for (int i = 0; i < classes.length; i++) {
        // hasSuperClass is checked before getSuperClass is read, and only direct subclasses match:
        // if C extends B and B extends mdo, B is added and C is not.
        if (((AppClass) classes[i]).hasSuperClass() && mdo.equals(((AppClass) classes[i]).getSuperClass())) {
          affectedObjects.add(MMRepositoryObject.valueOf(ModelClassRepositoryManager.getRepositoryObject(classes[i], MMRepositoryObject.getProjectLocation(classes[i]), false)));
        }
      }
    }
    // The sized array lets toArray fill it in place, so the runtime type is MMRepositoryObject[]
    // and the cast succeeds.
    return (MMRepositoryObject[]) affectedObjects.toArray(new MMRepositoryObject[affectedObjects.size()]);
  }

  /**
   * A new class is added to its model, so only the model's repository object is returned.
   */
  public static MMRepositoryObject[] getRepositoryObjectsAffectedByModelClassCreation(Model model) {
    MMRepositoryObject[] changedObjects = new MMRepositoryObject[1];
    changedObjects[0] = MMRepositoryObject.valueOf(ModelRepositoryManager.getRepositoryObject(model, MMRepositoryObject.getProjectLocation(model), false));
    return changedObjects;
  }

  /**
   * Collects the main development objects of all given repository objects in first-seen order,
   * each only once; an empty input gives an empty array.
   */
  public static MainDevelopmentObject[] getMDOsFromRepositoryObjects(MMRepositoryObject[] changedObjects) {
    List affectedMDOs = new ArrayList();
    // A null array throws a NullPointerException here; an array holding a null entry fails when
    // that entry is read.
    for (int i = 0; i < changedObjects.length; i++) {
      MMRepositoryObject changedObject = changedObjects[i];
      for (int j = 0; j < changedObject.getMDOCount(); j++) {
        MainDevelopmentObject mdo = changedObject.getMDO(j);
        // contains compares by equals in a linear scan, so two repository objects that both list
        // model M and class C still yield just M and C, in that order.
        if (!affectedMDOs.contains(mdo)) {
          affectedMDOs.add(mdo);
        }
      }
    }
    return (MainDevelopmentObject[]) affectedMDOs.toArray(new MainDevelopmentObject[affectedMDOs.size()]);

  }

  /**
   * Model deletion also removes every class, and when a logical dictionary exists, the dictionary
   * and all simple types and structures in the dictionary's package, all marked as deleted.
   */
  public static MMRepositoryObject[] getRepositoryObjectsAffectedByModelDeletion(Model model) throws LoadException {
    // The result order is the model, then its classes, then the dictionary, its simple types and
    // its structures.
    List affectedObjects = new ArrayList();
    ModelClass[] classes = model.getModelClasses();
    affectedObjects.add(MMRepositoryObject.valueOf(ModelRepositoryManager.getRepositoryObject(model, MMRepositoryObject.getProjectLocation(model), true)));
    for (int i = 0; i < classes.length; i++) {
      // Each class is looked up with the flag true because it is removed together with its model.
      affectedObjects.add(MMRepositoryObject.valueOf(ModelClassRepositoryManager.getRepositoryObject(classes[i], MMRepositoryObject.getProjectLocation(classes[i]), true)));
    }
    if (model.hasLogicalDictionary()) {
      DtLogicalDictionary logicalDictionary = (DtLogicalDictionary) model.getLogicalDictionary();
      // The dictionary root comes from the logical dictionary's own root, and the type queries
      // below take the dictionary's package, so only types in that package are collected.
      DtDictionaryRoot dictRoot = (DtDictionaryRoot)  ((DevelopmentObject) logicalDictionary).getRoot();
      affectedObjects.add(MMRepositoryObject.valueOf(DictionaryRepositoryManager.getRepositoryObject(logicalDictionary, MMRepositoryObject.getProjectLocation(logicalDictionary), true)));
      // The method declares LoadException and catches nothing, so any LoadException thrown while
      // collecting these objects reaches the caller, and no partial array is returned.
      DtSimpleType[] simpleTypes = dictRoot.getSimpleTypes(((MainDevelopmentObject) logicalDictionary).getPackage());
      for (int i = 0; i < simpleTypes.length; i++) {
        affectedObjects.add(MMRepositoryObject.valueOf(DictionaryRepositoryManager.getRepositoryObject(simpleTypes[i], MMRepositoryObject.getProjectLocation(simpleTypes[i]), true)));
      }
      // Structures are queried with the same package as the simple types, and every match is
      // marked as deleted.
      DtGeneralStructure[] structures = dictRoot.getStructures(((MainDevelopmentObject) logicalDictionary).getPackage());
      for (int i = 0; i < structures.length; i++) {
        affectedObjects.add(MMRepositoryObject.valueOf(DictionaryRepositoryManager.getRepositoryObject(structures[i], MMRepositoryObject.getProjectLocation(structures[i]), true)));
      }
    }
    // The list is copied into a sized array of the exact element type, so the cast holds even
    // though the list is untyped.
    return (MMRepositoryObject[]) affectedObjects.toArray(new MMRepositoryObject[affectedObjects.size()]);
  }

}
