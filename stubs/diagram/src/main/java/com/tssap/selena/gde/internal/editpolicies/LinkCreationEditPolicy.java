/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): draws links between nodes: the link entity the palette tool made is shown between source and target.
 */
package com.tssap.selena.gde.internal.editpolicies;

import com.tssap.selena.gde.internal.AbstractReferenceContainer;
import com.tssap.selena.gde.internal.DiagramImpl;
import com.tssap.selena.gde.internal.DiagramLink;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Reference;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

public class LinkCreationEditPolicy extends GraphicalNodeEditPolicy {

  protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
    Command start = new Command() {
    };
    request.setStartCommand(start);
    return start;
  }

  protected Command getConnectionCompleteCommand(final CreateConnectionRequest request) {
    if (request.getStartCommand() == null || request.getSourceEditPart() == null) return null;
    final Reference source = (Reference) request.getSourceEditPart().getModel();
    final Reference target = (Reference) getHost().getModel();
    final DiagramImpl diagram = diagramOf(getHost());
    if (diagram == null) return null;
    return new Command("create link") {
      private DiagramLink link;

      public void execute() {
        Object o = request.getNewObject();
        if (!(o instanceof Entity)) return;
        link = new DiagramLink((Entity) o, source, target);
        diagram.add(link);
        refresh(request.getSourceEditPart());
        refresh(getHost());
      }

      public void undo() {
        if (link == null) return;
        diagram.remove(link);
        refresh(request.getSourceEditPart());
        refresh(getHost());
      }
    };
  }

  private static void refresh(EditPart ep) {
    ep.refresh();
  }

  static DiagramImpl diagramOf(EditPart ep) {
    Object m = ep.getRoot() == null || ep.getRoot().getContents() == null ? null : ep.getRoot().getContents().getModel();
    if (m instanceof DiagramImpl) return (DiagramImpl) m;
    while (ep != null && !(ep.getModel() instanceof DiagramImpl)) ep = ep.getParent();
    return ep == null ? null : (DiagramImpl) ep.getModel();
  }

  /** Null (GEF: refused): a link keeps the ends it was drawn with. */
  protected Command getReconnectSourceCommand(ReconnectRequest request) {
    return null;
  }

  protected Command getReconnectTargetCommand(ReconnectRequest request) {
    return null;
  }
}
