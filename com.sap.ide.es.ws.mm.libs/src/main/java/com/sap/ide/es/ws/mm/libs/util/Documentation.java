package com.sap.ide.es.ws.mm.libs.util;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;
import com.sap.ide.metamodel.general.i18n.TranslatableText;

/**
 * A documentation contains descriptions of an element including all language versions.
 * 
 * Such as a long and a short text.
 */
public interface Documentation extends WebServicesObject {

  /**
   * Set a long text in english language.
   * 
   * @param longText a long text in english language.
   */
  public void setLongText(String longText);

  /**
   * Get the long text in english language.
   * 
   * @return the long text in english language.
   */
  public String getLongText();

  /**
   * Get the long text for this language.
   * 
   * @param language the language for the long text.
   * @return the long text for the language.
   */
  public String getLongText(String language);

  /**
   * Get a translatable long text.
   * 
   * @return translatable long text.
   */
  public TranslatableText getLongTextAsTranslatableText();

  /**
   * Set a short text in english language.
   * 
   * @param shortText a short text in english language.
   */
  public void setShortText(String shortText);

  /**
   * Get the short text in english language.
   * 
   * @return the short text in english language.
   */
  public String getShortText();

  /**
   * Get the short text for this language.
   * 
   * @param language the language for the short text.
   * @return the short text for the language.
   */
  public String getShortText(String language);

  /**
   * Get a translatable short text.
   * 
   * @return translatable short text.
   */
  public TranslatableText getShortTextAsTranslatableText();

  /**
   * Set a technical text.
   * 
   * @param technicalText a technical text.
   */
  public void setTechnicalText(String technicalText);

  /**
   * Get a technical text.
   * 
   * @return a technical text.
   */
  public String getTechnicalText();
}
