/*
 * Declares a node of the viewset hierarchy that links up to a Placeholder and a Window, while its
 * own view areas are Placeholders again, so nodes and placeholders alternate down the tree. View
 * areas are read by name or position and can be moved or sorted, and a node may carry an
 * AbstractView.
 */
package com.sap.ide.metamodel.webdynpro.component.viewset;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;

import java.util.Comparator;

public interface ViewsetHierarchyNode extends WebDynproObject {

  public Placeholder getPlaceholder();

  public Window getWindow();

  public boolean hasViewArea(String pName);
  public int getViewAreaCount();
  public Placeholder getViewArea(String pName);
  public Placeholder getViewArea(int pPosition);
  public Placeholder[] getViewAreas();

  public int getViewAreaPosition(Placeholder pPlaceholder);
  public void moveViewArea(int pOldPosition, int pNewPosition);

  @SuppressWarnings("unchecked")
  public void sortViewAreas(Comparator pComparator);

  public void setView(AbstractView pView);
  public AbstractView getView();
  public boolean hasView();

}
