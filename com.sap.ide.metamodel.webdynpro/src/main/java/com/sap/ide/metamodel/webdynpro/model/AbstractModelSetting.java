package com.sap.ide.metamodel.webdynpro.model;

import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;

/**
 * Describes the values common to model settings.
 */
public interface AbstractModelSetting extends WebDynproObject {

  /**
   * Specifies a human readable text for modeling.
   * The value is cached in a property file of the enclosing <code>Project</code>
   * and a key referencing that text is stored with this object.
   * If the given text is <code>null</code> or the empty String, both the property
   * file entry and the reference are removed.
   */
  void setTranslatableValue(String value);

  /**
   * Returns the human readable text for modeling.
   */
  String getTranslatableValue();

  /**
   * Returns the human readable text for modeling in the given language
   * for purpose of documentation.
   */
  String getTranslatableValue(String language);

  /**
   * Returns the human readable texts for modeling.
   *
   * @see com.sap.ide.metamodel.general.i18n.TranslatableText
   */
  TranslatableText getTranslatableValueAsTranslatableText();

  /**
   * Sets the design time value of this setting.
   */
  void setValue(String value);

  /**
   * Returns the design time value.
   */
  String getValue();

}
