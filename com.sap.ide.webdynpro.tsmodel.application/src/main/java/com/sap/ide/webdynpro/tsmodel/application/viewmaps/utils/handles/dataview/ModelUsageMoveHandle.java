package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.handles.dataview;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures.dataview.ModelUsageFigure;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.handles.RoundedEntityMoveHandle;
import com.tssap.selena.gde.ModelElementEditPart;

import org.eclipse.draw2d.Graphics;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Move handle that outlines a ModelUsageFigure in its own shape.
 */
public class ModelUsageMoveHandle extends RoundedEntityMoveHandle
{

  /**
   * Standard constructor for the handle.
   * 
   * @param owner
   */
  public ModelUsageMoveHandle(GraphicalEditPart owner)
  {
    super(owner);
  }

  /**
   * Paints the handle by painting the frame around the original
   * ModelUsageFigure.
   * 
   * @param g The Graphics to paint with
   */
  protected void paintFigure(Graphics g)
  {
    paintBorder(g);
  }

  /**
   * Paints the frame by taking the outline from the original Figure
   * 
   * @param g The Graphics to paint with
   */
  protected void paintBorder(Graphics g)
  {
    if (mOwner instanceof ModelElementEditPart)
    {
      ModelElementEditPart part = (ModelElementEditPart) mOwner;
      // A ModelUsageFigure is a CanFigure, so the RoundedEntityFigure check of the superclass
      // would not match; this override checks for ModelUsageFigure instead.
      if (part.getOriginalFigure() instanceof ModelUsageFigure)
      {
        ModelUsageFigure f = (ModelUsageFigure) part.getOriginalFigure();
        g.setForegroundColor(f.getForegroundColor());
        f.drawOutline(g);
      }
    }
  }
}
