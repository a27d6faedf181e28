/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): stores new bounds of a node in its reference and shows them.
 */
package com.tssap.selena.gde.internal.commands;

import com.tssap.selena.gde.internal.editparts.NodeEditPart;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.ui.internal.ChromePlugin;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;

public class SetBoundsCommand extends AbstractReferenceCommand {

  private final EditPart editPart;
  private final Rectangle bounds;
  private String oldBounds;

  public SetBoundsCommand(EditPart editPart, Rectangle bounds) {
    super((Reference) editPart.getModel());
    this.editPart = editPart;
    this.bounds = bounds;
  }

  public void execute() {
    oldBounds = getReference().getPropertyValue(NodeEditPart.BOUNDS);
    set(ChromePlugin.getInstance().getPropertyMarshaler(Rectangle.class.getName()).marshal(bounds));
  }

  public void undo() {
    set(oldBounds);
  }

  private void set(String value) {
    getReference().setPropertyValue(NodeEditPart.BOUNDS, value);
    editPart.refresh();
  }
}
