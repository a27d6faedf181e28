package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * Element type that represents the trays.
 */ 
public interface Tray extends ScrollContainer {

  /**
   * Sets value for attribute design:
   * 		
   * 
   * @param design the value to set.
   */
  void setDesign(TrayDesign design);

  /**
   * Gets value of the attribute design.
   *  
   *  Default Value: plain
   * 		      
   * 
   * @return the value of the attribute.
   */
  TrayDesign getDesign();

  /**
   * Sets value for attribute expanded:
   * 		
   * 
   * @param expanded the value to set.
   */
  void setExpanded(boolean expanded);

  /**
   * Gets value of the attribute expanded.
   *  
   *  Default Value: true
   * 		      
   * 
   * @return the value of the attribute.
   */
  boolean getExpanded();

  /**
   * Sets value for attribute hasContentPadding:
   * 		
   * 
   * @param hasContentPadding the value to set.
   */
  void setHasContentPadding(boolean hasContentPadding);

  /**
   * Gets value of the attribute hasContentPadding.
   *  
   *  Default Value: true
   * 		      
   * 
   * @return the value of the attribute.
   */
  boolean getHasContentPadding();

  /**
   * Creates a new child entity of type 'Caption'.
   * 
   * @return the new created child object.
   * 
   * @exception com.sap.ide.metamodel.general.exception.CreateException if the new child entity could not be created.
   */
  Caption createHeader()
    throws CreateException;
 
  /**
   * Creates a new child entity of type 'Caption'.
   * 
   * @param id    the id of the new child entity.
   *         
   * @return the new created child object.
   * 
   * @exception com.sap.ide.metamodel.general.exception.CreateException if the new child entity could not be created.
   */
  Caption createHeader(String id)
    throws CreateException;
 
  /**
   * Checks whether the single (selector) reference 'header' is set.
   *
   * @return	true, if the single (selector) reference is set; false otherwise.
   */
  boolean hasHeader();

  /**
   * Gets the single (selector) reference element for reference type 'header'.
   *
   * @return	the single (selector) reference element or null.
   */
  Caption getHeader();

  /**
   * Creates a new child entity of type 'ToolBar'.
   * 
   * @return the new created child object.
   * 
   * @exception com.sap.ide.metamodel.general.exception.CreateException if the new child entity could not be created.
   */
  ToolBar createToolBar()
    throws CreateException;
 
  /**
   * Creates a new child entity of type 'ToolBar'.
   * 
   * @param id    the id of the new child entity.
   *         
   * @return the new created child object.
   * 
   * @exception com.sap.ide.metamodel.general.exception.CreateException if the new child entity could not be created.
   */
  ToolBar createToolBar(String id)
    throws CreateException;
 
  /**
   * Checks whether the single (selector) reference 'toolBar' is set.
   *
   * @return	true, if the single (selector) reference is set; false otherwise.
   */
  boolean hasToolBar();

  /**
   * Gets the single (selector) reference element for reference type 'toolBar'.
   *
   * @return	the single (selector) reference element or null.
   */
  ToolBar getToolBar();

}
