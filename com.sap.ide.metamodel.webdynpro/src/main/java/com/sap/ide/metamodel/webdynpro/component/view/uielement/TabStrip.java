package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.exception.CreateException;

import java.util.Comparator;

/** A container for tab pages. */
public interface TabStrip
  extends UIElement
  {
  /**
   * Sets the height of the tab strip.
   * @param pHeight height
   */
  public void setHeight( String pHeight );

  /**
   * Returns the height of the tab strip.
   */
  public String getHeight();


  /**
   * Sets the key of the currently selected tab.
   * @param pSelectedTab key of the currently selected tab
   */
  public void setSelectedTab( String pSelectedTab );

  /**
   * Returns the key of the currently selected tab.
   */
  public String getSelectedTab();


  /**
   * Sets the width of the tab strip.
   * @param pWidth width
   */
  public void setWidth( String pWidth );

  /**
   * Returns the width of the tab strip.
   */
  public String getWidth();

  
  // FEATURE Tab
  /**
   * Adds a tab page to the tab strip.
   * @param pName identifier of the tab page to create
   * @return  newly created tab page
   * @exception CreateException if a tab page with the specified name does already exist
   */
  public Tab createTab( String pName ) throws CreateException;

  /**
   * Adds a tab page to the tab strip.
   * @param pName identifier of the tab page to create
   * @param pPosition position at which the tab page is to be added
   * @return  newly created tab page
   * @exception CreateException if a tab page with the specified name does already exist
   */
  public Tab createTab( String pName, int pPosition ) throws CreateException;

  /**
   * Tests if a tab page  exists.
   * @param pName name of the tab page to test for
   * @return <CODE>true</CODE>, if a tab page with the specified name exists
   */
  public boolean hasTab( String pName );

  /**
   * Returns the number of tab pages.
   * @return number of tab pages
   */
  public int getTabCount();

  /**
   * Returns a tab page.
   * @param pName identifier of the tab page to return
   * @return the tab page with the specified name
   */
  public Tab getTab( String pName );

  /**
   * Returns a tab page.
   * @param pPosition position of the tab page to return
   * @return the tab page at the position pPosition
   */
  public Tab getTab( int pPosition );

  /**
   * Iterates over the tab strip and determines the tab pages.
   * @return an array of Tab objects or an array of
   *         length 0, if the tab strip does not contain any tab pages
   */
  public Tab[] getTabs();

  /**
   * Determines the position of a tab page.
   * @param pTab tab page for which the position is to be returned
   * @return position of tab page pTab, or -1, if the tab page
   *         does not belong to the tab strip
   */
  public int getTabPosition( Tab pTab );

  /**
   * Moves a tab page from one position to another.
   * @param pFromPosition position from which the tab page is to be moved
   * @param pToPosition position to which the tab page is to be moved
   */
  public void moveTab( int pFromPosition, int pToPosition );

  /**
   * Changes the tab page order according to a comparator.
   * @param pComparator comparator to be used
   */
  public void sortTabs( Comparator pComparator );
  }
