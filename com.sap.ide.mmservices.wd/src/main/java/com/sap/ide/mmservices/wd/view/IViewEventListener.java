package com.sap.ide.mmservices.wd.view;

import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;

/**
 * Receives a notification after elements are added to or removed from a view.
 */
public interface IViewEventListener {

  /**
   * If the view changes ( adding or removing elements ), this
   * method is executed. The parameter is the view itself.
   * 
   * @param pView
   */
  public void viewChanged(ViewElement pView);

}
