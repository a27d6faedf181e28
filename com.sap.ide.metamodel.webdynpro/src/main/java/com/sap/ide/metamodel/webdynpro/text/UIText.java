package com.sap.ide.metamodel.webdynpro.text;

import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;

/**
 * Provides UI texts such as column labels, field labels and quick infos.
 */
public interface UIText extends WebDynproObject {

  /**
   * A text that can be used a the label for table columns.
   * The value is cached in a property file of the enclosing <code>Project</code>
   * and a key referencing that text is stored with this object.
   * If the given value is <code>null</code> or the empty String,
   * both the property file entry and the reference are removed.
   */
  void setColumnLabel(String columnLabel);

  /**
   * Returns the label for table columns.
   */
  String getColumnLabel();

  /**
   * Returns the label for table columns in the given language
   * for purpose of documentation.
   */
  String getColumnLabel(String language);

  /**
   * Returns all column labels.
   *
   * @see com.sap.ide.metamodel.general.i18n.TranslatableText
   */
  TranslatableText getColumnLabelAsTranslatableText();

  /**
   * A text that can be used a the label for UI elements.
   * The value is cached in a property file of the enclosing <code>Project</code>
   * and a key referencing that text is stored with this object.
   * If the given value is <code>null</code> or the empty String,
   * both the property file entry and the reference are removed.
   */
  void setFieldLabel(String fieldLabel);

  /**
   * Returns the label for UI elements.
   */
  String getFieldLabel();

  /**
   * Returns the label for UI elements in the given language
   * for purpose of documentation.
   */
  String getFieldLabel(String language);

  /**
   * Returns all field labels.
   *
   * @see com.sap.ide.metamodel.general.i18n.TranslatableText
   */
  TranslatableText getFieldLabelAsTranslatableText();

  /**
   * A text that can be used as quick info for UI elements.
   * The value is cached in a property file of the enclosing <code>Project</code>
   * and a key referencing that text is stored with this object.
   * If the given value is <code>null</code> or the empty String,
   * both the property file entry and the reference are removed.
   */
  void setQuickInfo(String quickInfo);

  /**
   * Returns the quickinfo for UI elements.
   */
  String getQuickInfo();

  /**
   * Returns the quickinfo for UI elements in the given language
   * for purpose of documentation.
   */
  String getQuickInfo(String language);

  /**
   * Returns all quickinfos.
   *
   * @see com.sap.ide.metamodel.general.i18n.TranslatableText
   */
  TranslatableText getQuickInfoAsTranslatableText();

}
