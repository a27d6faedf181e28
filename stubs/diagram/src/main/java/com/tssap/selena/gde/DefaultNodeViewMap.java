/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the view map of diagram nodes that have no own one: a rectangle with the entity's name,
 * children placed by their bounds; sizes and colours from the view-map parameters.
 */
package com.tssap.selena.gde;

import com.tssap.selena.gde.viewmap.IViewMapParameters;
import com.tssap.selena.internal.viewmaps.figures.TextLabel;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.ui.internal.ChromePlugin;
import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/**
 * Builds a node figure: a rectangle with an XY layout, colours from the view-map parameters, a
 * name label at (2, 2) when the reference shows an entity, and preferred and minimum sizes from
 * the parameters. Colours are shared through a static map keyed by RGB and remade only once
 * disposed. A child whose index is past the pane's end is appended, and every anchor is a chopbox
 * on the node's figure.
 */
public class DefaultNodeViewMap implements INodeViewMap, IElementViewMap.IFigureAdapter, INodeViewMap.IConnectionAnchorAdapter {

  public IFigure createFigure(ModelElementEditPart editPart, IViewMapParameters parameters) {
    RectangleFigure figure = new RectangleFigure();
    figure.setLayoutManager(new XYLayout());
    Color bg = color(parameters, "background_color");
    if (bg != null) figure.setBackgroundColor(bg);
    Color fg = color(parameters, "foreground_color");
    if (fg != null) figure.setForegroundColor(fg);
    Reference ref = getReference(editPart);
    if (ref != null && ref.getEntity() != null) {
      TextLabel label = new TextLabel(ref.getPropertyValue("$name"));
      figure.add(label, new org.eclipse.draw2d.geometry.Rectangle(2, 2, -1, -1));
    }
    setupSizes(figure, parameters);
    return figure;
  }

  private static final java.util.Map COLORS = new java.util.HashMap();

  /** The colour of the parameter; one shared colour per RGB value. */
  private static Color color(IViewMapParameters parameters, String name) {
    if (parameters == null || parameters.get(name) == null) return null;
    RGB rgb = (RGB) ChromePlugin.getInstance().getPropertyMarshaler(RGB.class.getName()).unmarshal(parameters.get(name));
    synchronized (COLORS) {
      Color c = (Color) COLORS.get(rgb);
      if (c == null || c.isDisposed()) {
        c = new Color(null, rgb);
        COLORS.put(rgb, c);
      }
      return c;
    }
  }

  public void addChildFigure(ModelElementEditPart parent, ModelElementEditPart child, int index) {
    IFigure pane = ((GraphicalEditPart) parent).getContentPane();
    pane.add(child.getFigure(), index <= pane.getChildren().size() ? index : -1);
  }

  public void removeChildFigure(ModelElementEditPart parent, ModelElementEditPart child) {
    IFigure f = child.getFigure();
    if (f.getParent() != null) f.getParent().remove(f);
  }

  /** The reference the edit part shows. */
  public Reference getReference(EditPart editPart) {
    return (Reference) editPart.getModel();
  }

  /** The entity the edit part shows. */
  public com.tssap.selena.model.elements.Element getModelElement(EditPart editPart) {
    return getReference(editPart).getEntity();
  }

  /** Applies the parameters width/height (preferred size) and min_width/min_height (minimum size). */
  public static void setupSizes(IFigure figure, IViewMapParameters parameters) {
    if (parameters == null) return;
    int w = parameters.toInt("width", -1), h = parameters.toInt("height", -1);
    if (w > 0 || h > 0) figure.setPreferredSize(new Dimension(w, h));
    int mw = parameters.toInt("min_width", -1), mh = parameters.toInt("min_height", -1);
    if (mw > 0 || mh > 0) figure.setMinimumSize(new Dimension(Math.max(mw, 0), Math.max(mh, 0)));
  }

  public ConnectionAnchor getSourceConnectionAnchor(ModelNodeEditPart node, ConnectionEditPart connection) {
    return new ChopboxAnchor(node.getFigure());
  }

  public ConnectionAnchor getTargetConnectionAnchor(ModelNodeEditPart node, ConnectionEditPart connection) {
    return new ChopboxAnchor(node.getFigure());
  }

  public ConnectionAnchor getSourceConnectionAnchor(ModelNodeEditPart node, Request request) {
    return new ChopboxAnchor(node.getFigure());
  }

  public ConnectionAnchor getTargetConnectionAnchor(ModelNodeEditPart node, Request request) {
    return new ChopboxAnchor(node.getFigure());
  }
}
