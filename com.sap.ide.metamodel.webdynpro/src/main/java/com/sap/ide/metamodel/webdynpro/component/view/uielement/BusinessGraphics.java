package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.exception.CreateException;

import java.util.Comparator;

/**
* element for displaying business graphics
*/
public interface BusinessGraphics extends UIElement {

  /**
  * Set the background color for the business graphic
  *
  * @param pBackgroundColor the background color
  */
  public void setBackgroundColor(String pBackgroundColor);

  /**
  * Return the background color for the business graphic
  *
  * @return the background color
  */
  public String getBackgroundColor();

  /**
  * Set the type of chart
  *
  * @param pChartType the type of chart
  */
  public void setChartType(BusinessGraphicsType pChartType);

  /**
  * Return the type of chart
  *
  * @return the type of chart
  */
  public BusinessGraphicsType getChartType();

  /**
  * Set tha path name of the customizing xml file
  *
  * @param pCustomizing the path name of the customizing xml file
  */
  public void setCustomizing(String pCustomizing);

  /**
  * Return tha path name of the customizing xml file
  *
  * @return the path name of the customizing xml file
  */
  public String getCustomizing();

  /**
  * Set the name of the customizing xml document
  *
  * @param pCustomizingXML the name of the customizing xml document
  */
  public void setCustomizingXML(String pCustomizingXML);

  /**
  * Return the name of the customizing xml document
  *
  * @return the name of the customizing xml document
  */
  public String getCustomizingXML();

  /**
  * Set the logical name of the sample data xml document
  *
  * @param pDemodataXML the logical name of the sample data xml document
  */
  public void setDemodataXML(String pDemodataXML);

  /**
  * Return the logical name of the sample data xml document
  *
  * @return the logical name of the sample data xml document
  */
  public String getDemodataXML();

  /**
  * Set 2D or 3D
  *
  * @param pDimension 2D or 3D
  */
  public void setDimension(BusinessGraphicsDimension pDimension);

  /**
  * Return 2D or 3D
  *
  * @return 2D or 3D
  */
  public BusinessGraphicsDimension getDimension();

  /**
  * Set the font family to be used within the business graphic
  *
  * @param pFontFamily the font family
  */
  public void setFontFamily(String pFontFamily);

  /**
  * Return the font family to be used within the business graphic
  *
  * @return the font family
  */
  public String getFontFamily();

  /**
  * Set the height of the business graphic in pixels
  *
  * @param pHeight the height of the business graphic
  */
  public void setHeight(int pHeight);

  /**
  * Return the height of the business graphic in pixels
  *
  * @return the height of the business graphic
  */
  public int getHeight();

  /**
  * Set the path to the IGS directory containing fonts, LUT files, resources
  *
  * @param pIgsUrl the path to the IGS directory
  */
  public void setIgsUrl(String pIgsUrl);

  /**
  * Return the path to the IGS directory containing fonts, LUT files, resources
  *
  * @return the path to the IGS directory
  */
  public String getIgsUrl();

  /**
  * Set if the background color of the is business graphic transparent or not
  *
  * @param pTransparentColor &quot;false&quot; or the RGB value of the transparent color (&quot;#rrggbb&quot;)
  */
  public void setTransparentColor(String pTransparentColor);

  /**
  * Return if the background color of the business graphic is transparent or not
  *
  * @return &quot;false&quot; or the RGB value of the transparent color (&quot;#rrggbb&quot;)
  */
  public String getTransparentColor();

  /**
  * Set the width of the business graphic in pixels
  *
  * @param pWidth the width of the business graphic
  */
  public void setWidth(int pWidth);

  /**
  * Return the width of the business graphic in pixels
  *
  * @return the width of the business graphic
  */
  public int getWidth();

  /**
  * Create a new category object for the business graphic
  *
  * @return the new category object
  *
  * @throws CreateException if the category object cannot be created
  */
  public Category createCategory() throws CreateException;

  /**
  * Create a new category object for the business graphic
  *
  * @param pCategoryXML the name of the xml element in the data file containing the category information
  * @return the new category object
  *
  * @throws CreateException if the category object cannot be created
  */
  public Category createCategory(String pCategoryXML) throws CreateException;

  /**
  * Check for the existence of a category object for the business graphic
  *
  * @return <em>true</em> is the category object exists, otherwise <em>false</em>
  */
  public boolean hasCategory();

  /**
  * Return the category object of the business graphic
  *
  * @return the category object of the business graphic
  */
  public Category getCategory();

  /**
  * Create a new series object for the business graphic
  *
  * @param pSeriesXML the name of the xml element in the data file containing information about the series object
  * @return the new series object
  *
  * @throws CreateException if the series object cannot be created
  */
  public Series createSeriesAsSeries(String pSeriesXML) throws CreateException;

  /**
  * Create a new series object for the business graphic
  *
  * @param pSeriesXML the name of the xml element in the data file containing information about the series object
  * @param pIndex the index of the series object
  * @return the new series object
  *
  * @throws CreateException if the series object cannot be created
  */
  public Series createSeriesAsSeries(String pSeriesXML, int pIndex) throws CreateException;

  /**
  * Create a new simpleseries object for the business graphic
  *
  * @param pSimpleSeriesXML the name of the xml element in the data file containing information about the series object
  * @return the new simpleseries object
  *
  * @throws CreateException if the simpleseries object cannot be created
  */
  public SimpleSeries createSeriesAsSimpleSeries(String pSimpleSeriesXML) throws CreateException;

  /**
  * Create a new simpleseries object for the business graphic
  *
  * @param pSimpleSeriesXML the name of the xml element in the data file containing information about the series object
  * @param pIndex the index of the simpleseries object
  * @return the new simpleseries object
  *
  * @throws CreateException if the simpleseries object cannot be created
  */
  public SimpleSeries createSeriesAsSimpleSeries(String pSimpleSeriesXML, int pIndex) throws CreateException;

  /**
  * Check for the existence of a series object in this business graphic object
  *
  * @param pSeriesXML the name of the series object
  *
  * @return <em>true</em> is the series object exists, otherwise <em>false</em>
  */
  public boolean hasSeries(String pSeriesXML);

  /**
  * Return the number of series objects in this business graphic object
  *
  * @return the number of series objects in this business graphic object
  */
  public int getSeriesCount();

  /**
  * Return an series object of the business graphic
  *
  * @param pSeriesXML the name of the xml element in the data file containing information about the series object
  * @return the series object
  */
  public AbstractSeries getSeries(String pSeriesXML);

  /**
  * Return an series object of the business graphic
  *
  * @param pIndex the index of the series object
  * @return the series object
  */
  public AbstractSeries getSeries(int pIndex);

  /**
  * Return all series objects of the business graphic
  *
  * @return the series objects of the business graphic
  */
  public AbstractSeries[] getSeriesList();

  /**
  * Return the position of an series object
  *
  * @param pSeries the series object
  * @return the index of the series object
  */
  public int getSeriesPosition(AbstractSeries pSeries);

  /**
  * Move an series object within this business graphic object
  *
  * @param pOldIndex the original index of the series object
  * @param pNewIndex the new index of the series object
  *
  * @throws IllegalArgumentException
  * @throws IndexOutOfBoundsException
  */
  public void moveSeries(int pOldIndex, int pNewIndex);

  /**
  * Sort the series objects of this business graphic object by a given sort criteria
  *
  * @param pComparator the sortcriteria as an implementation of the <em>java.util.Comparator</em> interface
  *
  * @throws ClassCastException
  */
  public void sortSeriesList(Comparator pComparator);
}
