package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A "can" (cylinder) shape: a rectangle body closed by an ellipse on top and half an ellipse at the
 * bottom. The ellipses are 1/proportion of the figure's height high.
 */
public class CanFigure extends Shape
{
  private final int mProportion;

  public CanFigure(int proportion)
  {
    mProportion = proportion;
  }

  private int ellipseHeight(Rectangle r)
  {
    // Never below 1, so the ellipses never collapse. The proportion must not be 0, or the division
    // throws. Height 40 with proportion 8 gives 5; height 5 gives max(1, 0) = 1.
    return Math.max(1, r.height / mProportion);
  }

  protected void fillShape(Graphics g)
  {
    Rectangle r = getBounds().getCopy();
    // Shrunk by one pixel so the outline on the right and bottom edges stays inside the bounds.
    r.width--;
    r.height--;
    int eh = ellipseHeight(r);
    // The body runs from the middle of the top ellipse to the middle of the bottom one. With y =
    // 0, height 40 and eh 5, the body spans y 2 to 37, the bottom oval starts at 35 and the top
    // oval at 0.
    g.fillRectangle(r.x, r.y + eh / 2, r.width, r.height - eh);
    g.fillOval(r.x, r.y + r.height - eh, r.width, eh);
    g.fillOval(r.x, r.y, r.width, eh);
  }

  protected void outlineShape(Graphics g)
  {
    Rectangle r = getBounds().getCopy();
    r.width--;
    r.height--;
    int eh = ellipseHeight(r);
    g.drawOval(r.x, r.y, r.width, eh);
    g.drawLine(r.x, r.y + eh / 2, r.x, r.y + r.height - eh / 2);
    g.drawLine(r.x + r.width, r.y + eh / 2, r.x + r.width, r.y + r.height - eh / 2);
    // Only the lower half (start 180°, extent 180°), so the hidden back edge of the bottom ellipse
    // is not drawn.
    g.drawArc(r.x, r.y + r.height - eh, r.width, eh, 180, 180);
  }
}
