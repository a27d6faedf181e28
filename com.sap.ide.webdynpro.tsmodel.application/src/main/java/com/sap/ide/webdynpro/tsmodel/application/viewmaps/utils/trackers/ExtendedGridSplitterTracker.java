/*
 * Drag tracker for a splitter of one grid cell. SplitTracker drives the drag, and this class only
 * replaces the request with an ExtendedMoveSplitterRequest carrying the stored orientation and
 * cell.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.trackers;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.requests.ExtendedMoveSplitterRequest;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;

public class ExtendedGridSplitterTracker extends SplitTracker
{
  private Point mCell;
  private int mOrientation;
  
  /**
   * Orientation comes before direction here, the reverse of GridSplitTracker's argument order.
   * Direction decides which axes of the drag delta survive.
   */
  public ExtendedGridSplitterTracker(int orientation, int direction, Point cell)
  {
    super(direction);
    mCell = cell;
    mOrientation = orientation;
  }
  
  protected Request createSourceRequest()
  {
    return new ExtendedMoveSplitterRequest(getCommandName(), mOrientation, mCell);
  }

}
