package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

/**
 * Text attributes of a dictionary data type. Each of columnLabel, description, fieldLabel and
 * quickInfo has a logon-language accessor pair, a per-language getter, a TranslatableText getter
 * and an inherited flag.
 */
public interface DtTextObject extends DtDictionaryObject {
  // attributes: columnLabel
  /** Sets the "columnLabel" for the logon language. */
  public void setColumnLabel(final java.lang.String newColumnLabel);
  /** Returns the "columnLabel" for the logon language. */
  public java.lang.String getColumnLabel();
  /** Returns the "columnLabel" for the specified language. */
  public java.lang.String getColumnLabel(java.lang.String language);
  /** Returns the "columnLabel" for the logon language (without taking language rules in account). */
  public com.sap.ide.metamodel.general.i18n.TranslatableText getColumnLabelAsTranslatableText();
  /**
   * Marks whether the column label comes from the inherited definition rather than being set on
   * this object.
   */
  public void setColumnLabelInherited(final boolean columnLabelInherited);
  public boolean getColumnLabelInherited();
  // attributes: description
  /** Sets the "description" for the logon language. */
  public void setDescription(final java.lang.String newDescription);
  /** Returns the "description" for the logon language. */
  public java.lang.String getDescription();
  /** Returns the "description" for the specified language. */
  public java.lang.String getDescription(java.lang.String language);
  /** Returns the "description" for the logon language (without taking language rules in account). */
  public com.sap.ide.metamodel.general.i18n.TranslatableText getDescriptionAsTranslatableText();
  /**
   * Marks whether the description comes from the inherited definition rather than being set on
   * this object.
   */
  public void setDescriptionInherited(final boolean descriptionInherited);
  public boolean getDescriptionInherited();
  // attributes: fieldLabel
  /** Sets the "fieldLabel" for the logon language. */
  public void setFieldLabel(final java.lang.String newFieldLabel);
  /** Returns the "fieldLabel" for the logon language. */
  public java.lang.String getFieldLabel();
  /** Returns the "fieldLabel" for the specified language. */
  public java.lang.String getFieldLabel(java.lang.String language);
  /** Returns the "fieldLabel" for the logon language (without taking language rules in account). */
  public com.sap.ide.metamodel.general.i18n.TranslatableText getFieldLabelAsTranslatableText();
  /**
   * Marks whether the field label comes from the inherited definition rather than being set on
   * this object.
   */
  public void setFieldLabelInherited(final boolean fieldLabelInherited);
  public boolean getFieldLabelInherited();
  /**
   * Locale is a plain string attribute; unlike the text attributes it has no per-language or
   * TranslatableText variant.
   */
  public void setLocale(final java.lang.String locale);
  public java.lang.String getLocale();
  // attributes: quickInfo
  /** Sets the "quickInfo" for the logon language. */
  public void setQuickInfo(final java.lang.String newQuickInfo);
  /** Returns the "quickInfo" for the logon language. */
  public java.lang.String getQuickInfo();
  /** Returns the "quickInfo" for the specified language. */
  public java.lang.String getQuickInfo(java.lang.String language);
  /** Returns the "quickInfo" for the logon language (without taking language rules in account). */
  public com.sap.ide.metamodel.general.i18n.TranslatableText getQuickInfoAsTranslatableText();
  /**
   * Marks whether the quick info comes from the inherited definition rather than being set on this
   * object.
   */
  public void setQuickInfoInherited(final boolean quickInfoInherited);
  public boolean getQuickInfoInherited();
  // associations/aggregations
  public com.sap.ide.metamodel.dictionary.datatype.DtCoreComponentType getComposedType();
  public com.sap.ide.metamodel.dictionary.datatype.DtSimpleType getSimpleType();
}
