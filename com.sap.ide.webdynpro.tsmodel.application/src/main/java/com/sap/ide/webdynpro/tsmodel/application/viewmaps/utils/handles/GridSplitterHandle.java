package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.handles;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.trackers.GridSplitTracker;

import org.eclipse.draw2d.Locator;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;

/**
 * A grid splitter handle
 */
public class GridSplitterHandle extends SplitterHandle
{

  /**
   * Creates a new GridSplitterHandle with the given owner, locator, drag
   * direction and position on the axis by the moving direction of the split.
   * 
   * @param owner The owner of the handle
   * @param loc The Locator for the handle
   * @param direction The direction the Handle should be dragged
   */
  public GridSplitterHandle(GraphicalEditPart owner, Locator loc, int direction,
      int orient, int pos)
  {
    // Orientation and position are only passed on to the tracker; the direction alone sets the
    // cursor in the super constructor.
    super(owner, loc, direction);
    myOrientation = orient;
    myPosition = pos;
  }

  public GridSplitterHandle(GraphicalEditPart owner, Locator loc, int direction,
      int orient, int x, int y)
  {
    // The two-dimensional form reuses x as the position and adds y as the orthogonal position of a
    // crossing point.
    this(owner, loc, direction, orient, x);
    myOrtogonalPosition = y;
    my2d = true;
  }

  /**
   * Creates a new SplitTracker with the parents direction and orientation.
   * 
   * @return The Tracker
   */
  protected DragTracker createDragTracker()
  {
    // Only handles built with the x, y constructor give the tracker an orthogonal position.
    if(my2d)
    {
      return new GridSplitTracker(super.myDirection, myOrientation, myPosition, myOrtogonalPosition);
    }
    else
    {
      return new GridSplitTracker(super.myDirection, myOrientation, myPosition);
    }
  }

  private int     myPosition;
  private int     myOrientation;
  private int     myOrtogonalPosition;
  private boolean my2d = false;
}
