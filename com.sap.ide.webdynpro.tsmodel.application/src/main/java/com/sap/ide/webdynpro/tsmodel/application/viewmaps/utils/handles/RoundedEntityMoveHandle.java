package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.handles;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures.RoundedEntityFigure;
import com.tssap.selena.gde.ModelElementEditPart;

import org.eclipse.draw2d.Graphics;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.MoveHandle;

/**
 * Move handle that outlines the owner's original figure in its own shape instead of the default
 * rectangle.
 */
public class RoundedEntityMoveHandle extends MoveHandle
{

  /**
   * Standard constructor for the handle.
   * 
   * @param owner
   */
  public RoundedEntityMoveHandle(GraphicalEditPart owner)
  {
    super(owner);
    // Kept as a field so subclasses can reach the owner typed as a GraphicalEditPart.
    mOwner = owner;
  }

  /**
   * Paints the handle by painting the frame around the original figure.
   * 
   * @param g The Graphics to paint with
   */
  protected void paintFigure(Graphics g)
  {
    paintBorder(g);
  }

  /**
   * Paints the frame by taking the roundedRectangle from the original Figure
   * 
   * @param g The Graphics to paint with
   */
  protected void paintBorder(Graphics g)
  {
    // Nothing is painted when the owner is not a ModelElementEditPart or its original figure is
    // not a RoundedEntityFigure.
    if (mOwner instanceof ModelElementEditPart)
    {
      ModelElementEditPart part = (ModelElementEditPart) mOwner;
      if (part.getOriginalFigure() instanceof RoundedEntityFigure)
      {
        RoundedEntityFigure f = (RoundedEntityFigure) part.getOriginalFigure();
        // The outline takes the figure's foreground colour so the frame matches the figure.
        g.setForegroundColor(f.getForegroundColor());
        f.drawOutline(g);
      }
    }
  }

  protected GraphicalEditPart mOwner;
}
