/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): a shape that can paint a drop shadow below and right of itself.
 */
package com.tssap.selena.internal.viewmaps.figures.shadows;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

public abstract class ShadowShape extends Shape {

  public static final int SHADOW_SIZE = 3;

  private final boolean is3D;

  public ShadowShape(boolean is3D, Color backgroundColor, Color foregroundColor) {
    this.is3D = is3D;
    setBackgroundColor(backgroundColor);
    setForegroundColor(foregroundColor);
  }

  public boolean is3D() {
    return is3D;
  }

  /** The bounds less the shadow, less half the line width. */
  protected Rectangle getShapeBounds() {
    Rectangle r = getBounds().getCopy();
    if (is3D) {
      r.width -= SHADOW_SIZE;
      r.height -= SHADOW_SIZE;
    }
    r.width -= 1;
    r.height -= 1;
    return r;
  }

  protected void fillShape(Graphics graphics) {
    Rectangle r = getShapeBounds();
    if (is3D) {
      Color bg = graphics.getBackgroundColor();
      graphics.setBackgroundColor(ColorConstants.gray);
      fillShape(graphics, r.getTranslated(SHADOW_SIZE, SHADOW_SIZE));
      graphics.setBackgroundColor(bg);
    }
    fillShape(graphics, r);
  }

  protected void outlineShape(Graphics graphics) {
    outlineShape(graphics, getShapeBounds());
  }

  protected abstract void fillShape(Graphics graphics, Rectangle rect);

  protected abstract void outlineShape(Graphics graphics, Rectangle rect);
}
