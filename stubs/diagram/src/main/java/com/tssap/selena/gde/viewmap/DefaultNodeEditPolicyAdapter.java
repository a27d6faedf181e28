/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): installs the edit policies every diagram node has: selection/move, delete and link creation.
 */
package com.tssap.selena.gde.viewmap;

import com.tssap.selena.gde.IElementViewMap;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.internal.editpolicies.LinkCreationEditPolicy;
import com.tssap.selena.gde.internal.editpolicies.ReferenceComponentEditPolicy;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

public class DefaultNodeEditPolicyAdapter implements IElementViewMap.IEditPolicyAdapter {

  public void createEditPolicies(ModelElementEditPart editPart, IViewMapParameters parameters) {
    editPart.installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, new NonResizableEditPolicy());
    editPart.installEditPolicy(EditPolicy.COMPONENT_ROLE, new ReferenceComponentEditPolicy());
    editPart.installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new LinkCreationEditPolicy());
  }
}
