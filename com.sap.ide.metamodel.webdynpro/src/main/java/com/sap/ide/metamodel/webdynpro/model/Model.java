package com.sap.ide.metamodel.webdynpro.model;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;

/**
 * A data model component that describes the design time
 * metadata of an application-global data model.
 */
public interface Model extends WebDynproObject, MainDevelopmentObject, MetamodelDocument {

  /**
   * Creates an empty model class with the given name in the
   * default model package.
   * Does not create modeler information.
   *
   * @throws InvalidNameException    if the given name is not an identifier starting with
   *                                 an upper-class letter followed by an arbitrary number
   *                                 of letters and digits
   * @throws InvalidPathException    if a path is given in the name
   * @throws ContextExistsException  if a model class with the same context already exists
   */
  ModelClass createModelClass(String name)
      throws CreateException;

  /**
   * Creates an empty model class with the given name in the
   * default model package.
   * Creates modeler information for the class based on the given
   * source path identifier.
   * As source path identifier is needed to uniquely identify the
   * java class in the modeler and uniqueness is not enforced by the
   * metamodel an additional index is maintained with this source path
   * identifer.
   *
   * @throws InvalidNameException    if the given name is not an identifier starting with
   *                                 an upper-class letter followed by an arbitrary number
   *                                 of letters and digits
   * @throws InvalidPathException    if a path is given in the name
   * @throws InvalidObjectException  if the given source path identifier is not the identifer
   *                                 of this development object and does not reference a java
   *                                 source
   * @throws ContextExistsException  if a model class with the same context already exists
   */
  ModelClass createModelClass(String name, SourcePathIdentifier sourcePathIdentifier)
      throws CreateException;

  /**
   * Creates an empty model class with the given name in the
   * model package with the given package name.
   * Does not create modeler information.
   * <p>
   * A new model package is created if no model package with
   * the given package name exists.
   *
   * @throws InvalidNameException    if the given name is not an identifier starting with
   *                                 an upper-class letter followed by an arbitrary number
   *                                 of letters and digits
   *                                 or
   *                                 if the given package name is not a valid package name
   * @throws InvalidPathException    if a path is given in the name
   * @throws InvalidObjectException  if the given package name is not the name of a model
   *                                 package or does not reference a java package of the
   *                                 registered java packages of a project
   * @throws ContextExistsException  if a model class with the same context already exists
   */
  ModelClass createModelClass(String name, String packageName)
      throws CreateException;

  /**
   * Creates an empty model class with the given name in the
   * model package with the given package name.
   * Creates modeler information for the class based on the given
   * source path identifier.
   * As source path identifier is needed to uniquely identify the
   * java class in the modeler and uniqueness is not enforced by the
   * metamodel an additional index is maintained with this source path
   * identifer.
   * <p>
   * A new model package is created if no model package with
   * the given package name exists.
   *
   * @throws InvalidNameException    if the given name is not an identifier starting with
   *                                 an upper-class letter followed by an arbitrary number
   *                                 of letters and digits
   *                                 or
   *                                 if the given package name is not a valid package name
   * @throws InvalidPathException    if a path is given in the name
   * @throws InvalidObjectException  if the given package name is not the name of a model
   *                                 package or does not reference a java package of the
   *                                 registered java packages of a project
   *                                 or
   *                                 if the given source path identifier is not the identifer
   *                                 of this development object and does not reference a java
   *                                 source
   * @throws ContextExistsException  if a model class with the same context already exists
   */
  ModelClass createModelClass(String name, String packageName, SourcePathIdentifier sourcePathIdentifier)
      throws CreateException;

  /**
   * Returns whether a model class with the given name exists.
   */
  boolean hasModelClass(String name);

  /**
   * Returns whether a model class with the given name and context exists.
   */
  boolean hasModelClass(String name, String packageName);

  /**
   * Returns the number of model classes.
   */
  int getModelClassCount();

  /**
   * Returns the model class with the given name.
   * If no such model class exists <code>null</code> is returned.
   */
  ModelClass getModelClass(String name);

  /**
   * Returns the model class with the given name and context.
   * If no such model class exists <code>null</code> is returned.
   */
  ModelClass getModelClass(String name, String packageName);

  /**
   * Returns all model classes.
   * If no such model class exists an empty array is returned.
   */
  ModelClass[] getModelClasses();

  /**
   * Creates an empty model relation with the given name.
   *
   * @throws InvalidNameException   if the given name is not an identifier starting with
   *                                an upper-class letter followed by an arbitrary number
   *                                of letters and digits
   * @throws InvalidPathException   if a path is given in the name
   * @throws ContextExistsException if a model relation with the same context already exists
   */
  ModelRelation createModelRelation(String name)
      throws CreateException;

  /**
   * Returns whether a model relation with the given name exists.
   */
  boolean hasModelRelation(String name);

  /**
   * Returns the number of model relations.
   */
  int getModelRelationCount();

  /**
   * Returns the model relation with the given name.
   * If no such model relation exists <code>null</code> is returned.
   */
  ModelRelation getModelRelation(String name);

  /**
   * Returns all model relations.
   * If no such model relation exists an empty array is returned.
   */
  ModelRelation[] getModelRelations();

  /**
   * Creates a new model setting with the given name.
   * Assigns the name of the given setting as the design time value.
   * The given name has to be the name of a registered model setting entity.
   *
   * @throws InvalidNameException     if the given name is not an identifier starting with
   *                                  an lower-class letter followed by an arbitrary number
   *                                  of letters and digits
   * @throws InvalidObjectException   if a model setting with the given name is not registered
   * @throws ContextExistsException   if a model setting with the given context already exists
   */
  ModelSetting createSetting(String name)
      throws CreateException;

  /**
   * Returns whether a model setting with the given name exists.
   */
  boolean hasSetting(String name);

  /**
   * Returns the number of model settings.
   */
  int getSettingCount();

  /**
   * Returns the model setting with the given name.
   * If no such model setting exists <code>null</code> is returned.
   */
  ModelSetting getSetting(String name);

  /**
   * Returns all model settings.
   * If no such model setting exists an empty array is returned.
   */
  ModelSetting[] getSettings();

  /**
   * A logical dictionary of namespaces and substitutions.
   * The logical dictionary has to be a development object to 
   * be edited by designer tools.
   */
  void setLogicalDictionary(DevelopmentObject logicalDictionary);

  /**
   * Returns the logical dictionary.
   */
  DevelopmentObject getLogicalDictionary();

  /**
   * Returns whether a logical dictionary exists.
   */
  boolean hasLogicalDictionary();

  /**
   * The type of this model.
   * Optional.
   */
  void setModelType(ModelType modelType);

  /**
   * Returns the type of this model.
   * If no type name exists, <code>null</code> is returned.
   */
  ModelType getModelType();

  /**
   * Returns whether a type name exists.
   */
  boolean hasModelType();

   /**
   * Adds a model reference
   */
  void addUsedModel(Model model);

  /**
   * Removes a model reference
   */
  void removeUsedModel(Model model);

  /**
   * Returns whether a model reference exists
   */
  boolean hasUsedModel(Model model);

   /**
   * Returns all model references.
   * If no such model exists an empty array is returned.
   */
  Model[] getUsedModels();
  
  /**
   * Removes all model references
   */
  void removeAllUsedModels(); 

  /**
   * Returns the number of models.
   */
  int getUsedModelCount();  

}
