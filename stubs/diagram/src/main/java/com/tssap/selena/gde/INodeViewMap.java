/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): a view map for diagram nodes, which give the anchors of the links at them.
 */
package com.tssap.selena.gde;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.Request;

public interface INodeViewMap extends IElementViewMap {

  interface IConnectionAnchorAdapter {

    ConnectionAnchor getSourceConnectionAnchor(ModelNodeEditPart node, ConnectionEditPart connection);

    ConnectionAnchor getTargetConnectionAnchor(ModelNodeEditPart node, ConnectionEditPart connection);

    ConnectionAnchor getSourceConnectionAnchor(ModelNodeEditPart node, Request request);

    ConnectionAnchor getTargetConnectionAnchor(ModelNodeEditPart node, Request request);
  }

  /** Anchors that do not move with the pointer. */
  interface IFixedConnectionAnchorAdapter extends IConnectionAnchorAdapter {
  }
}
