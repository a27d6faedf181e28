/*
 * A ChangeBoundsRequest that also carries a splitter's orientation, its position, and an optional
 * position on the other axis. GridSplitTracker fills it through the four-argument constructor; the
 * three-argument one leaves the other-axis position 0.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.requests;

import org.eclipse.gef.requests.ChangeBoundsRequest;

public class MoveSplitterRequest extends ChangeBoundsRequest
{
  private int myOrientation;
  private int myPosition;
  private int myOrtogonalPosition;
  
  /**
   * All three values stay 0.
   */
  public MoveSplitterRequest()
  {
  }

  public MoveSplitterRequest(Object type, int orientation, int pos)
  {
    super(type);
    myOrientation = orientation;
    myPosition = pos;
  }
  
  public MoveSplitterRequest(Object type, int orientation, int x, int y)
  {
    this(type, orientation, x);
    myOrtogonalPosition = y;
  }
  
  public int getPosition()
  {
    return myPosition;
  }
  
  public int getOrtogonalPosition()
  {
    return myOrtogonalPosition;
  }
  
  public int getOrientation()
  {
    return myOrientation;
  }
}
