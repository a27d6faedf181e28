/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the edit part of a diagram element; its model is a Reference or a ReferenceCollection.
 */
package com.tssap.selena.gde;

import com.tssap.selena.gde.internal.DiagramImpl;
import com.tssap.selena.model.elements.Element;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.GraphicalEditPart;

public interface ModelElementEditPart extends GraphicalEditPart {

  /** The entity shown. */
  Element getElement();

  /** The figure the view map created, before any decoration. */
  IFigure getOriginalFigure();

  DiagramImpl getDiagram();

  void addGdeListener(GdeListener listener);

  void removeGdeListener(GdeListener listener);

  /** Tells the listeners in turn until one consumes the event. */
  boolean fireMouseDoubleClick(org.eclipse.swt.events.MouseEvent event);
}
