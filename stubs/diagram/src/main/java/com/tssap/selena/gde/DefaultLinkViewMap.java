/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the view map of diagram links: a polyline with the decorations and colours the subclass gives.
 */
package com.tssap.selena.gde;

import com.tssap.selena.gde.viewmap.IViewMapParameters;
import com.tssap.selena.model.elements.Reference;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.gef.EditPart;
import org.eclipse.swt.graphics.Color;

public class DefaultLinkViewMap implements IElementViewMap, IElementViewMap.IFigureAdapter {

  public IFigure createFigure(ModelElementEditPart editPart, IViewMapParameters parameters) {
    PolylineConnection c = createConnectionFigure();
    c.setForegroundColor(getForegroundColor(parameters));
    c.setBackgroundColor(getBackgroundColor(parameters));
    RotatableDecoration target = getTargetDecoration((ModelLinkEditPart) editPart, parameters);
    if (target != null) c.setTargetDecoration(target);
    return c;
  }

  protected PolylineConnection createConnectionFigure() {
    return new PolylineConnection();
  }

  /** Null: a link has no decoration at its end unless the subclass gives one. */
  protected RotatableDecoration getTargetDecoration(ModelLinkEditPart editPart, IViewMapParameters parameters) {
    return null;
  }

  protected Color getForegroundColor(IViewMapParameters parameters) {
    return ColorConstants.black;
  }

  protected Color getBackgroundColor(IViewMapParameters parameters) {
    return ColorConstants.white;
  }

  /** A link has no child figures. */
  public void addChildFigure(ModelElementEditPart parent, ModelElementEditPart child, int index) {
  }

  public void removeChildFigure(ModelElementEditPart parent, ModelElementEditPart child) {
  }

  public Reference getReference(EditPart editPart) {
    return (Reference) editPart.getModel();
  }
}
