/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): a layout policy for containers whose children keep their place: moves and creations are refused.
 */
package com.tssap.selena.gde.internal.editpolicies;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

public class NonlayoutableEditPolicy extends LayoutEditPolicy {

  protected EditPolicy createChildEditPolicy(EditPart child) {
    NonResizableEditPolicy p = new NonResizableEditPolicy();
    p.setDragAllowed(false);
    return p;
  }

  /** Null (GEF: refused): the children keep their place, none is created or moved here. */
  protected Command getCreateCommand(CreateRequest request) {
    return null;
  }

  protected Command getMoveChildrenCommand(Request request) {
    return null;
  }

  protected Command getDeleteDependantCommand(Request request) {
    return null;
  }
}
