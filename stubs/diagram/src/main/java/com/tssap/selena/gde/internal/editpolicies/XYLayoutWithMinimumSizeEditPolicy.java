/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): as XYLayoutEditPolicy, but a node is never made smaller than its figure's minimum size.
 */
package com.tssap.selena.gde.internal.editpolicies;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;

public class XYLayoutWithMinimumSizeEditPolicy extends XYLayoutEditPolicy {

  protected Rectangle adjust(EditPart child, Rectangle bounds) {
    Dimension min = ((GraphicalEditPart) child).getFigure().getMinimumSize();
    Rectangle r = bounds.getCopy();
    if (r.width >= 0 && r.width < min.width) r.width = min.width;
    if (r.height >= 0 && r.height < min.height) r.height = min.height;
    return r;
  }
}
