package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.i18n.TranslatableText;

/**
* element for adding a category to a business graphic
*/
public interface Category extends ViewElement {

  /**
  * Set the description of a business graphic category
  *
  * @param pDescription the description
  */
  public void setDescription(String pDescription);

  /**
  * Return the description of a business graphic category
  *
  * @return the description
  */
  public String getDescription();

  /**
  * Set the tooltip of a business graphic
  *
  * @param pTooltip the tooltip
  */
  public void setTooltip(String pTooltip);

  /**
  * Return the tooltip of a business graphic
  *
  * @return the tooltip
  */
  public String getTooltip();

  /**
  * Return the tooltip of a business graphic
  *
  * @param pLogicalLanguage the logical language in which the text should be returned
  * @return the tooltip
  */
  public String getTooltip(String pLogicalLanguage);

  /**
  * Return the tooltip of a business graphic
  *
  * @return the tooltip
  */
  public TranslatableText getTooltipAsTranslatableText();

  /**
  * Return the parent business graphic element
  *
  * @return the parent business graphic element
  */
  public BusinessGraphics getBusinessGraphics();
}
