package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.handles;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.trackers.SplitTracker;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.AbstractHandle;

/**
 * A splitter handle.<br>
 * This FigureHandle can be used with the three directions NORTH_SOUTH,
 * EAST_WEST and NONE.
 */
public class SplitterHandle extends AbstractHandle
{

  /**
   * Creates a new SplitterHandle with the given owner, locator and drag
   * direction.
   * 
   * @param owner The owner of the handle
   * @param loc The Locator for the handle
   * @param direction The direction the Handle should be dragged
   */
  public SplitterHandle(GraphicalEditPart owner, Locator loc, int direction)
  {
    super(owner, loc);
    myDirection = direction;

    // Only NORTH_SOUTH, EAST_WEST and NONE are accepted; any other direction throws, so subclasses
    // must map their own values first.
    switch (myDirection)
    {
      case PositionConstants.NORTH_SOUTH:

        setCursor(Cursors.SIZEN);
        break;

      case PositionConstants.EAST_WEST:

        setCursor(Cursors.SIZEE);
        break;

      case PositionConstants.NONE:

        setCursor(Cursors.SIZEALL);
        break;

      default:

        throw new IllegalArgumentException("Splitter handle initialized with illegal direction");
    }

  }

  /**
   * Standard paint routine.
   * 
   * @param g The Graphics to paint with
   */
  public void paintFigure(Graphics g)
  {
    // getBounds returns the handle's own rectangle, so the shrink is undone in finally even if
    // painting throws.
    Rectangle r = getBounds();
    r.shrink(1, 1);
    try
    {
      g.clipRect(getOwnerFigure().getBounds());
      g.setBackgroundColor(ColorConstants.black);
      g.fillRectangle(r);
      g.setForegroundColor(ColorConstants.white);
      g.drawRectangle(r);
    }
    finally
    {
      r.expand(1, 1);
    }
  }

  /**
   * Creates a new SplitTracker with the parents direction.
   * 
   * @return The Tracker
   */
  protected DragTracker createDragTracker()
  {
    return new SplitTracker(myDirection);
  }

  final protected int myDirection;
}
