package com.sap.ide.metamodel.webdynpro.framework;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;

/**
 * object AbstractModelSettingDefinition
 * 
 */
public interface AbstractModelSettingDefinition
  extends WebDynproObject
{

  /**
   * setDefaultValue method for "DefaultValue" attribute:<br>
   * The default value of the ModelSettingDefinition. It a language specific representation of the ModelSettingDefinition. 
   *
   * @param    DefaultValue  String 
   */
  public void setDefaultValue (String DefaultValue);

  /**
   * getDefaultValue method for "DefaultValue" attribute:<br>
   * The default value of the ModelSettingDefinition. It a language specific representation of the ModelSettingDefinition. 
   *
   * @return  String
   */
  public String getDefaultValue ();

  /**
   * setLabel method for "Label" attribute:<br>
   * The label of the feature. 
   *
   * @param    Label  String 
   */
  public void setLabel (String Label);

  /**
   * getLabel method for "Label" attribute:<br>
   * The label of the feature. 
   *
   * @return  String
   */
  public String getLabel ();

  /**
   * getLabel method for "Label" attribute:<br>
   * The label of the feature. 
   *
   * @param    language String the language 
   * @return  String
   */
  public String getLabel (String language);

  /**
   * getLabel method for "Label" attribute:<br>
   * The label of the feature. If the language is not defined, this method returns 
   * a TranslatableText that supports all languages, otherwise a TranslatableText that 
   * can return texts for the defined language only. In case a specific language is 
   * requested and the feature supports only a text for a different language, the model
   * framework may provide a mechanism to indicate the language with which the feature 
   * supports texts. This mechanism is currently not in place.
   * 
   * TODO: add getLabel (String key) variant
   +
   * @return TranslatableText the text object
   */
  public TranslatableText getLabelAsTranslatableText ();

  /**
   * setObsolete method for "Obsolete" attribute:<br>
   * Indicates whether the ModelSettingDefinition is considered being obsolete. 
   * 
   * Default: false
   *
   * @param    Obsolete  boolean 
   */
  public void setObsolete (boolean Obsolete);

  /**
   * getObsolete method for "Obsolete" attribute:<br>
   * Indicates whether the ModelSettingDefinition is considered being obsolete. 
   * 
   * Default: false
   *
   * @return  boolean
   */
  public boolean getObsolete ();

  /**
   * setReadonly method for "Readonly" attribute:<br>
   * Indicates whether the ModelSettingDefinition is final and cannot be changed in a re-definition. 
   * 
   * For example, the event may be defined as "plug", but the Application Builder shall use a different name.
   * 
   * Default: false
   *
   * @param    Readonly  boolean 
   */
  public void setReadonly (boolean Readonly);

  /**
   * getReadonly method for "Readonly" attribute:<br>
   * Indicates whether the ModelSettingDefinition is final and cannot be changed in a re-definition. 
   * 
   * For example, the event may be defined as "plug", but the Application Builder shall use a different name.
   * 
   * Default: false
   *
   * @return  boolean
   */
  public boolean getReadonly ();

  /**
   * setTranslatable method for "Translatable" attribute:<br>
   * Indicates whether the ModelSettingDefinition is translatable or not. 
   * 
   * Default: false
   *
   * @param    Translatable  boolean 
   */
  public void setTranslatable (boolean Translatable);

  /**
   * getTranslatable method for "Translatable" attribute:<br>
   * Indicates whether the ModelSettingDefinition is translatable or not. 
   * 
   * Default: false
   *
   * @return  boolean
   */
  public boolean getTranslatable ();

  /**
   * setType method for "Type" association:<br>
   * The type might be a built-in type or a development object (enum type). 
   *            
   * <ul>
   * <i>Multiplicity: 0..1</i>
   * 
   * @param type DevelopmentObject
   */
  public void setType (DevelopmentObject type);

  /**
   * getType method for "Type" association:<br>
   * The type might be a built-in type or a development object (enum type). 
   *            
   * <ul>
   * <i>Multiplicity: 0..1</i>
   *
   * @return DevelopmentObject 
   */
  public DevelopmentObject getType ();

  /**
   * Association hasType.
   * 
   * <ul>
   * <i>Multiplicity: 0..1</i>
   * 
   * @return true if association Type is set, false else
  */
  public boolean hasType ();

}
