/*
 * Positions a handle over one splitter of a grid cell. relocate casts the container's layout
 * manager to ExtendedGridLayoutManager and asks it for the splitter rectangle of the stored
 * orientation and cell. It widens a line-thin rectangle into a band and maps it from the
 * container's coordinates into the target's. The cast throws ClassCastException if the container
 * has any other layout manager.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.locators;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.ExtendedGridLayoutManager;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class ExtendedGridLocator implements Locator
{
  protected IFigure mContainer;
  protected int mOrientation;
  protected Point mCell;
  
  protected static final int TAR_SIZE = 5;
  protected static final int SQUARE_SIZE = 7;
  
  public ExtendedGridLocator(IFigure container, int orientation, Point cell)
  {
    mContainer = container;
    mOrientation = orientation;
    mCell = cell;
  }
  
  public void relocate(IFigure target)
  {
    // 1. get size of container
    // 2. get thickness of layout
    // 3. compute splitter coordinates
    
    ExtendedGridLayoutManager layoutManager = (ExtendedGridLayoutManager) mContainer.getLayoutManager();
    Rectangle refBounds = mContainer.getBounds();
    
    // The rectangle is used as the container's own coordinates: no container origin is added here,
    // unlike in the other grid locators.
    Rectangle relSplitterCoordinates = layoutManager.getSplitterCoordinates(mOrientation, mCell);
    
    Rectangle tarBounds = relSplitterCoordinates.getCopy();
    
    tarBounds.translate(-1, -1);
    
    int lineWidth = TAR_SIZE;
    if ((relSplitterCoordinates.height <= 1) && (relSplitterCoordinates.width <= 1))
    {
      lineWidth = SQUARE_SIZE;
    }
    // Example: a horizontal splitter at y 100 with height 0 moves to 99, then by 5/2+5%2 = 3 to
    // 96, giving a band from 96 to 101.
    if (relSplitterCoordinates.height <= 1)
    {
      tarBounds.y -= (lineWidth / 2) + (lineWidth % 2);
      tarBounds.height = lineWidth;
    }
    if (relSplitterCoordinates.width <= 1)
    {
      tarBounds.x -= (lineWidth / 2) + (lineWidth % 2);
      tarBounds.width = lineWidth;
    }
    
    mContainer.translateToAbsolute(tarBounds);
    target.translateToRelative(tarBounds);
    target.setBounds(tarBounds);
  }
}
