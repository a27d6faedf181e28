/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): a rounded rectangle with optional shadow.
 */
package com.tssap.selena.internal.viewmaps.figures.shadows;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public class ShadowRoundedRectangle extends ShadowShape {

  private Dimension corners = new Dimension(8, 8);

  public ShadowRoundedRectangle(boolean is3D, Color backgroundColor, Color foregroundColor) {
    super(is3D, backgroundColor, foregroundColor);
  }

  public void setRoundedCorners(Dimension corners) {
    this.corners = corners.getCopy();
    repaint();
  }

  protected void fillShape(Graphics graphics, Rectangle rect) {
    graphics.fillRoundRectangle(rect, corners.width, corners.height);
  }

  protected void outlineShape(Graphics graphics, Rectangle rect) {
    graphics.drawRoundRectangle(rect, corners.width, corners.height);
  }
}
