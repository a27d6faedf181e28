package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts;

import org.eclipse.draw2d.geometry.Point;

/**
 * Grid cell for a child figure, plus an optional span; -1 for the span count and direction means
 * no span.
 */
public class ExtendedGridLayoutConstraints
{

  /**
   * Constraint for only one cell and no span
   * 
   * @param cell
   */
  public ExtendedGridLayoutConstraints(Point cell)
  {
    // -1 for both span values marks a single cell without span.
    this(cell, -1, -1);
  }

  /**
   * Constraint for only one cell and no span
   * 
   * @param cellX X coordinate of the cell in the grid
   * @param cellY Y coordinate of the cell in the grid
   * 
   */
  public ExtendedGridLayoutConstraints(int cellX, int cellY)
  {
    this(new Point(cellX, cellY), -1, -1);
  }

  /**
   * Constraint for a cell that spans over multiple cells.
   * 
   * @param cellX X coordinate of the cell in the grid
   * @param cellY Y coordinate of the cell in the grid
   * @param spanCells How many cells do we span
   * @param spanDirection Direction in which we span
   */
  public ExtendedGridLayoutConstraints(int cellX, int cellY, int spanCells, int spanDirection)
  {
    this(new Point(cellX, cellY), spanCells, spanDirection);
  }

  /**
   * Constraint for a cell that spans over multiple cells.
   * 
   * @param cell Cell in the grid
   * @param spanCells How many cells do we span
   * @param spanDirection Direction in which we span
   */
  public ExtendedGridLayoutConstraints(Point cell, int spanCells, int spanDirection)
  {
    mCell = cell;
    mSpanCells = spanCells;
    mSpanDirection = spanDirection;
  }

  /**
   * Get the Cell in the grid
   * 
   * @return
   */
  public Point getCell()
  {
    return mCell;
  }

  /**
   * Get the spanning direction (-1 if spans to nothing)
   * 
   * @return
   */
  public int getSpanDirection()
  {
    return mSpanDirection;
  }

  /**
   * Get the number of spans (-1 if none)
   * 
   * @return
   */
  public int getSpanCells()
  {
    return mSpanCells;
  }

  /**
   * 
   * @return span direction orthogonal to its current value
   */
  public int getInvertedSpanDirection()
  {
    // Swaps vertical (1) and horizontal (2); any other value, including -1, gives -1.
    if (mSpanDirection == SPAN_DIRECTION_HORIZONTAL)
    {
      return SPAN_DIRECTION_VERTICAL;
    }
    else if (mSpanDirection == SPAN_DIRECTION_VERTICAL)
    {
      return SPAN_DIRECTION_HORIZONTAL;
    }
    else
    {
      return -1;
    }
  }

  /**
   * 
   * {@inheritDoc}
   */
  public String toString()
  {
    // Span directions other than 1 and 2 print as unknown.
    String direction = "unknown";

    if (mSpanDirection == SPAN_DIRECTION_HORIZONTAL)
    {
      direction = "horizontal";
    }
    else if (mSpanDirection == SPAN_DIRECTION_VERTICAL)
    {
      direction = "vertical";
    }

    // mCell must not be null here, or toString throws NullPointerException.
    return "Cell (" + mCell.x + ", " + mCell.y + "), spanned cells: " + mSpanCells + ", span direction: "
        + direction;
  }

  protected Point mCell;

  /**
   * Direction of expanding (number)
   */
  protected int   mSpanDirection;

  /**
   * How many slots we span
   */
  protected int   mSpanCells;

  public final static int SPAN_DIRECTION_VERTICAL   = 1;

  public final static int SPAN_DIRECTION_HORIZONTAL = 2;

}
