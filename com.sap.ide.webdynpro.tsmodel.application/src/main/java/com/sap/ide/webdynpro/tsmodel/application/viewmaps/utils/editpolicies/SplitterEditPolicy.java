/*
 * Lets the user drag the divider of a container laid out by a SplitLayoutManager. Selection
 * creates one splitter handle, and the layout orientation sets which axis it drags along. During a
 * "move split" drag, the first feedback call records the original sash point. Each later call
 * writes that point plus the drag delta straight into the layout manager, so the live layout
 * previews the split. Erasing feedback writes the original point back. getCommand computes the
 * same translated point and wraps it in a MoveSplitterCommand.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.editpolicies;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.commands.MoveSplitterCommand;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures.IFigureWithProperties;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.handles.SplitterHandle;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.SplitLayoutManager;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.locators.SplitterLocator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

public class SplitterEditPolicy extends SelectionHandlesEditPolicy {
  /**
   * The container must be an IFigure whose layout manager is a SplitLayoutManager; otherwise
   * construction throws IllegalArgumentException.
   */
  public SplitterEditPolicy(IFigureWithProperties container) {
    LayoutManager lManager = ((IFigure) container).getLayoutManager();
    if (lManager instanceof SplitLayoutManager)
      myLayoutManager = (SplitLayoutManager) lManager;
    else {
      throw new IllegalArgumentException("SplitterEditPolicy could be installed only for components with SplitLayoutManager");
    }
    myContainer = container;
  }

  /**
   * With feedback on, which is the default, each drag step also revalidates the whole container so
   * its children follow the sash; with it off only the feedback figure is revalidated.
   */
  public void setRealTimeFeedback(boolean feedback) {
    myRealTimeFeedback = feedback;
  }

  protected List createSelectionHandles() {
    List list = new ArrayList();
    int sideMove = -1;
    int dir = myLayoutManager.getOrientation();
    switch (dir) {
    // Orientations 0 and 2 drag east-west, and 1 and 3 drag north-south; any other value leaves
    // the direction at -1.
    case 0:
    case 2:
      sideMove = PositionConstants.EAST_WEST;
      break;
    case 1:
    case 3:
      sideMove = PositionConstants.NORTH_SOUTH;
      break;
    }
    // The handle is kept because createFeedbackFigure returns it as the feedback figure.
    mySplitter = new SplitterHandle((GraphicalEditPart) getHost(), new SplitterLocator(myContainer, dir), sideMove);
    list.add(mySplitter);
    return list;
  }

  public boolean understandsRequest(Request request) {
    if ("move split".equals(request.getType()))
      return true;
    return super.understandsRequest(request);
  }

  public Command getCommand(Request request) {
    if ("move split".equals(request.getType())) {
      ChangeBoundsRequest req = (ChangeBoundsRequest) request;
      Point moveDelta = req.getMoveDelta();
      // Uses the sash point recorded when feedback began, so showSourceFeedback must have run
      // since the last erase. For example, a recorded sash of (100,40) and a delta of (25,0) give
      // (125,40).
      Point newSash = mySash.getTranslated(moveDelta);
      return new MoveSplitterCommand(getHost(), myContainer, myLayoutManager, newSash);
    }
    // Any other request type yields no command.
    return null;
  }

  public void showSourceFeedback(Request request) {
    if ("move split".equals(request.getType()))
      showMoveSashPointFeedback((ChangeBoundsRequest) request);
  }

  public void eraseSourceFeedback(Request request) {
    if ("move split".equals(request.getType())) {
      if (myFeedback != null) {
        // move back
        myLayoutManager.setSashPoint(mySash);

        // After the restore, the splitter handle is revalidated so it goes back to the original
        // position.
        revalidateFeedback();
        if (myRealTimeFeedback)
          ((IFigure) myContainer).revalidate();

        myFeedback = null;
      }
    }
    // Cleared for every request type, so the next drag records a fresh sash.
    mySash = null;
  }

  protected void showMoveSashPointFeedback(ChangeBoundsRequest request) {
    // Only the first call of a drag captures the original sash through createFeedbackFigure. Later
    // calls reuse it, so each delta is measured from the start of the drag and does not add up
    // across calls.
    if (myFeedback == null)
      myFeedback = createFeedbackFigure();
    Point moveDelta = request.getMoveDelta();
    Point newSash = mySash.getTranslated(moveDelta);
    myLayoutManager.setSashPoint(newSash);

    revalidateFeedback();
    if (myRealTimeFeedback)
      ((IFigure) myContainer).revalidate();
  }

  protected void revalidateFeedback() {
    myFeedback.revalidate();
  }

  protected IFigure createFeedbackFigure() {
    // Records the sash before any change is made. The splitter handle itself serves as the
    // feedback figure, so no extra figure is added to a layer.
    mySash = myLayoutManager.getSashPoint();
    return mySplitter;
  }

  protected boolean myRealTimeFeedback = true;
  private IFigure mySplitter;
  protected SplitLayoutManager myLayoutManager;
  protected IFigureWithProperties myContainer;
  private IFigure myFeedback = null;
  private Point mySash;
}
