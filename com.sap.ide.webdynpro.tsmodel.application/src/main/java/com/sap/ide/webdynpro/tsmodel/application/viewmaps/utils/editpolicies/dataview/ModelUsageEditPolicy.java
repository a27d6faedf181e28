/*
 * Adapts the entity policy to model usage figures. The move handle is a ModelUsageMoveHandle, and
 * the drag ghost is a ModelUsageFigure in place of a rounded rectangle. Resize handles and request
 * filtering come from the parent class. Instances are always selectable, because the one-argument
 * parent constructor is used.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.editpolicies.dataview;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.editpolicies.ResizeMoveEntityEditPolicy;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures.dataview.ModelUsageFigure;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.handles.dataview.ModelUsageMoveHandle;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.zoom.tools.DragEditPartsTracker;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Handle;
import org.eclipse.gef.handles.MoveHandle;

public class ModelUsageEditPolicy extends ResizeMoveEntityEditPolicy { 
  public ModelUsageEditPolicy(ModelElementEditPart editPart) {
     super(editPart);
  }

  protected Handle moveHandle(GraphicalEditPart owner) {
    MoveHandle handle = new ModelUsageMoveHandle(owner);
    // The tracker is set up as in the parent, so the drag cursor matches the handle's cursor.
    DragEditPartsTracker tracker = new DragEditPartsTracker(owner);
    tracker.setDefaultCursor(handle.getCursor());
    handle.setDragTracker(tracker);
    return handle;
  }

  protected IFigure createDragSourceFeedbackFigure() {
    ModelUsageFigure proxy =
      new ModelUsageFigure();

    // Unlike the parent's ghost, no corner dimensions are set; the figure keeps its own shape and
    // is drawn dash-dotted and white at the host's bounds.
    FigureUtilities.makeGhostShape(proxy);
    proxy.setLineStyle(Graphics.LINE_DASHDOT);
    proxy.setForegroundColor(ColorConstants.white);
    proxy.setBounds(((GraphicalEditPart) getHost()).getFigure().getBounds());
    addFeedback(proxy);
    return proxy;
  }
}
