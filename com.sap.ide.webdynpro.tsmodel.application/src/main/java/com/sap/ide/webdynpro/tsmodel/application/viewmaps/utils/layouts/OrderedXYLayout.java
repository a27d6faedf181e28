package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * XYLayout that gives every child the size of the largest one and places them one after another,
 * 20 pixels apart.
 */
public class OrderedXYLayout extends XYLayout
{

  public OrderedXYLayout(int direction)
  {
    mDirection = direction;
  }

  protected Dimension calculatePreferredSize(IFigure f, int wHint, int hHint)
  {
    return super.calculatePreferredSize(f, wHint, hHint);
  }

  /**
   * Relocates all Children based on their layout constraints, and this
   * container's size, then places them in sequence in the layout direction.
   * 
   * @param parent the figure whose children are being laid out
   * @see org.eclipse.draw2d.LayoutManager#layout(org.eclipse.draw2d.IFigure)
   */
  public void layout(IFigure parent)
  {
    List children = parent.getChildren();
    int numChildren = parent.getChildren().size();
    Rectangle r;
    IFigure f;
    Dimension d;
    Point offset = getOrigin(parent);

    // determine the greatest child and set all
    // to those dimensions
    IFigure greatestChild = getGreatest(children);

    for (Iterator iter = children.iterator(); iter.hasNext();)
    {
      f = (IFigure) iter.next();
      r = (Rectangle) getConstraint(f);
      // Constraint rectangles are resized in place, so the stored constraint keeps the new size.
      if (greatestChild != null && r != null)
      {
        r.setSize(greatestChild.getBounds().getSize());
      }

      if (r == null)
      {
        continue;
      }

      r = r.getTranslated(offset);

      // A width or height of -1 means use the preferred size; the copy leaves the stored
      // constraint unchanged.
      if (r.width == -1 || r.height == -1)
      {
        d = f.getPreferredSize();
        r = r.getCopy();
        if (r.width == -1)
        {
          r.width = d.width;
        }
        if (r.height == -1)
        {
          r.height = d.height;
        }
      }

      f.setBounds(r);
    }

    // special ordering
    // move each Figure in sequence next to the previous one
    // plus a fixed gap of 20

    // only reorder if the number of children are > 1
    if (!(children.size() > 1))
    {
      return;
    }

    int dx = 0, dy = 0;

    IFigure[] childrenArray = (IFigure[]) children.toArray(new IFigure[children.size()]);

    // Offsets add up from the first child, e.g. widths 100 and 100 place the third child 240 to
    // the right of the largest child.
    for (int j = 1; j < childrenArray.length; j++)
    {
      IFigure child = childrenArray[j];
      // get the current bounds of the child
      Rectangle currentBounds = child.getBounds();
      // get the previous child of this one
      IFigure previous = childrenArray[j - 1];

      Rectangle previousBounds = previous.getBounds();

      if (mDirection == DIRECTION_HORIZONTAL)
      {
        // move to the right of its previous
        dx = dx + previousBounds.width + 20;
      }
      else if (mDirection == DIRECTION_VERTICAL)
      {
        dy = dy + previousBounds.height + 20;
      }
      else
      {
        // Checked only here, so a wrong direction throws only once there are two children.
        throw new IllegalArgumentException("Illegal argument for direction: " + mDirection);
      }

      // Each child starts from the largest child's bounds, not its own, so all line up with it;
      // currentBounds is not used.
      child.setBounds(getGreatest(children).getBounds().getCopy().translate(dx, dy));
    }
  }

  /**
   * Sets the constraint of the given figure to be the given Rectangle.
   * 
   * @param figure the child figure
   * @param newConstraint the new constraint
   * @see org.eclipse.draw2d.AbstractLayout#setConstraint(org.eclipse.draw2d.IFigure,
   *      java.lang.Object)
   */
  public void setConstraint(IFigure figure, Object newConstraint)
  {
    super.setConstraint(figure, newConstraint);
  }

  /**
   * Returns the child with the greatest current bounds, the first one on ties, or null for an
   * empty list.
   */
  private IFigure getGreatest(List children)
  {
    Dimension greatest = new Dimension();
    // the first figure in the list is the default if children.size() > 0
    IFigure greatestFigure = null;
    if (children.size() == 0)
    {
      return greatestFigure;
    }
    else
    {
      greatestFigure = (IFigure) children.get(0);
    }

    for (Iterator iter = children.iterator(); iter.hasNext();)
    {
      IFigure child = (IFigure) iter.next();
      if (child.getBounds().getSize().containsProper(greatest))
      {
        greatest = child.getBounds().getSize();
        greatestFigure = child;
      }
    }

    return greatestFigure;
  }

  private int mDirection;

  public final static int DIRECTION_VERTICAL   = 1;

  public final static int DIRECTION_HORIZONTAL = 2;
}
