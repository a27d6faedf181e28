package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts;

import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Manages figures as a generic grid of rows and columns.
 */
public class GenericGridLayoutManager implements LayoutManager
{

  /**
   * Constructor for a generic multi striped grid layout.
   * 
   * @param numOfRows Number of stripes on vertical direction (number of rows)
   * @param numOfCols Number of stripes on horizontal direction (number of
   *            columns)
   */
  public GenericGridLayoutManager(int numOfRows, int numOfCols)
  {
    // Sizes are fixed here and stay zero until initGrid is called.
    myRows = new int[numOfRows];
    myCols = new int[numOfCols];
  }

  /**
   * Init the grid with given values. These values should be the result of
   * GenericGridLayoutSplitter.getRowHeights() and
   * GenericGridLayoutSplitter.getColWidths() methods called on the end of
   * calculation.<br>
   * Array sizes should be exactly as construction numbers.
   * 
   * @param rowHeights heights of all rows from top to bottom
   * @param colWidths widths of all columns from left to right
   */
  public void initGrid(int rowHeights[], int colWidths[])
  {
    // Copies by the input lengths, so a longer array throws ArrayIndexOutOfBoundsException and a
    // shorter one leaves the remaining entries unchanged.
    for (int i = 0; i < rowHeights.length; i++)
    {
      myRows[i] = rowHeights[i];
    }
    for (int i = 0; i < colWidths.length; i++)
    {
      myCols[i] = colWidths[i];
    }
  }

  /**
   * Returns the number of rows the grid was initiated with.
   * 
   * @return
   */
  public int getNumOfRows()
  {
    return myRows.length;
  }

  /**
   * Returns the number of columns the grid was initiated with.
   * 
   * @return
   */
  public int getNumOfCols()
  {
    return myCols.length;
  }

  /**
   * Returns height of the row from the top.
   * 
   * @param row row index from top starting from 0.
   * @return height of the row or ArrayOutOfBoundException
   */
  public int getRowHeight(int row)
  {
    return myRows[row];
  }

  /**
   * Returns width of the column from the left.
   * 
   * @param col col index from left starting from 0
   * @return width of the column or ArrayOutOfBoundException
   */
  public int getColWidth(int col)
  {
    return myCols[col];
  }

  /**
   * Increase/decrease given row height by dh and compensate this change with
   * the next row.
   * 
   * @param row row index from top starting from 0
   * @param dh difference between old and new height.
   */
  public void adjustRowHeight(int row, int dh)
  {
    // The next row absorbs the change so the total height stays the same, e.g. rows 100 and 50
    // with dh 20 become 120 and 30. The last row has no neighbour, so the total grows by dh.
    // Nothing keeps heights from going negative.
    if (row != myRows.length - 1)
    {
      myRows[row + 1] -= dh;
    }
    myRows[row] += dh;
  }

  /**
   * Set new height for the specified row and compensate all changes with next
   * row.
   * 
   * @param row row index from top starting from 0
   * @param height new height of the row
   */
  public void setRowHeight(int row, int height)
  {
    adjustRowHeight(row, height - myRows[row]);
  }

  /**
   * Increase/decrease given column width by dw and compensate this change with
   * the next column.
   * 
   * @param col col index from left starting from 0
   * @param dw difference between old and new width
   */
  public void adjustColWidth(int col, int dw)
  {
    // Same rule for columns: the next column absorbs dw, except for the last column.
    if (col != myCols.length - 1)
    {
      myCols[col + 1] -= dw;
    }
    myCols[col] += dw;
  }

  /**
   * Set new width for specified column and compensate all changes with next
   * column.
   * 
   * @param col col index from left starting from 0
   * @param width new width of the column
   */
  public void setColWidth(int col, int width)
  {
    adjustColWidth(col, width - myCols[col]);
  }

  /**
   * Get the coordinates of the specified splitter line (splitter between rows or
   * columns).<br>
   * For a row splitter the x coordinate is 0, for a column splitter the y
   * coordinate is 0; any other orientation returns the crossing point.
   * 
   * @param orientation 0 for column splitter line, 1 for rows splitter, any
   *           other value for a crossing point
   * @param xpos number of line. Zero based, thus number system is not
   *           decimal but columns/rows based
   * @param ypos number of the row line for a crossing point. Zero based
   * @param dim container size
   */
  public Rectangle getSplitterCoordinates(int orientation, int xpos, int ypos, Dimension dim)
  {
    int pos = 0;
    // The line lies after row or column xpos, so the sum includes index xpos; e.g. rows 100 and 50
    // with xpos 0 give a line at y 100.
    if (orientation == 1)
    {
      for (int i = 0; i <= xpos; i++)
      {
        pos += myRows[i];
      }
      return new Rectangle(0, pos, dim.width, 0);
    }
    else if (orientation == 0)
    {
      for (int i = 0; i <= xpos; i++)
      {
        pos += myCols[i];
      }
      return new Rectangle(pos, 0, 0, dim.height);
    }
    else
    {
      // A crossing point sums columns up to xpos and rows up to ypos and gives a rectangle of size
      // zero.
      int xPos = 0, yPos = 0;

      for (int i = 0; i <= xpos; i++)
      {
        xPos += myCols[i];
      }

      for (int i = 0; i <= ypos; i++)
      {
        yPos += myRows[i];
      }

      return new Rectangle(xPos, yPos, 0, 0);
    }
  }

  /**
   * {@inheritDoc}
   */
  public Object getConstraint(IFigure figure)
  {
    // Any non-Point value, including none at all, makes the figure get the first free cell in
    // row-major order.
    Object result = myConstraints.get(figure);
    if (result instanceof Point)
    {
      return result;
    }

    // A new Point is stored for each probe, since containsValue compares Points by coordinates.
    Point p = new Point(0, 0);
    for (int y = 0; y < myRows.length; y++)
    {
      for (int x = 0; x < myCols.length; x++)
      {
        p.x = x;
        p.y = y;
        if (!myConstraints.containsValue(p))
        {
          // put to the first free place Point(x,y)
          myConstraints.put(figure, p);
          return p;
        }
      }
    }
    // no space for relocating this figure
    throw new IllegalStateException("No space for relocating figure - all cells occupied, current grid size: "
        + myCols.length + "," + myRows.length);
  }

  public Dimension getMinimumSize(IFigure parent, int wHint, int hHint)
  {
    return getMinimumSize(parent);
  }

  /**
   * {@inheritDoc}
   */
  public Dimension getMinimumSize(IFigure parent)
  {
    // Fixed minimum; the grid takes no size from its children.
    return new Dimension(10, 10);
  }

  /**
   * {@inheritDoc}
   */
  public Dimension getPreferredSize(IFigure parent)
  {
    return getMinimumSize(parent);
  }

  /**
   * {@inheritDoc}
   */
  public Dimension getPreferredSize(IFigure parent, int wHint, int hHint)
  {
    // A -1 hint (none given) takes the preferred size.
    Dimension pref = getPreferredSize(parent);
    return new Dimension(wHint < 0 ? pref.width : wHint, hHint < 0 ? pref.height : hHint);
  }

  /**
   * {@inheritDoc}
   */
  public void invalidate()
  {}

  /**
   * {@inheritDoc}
   */
  public void invalidate(IFigure child)
  {}

  /**
   * {@inheritDoc}
   */
  public void layout(IFigure container)
  {
    // position cell in the grid calculating actual pixel coordinates
    Dimension parentSize = container.getClientArea().getSize();
    // small penumbra or shadow/frame-size
    parentSize.shrink(1, 1);
    // Cells are placed relative to the client area origin.
    Point offset = container.getClientArea().getLocation();

    Iterator children = container.getChildren().iterator();
    while (children.hasNext())
    {
      IFigure f = (IFigure) children.next();
      // Missing constraints get a cell assigned here, which may throw IllegalStateException when
      // all cells are taken.
      Point constr = (Point) getConstraint(f);
      int x = constr.x;
      int y = constr.y;
      int width = myCols[x];
      int height = myRows[y];

      // A cell's offset is the sum of the widths of the columns before it and the heights of the
      // rows before it.
      int prevWidth = 0;
      for (int i = 0; i < x; i++)
      {
        prevWidth += myCols[i];
      }
      int prevHeight = 0;
      for (int i = 0; i < y; i++)
      {
        prevHeight += myRows[i];
      }

      // adjust last column and row to the real border size to avoid diminishing
      if (x == myCols.length - 1)
      {
        width = Math.max(0, parentSize.width - prevWidth);
      }
      if (y == myRows.length - 1)
      {
        height = Math.max(0, parentSize.height - prevHeight);
      }

      // One extra pixel makes neighbouring cells overlap by a shared border line.
      Dimension cellDim = new Dimension(width + 1, height + 1);
      Rectangle bounds = new Rectangle(offset, cellDim);
      bounds.translate(prevWidth, prevHeight);
      f.setBounds(bounds);
    }
  }

  /**
   * {@inheritDoc}
   */
  public void remove(IFigure figure)
  {
    myConstraints.remove(figure);
  }

  /**
   * {@inheritDoc}
   */
  public void setConstraint(IFigure figure, Object constraint)
  {
    // A Point is stored without a bounds check; indexes outside the grid later throw in layout.
    if (constraint instanceof Point)
    {
      myConstraints.put(figure, constraint);
    }
    // constraint given as string, e.g. taken from a model file
    if (constraint instanceof String && ((String) constraint).startsWith("cell"))
    {
      // format is: cell[ypos,xpos]. Ydirection must be from top to bottom
      StringTokenizer tokenizer = new StringTokenizer((String) constraint, "[,]");
      // A form such as cell[2,3] splits into cell, 2 and 3, giving y 1 and x 2; any other token
      // count is ignored.
      if (tokenizer.countTokens() == 3)
      {
        tokenizer.nextToken();
        // A non-number part throws NumberFormatException.
        String sy = tokenizer.nextToken(), sx = tokenizer.nextToken();
        // string positions are one-based, grid cells are zero-based
        int x = Integer.parseInt(sx) - 1;
        int y = Integer.parseInt(sy) - 1;
        // Only the upper bound is checked; a 0 in the string gives -1 and is still stored.
        if (x < myCols.length && y < myRows.length)
        {
          myConstraints.put(figure, new Point(x, y));
        }
      }

    }
  }

  private HashMap myConstraints = new HashMap();

  private int     myCols[];

  private int     myRows[];
}
