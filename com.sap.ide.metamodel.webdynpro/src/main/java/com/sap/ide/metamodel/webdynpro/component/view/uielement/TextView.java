/*
 * Declares the properties of a text view element on top of UIElement: its design and layout
 * values, its text, read plainly, by language or as a translatable object, and a wrapping flag.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.i18n.TranslatableText;

public interface TextView extends UIElement {

  public void setDesign( TextViewDesign design );

  public TextViewDesign getDesign();

  public void setLayout( TextViewLayout layout );

  public TextViewLayout getLayout();

  public void setText( String text );
  
  public String getText();
  
  public String getText(String language);
  
  public TranslatableText getTextAsTranslatableText();
  
  public void setWrapping(boolean wrapping);
  
  public boolean getWrapping();
  
}
