/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the graphical viewer of one diagram, with zoom and double clicks passed to the GDE listeners of the element hit.
 */
package com.tssap.selena.gde.internal;

import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.internal.editparts.GdeEditPartFactory;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

public class DiagramViewer extends ScrollingGraphicalViewer {

  private final DiagramImpl diagram;

  public DiagramViewer(DiagramImpl diagram) {
    this.diagram = diagram;
    setRootEditPart(new ScalableFreeformRootEditPart());
    setEditPartFactory(new GdeEditPartFactory());
    setContents(diagram);
    diagram.addViewer(this);
  }

  protected void hookControl() {
    super.hookControl();
    getControl().addMouseListener(new MouseAdapter() {
      public void mouseDoubleClick(MouseEvent e) {
        EditPart ep = findObjectAt(new Point(e.x, e.y));
        while (ep != null) {
          if (ep instanceof ModelElementEditPart && ((ModelElementEditPart) ep).fireMouseDoubleClick(e)) return;
          ep = ep.getParent();
        }
      }
    });
  }

  public DiagramImpl getDiagram() {
    return diagram;
  }

  public ZoomManager getZoomer() {
    return ((ScalableFreeformRootEditPart) getRootEditPart()).getZoomManager();
  }
}
