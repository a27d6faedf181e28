package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.handles;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.trackers.PlugMoveTracker;

import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Handle for moving a plug freely; NONE gives it the all-directions cursor.
 */
public class PlugMoveHandle extends SplitterHandle
{
  /**
   * Creates a new PlugMoveHandle with the given owner and locator.
   * 
   * @param owner The owner of the handle
   * @param loc The Locator for the handle
   */
  public PlugMoveHandle(GraphicalEditPart owner, Locator loc)
  {
    super(owner, loc, PositionConstants.NONE);
  }

  /**
   * Creates a new PlugMoveTracker
   * 
   * @return The Tracker
   * @see com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.handles.SplitterHandle#createDragTracker()
   */
  protected DragTracker createDragTracker()
  {
    return new PlugMoveTracker();
  }

}
