/*
 * Drag tracker for a splitter in a generic grid. SplitTracker does the dragging, and the request
 * is a MoveSplitterRequest holding the stored orientation and positions.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.trackers;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.requests.MoveSplitterRequest;

import org.eclipse.gef.Request;

public class GridSplitTracker extends SplitTracker
{
  private int myPosition;
  private int myOrtogonalPosition;
  private int myOrientation;
  
  public GridSplitTracker(int direction, int orientation, int pos)
  {
    super(direction);
    myOrientation = orientation;
    myPosition = pos;
  }
  
  public GridSplitTracker(int direction, int orientation, int x, int y)
  {
    this(direction, orientation, x);
    myOrtogonalPosition = y;
  }
  
  protected Request createSourceRequest()
  {
    // Always passes the other-axis position, which is 0 when the three-argument constructor was
    // used.
    return new MoveSplitterRequest(getCommandName(), myOrientation, myPosition, myOrtogonalPosition);
  }
}
