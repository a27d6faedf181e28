package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Just a 2x2 grid with two areas with constraints BOTTOM_LEFT and BOTTOM_RIGHT.
 * If one of constraints is missed grid put figure in the first free area.
 */
public class Grid2x2LayoutManager extends SplitLayoutManager
{

  /**
   * Layout Manager for 2x2 GUI grids
   * 
   * @param orientation orientation of the panels
   */
  public Grid2x2LayoutManager(int orientation)
  {
    super(orientation);
  }

  public Grid2x2LayoutManager()
  {
    super();
  }

  /**
   * Returns the constraint of the figure, assigning the first free quadrant if
   * it has none yet.
   */
  public Object getConstraint(IFigure figure)
  {
    // Existing constraints must be Strings, or this cast throws ClassCastException.
    String result = (String) myConstraints.get(figure);
    if (result == null)
    {
      // put this figure in first free place
      if (!myConstraints.containsValue(BOTTOM_LEFT))
      {
        result = BOTTOM_LEFT;
      }
      else if (!myConstraints.containsValue(BOTTOM_RIGHT))
      {
        result = BOTTOM_RIGHT;
      }
      else
      {
        // no free space for this figure
        return super.getConstraint(figure);
      }
      myConstraints.put(figure, result);
    }
    return result;
  }

  /**
   * Layout manager for grid 2x2 with figures positioned at specified quadrants.
   * 
   * @param container the container for the children
   * 
   * @see org.eclipse.draw2d.LayoutManager#layout(org.eclipse.draw2d.IFigure)
   */
  public void layout(IFigure container)
  {
    // position cell in the grid calculating actual pixel coordinates
    Dimension parentSize = container.getClientArea().getSize();
    // small penumbra or shadow/frame-size
    parentSize.shrink(1, 1);
    Point offset = container.getClientArea().getLocation();

    // A sash point of (0, 0) counts as unset and is moved to the centre of the area.
    if ((mySashPoint.x == 0) && (mySashPoint.y == 0))
    {
      // init it
      mySashPoint = new Point(parentSize.width / 2, parentSize.height / 2);
    }

    // layout quadrants. start from top left working clock-wise
    Rectangle quarters[] = new Rectangle[4];

    // The quadrants run clockwise from top left, so the orientation rotates which quadrant each
    // constraint gets, e.g. orientation 1 puts LEFT top right and BOTTOM_LEFT top left.
    quarters[0] = new Rectangle(new Point(0, 0), mySashPoint);
    quarters[1] = new Rectangle(new Point(mySashPoint.x, 0), new Point(parentSize.width, mySashPoint.y));
    quarters[2] = new Rectangle(mySashPoint, new Point(parentSize.width, parentSize.height));
    quarters[3] = new Rectangle(new Point(0, mySashPoint.y), new Point(mySashPoint.x, parentSize.height));

    Iterator children = container.getChildren().iterator();
    while (children.hasNext())
    {
      IFigure f = (IFigure) children.next();
      String constr = (String) getConstraint(f);
      Rectangle bounds = null;

      // move it according to quadrant
      if ("LEFT".equals(constr))
      {
        // LEFT uses myOrientation without modulo, so it must be 0 to 3.
        bounds = quarters[myOrientation];
      }
      else if ("RIGHT".equals(constr))
      {
        bounds = quarters[(myOrientation + 1) % 4];
      }
      else if (BOTTOM_RIGHT.equals(constr))
      {
        bounds = quarters[(myOrientation + 2) % 4];
      }
      else if (BOTTOM_LEFT.equals(constr))
      {
        bounds = quarters[(myOrientation + 3) % 4];
      }
      else
      {
        // Children with unknown constraints get no bounds and are skipped.
        System.err.println("Grid2x2LayoutManager<layout>: unknown constraint [" + constr + "]");
        continue;
      }
      // The quadrants are relative, so they are moved to the client area origin here.
      bounds.translate(offset);
      f.setBounds(bounds);
    }
  }

  /**
   * Quadrant name
   */
  public static final String BOTTOM_LEFT  = "BOTTOM_LEFT";

  /**
   * Quadrant name
   */
  public static final String BOTTOM_RIGHT = "BOTTOM_RIGHT";

}
