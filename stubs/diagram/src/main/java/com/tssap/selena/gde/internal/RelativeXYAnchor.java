/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): an anchor at a point of its owner figure, by default the centre.
 */
package com.tssap.selena.gde.internal;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;

public class RelativeXYAnchor extends AbstractConnectionAnchor {

  public RelativeXYAnchor(IFigure owner) {
    super(owner);
  }

  public Point getLocation(Point reference) {
    Point p = getOwner().getBounds().getCenter();
    getOwner().translateToAbsolute(p);
    return p;
  }
}
