package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.i18n.TranslatableText;

/** A radio button. */
public interface RadioButton
  extends UIElement
  {
  /**
   * Sets the key to select.
   * @param pKeyToSelect key to select
   */
  public void setKeyToSelect( String pKeyToSelect );

  /**
   * Returns the key to select.
   */
  public String getKeyToSelect();


  /**
   * Sets the state.
   * @param pState state
   */
  public void setState( State pState );

  /**
   * Returns the state.
   */
  public State getState();


  /** Sets the label.
   * @param pText label
   */
  public void setText( String pText );

  /** Returns the label.
   */
  public String getText();

  /** Returns the label with substituted language-dependent characters.
   * @param pEncodeFor specifies a character set according to which the language-dependent
   *        characters are to be substituted
   */
  public String getText( String pEncodeFor );

  /**
   * Returns the label as a TranslatableText object.
   */
  public TranslatableText getTextAsTranslatableText();
  }
