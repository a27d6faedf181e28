/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): makes the edit part for each diagram model object.
 */
package com.tssap.selena.gde.internal.editparts;

import com.tssap.selena.gde.internal.DiagramImpl;
import com.tssap.selena.gde.internal.DiagramLink;
import com.tssap.selena.model.elements.Reference;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class GdeEditPartFactory implements EditPartFactory {

  public EditPart createEditPart(EditPart context, Object model) {
    if (model instanceof DiagramImpl) return new DiagramEditPart((DiagramImpl) model);
    if (model instanceof DiagramLink) return new LinkEditPart((Reference) model);
    if (model instanceof Reference) return new NodeEditPart((Reference) model);
    throw new IllegalArgumentException("no edit part for " + model);
  }
}
