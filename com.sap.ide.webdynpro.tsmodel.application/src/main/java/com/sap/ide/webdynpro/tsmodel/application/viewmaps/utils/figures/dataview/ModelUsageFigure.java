/*
 * A CanFigure built with an ellipse proportion of 4; ModelUsageMoveHandle paints its outline
 * through drawOutline.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures.dataview;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures.CanFigure;

import org.eclipse.draw2d.Graphics;

public class ModelUsageFigure extends CanFigure
{
  public final static int ELLIPSE_PROPORTION = 4;

  public ModelUsageFigure()
  {
    super(ELLIPSE_PROPORTION);
  }

  /**
   * Public entry to the inherited outlineShape; ModelUsageMoveHandle sets the foreground colour on
   * g before calling it.
   */
  public void drawOutline(Graphics g)
  {
    super.outlineShape(g);
  }
}
