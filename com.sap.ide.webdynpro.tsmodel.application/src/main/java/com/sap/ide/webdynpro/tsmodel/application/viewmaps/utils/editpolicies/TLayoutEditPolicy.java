/*
 * Extends the splitter policy to a layout with two crossing splitters. After the base handle, it
 * adds a second splitter that runs across the first, plus a handle at the point where they cross.
 * During sash feedback it revalidates both of these along with the first splitter.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.editpolicies;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures.IFigureWithProperties;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.handles.SplitterHandle;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.locators.SplitterLocator;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.GraphicalEditPart;

public class TLayoutEditPolicy extends SplitterEditPolicy {
  public TLayoutEditPolicy(IFigureWithProperties container) {
    super(container);
  }

  protected List createSelectionHandles() {
    List list = super.createSelectionHandles();
    int sideMove = -1;
    int dir = super.myLayoutManager.getOrientation();
    // the second splitter runs across the first one
    switch (dir) {
    // Orientations 0 and 2 become 1 with north-south dragging; 1 and 3 become 0 with east-west
    // dragging.
    case 0:
    case 2:
      sideMove = PositionConstants.NORTH_SOUTH;
      dir = 1;
      break;
    case 1:
    case 3:
      sideMove = PositionConstants.EAST_WEST;
      dir = 0;
      break;
    }
    mySecondSplitter = new SplitterHandle((GraphicalEditPart) getHost(), new SplitterLocator(super.myContainer, dir), sideMove);
    list.add(mySecondSplitter);

    // The cross-point handle gets locator orientation -1 and movement direction NONE, unlike
    // either splitter.
    myCrossPoint = new SplitterHandle((GraphicalEditPart) getHost(), new SplitterLocator(super.myContainer, -1), PositionConstants.NONE);
    list.add(myCrossPoint);
    return list;
  }

  protected void revalidateFeedback() {
    // These fields are set only in createSelectionHandles, so the handles must exist before sash
    // feedback is shown.
    mySecondSplitter.revalidate();
    myCrossPoint.revalidate();
    super.revalidateFeedback();
  }

  private IFigure mySecondSplitter;
  private IFigure myCrossPoint;
}
