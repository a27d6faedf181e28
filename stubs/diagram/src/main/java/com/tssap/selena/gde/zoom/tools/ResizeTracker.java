/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): resizes the selected edit parts in one direction; the zoom manager of the diagram is kept for the feedback scale.
 */
package com.tssap.selena.gde.zoom.tools;

import org.eclipse.gef.editparts.ZoomManager;

public class ResizeTracker extends org.eclipse.gef.tools.ResizeTracker {

  private final ZoomManager zoomer;

  public ResizeTracker(int direction, ZoomManager zoomer) {
    super(direction);
    this.zoomer = zoomer;
  }

  public ZoomManager getZoomer() {
    return zoomer;
  }
}
