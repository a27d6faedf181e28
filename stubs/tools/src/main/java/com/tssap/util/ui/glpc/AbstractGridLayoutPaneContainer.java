/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui.glpc): a piece of UI that builds itself into a grid layout pane
 * (its user area) once it is placed, by PaneFactory.establishGridLayoutPaneContainer or IGridLayoutPane.addGridLayoutPaneContainer.
 */
package com.tssap.util.ui.glpc;

import com.tssap.util.ui.pane.IGridLayoutPane;

public abstract class AbstractGridLayoutPaneContainer {

  private final int columns;

  private IGridLayoutPane userArea;

  protected AbstractGridLayoutPaneContainer(int columns) {
    this.columns = columns;
  }

  public int getColumns() {
    return columns;
  }

  /** Builds the container into the pane it was given. */
  public void establish(IGridLayoutPane pane) {
    userArea = pane;
    createContents(pane);
  }

  protected abstract void createContents(IGridLayoutPane pane);

  /** The pane the container's own content goes in; null before it is placed. */
  public IGridLayoutPane getUserAreaGridLayoutPane() {
    return userArea;
  }

  protected void setUserAreaGridLayoutPane(IGridLayoutPane pane) {
    userArea = pane;
  }
}
