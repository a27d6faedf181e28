package com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;

/**
 * This class describes a viewset property definition element of
 * viewset declaration.
 *
 * @metagen
 */
public interface ViewsetPropertyDefinition extends WebDynproObject {

  /**
  * The default value of the property definition.
  * @pattern-kind property
  * @param defaultValue Denotes the default value of the property definition.
  */
  public void setDefaultValue(final String defaultValue);

  /**
  * The default value of the property definition.
  * @pattern-kind property
  * @return String Denotes the default value of the property definition.
  */
  public String getDefaultValue();

  /**
   * Sets the type of this property.
   * @param type
   */
  public void setType(final DevelopmentObject type);

  /**
   * Retrieves the type of this property.
   * @return DevelopmentObject
   */
  public DevelopmentObject getType();

  /**
   * Returns whether this property has a type.
   * @return <code>true</code> if this property has a type,
   * <code>false</code> otherwise
   */
  public boolean hasType();

}
