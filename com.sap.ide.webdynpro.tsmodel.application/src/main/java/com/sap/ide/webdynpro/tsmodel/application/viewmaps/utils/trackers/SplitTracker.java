/*
 * Base drag tracker for splitters and plugs. The request type comes from getCommandName, and
 * createOperationSet keeps only edit parts that understand the request. During the drag,
 * updateSourceRequest limits the move delta to the axis named by the direction. getCommand then
 * gathers each remaining part's command into one compound command.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.trackers;

import java.util.List;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.tools.SimpleDragTracker;
import org.eclipse.gef.tools.ToolUtilities;

public class SplitTracker extends SimpleDragTracker
{
  public static final String REQ_SPLITMOVE = "move split";
  
  private int myDirection;
  
  public SplitTracker(int direction)
  {
    super();
    myDirection = direction;
  }

  protected List createOperationSet()
  {
    List list = super.createOperationSet(); 
    // Drops selected parts that do not understand this request, so that getCommand asks only parts
    // able to answer it.
    ToolUtilities.filterEditPartsUnderstanding(list, getSourceRequest());
    return list;
  }
  
  protected Request createSourceRequest()
  {
    return new ChangeBoundsRequest(getCommandName());
  }
  
  protected String getCommandName()
  {
    return REQ_SPLITMOVE;
  }
  
  protected String getDebugName()
  {
    return getCommandName() + " tracker";
  }
  
  protected Command getCommand()
  {
    List editparts = getOperationSet();
    CompoundCommand command = new CompoundCommand();
    command.setDebugLabel(getCommandName() + " Tracker");
    for (int i = 0; i < editparts.size(); i++)
    {
      EditPart part = (EditPart) editparts.get(i);
      command.add(part.getCommand(getSourceRequest()));
    }
    // unwrap returns the only command itself when just one part contributed one, and the compound
    // command otherwise.
    return command.unwrap();
  }
  
  protected void updateSourceRequest()
  {
    ChangeBoundsRequest request = (ChangeBoundsRequest)getSourceRequest();
    Dimension d = getDragMoveDelta();
    // Copied so the request keeps its own Point, separate from the tracker's.
    Point location = new Point(getLocation());

    // Restrict the move delta to the axis given by the direction
    Point corner = new Point(0, 0);
    // Example: a drag delta of (12, -7) becomes (12, 0) for EAST_WEST and (0, -7) for NORTH_SOUTH.
    // Any other direction keeps (12, -7).
    if (myDirection == PositionConstants.EAST_WEST)
    {
      corner.x += d.width;
    }
    else
    {
      if (myDirection == PositionConstants.NORTH_SOUTH)
      {
        corner.y += d.height;
      }
      else
      {
        corner.x += d.width;
        corner.y += d.height;          
      }
    }
    request.setMoveDelta(corner);
    request.setLocation(location);
    // Re-sent on every update, so the request always names the current operation set.
    request.setEditParts(getOperationSet());
  }
}
