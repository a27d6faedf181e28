/*
 * Positions the single splitter handle of a SplitLayoutManager. On each relocate it asks the
 * layout manager for the splitter rectangle of the stored orientation and the container's size. It
 * shifts that rectangle by the container's origin, thickens it to at least five pixels across, and
 * hands it to the target in the target's coordinates.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.locators;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.SplitLayoutManager;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Rectangle;

public class SplitterLocator implements Locator
{
  public final static int NO_ORIENTATION_HANDLE = -1;
  
  private final static int TAR_SIZE = 5;
  private final static int SQUARE_SIZE = 7;
  
  private IFigure myReference;
  private int myOrientation;
  
  public SplitterLocator(IFigure container, int orientation)
  {
    myReference = container;
    myOrientation = orientation;
  }

  public void relocate(IFigure target)
  {
    // 1. get size of container
    // 2. get thickness of layout
    // 3. compute splitter coordinates
    
    SplitLayoutManager layoutManager = (SplitLayoutManager)myReference.getLayoutManager();
    Rectangle refBounds = myReference.getBounds();
    
    // Only the orientation and the size are passed, so the returned rectangle is relative to the
    // container's top-left.
    Rectangle relSplitterCoordinates = layoutManager.getSplitterCoordinates(myOrientation, refBounds.getSize());
    
    Rectangle tarBounds = new Rectangle(relSplitterCoordinates.getTopLeft().getTranslated(refBounds.getTopLeft()), 
                                             relSplitterCoordinates.getBottomRight().getTranslated(refBounds.getTopLeft())); 
    tarBounds.translate(-1,-1);
    
    int lineWidth = TAR_SIZE;
    if ((relSplitterCoordinates.height <= 1) && (relSplitterCoordinates.width <= 1))
    {
      lineWidth = SQUARE_SIZE;
    }
    
    if (relSplitterCoordinates.height <= 1)
    {
      tarBounds.y -= (lineWidth / 2) + (lineWidth % 2);
      tarBounds.height = lineWidth;
    }
    // Example: a vertical splitter at relative x 50 in a container at x 10 lands at 60, then 59,
    // then 56, with width 5.
    if (relSplitterCoordinates.width <= 1)
    {
      tarBounds.x -= (lineWidth / 2) + (lineWidth % 2);
      tarBounds.width = lineWidth;
    }
    
    myReference.translateToAbsolute(tarBounds);
    target.translateToRelative(tarBounds);
    target.setBounds(tarBounds);
  }
}
