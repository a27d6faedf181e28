package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.i18n.TranslatableText;

/**
* superclass for all WebDynpro elements having an image property
*/
public interface AbstractCaption extends UIElement {

  /**
  * Set the alternative text for the image of the element
  *
  * @param pImageAlt the alternative text
  */
  public void setImageAlt(String pImageAlt);

  /**
  * Return the alternative text for the image of the element
  *
  * @return the alternative text
  */
  public String getImageAlt();

  /**
  * Return the alternative text for the image of the element
  *
  * @param pLogicalLanguage the logical language in which the text should be returned
  * @return the alternative text
  */
  public String getImageAlt(String pLogicalLanguage);

  /**
  * Return the alternative text for the image of the element
  *
  * @return the alternative text
  */
  public TranslatableText getImageAltAsTranslatableText();

  /**
  * Set the position of the image of the element
  *
  * @param pImageFirst true if the image is positioned before the text, otherwise below the text
  */
  public void setImageFirst(boolean pImageFirst);

  /**
  * Return the position of the image of the element
  *
  * @return true if the image is positioned before the text, otherwise below the text
  */
  public boolean getImageFirst();

  /**
  * Set the source for the image of the element
  *
  * @param pImageSource the source
  */
  public void setImageSource(String pImageSource);

  /**
  * Return the source for the image of the element
  *
  * @return the source
  */
  public String getImageSource();

  /** 
  * Set the optionality of the source of the image of the element
  * 
  * @param pIsDependent <em>false</em> if the source is optional, otherwise mandatory
  */
  public void setImageSource_isDependent(boolean pIsDependent);

  /** 
  * Return the optionality of the source of the image of the element
  * 
  * @return true if the source is optional, otherwise mandatory
  */
  public boolean getImageSource_isDependent();
}
