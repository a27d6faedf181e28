/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): moves and resizes the nodes of a container freely; the new bounds are stored in their references.
 */
package com.tssap.selena.gde.internal.editpolicies;

import com.tssap.selena.gde.internal.commands.SetBoundsCommand;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

public class XYLayoutEditPolicy extends org.eclipse.gef.editpolicies.XYLayoutEditPolicy {

  protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
    return new SetBoundsCommand(child, adjust(child, (Rectangle) constraint));
  }

  /** The bounds to store for the child; as given here. */
  protected Rectangle adjust(EditPart child, Rectangle bounds) {
    return bounds;
  }

  /** Null (GEF: not served here): the palette's ElementCreationTool runs its own command; no dependants are deleted. */
  protected Command getCreateCommand(CreateRequest request) {
    return null;
  }

  protected Command getDeleteDependantCommand(org.eclipse.gef.Request request) {
    return null;
  }
}
