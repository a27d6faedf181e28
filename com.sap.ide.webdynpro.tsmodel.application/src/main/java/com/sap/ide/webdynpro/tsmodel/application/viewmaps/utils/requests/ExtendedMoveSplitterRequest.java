/*
 * A ChangeBoundsRequest that also carries the grid cell and orientation of the splitter being
 * dragged. ExtendedGridSplitterTracker creates it with both values.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.requests;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.requests.ChangeBoundsRequest;

public class ExtendedMoveSplitterRequest extends ChangeBoundsRequest
{
  private Point mCell;
  private int mOrientation;
  
  /**
   * Leaves the cell null and the orientation 0.
   */
  public ExtendedMoveSplitterRequest()
  {
  }

  public ExtendedMoveSplitterRequest(Object type, int orientation, Point cell)
  {
    super(type);
    mCell = cell;
    mOrientation = orientation;
  }
  
  public Point getCell()
  {
    return mCell;
  }
  
  public int getOrientation()
  {
    return mOrientation;
  }
}
