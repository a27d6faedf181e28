/*
 * Adds selection handles and drag feedback to an entity figure in a zoomable diagram viewer. When
 * selectable, selecting the host creates one move handle and eight resize handles, each with its
 * own drag tracker. Dragging draws a dash-dotted, ghosted rounded rectangle that starts at the
 * host figure's bounds. When not selectable, no handles are created and resize and move requests
 * are refused, so the entity cannot be dragged or resized.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.editpolicies;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.handles.RoundedEntityMoveHandle;
import com.tssap.selena.gde.ModelElementEditPart;
import com.tssap.selena.gde.internal.DiagramViewer;
import com.tssap.selena.gde.zoom.tools.DragEditPartsTracker;
import com.tssap.selena.gde.zoom.tools.ResizeTracker;

import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Handle;
import org.eclipse.gef.Request;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;
import org.eclipse.gef.handles.MoveHandle;
import org.eclipse.gef.handles.ResizeHandle;

public class ResizeMoveEntityEditPolicy extends ResizableEditPolicy {
  private ModelElementEditPart mEditPart;
  private boolean mIsSelectable;
  /**
   * Width and height, in pixels, of the corner arcs on the drag ghost rectangle.
   */
  public static final int ROUNDED_CORNER_WIDTH = 20;
  public static final int ROUNDED_CORNER_HEIGHT = 20;

  /**
   * Defaults to a selectable entity.
   */
  public ResizeMoveEntityEditPolicy(ModelElementEditPart editPart) {
    this(editPart, true);
  }

  public ResizeMoveEntityEditPolicy(ModelElementEditPart editPart, boolean isSelectable) {
    super();
    mEditPart = editPart;
    mIsSelectable = isSelectable;
  }

  protected List createSelectionHandles() {
    List handles = new Vector();
    // A non-selectable entity gets an empty handle list, so selecting it shows no handles.
    if (mIsSelectable) {
      GraphicalEditPart owner = ((GraphicalEditPart) getHost());
      // The move handle comes first, then the four side handles and the four corner resize
      // handles.
      handles.add(moveHandle(owner));
      handles.add(resizeHandle(owner, PositionConstants.EAST));
      handles.add(resizeHandle(owner, PositionConstants.NORTH));
      handles.add(resizeHandle(owner, PositionConstants.WEST));
      handles.add(resizeHandle(owner, PositionConstants.SOUTH));
      handles.add(resizeHandle(owner, PositionConstants.SOUTH_WEST));
      handles.add(resizeHandle(owner, PositionConstants.SOUTH_EAST));
      handles.add(resizeHandle(owner, PositionConstants.NORTH_WEST));
      handles.add(resizeHandle(owner, PositionConstants.NORTH_EAST));
    }
    return handles;
  }

  protected IFigure createDragSourceFeedbackFigure() {
    RoundedRectangle proxy =
      new RoundedRectangle();

    proxy.setCornerDimensions(
      new Dimension(
        ROUNDED_CORNER_WIDTH,
        ROUNDED_CORNER_HEIGHT));

    // The ghost starts at the host figure's current bounds, and the base resizable policy moves
    // and resizes it as the drag goes on.
    FigureUtilities.makeGhostShape(proxy);
    proxy.setLineStyle(Graphics.LINE_DASHDOT);
    proxy.setForegroundColor(ColorConstants.white);
    proxy.setBounds(((GraphicalEditPart) getHost()).getFigure().getBounds());
    addFeedback(proxy);
    return proxy;
  }

  public boolean understandsRequest(Request request) {
    // Only the "resize" and "move" types are refused for non-selectable entities; every other
    // request type falls through to the base policy.
    if (!mIsSelectable)
      if ("resize".equals(request.getType()) || "move".equals(request.getType()))
        return false;
    return super.understandsRequest(request);
  }

  protected Handle moveHandle(GraphicalEditPart owner) {
    MoveHandle handle = new RoundedEntityMoveHandle(owner);
    DragEditPartsTracker tracker = new DragEditPartsTracker(owner);
    // The tracker's default cursor comes from the handle, so the cursor stays the same when
    // hovering and when dragging.
    tracker.setDefaultCursor(handle.getCursor());
    handle.setDragTracker(tracker);
    return handle;
  }

  protected Handle resizeHandle(GraphicalEditPart owner, int direction) {
    ResizeHandle handle = new ResizeHandle(owner, direction);
    // The resize tracker gets the viewer's zoomer, so the root's viewer must be a DiagramViewer;
    // any other viewer type fails the cast with a ClassCastException.
    handle.setDragTracker(new ResizeTracker(direction, (((DiagramViewer) (Object) owner.getRoot().getViewer()).getZoomer())));
    return handle;
  }
}
