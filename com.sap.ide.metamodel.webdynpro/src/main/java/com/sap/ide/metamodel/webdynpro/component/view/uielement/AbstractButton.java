package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.i18n.TranslatableText;

/**
* proxy interface to access the button's text without knowing whether it is a button or a link
*/
public interface AbstractButton extends AbstractCaption {

  /**
  * Set the text of the button, link or logo button
  *
  * @param pText the text
  */
  public void setText(String pText);

  /**
  * Return the text of the button, link or logo button
  *
  * @return the text
  */
  public String getText();

  /**
  * Return the text of the button, link or logo button
  *
  * @param pLogicalLanguage the logical language in which the text should be returned
  * @return the text
  */
  public String getText(String pLogicalLanguage);

  /**
  * Return the text of the button, link or logo button
  *
  * @return the text
  */
  public TranslatableText getTextAsTranslatableText();

  /**
  * Set the optionality of the text of the button, link or logo button
  *
  * @param pIsDependent false if the text is optional, otherwise mandatory
  */
  public void setText_isDependent(boolean pIsDependent);

  /** 
  * Return the optionality of the text of the button, link or logo button
  * 
  * @return true if the text is optional, otherwise mandatory
  */
  public boolean getText_isDependent();
}
