package com.sap.ide.metamodel.webdynpro.framework;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.model.StereotypeDefinition;

import java.util.Comparator;

/**
 * object ModelType.<br>
 * 
 * General class for all model type classes. 
 * 
 * <p>
 * <b>Metamodel documentation of ModelType</b><br>
 * <br>
 * General class for all model type classes. <br>
 * <br>
 * <br>
 *
 */
public interface ModelType
  extends WebDynproObject, MainDevelopmentObject, MetamodelDocument
{

  /**
   * setDependenciesAllowed method for "DependenciesAllowed" attribute:<br>
   * This attribute defines whether this ModelType allows defining any dependencies from 
   * an object with this ModelType to any other object (from this model or a referenced model).
   * 
   * If the attribute value is true, any dependencies are allowed. 
   * If the attribute value is false, no dependencies must be defined.
   *
   * @param    DependenciesAllowed  boolean 
   */
  public void setDependenciesAllowed (boolean DependenciesAllowed);

  /**
   * getDependenciesAllowed method for "DependenciesAllowed" attribute:<br>
   * This attribute defines whether this ModelType allows defining any dependencies from 
   * an object with this ModelType to any other object (from this model or a referenced model).
   * 
   * If the attribute value is true, any dependencies are allowed. 
   * If the attribute value is false, no dependencies must be defined.
   *
   * @return  boolean
   */
  public boolean getDependenciesAllowed ();

  /**
   * setStructureBindingEnabled method for "StructureBindingEnabled" attribute:<br>
   * Defines whether a modeltype is applicable or not for data bindings. 
   * 
   * If a modeltype is not applicable, the types of classes relates to the modeltype cannot be bound by a data binding if the data binding is not pointing to any other modeltype.
   * 
   * This aspect has to be included in the quality model.
   * 
   * Default: false
   *
   * @param    StructureBindingEnabled  boolean 
   */
  public void setStructureBindingEnabled (boolean StructureBindingEnabled);

  /**
   * getStructureBindingEnabled method for "StructureBindingEnabled" attribute:<br>
   * Defines whether a modeltype is applicable or not for data bindings. 
   * 
   * If a modeltype is not applicable, the types of classes relates to the modeltype cannot be bound by a data binding if the data binding is not pointing to any other modeltype.
   * 
   * This aspect has to be included in the quality model.
   * 
   * Default: false
   *
   * @return  boolean
   */
  public boolean getStructureBindingEnabled ();

  /**
   * Association createClassStereotype.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; classStereotypes</i>
   * @param key The key of the created StereotypeDefinition object. If the key is null or the object already exists,
   * a CreateException will be thrown!
   * 
   * @return created StereotypeDefinition object
   *
   * @throws CreateException
   *         if an object with the specified key already exists or the key is null.
  */
  public StereotypeDefinition createClassStereotype (String key)
    throws CreateException;

  /**
   * Association hasClassStereotype.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; classStereotypes</i>
   * 
   * @param key The key of the StereotypeDefinition object which should be returned
   *
   * @return true if the Stereotype Definition exists, else false.
  */
  public boolean hasClassStereotype (String key);

  /**
   * Association getClassStereotypeCount.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; classStereotypes</i>
   * 
   * @return number of StereotypeDefinition objects
  */
  public int getClassStereotypeCount ();

  /**
   * Association getClassStereotype.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; classStereotypes</i>
   * @param key The key of the StereotypeDefinition object which should be returned
   * 
   * @return the Stereotype Definition with the specified key, or null
  */
  public StereotypeDefinition getClassStereotype (String key);

   /**
   * getClassStereotypes method for "ClassStereotype" association:<br>
   * Available stereotypes to be used for components. These stereotypes are related to the context-type of the component - and also to the component-type - to which this stereotype can be applied. 
   *            
   * <ul>
   * <i>Multiplicity: 0 .. *</i>
   *
   * @return  array of StereotypeDefinition's
   */
  public StereotypeDefinition[] getClassStereotypes ();

  /**
   * Association createGenerationInfo.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; generationInfos</i>
   * @param key The key of the created GenerationInfo object. If the key is null or the object already exists,
   * a CreateException will be thrown!
   * 
   * @return created GenerationInfo object
   *
   * @throws CreateException
   *         if an object with the specified key already exists or the key is null.
  */
  public GenerationInfo createGenerationInfo (String key)
    throws CreateException;

  /**
   * Association hasGenerationInfo.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; generationInfos</i>
   * 
   * @param key The key of the GenerationInfo object which should be returned
   *
   * @return true if the Generation Info exists, else false.
  */
  public boolean hasGenerationInfo (String key);

  /**
   * Association getGenerationInfoCount.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; generationInfos</i>
   * 
   * @return number of GenerationInfo objects
  */
  public int getGenerationInfoCount ();

  /**
   * Association getGenerationInfo.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; generationInfos</i>
   * @param key The key of the GenerationInfo object which should be returned
   * 
   * @return the Generation Info with the specified key, or null
  */
  public GenerationInfo getGenerationInfo (String key);

   /**
   * getGenerationInfos method for "GenerationInfo" association:<br>
   * Reference to endpoints of code that can contribute to the generation. 
   *            
   * <ul>
   * <i>Multiplicity: 0 .. *</i>
   *
   * @return  array of GenerationInfo's
   */
  public GenerationInfo[] getGenerationInfos ();

  /**
   * Association createModelClassMethodSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; classMethodSettings</i>
   * @param key The key of the created ModelClassMethodSettingDefinition object. If the key is null or the object already exists,
   * a CreateException will be thrown!
   * 
   * @return created ModelClassMethodSettingDefinition object
   *
   * @throws CreateException
   *         if an object with the specified key already exists or the key is null.
  */
  public ModelClassMethodSettingDefinition createModelClassMethodSettingDefinition (String key)
    throws CreateException;

  /**
   * Association createModelClassMethodSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; classMethodSettings</i>
   * @param key The key of the created ModelClassMethodSettingDefinition object. If the key is null or the object already exists,
   * a CreateException will be thrown!
   * 
   * @param    insertPosition  position starting with 1 where the element should be inserted. If the insertion position is greater 
   * than the current size then the element is appended at the end.
   * 
   * @return created ModelClassMethodSettingDefinition object
   *
   * @throws CreateException
   *         if an object with the specified key already exists or the key is null.
  */
  public ModelClassMethodSettingDefinition createModelClassMethodSettingDefinition (String key, int insertPosition)
    throws CreateException;

  /**
   * Association hasModelClassMethodSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; classMethodSettings</i>
   * 
   * @param key The key of the ModelClassMethodSettingDefinition object which should be returned
   *
   * @return true if the Model Class Method Setting Definition exists, else false.
  */
  public boolean hasModelClassMethodSettingDefinition (String key);

  /**
   * Association getModelClassMethodSettingDefinitionCount.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; classMethodSettings</i>
   * 
   * @return number of ModelClassMethodSettingDefinition objects
  */
  public int getModelClassMethodSettingDefinitionCount ();

  /**
   * Association getModelClassMethodSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; classMethodSettings</i>
   * @param key The key of the ModelClassMethodSettingDefinition object which should be returned
   * 
   * @return the Model Class Method Setting Definition with the specified key, or null
  */
  public ModelClassMethodSettingDefinition getModelClassMethodSettingDefinition (String key);

   /**
   * Association getModelClassMethodSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param position position of ModelClassMethodSettingDefinition objects, starting with 1
   *
   * @return ModelClassMethodSettingDefinition object with the specified position, or null in the translatableTexts taget role are not navigable.
   */
  public ModelClassMethodSettingDefinition getModelClassMethodSettingDefinition (int position);

   /**
   * getModelClassMethodSettingDefinitions method for "ModelClassMethodSettingDefinition" association:<br>
   * Reference to a setting defined for a framework-object. A setting can be used to customize a specific framework-object without the need to adapt any framework internals - like the serialized structure contained in the descriptor-file of a development-object. 
   *            
   * <ul>
   * <i>Multiplicity: 0 .. *</i>
   *
   * @return  array of ModelClassMethodSettingDefinition's
   */
  public ModelClassMethodSettingDefinition[] getModelClassMethodSettingDefinitions ();

  /**
   * Association getModelClassMethodSettingDefinitionPosition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param    objectToFind  the object which position returned, or null in the translatableTexts taget role are not navigable.
   *
   * @return  int the position starting with 1
   */
  public int getModelClassMethodSettingDefinitionPosition (ModelClassMethodSettingDefinition objectToFind);

  /**
   * Association moveModelClassMethodSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param    oldIndex  current position of the ModelClassMethodSettingDefinition object, starting with 1
   *
   * @param    newIndex  new position of the ModelClassMethodSettingDefinition object, starting with 1
   */
  public void moveModelClassMethodSettingDefinition (int oldIndex, int newIndex);

  /**
   * Association sortModelClassMethodSettingDefinitions.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param order the sort order for the classMethodSettings association
   */
  public void sortModelClassMethodSettingDefinitions (Comparator order);

  /**
   * Association createModelClassPropertySettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; classPropertySettings</i>
   * @param key The key of the created ModelClassPropertySettingDefintion object. If the key is null or the object already exists,
   * a CreateException will be thrown!
   * 
   * @return created ModelClassPropertySettingDefintion object
   *
   * @throws CreateException
   *         if an object with the specified key already exists or the key is null.
  */
  public ModelClassPropertySettingDefintion createModelClassPropertySettingDefinition (String key)
    throws CreateException;

  /**
   * Association createModelClassPropertySettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; classPropertySettings</i>
   * @param key The key of the created ModelClassPropertySettingDefintion object. If the key is null or the object already exists,
   * a CreateException will be thrown!
   * 
   * @param    insertPosition  position starting with 1 where the element should be inserted. If the insertion position is greater 
   * than the current size then the element is appended at the end.
   * 
   * @return created ModelClassPropertySettingDefintion object
   *
   * @throws CreateException
   *         if an object with the specified key already exists or the key is null.
  */
  public ModelClassPropertySettingDefintion createModelClassPropertySettingDefinition (String key, int insertPosition)
    throws CreateException;

  /**
   * Association hasModelClassPropertySettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; classPropertySettings</i>
   * 
   * @param key The key of the ModelClassPropertySettingDefintion object which should be returned
   *
   * @return true if the Model Class Property Setting Defintion exists, else false.
  */
  public boolean hasModelClassPropertySettingDefinition (String key);

  /**
   * Association getModelClassPropertySettingDefinitionCount.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; classPropertySettings</i>
   * 
   * @return number of ModelClassPropertySettingDefintion objects
  */
  public int getModelClassPropertySettingDefinitionCount ();

  /**
   * Association getModelClassPropertySettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; classPropertySettings</i>
   * @param key The key of the ModelClassPropertySettingDefintion object which should be returned
   * 
   * @return the Model Class Property Setting Defintion with the specified key, or null
  */
  public ModelClassPropertySettingDefintion getModelClassPropertySettingDefinition (String key);

   /**
   * Association getModelClassPropertySettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param position position of ModelClassPropertySettingDefintion objects, starting with 1
   *
   * @return ModelClassPropertySettingDefintion object with the specified position, or null in the translatableTexts taget role are not navigable.
   */
  public ModelClassPropertySettingDefintion getModelClassPropertySettingDefinition (int position);

   /**
   * getModelClassPropertySettingDefinitions method for "ModelClassPropertySettingDefinition" association:<br>
   * Reference to a setting defined for a framework-object. A setting can be used to customize a specific framework-object without the need to adapt any framework internals - like the serialized structure contained in the descriptor-file of a development-object. 
   *            
   * <ul>
   * <i>Multiplicity: 0 .. *</i>
   *
   * @return  array of ModelClassPropertySettingDefintion's
   */
  public ModelClassPropertySettingDefintion[] getModelClassPropertySettingDefinitions ();

  /**
   * Association getModelClassPropertySettingDefinitionPosition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param    objectToFind  the object which position returned, or null in the translatableTexts taget role are not navigable.
   *
   * @return  int the position starting with 1
   */
  public int getModelClassPropertySettingDefinitionPosition (ModelClassPropertySettingDefintion objectToFind);

  /**
   * Association moveModelClassPropertySettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param    oldIndex  current position of the ModelClassPropertySettingDefintion object, starting with 1
   *
   * @param    newIndex  new position of the ModelClassPropertySettingDefintion object, starting with 1
   */
  public void moveModelClassPropertySettingDefinition (int oldIndex, int newIndex);

  /**
   * Association sortModelClassPropertySettingDefinitions.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param order the sort order for the classPropertySettings association
   */
  public void sortModelClassPropertySettingDefinitions (Comparator order);

  /**
   * Association createModelClassSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; settings</i>
   * @param key The key of the created ModelClassSettingDefinition object. If the key is null or the object already exists,
   * a CreateException will be thrown!
   * 
   * @return created ModelClassSettingDefinition object
   *
   * @throws CreateException
   *         if an object with the specified key already exists or the key is null.
  */
  public ModelClassSettingDefinition createModelClassSettingDefinition (String key)
    throws CreateException;

  /**
   * Association createModelClassSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; settings</i>
   * @param key The key of the created ModelClassSettingDefinition object. If the key is null or the object already exists,
   * a CreateException will be thrown!
   * 
   * @param    insertPosition  position starting with 1 where the element should be inserted. If the insertion position is greater 
   * than the current size then the element is appended at the end.
   * 
   * @return created ModelClassSettingDefinition object
   *
   * @throws CreateException
   *         if an object with the specified key already exists or the key is null.
  */
  public ModelClassSettingDefinition createModelClassSettingDefinition (String key, int insertPosition)
    throws CreateException;

  /**
   * Association hasModelClassSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; settings</i>
   * 
   * @param key The key of the ModelClassSettingDefinition object which should be returned
   *
   * @return true if the Model Class Setting Definition exists, else false.
  */
  public boolean hasModelClassSettingDefinition (String key);

  /**
   * Association getModelClassSettingDefinitionCount.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; settings</i>
   * 
   * @return number of ModelClassSettingDefinition objects
  */
  public int getModelClassSettingDefinitionCount ();

  /**
   * Association getModelClassSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; settings</i>
   * @param key The key of the ModelClassSettingDefinition object which should be returned
   * 
   * @return the Model Class Setting Definition with the specified key, or null
  */
  public ModelClassSettingDefinition getModelClassSettingDefinition (String key);

   /**
   * Association getModelClassSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param position position of ModelClassSettingDefinition objects, starting with 1
   *
   * @return ModelClassSettingDefinition object with the specified position, or null in the translatableTexts taget role are not navigable.
   */
  public ModelClassSettingDefinition getModelClassSettingDefinition (int position);

   /**
   * getModelClassSettingDefinitions method for "ModelClassSettingDefinition" association:<br>
   *            
   * <ul>
   * <i>Multiplicity: 0 .. *</i>
   *
   * @return  array of ModelClassSettingDefinition's
   */
  public ModelClassSettingDefinition[] getModelClassSettingDefinitions ();

  /**
   * Association getModelClassSettingDefinitionPosition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param    objectToFind  the object which position returned, or null in the translatableTexts taget role are not navigable.
   *
   * @return  int the position starting with 1
   */
  public int getModelClassSettingDefinitionPosition (ModelClassSettingDefinition objectToFind);

  /**
   * Association moveModelClassSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param    oldIndex  current position of the ModelClassSettingDefinition object, starting with 1
   *
   * @param    newIndex  new position of the ModelClassSettingDefinition object, starting with 1
   */
  public void moveModelClassSettingDefinition (int oldIndex, int newIndex);

  /**
   * Association sortModelClassSettingDefinitions.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param order the sort order for the settings association
   */
  public void sortModelClassSettingDefinitions (Comparator order);

  /**
   * Association createModelRelationRoleSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; relationRoleSettings</i>
   * @param key The key of the created ModelRelationRoleSettingDefinition object. If the key is null or the object already exists,
   * a CreateException will be thrown!
   * 
   * @return created ModelRelationRoleSettingDefinition object
   *
   * @throws CreateException
   *         if an object with the specified key already exists or the key is null.
  */
  public ModelRelationRoleSettingDefinition createModelRelationRoleSettingDefinition (String key)
    throws CreateException;

  /**
   * Association createModelRelationRoleSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; relationRoleSettings</i>
   * @param key The key of the created ModelRelationRoleSettingDefinition object. If the key is null or the object already exists,
   * a CreateException will be thrown!
   * 
   * @param    insertPosition  position starting with 1 where the element should be inserted. If the insertion position is greater 
   * than the current size then the element is appended at the end.
   * 
   * @return created ModelRelationRoleSettingDefinition object
   *
   * @throws CreateException
   *         if an object with the specified key already exists or the key is null.
  */
  public ModelRelationRoleSettingDefinition createModelRelationRoleSettingDefinition (String key, int insertPosition)
    throws CreateException;

  /**
   * Association hasModelRelationRoleSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; relationRoleSettings</i>
   * 
   * @param key The key of the ModelRelationRoleSettingDefinition object which should be returned
   *
   * @return true if the Model Relation Role Setting Definition exists, else false.
  */
  public boolean hasModelRelationRoleSettingDefinition (String key);

  /**
   * Association getModelRelationRoleSettingDefinitionCount.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; relationRoleSettings</i>
   * 
   * @return number of ModelRelationRoleSettingDefinition objects
  */
  public int getModelRelationRoleSettingDefinitionCount ();

  /**
   * Association getModelRelationRoleSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; relationRoleSettings</i>
   * @param key The key of the ModelRelationRoleSettingDefinition object which should be returned
   * 
   * @return the Model Relation Role Setting Definition with the specified key, or null
  */
  public ModelRelationRoleSettingDefinition getModelRelationRoleSettingDefinition (String key);

   /**
   * Association getModelRelationRoleSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param position position of ModelRelationRoleSettingDefinition objects, starting with 1
   *
   * @return ModelRelationRoleSettingDefinition object with the specified position, or null in the translatableTexts taget role are not navigable.
   */
  public ModelRelationRoleSettingDefinition getModelRelationRoleSettingDefinition (int position);

   /**
   * getModelRelationRoleSettingDefinitions method for "ModelRelationRoleSettingDefinition" association:<br>
   * Reference to a setting defined for a framework-object. A setting can be used to customize a specific framework-object without the need to adapt any framework internals - like the serialized structure contained in the descriptor-file of a development-object. 
   *            
   * <ul>
   * <i>Multiplicity: 0 .. *</i>
   *
   * @return  array of ModelRelationRoleSettingDefinition's
   */
  public ModelRelationRoleSettingDefinition[] getModelRelationRoleSettingDefinitions ();

  /**
   * Association getModelRelationRoleSettingDefinitionPosition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param    objectToFind  the object which position returned, or null in the translatableTexts taget role are not navigable.
   *
   * @return  int the position starting with 1
   */
  public int getModelRelationRoleSettingDefinitionPosition (ModelRelationRoleSettingDefinition objectToFind);

  /**
   * Association moveModelRelationRoleSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param    oldIndex  current position of the ModelRelationRoleSettingDefinition object, starting with 1
   *
   * @param    newIndex  new position of the ModelRelationRoleSettingDefinition object, starting with 1
   */
  public void moveModelRelationRoleSettingDefinition (int oldIndex, int newIndex);

  /**
   * Association sortModelRelationRoleSettingDefinitions.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param order the sort order for the relationRoleSettings association
   */
  public void sortModelRelationRoleSettingDefinitions (Comparator order);

  /**
   * Association createModelRelationSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; relationSettings</i>
   * @param key The key of the created ModelRelationSettingDefinition object. If the key is null or the object already exists,
   * a CreateException will be thrown!
   * 
   * @return created ModelRelationSettingDefinition object
   *
   * @throws CreateException
   *         if an object with the specified key already exists or the key is null.
  */
  public ModelRelationSettingDefinition createModelRelationSettingDefinition (String key)
    throws CreateException;

  /**
   * Association createModelRelationSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; relationSettings</i>
   * @param key The key of the created ModelRelationSettingDefinition object. If the key is null or the object already exists,
   * a CreateException will be thrown!
   * 
   * @param    insertPosition  position starting with 1 where the element should be inserted. If the insertion position is greater 
   * than the current size then the element is appended at the end.
   * 
   * @return created ModelRelationSettingDefinition object
   *
   * @throws CreateException
   *         if an object with the specified key already exists or the key is null.
  */
  public ModelRelationSettingDefinition createModelRelationSettingDefinition (String key, int insertPosition)
    throws CreateException;

  /**
   * Association hasModelRelationSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; relationSettings</i>
   * 
   * @param key The key of the ModelRelationSettingDefinition object which should be returned
   *
   * @return true if the Model Relation Setting Definition exists, else false.
  */
  public boolean hasModelRelationSettingDefinition (String key);

  /**
   * Association getModelRelationSettingDefinitionCount.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; relationSettings</i>
   * 
   * @return number of ModelRelationSettingDefinition objects
  */
  public int getModelRelationSettingDefinitionCount ();

  /**
   * Association getModelRelationSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; relationSettings</i>
   * @param key The key of the ModelRelationSettingDefinition object which should be returned
   * 
   * @return the Model Relation Setting Definition with the specified key, or null
  */
  public ModelRelationSettingDefinition getModelRelationSettingDefinition (String key);

   /**
   * Association getModelRelationSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param position position of ModelRelationSettingDefinition objects, starting with 1
   *
   * @return ModelRelationSettingDefinition object with the specified position, or null in the translatableTexts taget role are not navigable.
   */
  public ModelRelationSettingDefinition getModelRelationSettingDefinition (int position);

   /**
   * getModelRelationSettingDefinitions method for "ModelRelationSettingDefinition" association:<br>
   * Reference to a setting defined for a framework-object. A setting can be used to customize a specific framework-object without the need to adapt any framework internals - like the serialized structure contained in the descriptor-file of a development-object. 
   *            
   * <ul>
   * <i>Multiplicity: 0 .. *</i>
   *
   * @return  array of ModelRelationSettingDefinition's
   */
  public ModelRelationSettingDefinition[] getModelRelationSettingDefinitions ();

  /**
   * Association getModelRelationSettingDefinitionPosition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param    objectToFind  the object which position returned, or null in the translatableTexts taget role are not navigable.
   *
   * @return  int the position starting with 1
   */
  public int getModelRelationSettingDefinitionPosition (ModelRelationSettingDefinition objectToFind);

  /**
   * Association moveModelRelationSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param    oldIndex  current position of the ModelRelationSettingDefinition object, starting with 1
   *
   * @param    newIndex  new position of the ModelRelationSettingDefinition object, starting with 1
   */
  public void moveModelRelationSettingDefinition (int oldIndex, int newIndex);

  /**
   * Association sortModelRelationSettingDefinitions.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param order the sort order for the relationSettings association
   */
  public void sortModelRelationSettingDefinitions (Comparator order);

  /**
   * Association createModelSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; settings</i>
   * @param key The key of the created ModelSettingDefinition object. If the key is null or the object already exists,
   * a CreateException will be thrown!
   * 
   * @return created ModelSettingDefinition object
   *
   * @throws CreateException
   *         if an object with the specified key already exists or the key is null.
  */
  public ModelSettingDefinition createModelSettingDefinition (String key)
    throws CreateException;

  /**
   * Association createModelSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; settings</i>
   * @param key The key of the created ModelSettingDefinition object. If the key is null or the object already exists,
   * a CreateException will be thrown!
   * 
   * @param    insertPosition  position starting with 1 where the element should be inserted. If the insertion position is greater 
   * than the current size then the element is appended at the end.
   * 
   * @return created ModelSettingDefinition object
   *
   * @throws CreateException
   *         if an object with the specified key already exists or the key is null.
  */
  public ModelSettingDefinition createModelSettingDefinition (String key, int insertPosition)
    throws CreateException;

  /**
   * Association hasModelSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; settings</i>
   * 
   * @param key The key of the ModelSettingDefinition object which should be returned
   *
   * @return true if the Model Setting Definition exists, else false.
  */
  public boolean hasModelSettingDefinition (String key);

  /**
   * Association getModelSettingDefinitionCount.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; settings</i>
   * 
   * @return number of ModelSettingDefinition objects
  */
  public int getModelSettingDefinitionCount ();

  /**
   * Association getModelSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i><br>
   * <i>Qualification: name &rarr; settings</i>
   * @param key The key of the ModelSettingDefinition object which should be returned
   * 
   * @return the Model Setting Definition with the specified key, or null
  */
  public ModelSettingDefinition getModelSettingDefinition (String key);

   /**
   * Association getModelSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param position position of ModelSettingDefinition objects, starting with 1
   *
   * @return ModelSettingDefinition object with the specified position, or null in the translatableTexts taget role are not navigable.
   */
  public ModelSettingDefinition getModelSettingDefinition (int position);

   /**
   * getModelSettingDefinitions method for "ModelSettingDefinition" association:<br>
   * Reference to a setting defined for a framework-object. A setting can be used to customize a specific framework-object without the need to adapt any framework internals - like the serialized structure contained in the descriptor-file of a development-object. 
   *            
   * <ul>
   * <i>Multiplicity: 0 .. *</i>
   *
   * @return  array of ModelSettingDefinition's
   */
  public ModelSettingDefinition[] getModelSettingDefinitions ();

  /**
   * Association getModelSettingDefinitionPosition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param    objectToFind  the object which position returned, or null in the translatableTexts taget role are not navigable.
   *
   * @return  int the position starting with 1
   */
  public int getModelSettingDefinitionPosition (ModelSettingDefinition objectToFind);

  /**
   * Association moveModelSettingDefinition.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param    oldIndex  current position of the ModelSettingDefinition object, starting with 1
   *
   * @param    newIndex  new position of the ModelSettingDefinition object, starting with 1
   */
  public void moveModelSettingDefinition (int oldIndex, int newIndex);

  /**
   * Association sortModelSettingDefinitions.
   * 
   * <ul>
   * <i>Multiplicity: N</i>
   * 
   * @param order the sort order for the settings association
   */
  public void sortModelSettingDefinitions (Comparator order);

}
