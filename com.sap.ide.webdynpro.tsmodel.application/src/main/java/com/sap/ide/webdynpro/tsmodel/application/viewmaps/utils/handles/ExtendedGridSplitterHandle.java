package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.handles;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.trackers.ExtendedGridSplitterTracker;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Splitter handle for one cell of an extended grid; its drag direction follows from the splitter
 * orientation.
 */
public class ExtendedGridSplitterHandle extends SplitterHandle
{

  /**
   * Creates a new ExtendedGridSplitterHandle with the given owner, locator,
   * orientation and grid cell.
   * 
   * @param owner The owner of the handle
   * @param loc The Locator for the handle
   * @param orientation The orientation of the splitter
   * @param cell The grid cell the splitter belongs to
   */
  public ExtendedGridSplitterHandle(GraphicalEditPart owner, Locator loc, int orientation, Point cell)
  {
    // The orientation must map to a direction before the super call, so an orientation other than
    // 0, 1 or -1 fails here with IllegalArgumentException.
    super(owner, loc, getDirection(orientation));

    mCell = cell;
    mOrientation = orientation;
  }

  /**
   * Standard paint routine.
   * 
   * @param g The Graphics to paint with
   */
  public void paintFigure(Graphics g)
  {
    paintBorder(g);
  }

  /**
   * Paints a little black box with a white border
   * 
   * @param g
   */
  protected void paintBorder(Graphics g)
  {
    // The box is shrunk by one pixel on each side so the white border fits inside the handle
    // bounds; the finally block expands it again because getBounds returns the figure's own
    // rectangle, not a copy.
    Rectangle r = getBounds();
    r.shrink(1, 1);
    try
    {
      // Clipping to the owner's bounds keeps a handle at the edge from painting outside the owner
      // figure.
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
   * Creates a new ExtendedGridSplitterTracker
   * 
   * @return The Tracker
   */
  protected DragTracker createDragTracker()
  {
    // The tracker receives both the raw orientation and the derived direction, since -1 maps to
    // NONE and cannot be recovered from the direction alone.
    return new ExtendedGridSplitterTracker(mOrientation, getDirection(mOrientation), mCell);
  }

  /**
   * Maps a splitter orientation (0, 1 or -1) to the drag direction.
   */
  private static int getDirection(int orientation)
  {
    // 0 is a column splitter dragged left and right, 1 a row splitter dragged up and down, -1 a
    // crossing point dragged freely.
    if (orientation == 0)
    {
      return PositionConstants.EAST_WEST;
    }
    else if (orientation == 1)
    {
      return PositionConstants.NORTH_SOUTH;
    }
    else if (orientation == -1)
    {
      return PositionConstants.NONE;
    }
    else
    {
      throw new IllegalArgumentException("Wrong orientation: " + orientation);
    }

  }

  private Point mCell;

  private int   mOrientation;
}
