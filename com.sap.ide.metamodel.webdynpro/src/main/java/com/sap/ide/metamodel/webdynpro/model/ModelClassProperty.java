package com.sap.ide.metamodel.webdynpro.model;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.text.UIText;

/**
 * A property descriptor of an instance of a ModelClass. 
 * The textual description for properties in your data model is stored separately.
 * The textual description is stored in the UIText object.
 */
public interface ModelClassProperty extends Property {

  /**
   * Creates a new ModelClass property setting with the given name.
   * The given name has to be the name of a registered ModelClass property setting entity.
   * Assigns the value of the given setting as the design time value.
   *
   * @throws InvalidNameException     if the given name is not an identifier starting with
   *                                  an lower-class letter followed by an arbitrary number
   *                                  of letters and digits
   * @throws InvalidObjectException   if a ModelClass property setting with the given name is not registered
   * @throws ContextExistsException   if a ModelClass property setting with the given context already exists
   */
  ModelClassPropertySetting createSetting(String name)
      throws CreateException;

  /**
   * Returns whether a ModelClass property setting with the given name exists.
   */
  boolean hasSetting(String name);

  /**
   * Returns the number of ModelClass property settings.
   */
  int getSettingCount();

  /**
   * Returns the ModelClass property setting with the given name.
   * If no such ModelClasspropertySetting exists <code>null</code> is returned.
   */
  ModelClassPropertySetting getSetting(String name);

  /**
   * Returns all modelClassPropertySettings.
   * If no such modelClassPropertySetting exists an empty array is returned.
   */
  ModelClassPropertySetting[] getSettings();

  /**
   * Creates an empty UI text with default name.
   *
   * @throws ContextExistsException   if a UIText with this name already exists
   */
  UIText createUIText()
      throws CreateException;

  /**
   * Creates an empty UI text with given name.
   *
   * @throws ContextExistsException   if there are already UIText with this name or
   *                                  LogicalDictionaryEntry with this name
   * @throws InvalidNameException     if the given name is the empty string
   */
  UIText createUIText(String name)
      throws CreateException;

  /**
   * Returns whether a UIText exists.
   */
  boolean hasUIText();

  /**
   * Returns the UIText.
   * If no such UIText exists <code>null</code> is returned.
   */
  UIText getUIText();

  /**
   * Binds the given field of a structure to this model class property.
   * Note that in contrast to attribute bindings the structure field binding
   * can be revoked at any time to disconnect the corrresponding structure.
   */
  void setStructureElement(DevelopmentObject mdsoStructureElement);

  /**
   * Returns the structure field which this property is bound to.
   *
   * @return the structure field corresponding to the structure field
   *         bound to this model class property.
   *         If the structure field binding has been revoked or if
   *         this model class property has not been not bound to a
   *         structure field <code>null</code> is returned.
   */
  DevelopmentObject getStructureElement();

  /**
   * Returns whether this model class property is bound to a structure field.
   */
  boolean hasStructureElement();

}
