package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;

/** A series. */
public interface Series
  extends AbstractSeries
  {
  /** Sets an ID for location-dependent push buttons.
   * @param pCustomizingID customizing ID
   */
  public void setCustomizingID( String pCustomizingID );

  /** Returns the ID for location-dependent push buttons.
   * @return customizing ID
   */
  public String getCustomizingID();


  /**
   * Sets the first chart point to be displayed.
   * @param pDataBeginIndex first chart point to be displayed
   */
  public void setDataBeginIndex( int pDataBeginIndex );

  /**
   * Returns the first chart point to be displayed.
   */
  public int getDataBeginIndex();


  /**
   * Sets the number of points to be displayed starting from a fixed point.
   * @param pDataLength number of points to be displayed
   */
  public void setDataLength( int pDataLength );

  /**
   * Returns the number of points to be displayed starting from a fixed point.
   */
  public int getDataLength();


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


  /**
   * Sets an ID for the lead-selected series (single-selection table series).
   * @param pLeadSelectionCustomizingID customizing ID of the lead-selected series
   */
  public void setLeadSelectionCustomizingID( String pLeadSelectionCustomizingID );

  /**
   * Returns the ID for the lead-selected series (single-selection table series).
   */
  public String getLeadSelectionCustomizingID();


  /**
   * If the chart is drawn within a table, determines whether only the selected series
   * is to be displayed for the current row.
   * @param pShowSelectedOnly <CODE>true</CODE>, if only the selected series
   *        is to be displayed for the current row
   */
  public void setShowSelectedOnly( boolean pShowSelectedOnly );

  /**
   * Returns whether only the selected series is displayed for the current row.
   */
  public boolean getShowSelectedOnly();


  /**
   * Sets the tooltip.
   * @param pTooltip tooltip
   */
  public void setTooltip( String pTooltip );

  /**
   * Returns the tooltip.
   */
  public String getTooltip();

  /**
   * Returns the tooltip with substituted language-dependent characters.
   * @param pEncodeFor specifies a character set according to which the language-dependent
   *        characters are to be substituted
   */
  public String getTooltip( String pEncodeFor );

  /**
   * Returns the tooltip as a TranslatableText object.
   */
  public TranslatableText getTooltipAsTranslatableText();


  /**
   * Adds a point to the series.
   * @return  newly created point
   * @exception CreateException if a point does already exist
   */
  public Point createPoint() throws CreateException;

  /**
   * Adds a point with a specified ID to the series.
   * @param pName identifier of the point to create
   * @exception CreateException if a point does already exist
   */
  public Point createPoint( String pName ) throws CreateException;

  /**
   * Tests if a point exists.
   * @return <CODE>true</CODE>, if the point exists
   */
  public boolean hasPoint();

  /**
   * Returns the point.
   * @return the point
   */
  public Point getPoint();
  }
