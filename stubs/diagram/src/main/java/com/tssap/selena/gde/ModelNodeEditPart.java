/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the edit part of a diagram node.
 */
package com.tssap.selena.gde;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.NodeEditPart;

public interface ModelNodeEditPart extends ModelElementEditPart, NodeEditPart {

  /** Sets the figure that the figures of the children go into. */
  void setContentPane(IFigure contentPane);
}
