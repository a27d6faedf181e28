/*
 * Positions a handle over a splitter of a GenericGridLayoutManager grid. The orientation and one
 * or two positions stored at construction are passed, with the container's current size, to the
 * layout manager on every relocate. The relative rectangle it returns is shifted by the
 * container's origin, widened into a band or square, and converted into the target's coordinates.
 */
package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.locators;

import com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts.GenericGridLayoutManager;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Rectangle;

public class GridLocator implements Locator
{
  /**
   * Orientation codes; whatever the constructor receives is passed unchanged to the layout
   * manager.
   */
  public final static int NO_ORIENTATION_HANDLE = -1;
  
  public final static int VERTICAL_HANDLE = 0;
  public final static int HORIZONTAL_HANDLE = 1;
  
  private final static int TAR_SIZE = 5;
  private final static int SQUARE_SIZE = 7;
  
  private IFigure myReference;
  private int myOrientation;
  private int myPosition;
  /**
   * Stays 0 when the three-argument constructor is used, and is still passed to the layout
   * manager.
   */
  private int myOrtogonalPosition;
  
  public GridLocator(IFigure container, int orientation, int position)
  {
    myReference = container;
    myOrientation = orientation;
    myPosition = position;
  }
  
  public GridLocator(IFigure container, int orientation, int x, int y)
  {
    this(container, orientation, x);
    myOrtogonalPosition = y;
  }

  public void relocate(IFigure target)
  {
    // 1. get size of container
    // 2. get thickness of layout
    // 3. compute splitter coordinates
    
    GenericGridLayoutManager layoutManager = (GenericGridLayoutManager)myReference.getLayoutManager();
    Rectangle refBounds = myReference.getBounds();
    
    Rectangle relSplitterCoordinates = layoutManager.getSplitterCoordinates(myOrientation, myPosition, 
                                                                            myOrtogonalPosition, refBounds.getSize());
    
    // Both corners move by the container's top-left, so the rectangle keeps its size and lands in
    // the container's coordinate space.
    Rectangle tarBounds = new Rectangle(relSplitterCoordinates.getTopLeft().getTranslated(refBounds.getTopLeft()), 
                                             relSplitterCoordinates.getBottomRight().getTranslated(refBounds.getTopLeft())); 
    tarBounds.translate(-1,-1);
    
    int lineWidth = TAR_SIZE;
    // Both conditions test the untranslated rectangle. When it is thin on both axes, it gets a
    // 7-pixel square, shifted by 7/2+7%2 = 4 on each axis after the -1 step.
    if ((relSplitterCoordinates.height <= 1) && (relSplitterCoordinates.width <= 1))
    {
      lineWidth = SQUARE_SIZE;
    }
    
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
    
    // Going through absolute coordinates places the target correctly even when it has a different
    // parent from the container.
    myReference.translateToAbsolute(tarBounds);
    target.translateToRelative(tarBounds);
    target.setBounds(tarBounds);
  }
}
