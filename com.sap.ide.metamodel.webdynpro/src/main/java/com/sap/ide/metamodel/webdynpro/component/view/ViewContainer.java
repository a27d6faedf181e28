/*
 * Declares a view container that keeps an ordered list of other view containers, which callers can
 * edit by object or by position, along with an optional UI element and a link back to its view.
 */
package com.sap.ide.metamodel.webdynpro.component.view;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;

import java.util.Comparator;

public interface ViewContainer extends WebDynproObject {

  public void addInterfaceViewContainer(ViewContainer pViewContainer);

  public void removeInterfaceViewContainer(ViewContainer pViewContainer);

  public boolean hasInterfaceViewContainer(ViewContainer pViewContainer);

  public ViewContainer[] getInterfaceViewContainers();

  public void addInterfaceViewContainer(ViewContainer pViewContainer, int pPosition);

  public int getInterfaceViewContainerPosition(ViewContainer pViewContainer);

  public void removeAllInterfaceViewContainers();

  public int getInterfaceViewContainerCount();

  public void removeInterfaceViewContainer(int pPosition);

  public void moveInterfaceViewContainer(int pOldPosition, int pNewPosition);

  /**
   * The Comparator is a raw type, so it gets the list entries without a declared element type.
   */
  public void sortInterfaceViewContainers(Comparator pComparator);

  public void setViewContainerUIElement(ViewElement pViewContainerUIElement);

  public ViewElement getViewContainerUIElement();

  /**
   * Lets callers check for a UI element before they call getViewContainerUIElement.
   */
  public boolean hasViewContainerUIElement();

  public AbstractView getView();
}
