package com.sap.ide.metamodel.webdynpro.framework;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;

/**
 * object ApplicationPropertyDefinition
 * 
 */
public interface ApplicationPropertyDefinition
  extends WebDynproObject
{

  /**
   * setAlias method for "Alias" attribute:<br>
   * The alias of the application-property-definition. Typically, the name is qualified using its namespace. The alias is required as some languages - like C# - require constants instead of variables to be used in annotations. 
   *
   * @param    Alias  String 
   */
  public void setAlias (String Alias);

  /**
   * getAlias method for "Alias" attribute:<br>
   * The alias of the application-property-definition. Typically, the name is qualified using its namespace. The alias is required as some languages - like C# - require constants instead of variables to be used in annotations. 
   *
   * @return  String
   */
  public String getAlias ();

  /**
   * setDefaultValue method for "DefaultValue" attribute:<br>
   * The default value of the application property. It a language specific representation of the ApplicationPropertyDefinition. 
   *
   * @param    DefaultValue  String 
   */
  public void setDefaultValue (String DefaultValue);

  /**
   * getDefaultValue method for "DefaultValue" attribute:<br>
   * The default value of the application property. It a language specific representation of the ApplicationPropertyDefinition. 
   *
   * @return  String
   */
  public String getDefaultValue ();

  /**
   * setDescription method for "Description" attribute:<br>
   * Short explanation of the ApplicationPropertyDefinition 
   *
   * @param    Description  String 
   */
  public void setDescription (String Description);

  /**
   * getDescription method for "Description" attribute:<br>
   * Short explanation of the ApplicationPropertyDefinition 
   *
   * @return  String
   */
  public String getDescription ();

  /**
   * getDescription method for "Description" attribute:<br>
   * Short explanation of the ApplicationPropertyDefinition 
   *
   * @param    language String the language 
   * @return  String
   */
  public String getDescription (String language);

  /**
   * getDescription method for "Description" attribute:<br>
   * Short explanation of the ApplicationPropertyDefinition 
   * 
   * If the language is not defined, this method returns 
   * a TranslatableText that supports all languages, otherwise a TranslatableText that 
   * can return texts for the defined language only. In case a specific language is 
   * requested and the feature supports only a text for a different language, the model
   * framework may provide a mechanism to indicate the language with which the feature 
   * supports texts. This mechanism is currently not in place.
   * 
   * TODO: add getDescription (String key) variant
   +
   * @return TranslatableText the text object
   */
  public TranslatableText getDescriptionAsTranslatableText ();

  /**
   * setIsMandatory method for "IsMandatory" attribute:<br>
   * Flag to indicate whether the setting is optional or mandatory 
   * 
   * Default: true
   *
   * @param    IsMandatory  boolean 
   */
  public void setIsMandatory (boolean IsMandatory);

  /**
   * getIsMandatory method for "IsMandatory" attribute:<br>
   * Flag to indicate whether the setting is optional or mandatory 
   * 
   * Default: true
   *
   * @return  boolean
   */
  public boolean getIsMandatory ();

  /**
   * setQualifiedName method for "QualifiedName" attribute:<br>
   * The qualified name of the application-property-definition. Typically, the qualified name is identical to the development object name. 
   *
   * @param    QualifiedName  String 
   */
  public void setQualifiedName (String QualifiedName);

  /**
   * getQualifiedName method for "QualifiedName" attribute:<br>
   * The qualified name of the application-property-definition. Typically, the qualified name is identical to the development object name. 
   *
   * @return  String
   */
  public String getQualifiedName ();

  /**
   * Association getDefinitionSet.
   * 
   * <ul>
   * <i>Multiplicity: 1</i><br>
   * <i>Qualification: propertyDefinitionName: name &rarr; propertyDefinitions</i>
   * 
   * @return ApplicationPropertyDefinitionSet 
  */
  public ApplicationPropertyDefinitionSet getDefinitionSet ();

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
