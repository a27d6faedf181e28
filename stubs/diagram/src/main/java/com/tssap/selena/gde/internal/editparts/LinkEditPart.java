/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the edit part of a diagram link; its view map gives the connection figure.
 */
package com.tssap.selena.gde.internal.editparts;

import com.tssap.selena.gde.GdeListener;
import com.tssap.selena.gde.IElementViewMap;
import com.tssap.selena.gde.ModelLinkEditPart;
import com.tssap.selena.gde.internal.DiagramImpl;
import com.tssap.selena.gde.internal.ViewMaps;
import com.tssap.selena.gde.internal.editpolicies.ReferenceComponentEditPolicy;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Reference;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;
import org.eclipse.swt.events.MouseEvent;

public class LinkEditPart extends AbstractConnectionEditPart implements ModelLinkEditPart {

  private final List listeners = new ArrayList();
  private IFigure originalFigure;

  public LinkEditPart(Reference link) {
    setModel(link);
  }

  private Object getViewMap() {
    return ViewMaps.viewMap((Reference) getModel(), true);
  }

  public Element getElement() {
    return ((Reference) getModel()).getEntity();
  }

  protected IFigure createFigure() {
    IElementViewMap.IFigureAdapter a = (IElementViewMap.IFigureAdapter) ViewMaps.adapter(getViewMap(),
        IElementViewMap.IFigureAdapter.class);
    originalFigure = a.createFigure(this, ViewMaps.parameters((Reference) getModel()));
    return originalFigure;
  }

  public IFigure getOriginalFigure() {
    if (originalFigure == null) getFigure();
    return originalFigure;
  }

  protected void createEditPolicies() {
    IElementViewMap.IEditPolicyAdapter a = (IElementViewMap.IEditPolicyAdapter) ViewMaps.adapter(getViewMap(),
        IElementViewMap.IEditPolicyAdapter.class);
    if (a != null) {
      a.createEditPolicies(this, ViewMaps.parameters((Reference) getModel()));
    } else {
      installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());
      installEditPolicy(EditPolicy.COMPONENT_ROLE, new ReferenceComponentEditPolicy());
    }
  }

  /** The node edit part the link starts at. */
  public EditPart getSourceEditPart() {
    return getSource();
  }

  public DiagramImpl getDiagram() {
    EditPart contents = getRoot() == null ? null : getRoot().getContents();
    return contents != null && contents.getModel() instanceof DiagramImpl ? (DiagramImpl) contents.getModel() : null;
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
