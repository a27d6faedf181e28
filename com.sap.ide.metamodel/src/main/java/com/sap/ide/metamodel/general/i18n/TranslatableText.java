package com.sap.ide.metamodel.general.i18n;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.DeleteException;

/**
 * A single text entry in a TextPool, keyed by its owning development object and attribute name.
 */
public interface TranslatableText {

  /**
   * Returns the text pool which this text belongs to.
   * @return the textpool
   */
  TextPool getTextPool();

  /**
   * Returns the key of the text.
   * @return the key
   */
  String getKey();

  /**
   * Returns the S2X guid.
   * @return the S2X guid
   */
  String getS2XId();

  /**
   * Returns the development object to which the text belongs.
   * @return the development object of the text
   */
  DevelopmentObject getDevelopmentObject();

  /**
   * Returns the attribute name of the text.
   * @return the attribute name of the text
   */
  String getAttributeName();

  /**
   * Returns the text of the translatable text in the master language.
   * @return the text in the master language
   */
  String getText();

  /**
   * Sets the text in the master language.
   * @param textToBeSet the text to be set
   */
  void setText( String textToBeSet );

  /**
   * Sets the text in the given language.
   * @param language the language
   * @param textToBeSet the text to be set
   */
  void setText( String language, String textToBeSet );

  /**
   * Returns all languages which have this text.
   * @return the languages
   */
  String[] getLanguages();

  /**
   * Returns the text for the given language.
   * @param language the language
   * @return the text for the given language
   */
  String getText( String language );

  /**
   * Returns the master language of the text.
   * @return the masterlanguage of the text
   */
  String getMasterLanguage();

  /**
   * Returns the original language of the text.
   * @return the original language of the text
   */
  String getOriginalLanguage();

  /**
   * Deletes the text.
   * @throws DeleteException
   */
  void delete() throws DeleteException;

  /**
   * Returns true, if the text is readOnly for the given language.
   * @param language the language
   * @return true, if the text is readOnly for the given language
   */
  boolean isReadOnly( String language );

  /**
   * Returns the maximun length of the text.
   * @return the maximun length of the text
   */
  int getMaxLength();

  /**
   * Sets the maximun length of the text.
   * @param length the maximun length to be set
   */
  void setMaxLength( int length );

  /**
   * Returns the default length of the text.
   * @return the default length of the text
   */
  int getDefaultLength();

  /**
   * Sets the default length of the text.
   * @param length the default length to be set
   */
  void setDefaultLength( int length );

  /**
   * Returns the state of the text.
   * @return the state of the text
   */
  public TextStateEnum getState();

  /**
   * Sets the state of the text.
   * @param state the state to be set
   */
  public void setState( TextStateEnum state );

  /**
   * Returns the resource type of the text.
   * @return the resource type of the text
   */
  public ResourceTypeEnum getResourceType();

  /**
   * Sets the resource type of the text.
   * @param resourceType the resource type to be set
   */
  public void setResourceType( ResourceTypeEnum resourceType );

  /**
   * Validates the text.
   * @return an array of (invalid) results
   */
  I18NTextProblem[] validate();

  /**
   * Validates the text for the given language.
   * @param language the laguage of the text
   * @return an array of (invalid) results
   */
  I18NTextProblem[] validate( String language );

  /**
   * If set to true, this text will not be translated
   * @param doNotTranslate
   */
  public void setDoNotTranslate( boolean doNotTranslate );
  
  /**
   * Checks whether this text will be translated or not
   * @return only false if it will be translated
   */
  public boolean getDoNotTranslate();
}
