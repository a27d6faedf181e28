package com.sap.ide.metamodel.webdynpro.model;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;

import java.util.Comparator;

/**
 * An association in the order of an entity relationship model
 * (ERM; aka: Chen model).
 */
public interface ModelRelation extends WebDynproObject {

  /**
   * Returns the model of which this model relation is part.
   */
  Model getModel();

  /**
   * Creates a new model relation role with the given name
   * as the last model relation role.
   */
  ModelRelationRole createModelRelationRole(String name)
      throws CreateException;

  /**
   * Creates a new model relation role with the given name
   * at the given position.
   */
  ModelRelationRole createModelRelationRole(String name, int position)
      throws CreateException;

  /**
   * Returns whether a model relation role with the given name exists.
   */
  boolean hasModelRelationRole(String name);

  /**
   * Returns the number of model relation roles.
   */
  int getModelRelationRoleCount();

  /**
   * Returns the model relation role with the given name.
   * If no such modelRelationRole exists <code>null</code> is returned.
   */
  ModelRelationRole getModelRelationRole(String name);

  /**
   * Returns the model relation role at the given position.
   * If no such model relation role exists <code>null</code> is returned.
   */
  ModelRelationRole getModelRelationRole(int position);

  /**
   * Returns all modelRelationRoles.
   * If no such modelRelationRole exists an empty array is returned.
   */
  ModelRelationRole[] getModelRelationRoles();

  /**
   * Returns the position at which the given model relation role is stored.
   */
  int getModelRelationRolePosition(ModelRelationRole modelRelationRole);

  /**
   * Moves the model relation role at the given position
   * to <code>toPosition</code>.
   * If the model relation role or any of the positions is out of bounds
   * does nothing.
   */
  void moveModelRelationRole(int fromPosition, int toPosition);

  /**
   * Sorts all model relation roles according to given comparator.
   */
  void sortModelRelationRoles(Comparator comparator);

  /**
   * Creates a new model relation setting with the given name.
   * The given name has to be the name of a registered ModelRelation setting entity.
   *
   * @throws InvalidNameException     if the given name is not an identifier starting with
   *                                  an lower-class letter followed by an arbitrary number
   *                                  of letters and digits
   * @throws InvalidObjectException   if a ModelRelation setting with the given name is not registered
   * @throws ContextExistsException   if a ModelRelation setting with the given context already exists
   */
  ModelRelationSetting createSetting(String name)
      throws CreateException;

  /**
   * Returns whether a model relation setting with the given name exists.
   */
  boolean hasSetting(String name);

  /**
   * Returns the number of model relation settings.
   */
  int getSettingCount();

  /**
   * Returns the model relation setting with the given name.
   * If no such model relation setting exists <code>null</code> is returned.
   */
  ModelRelationSetting getSetting(String name);

  /**
   * Returns all model relation settings.
   * If no such model relation setting exists an empty array is returned.
   */
  ModelRelationSetting[] getSettings();

}
