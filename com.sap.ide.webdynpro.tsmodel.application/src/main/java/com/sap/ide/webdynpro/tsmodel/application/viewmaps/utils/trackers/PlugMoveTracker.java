/*
 * Drag tracker that moves freely on both axes, because NONE matches neither axis test in
 * updateSourceRequest. Its requests carry the type "move plug".
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.trackers;

import org.eclipse.draw2d.PositionConstants;

public class PlugMoveTracker extends SplitTracker
{
  public static final String REQ_PLUGMOVE = "move plug";

  public PlugMoveTracker()
  {
    super(PositionConstants.NONE);
  }
  
  /**
   * Also sets the request type, because SplitTracker.createSourceRequest builds the request from
   * this name.
   */
  protected String getCommandName()
  {
    return REQ_PLUGMOVE;
  }
}
