/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the edit part of a diagram node; its view map gives figure, child placement, edit policies and anchors.
 */
package com.tssap.selena.gde.internal.editparts;

import com.tssap.selena.gde.GdeListener;
import com.tssap.selena.gde.IElementViewMap;
import com.tssap.selena.gde.INodeViewMap;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.ModelNodeEditPart;
import com.tssap.selena.gde.internal.AbstractReferenceContainer;
import com.tssap.selena.gde.internal.DiagramImpl;
import com.tssap.selena.gde.internal.DiagramLink;
import com.tssap.selena.gde.internal.ViewMaps;
import com.tssap.selena.gde.viewmap.DefaultNodeEditPolicyAdapter;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.ui.internal.ChromePlugin;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.events.MouseEvent;

public class NodeEditPart extends AbstractGraphicalEditPart implements ModelNodeEditPart, DiagramImpl.RefreshablePart {

  /** Reference property with the bounds of the node in an XY-laid-out parent ("x,y,width,height"). */
  public static final String BOUNDS = "$bounds";

  private final List listeners = new ArrayList();
  private IFigure originalFigure;
  private IFigure contentPane;

  public NodeEditPart(Reference reference) {
    setModel(reference);
  }

  protected Reference getReference() {
    return (Reference) getModel();
  }

  protected Object getViewMap() {
    return ViewMaps.viewMap(getReference(), false);
  }

  private IElementViewMap.IFigureAdapter figureAdapter() {
    return (IElementViewMap.IFigureAdapter) ViewMaps.adapter(getViewMap(), IElementViewMap.IFigureAdapter.class);
  }

  public Element getElement() {
    return getReference().getEntity();
  }

  protected IFigure createFigure() {
    originalFigure = figureAdapter().createFigure(this, ViewMaps.parameters(getReference()));
    return originalFigure;
  }

  public IFigure getOriginalFigure() {
    if (originalFigure == null) getFigure();
    return originalFigure;
  }

  public IFigure getContentPane() {
    return contentPane != null ? contentPane : getFigure();
  }

  public void setContentPane(IFigure contentPane) {
    this.contentPane = contentPane;
  }

  protected void createEditPolicies() {
    IElementViewMap.IEditPolicyAdapter a = (IElementViewMap.IEditPolicyAdapter) ViewMaps.adapter(getViewMap(),
        IElementViewMap.IEditPolicyAdapter.class);
    if (a == null) a = new DefaultNodeEditPolicyAdapter();
    a.createEditPolicies(this, ViewMaps.parameters(getReference()));
  }

  protected List getModelChildren() {
    List result = new ArrayList();
    List refs = ((AbstractReferenceContainer) getReference()).getChildReferences();
    for (int i = 0; i < refs.size(); i++) {
      if (!(refs.get(i) instanceof DiagramLink)) result.add(refs.get(i));
    }
    return result;
  }

  protected List getModelSourceConnections() {
    DiagramImpl d = getDiagram();
    return d == null ? new ArrayList() : d.getLinks(getReference(), true);
  }

  protected List getModelTargetConnections() {
    DiagramImpl d = getDiagram();
    return d == null ? new ArrayList() : d.getLinks(getReference(), false);
  }

  protected void addChildVisual(EditPart child, int index) {
    figureAdapter().addChildFigure(this, (ModelElementEditPart) child, index);
  }

  protected void removeChildVisual(EditPart child) {
    figureAdapter().removeChildFigure(this, (ModelElementEditPart) child);
  }

  /** In a free (XY) layout the node goes to its stored bounds; one without bounds is cascaded at its preferred size. */
  protected void refreshVisuals() {
    if (!(getParent() instanceof GraphicalEditPart)) return;
    IFigure pane = ((GraphicalEditPart) getParent()).getContentPane();
    if (!(pane.getLayoutManager() instanceof XYLayout) || getFigure().getParent() != pane) return;
    String bounds = getReference().getPropertyValue(BOUNDS);
    int i = getParent().getChildren().indexOf(this);
    Rectangle r = bounds != null
        ? (Rectangle) ChromePlugin.getInstance().getPropertyMarshaler(Rectangle.class.getName()).unmarshal(bounds)
        : new Rectangle(10 + 30 * i, 10 + 30 * i, -1, -1);
    ((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), r);
  }

  public void refresh(boolean visuals, boolean children) {
    if (visuals) refreshVisuals();
    if (children) refreshChildren();
  }

  public DiagramImpl getDiagram() {
    EditPart contents = getRoot() == null ? null : getRoot().getContents();
    return contents != null && contents.getModel() instanceof DiagramImpl ? (DiagramImpl) contents.getModel() : null;
  }

  private INodeViewMap.IConnectionAnchorAdapter anchors() {
    return (INodeViewMap.IConnectionAnchorAdapter) ViewMaps.adapter(getViewMap(), INodeViewMap.IConnectionAnchorAdapter.class);
  }

  public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
    INodeViewMap.IConnectionAnchorAdapter a = anchors();
    ConnectionAnchor anchor = a == null ? null : a.getSourceConnectionAnchor(this, connection);
    return anchor != null ? anchor : new ChopboxAnchor(getFigure());
  }

  public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
    INodeViewMap.IConnectionAnchorAdapter a = anchors();
    ConnectionAnchor anchor = a == null ? null : a.getTargetConnectionAnchor(this, connection);
    return anchor != null ? anchor : new ChopboxAnchor(getFigure());
  }

  public ConnectionAnchor getSourceConnectionAnchor(Request request) {
    INodeViewMap.IConnectionAnchorAdapter a = anchors();
    ConnectionAnchor anchor = a == null ? null : a.getSourceConnectionAnchor(this, request);
    return anchor != null ? anchor : new ChopboxAnchor(getFigure());
  }

  public ConnectionAnchor getTargetConnectionAnchor(Request request) {
    INodeViewMap.IConnectionAnchorAdapter a = anchors();
    ConnectionAnchor anchor = a == null ? null : a.getTargetConnectionAnchor(this, request);
    return anchor != null ? anchor : new ChopboxAnchor(getFigure());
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

  /** Adds a child edit part (also used to re-place a child after its constraint changed). */
  public void addChild(EditPart child) {
    addChild(child, -1);
  }

  public void removeChild(EditPart child) {
    super.removeChild(child);
  }
}
