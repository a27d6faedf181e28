package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;

import java.util.Comparator;

/** A point in a series or subseries. */
public interface Point
  extends ViewElement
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
   * Sets the label.
   * @param pLabel label
   */
  public void setLabel( String pLabel );

  /**
   * Returns the label.
   */
  public String getLabel();

  /**
   * Returns the label with substituted language-dependent characters.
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
   * Returns the series to which a point belongs.
   */
  public Series getSeries();


  // FEATURE NumericValue
  /**
   * Creates a numeric value.
   * @param pName identifier of the value to create
   * @exception CreateException if a value with the specified name does already exist
   */
  public NumericValue createValueAsNumericValue( String pName ) throws CreateException;

  /**
   * Creates a numeric value.
   * @param pName identifier of the value to create
   * @param pPosition position for the new value
   * @return  newly created value
   * @exception CreateException if a value with the specified name does already exist
   */
  public NumericValue createValueAsNumericValue( String pName, int pPosition ) throws CreateException;

  
  // FEATURE TimeValue
  /**
   * Creates a time/date value.
   * @param pName identifier of the value to create
   * @return  newly created value
   * @exception CreateException if a value with the specified name does already exist
   */
  public TimeValue createValueAsTimeValue( String pName ) throws CreateException;

  /**
   * Creates a time/date value.
   * @param pName identifier of the value to create
   * @param pPosition position for the new value
   * @return newly created value
   * @exception CreateException if a value with the specified name does already exist
   */
  public TimeValue createValueAsTimeValue( String pName, int pPosition ) throws CreateException;

  
  /**
   * Tests if a value exists.
   * @param pName identifier of the value to test for
   * @return <CODE>true</CODE>, if a value with the identifier exists
   */
  public boolean hasValue( String pName );


  /**
   * Returns the number of values.
   */
  public int getValueCount();

  /**
   * Returns a value.
   * @param pName identifier of the value to return
   * @return the value with the specified identifier
   */
  public AbstractValue getValue( String pName );

  /**
   * Returns a value.
   * @param pPosition position of the value to return
   * @return the value at the position pPosition
   */
  public AbstractValue getValue( int pPosition );

  /**
   * Iterates over the point and determines the values.
   * @return an array of AbstractValue objects or an array of
   *         length 0, if the point does not contain any values
   */
  public AbstractValue[] getValues();

  /**
   * Determines the position of a value.
   * @param pValue value for which the position is to be returned
   * @return position of the value pValue, or -1, if the value does not
   *         belong to the point
   */
  public int getValuePosition( AbstractValue pValue );


  /**
   * Moves a value from one position to another.
   *
   * @param pFromPosition position from which the value is to be moved
   * @param pToPosition position to which the value is to be moved
   */
  public void moveValue( int pFromPosition, int pToPosition );

  /**
   * Changes the value order according to a comparator.
   *
   * @param pComparator comparator to be used
   */
  public void sortValues( Comparator pComparator );
  }
