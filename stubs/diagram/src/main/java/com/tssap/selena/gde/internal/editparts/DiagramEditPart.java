/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the edit part of a whole diagram: a free-form layer holding the node figures at their bounds.
 */
package com.tssap.selena.gde.internal.editparts;

import com.tssap.selena.gde.GdeListener;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.internal.DiagramImpl;
import com.tssap.selena.gde.internal.DiagramLink;
import com.tssap.selena.gde.internal.editpolicies.XYLayoutEditPolicy;
import com.tssap.selena.model.elements.Element;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.events.MouseEvent;

public class DiagramEditPart extends AbstractGraphicalEditPart implements ModelElementEditPart {

  private final List listeners = new ArrayList();

  public DiagramEditPart(DiagramImpl diagram) {
    setModel(diagram);
  }

  public Element getElement() {
    return (Element) getModel();
  }

  protected IFigure createFigure() {
    FreeformLayer layer = new FreeformLayer();
    layer.setLayoutManager(new FreeformLayout());
    return layer;
  }

  public IFigure getOriginalFigure() {
    return getFigure();
  }

  protected void createEditPolicies() {
    installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy());
  }

  protected List getModelChildren() {
    List result = new ArrayList();
    List refs = getDiagram().getChildReferences();
    for (int i = 0; i < refs.size(); i++) {
      if (!(refs.get(i) instanceof DiagramLink)) result.add(refs.get(i));
    }
    return result;
  }

  public DiagramImpl getDiagram() {
    return (DiagramImpl) getModel();
  }

  public void addGdeListener(GdeListener listener) {
    listeners.add(listener);
  }

  public void removeGdeListener(GdeListener listener) {
    listeners.remove(listener);
  }

  public boolean fireMouseDoubleClick(MouseEvent event) {
    return GdeListeners.doubleClick(listeners, event);
  }
}
