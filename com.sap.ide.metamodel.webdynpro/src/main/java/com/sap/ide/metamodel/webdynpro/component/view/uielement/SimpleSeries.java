package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.i18n.TranslatableText;

/** A simple series. */
public interface SimpleSeries
  extends AbstractSeries
  {
  /**
   * Sets an ID for location-dependent push buttons.
   * @param pCustomizingID customizing ID
   */
  public void setCustomizingID( String pCustomizingID );

  /**
   * Returns the ID for location-dependent push buttons.
   */
  public String getCustomizingID();


  /**
   * Sets the label (text for the legend).
   * @param pLabel label
   */
  public void setLabel( String pLabel );

  /**
   * Returns the label (text for the legend).
   */
  public String getLabel();

  /**
   * Returns the label with substituted language-dependent characters
   * (text for the legend).
   * @param pEncodeFor specifies a character set according to which the language-dependent
   *        characters are to be substituted
   */
  public String getLabel( String pEncodeFor );

  /**
   * Returns the label as a TranslatableText object.
   */
  public TranslatableText getLabelAsTranslatableText();


  /** Sets the tooltip.
   * @param pTooltip tooltip
   */
  public void setTooltip( String pTooltip );

  /** Returns the tooltip.
   */
  public String getTooltip();

  /** Returns the tooltip with substituted language-dependent characters.
   * @param pEncodeFor specifies a character set according to which the language-dependent
   *        characters are to be substituted
   */
  public String getTooltip( String pEncodeFor );

  /** Returns the tooltip as a TranslatableText object.
   */
  public TranslatableText getTooltipAsTranslatableText();


  /**
   * Sets the value of the series.
   * @param pValue value
   */
  public void setValue( String pValue );

  /**
   * Returns the value of the series.
   */
  public String getValue();
  }
