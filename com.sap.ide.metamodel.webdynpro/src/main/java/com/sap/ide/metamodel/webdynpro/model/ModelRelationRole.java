package com.sap.ide.metamodel.webdynpro.model;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;

/**
 * One end of an association in the order of an entity relationship model
 * (ERM; aka: Chen model).
 */
public interface ModelRelationRole extends WebDynproObject {

  /**
   * Marks this model relation role as aggregating the other role.
   */
  void setAggregate(boolean isAggregate);

  /**
   * Returns whether or not this model relation role is marked
   * as aggregating the other role.
   */
  boolean getAggregate();

  /**
   * Set cardinality of this model relation role.
   * Values are determined by CardinalityEnum.
   */
  void setCardinality(CardinalityEnum cardinality);

  /**
   * Returns cardinality of this model relation role.
   * Values are determined by CardinalityEnum.
   */
  CardinalityEnum getCardinality();

  /**
   * Set whether this role can be navigated.
   */
  void setNavigable(boolean isNavigable);

  /**
   * Returns whether this role can be navigated.
   */
  boolean getNavigable();

  /**
   * Returns the model relation in which this model relation role is defined.
   */
  ModelRelation getModelRelation();

  /**
   * Creates a new model relation role setting with the given name.
   * The given name has to be the name of a registered ModelRelationRole setting entity.
   *
   * @throws InvalidNameException     if the given name is not an identifier starting with
   *                                  an lower-class letter followed by an arbitrary number
   *                                  of letters and digits
   * @throws InvalidObjectException   if a model relation role setting with the given name is not registered
   * @throws ContextExistsException   if a model relation role setting with the given context already exists
   */
  ModelRelationRoleSetting createSetting(String name)
      throws CreateException;

  /**
   * Returns whether a model relation role setting with the given name exists.
   */
  boolean hasSetting(String name);

  /**
   * Returns the number of model relation role settings.
   */
  int getSettingCount();

  /**
   * Returns the model relation role setting with the given name.
   * If no such model relation role setting exists <code>null</code> is returned.
   */
  ModelRelationRoleSetting getSetting(String name);

  /**
   * Returns all model relation role settings.
   * If no such model relation role setting exists an empty array is returned.
   */
  ModelRelationRoleSetting[] getSettings();

  /**
   * Sets the model class that constitutes the type of this model relation role.
   *
   * @throws InvalidObjectException  if the model class is not part of the same
   *                                 model as the given role
   */
  void setModelClass(ModelClass type);

  /**
   * Returns the model class that constitutes the type of this model
   * relation role.
   *
   * @return the model class acting as type of this model relation role.
   *         If no such model class has been set <code>null</code> is returned.
   */
  ModelClass getModelClass();

  /**
   * Returns whether a model class exists that constitutes the type
   * of this model relation role.
   */
  boolean hasModelClass();

}
