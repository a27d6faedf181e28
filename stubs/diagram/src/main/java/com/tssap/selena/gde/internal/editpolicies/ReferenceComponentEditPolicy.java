/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): deleting a node or link from the diagram removes its reference (the entity stays).
 */
package com.tssap.selena.gde.internal.editpolicies;

import com.tssap.selena.gde.internal.AbstractReferenceContainer;
import com.tssap.selena.model.elements.Reference;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

public class ReferenceComponentEditPolicy extends ComponentEditPolicy {

  protected Command createDeleteCommand(GroupRequest request) {
    final AbstractReferenceContainer ref = (AbstractReferenceContainer) getHost().getModel();
    final AbstractReferenceContainer container = (AbstractReferenceContainer) ref.getParent();
    return new Command("delete from diagram") {
      public void execute() {
        container.remove((Reference) ref);
        if (getHost().getParent() != null) getHost().getParent().refresh();
      }
    };
  }
}
