package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.layouts;

import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 *         Extended grid layout that allows adjusting column/row width/height
 *         by means of splitters and that allows spanning a figure over several
 *         cells.
 */
public class ExtendedGridLayoutManager implements LayoutManager {

  /**
   * Represents an ExtendedGridLayout splitter.
   */
  public class Splitter {

    /**
     * The cell under which this splitter is located. The top/left corner of the
     * splitter's handle will coincide with the bottom/right corner of the
     * contents of the cell.
     */
    private Point mCell;

    /**
     * The orientation of this splitter: 0 for a vertical splitter located at
     * the right edge of the cell, 1 for a horizontal splitter located at the
     * bottom edge of the cell and -1 for a splitter with both orientations.
     */
    private int mOrientation;

    /**
     * The span of the Figure in the Cell from which this Splitter originates.
     * If the cell has Figure without span, this parameter is equal to -1.
     */
    private int mSpan;

    /**
     * This splitter's adjacent cells.
     */
    private List mAdjacentCells = new Vector();

    /**
     * Constructor.
     * 
     * @param cell
     *          a Point object denoting the location of this Splitter
     * @param orientation
     *          this Splitter's orientation
     * @param span
     *          the span of the Figure from which this Splitter originates
     */
    public Splitter(Point cell, int orientation, int span) {
      mCell = cell;
      mOrientation = orientation;
      mSpan = span;
    }

    /**
     * Sets this Splitter's adjacent cells.
     * 
     * @param adjacentCells
     *          a List of Point objects denoting this Splitter's adjacent cells
     */
    public void setAdjacentCells(List adjacentCells) {
      mAdjacentCells = adjacentCells;
    }

    /**
     * Returns the cell that this Splitter is located under.
     * 
     * @return the cell under which the splitter is located
     */
    public Point getCell() {
      return mCell;
    }

    /**
     * Returns this Splitter's orientation.
     * 
     * @return this Splitter's orientation
     */
    public int getOrientation() {
      return mOrientation;
    }

    public int getSpan() {
      return mSpan;
    }
    
    /**
     * Returns an array of this Splitter's adjacent cells on its top or left
     * side:
     * <ul>
     * <li>In case of orientation 1, the adjacent cells in the same row as this
     * splitter's cell</li>
     * <li>In case of orientation 0, the adjacent cells in the same column as
     * this splitter's cell</li>
     * </ul>
     * 
     * @param orientation
     *          the desired orientation
     * @return an array of this Splitter's adjacent cells with the specified
     *         orientation
     */
    public Point[] getAdjacentCellsTopLeft(int orientation) {
      List result = new Vector();

      if (orientation == 0) {
        for (Iterator iter = mAdjacentCells.iterator(); iter.hasNext();) {
          Point cell = (Point) iter.next();
          if (cell.x == mCell.x) {
            result.add(cell);
          }
        }
      } else if (orientation == 1) {
        for (Iterator iter = mAdjacentCells.iterator(); iter.hasNext();) {
          Point cell = (Point) iter.next();
          if (cell.y == mCell.y) {
            result.add(cell);
          }
        }
      }
      return (Point[]) result.toArray(new Point[result.size()]);
    }

    /**
     * Returns an array of this Splitter's adjacent cells on its bottom or right
     * side:
     * <ul>
     * <li>In case of orientation 1, the adjacent cells in the row below this
     * splitter's cell</li>
     * <li>In case of orientation 0, the adjacent cells in the column right of
     * this splitter's cell</li>
     * </ul>
     * 
     * @param orientation
     *          the desired orientation
     * @return an array of this Splitter's adjacent cells with the specified
     *         orientation
     */
    public Point[] getAdjacentCellsBottomRight(int orientation) {
      List result = new Vector();

      if (orientation == 0) {
        for (Iterator iter = mAdjacentCells.iterator(); iter.hasNext();) {
          Point cell = (Point) iter.next();
          if (cell.x == mCell.x + 1) {
            result.add(cell);
          }
        }
      } else if (orientation == 1) {
        for (Iterator iter = mAdjacentCells.iterator(); iter.hasNext();) {
          Point cell = (Point) iter.next();
          if (cell.y == mCell.y + 1) {
            result.add(cell);
          }
        }
      }
      return (Point[]) result.toArray(new Point[result.size()]);
    }

    public String toString() {
      StringBuffer str = new StringBuffer("splitter for cell (" + mCell.x + ", " + mCell.y + "), orientation: " + mOrientation + "\n");
      for (Iterator iter = mAdjacentCells.iterator(); iter.hasNext();) {
        str.append("\t");
        str.append(iter.next());
        str.append("\n");
      }
      return str.toString();
    }

  }

  /*
   * The container of the cells.
   */
  private IFigure mContainer;

  /*
   * A two-dimensional Dimension array containing the width and height of all
   * cells.
   */
  private Dimension[][] mCells = new Dimension[0][0];

  /*
   * A two-dimensional Rectangle array containing the size and location of all
   * cells.
   */
  private Rectangle[][] mCellSizes = new Rectangle[0][0];

  /*
   * A two-dimensional Point array containing the coordinates of all cells.
   * Since the coordinates of the cells cannot change, this info is
   * initialized in initGrid and reused everywhere. In contrast, the
   * width, height and location of cells may vary, hence these info is to be
   * found in the two-dimensional mCells and mCellSizes array fields.
   */
  private Point[][] mCellPoints = new Point[0][0];

  /*
   * The number of columns of this grid.
   */
  private int mNumOfCols = 0;

  /*
   * The number of rows of this grid.
   */
  private int mNumOfRows = 0;

  /*
   * A Hashtable with Figure's as keys and their ExtendedGridLayoutConstraints
   * as values.
   */
  private Map mConstraints = new Hashtable();

  /*
   * A Hashtable with mapping from Figure's constraint cell to Figure object
   * that resides in that cell. In case a Figure is spanning larger cell area,
   * the key of the mapping is the Figure's constraint cell, and not the
   * location of one of the spanned cells, which may contain another Figure.
   */
  private Map mFigureForCell = new Hashtable();

  /*
   * A Hashtable with mapping from all spanned cells to the cell containing the
   * spanning Figure.
   */
  private Map mSpannedCells = new Hashtable();

  /*
   * A Hashtable with mapping from all spanning cells to the list of cells
   * spanned by their Figure.
   */
  private Map mSpanningCells = new Hashtable();

  /*
   * A Hashtable mapping cell location to a list of the Splitter objects of
   * the respective cell. The list may be empty, in this case the respective
   * cell is located at the right or bottom border of the grid or its adjacent
   * cells are spanned cells.
   */
  private Map mSplittersForCell = new Hashtable();

  private boolean mAreSplittersBuilt = false;

  /*
   * Constants.
   */
  private static final Dimension ZERO_DIMENSION = new Dimension();

  private static final List EMPTY_LIST = new Vector();

  public static final int MINIMAL_CELL_WIDTH = 10;

  public static final int MINIMAL_CELL_HEIGTH = 10;

  /**
   * Creates an ExtendedGridLayout object.
   * 
   * @param numOfRows
   *          number of rows
   * @param numOfCols
   *          number of columns
   */
  public ExtendedGridLayoutManager(int numOfRows, int numOfCols) {
    mNumOfCols = numOfCols;
    mNumOfRows = numOfRows;

    mCells = new Dimension[numOfRows][numOfCols];
    mCellPoints = new Point[numOfRows][numOfCols];
    mCellSizes = new Rectangle[numOfRows][numOfCols];
  }

  /**
   * Performs additional initializations for the grid. This method must be
   * called right after the creation of the grid layout.
   * 
   * @param cellSizes
   *          a grid containing the desired cell sizes. It must have the sizes
   *          of the grid. Missing cell sizes are replaced by empty dimensions.
   */
  public void initGrid(Dimension[][] cellSizes) {
    // The caller's array is used directly, not copied, so later width and height changes made by
    // the splitters are visible through that array too. It must have at least mNumOfRows rows and
    // mNumOfCols columns, or the loop below throws.
    mCells = cellSizes;

    for (int y = 0; y < mCellPoints.length; y++) {
      for (int x = 0; x < mCellPoints[y].length; x++) {
        // Cell points are stored 1-based, so array slot [y][x] holds Point(x + 1, y + 1). Every
        // map in this class is keyed by these instances, so callers must go through
        // translateToCellPoint or mCellPoints rather than building their own Points.
        mCellPoints[y][x] = new Point(x + 1, y + 1);

        if (mCells[y][x] == null) {
          mCells[y][x] = new Dimension();
        }

        // The rectangle starts at Point.SINGLETON's coordinates at this moment. Its real location
        // is filled in only after layoutCells has placed the figure.
        this.mCellSizes[y][x] = new Rectangle(Point.SINGLETON, mCells[y][x]);
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.draw2d.LayoutManager#getConstraint(org.eclipse.draw2d.IFigure)
   */
  public Object getConstraint(IFigure figure) {
    Object result = this.mConstraints.get(figure);
    if (result instanceof ExtendedGridLayoutConstraints) {
      return result;
    }
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.draw2d.LayoutManager#layout(org.eclipse.draw2d.IFigure)
   */
  public void layout(IFigure container) {
    mContainer = container;

    layoutCells(container);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.draw2d.LayoutManager#getMinimumSize(org.eclipse.draw2d.IFigure
   * )
   */
  public Dimension getMinimumSize(IFigure parent, int wHint, int hHint) {
    return getMinimumSize(parent);
  }

  public Dimension getMinimumSize(IFigure parent) {
    return new Dimension(50, 50);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.draw2d.LayoutManager#getPreferredSize(org.eclipse.draw2d.IFigure
   * )
   */
  public Dimension getPreferredSize(IFigure parent) {
    // The container's current size is only reported when it equals the minimum size of 50 x 50. In
    // every other case the minimum is returned.
    if (mContainer != null && mContainer.getBounds().getSize().equals(
        this.getMinimumSize(parent).width,
        this.getMinimumSize(parent).height)) {
      return mContainer.getBounds().getSize();
    } else {
      return getMinimumSize(parent);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.draw2d.LayoutManager#getPreferredSize(org.eclipse.draw2d.IFigure
   * , int, int)
   */
  public Dimension getPreferredSize(IFigure parent, int wHint, int hHint) {
    Dimension pref = getPreferredSize(parent);
    return new Dimension(wHint < 0 ? pref.width : wHint, hHint < 0 ? pref.height : hHint);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.draw2d.LayoutManager#invalidate()
   */
  public void invalidate() {
    // NOOP
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.draw2d.LayoutManager#invalidate(org.eclipse.draw2d.IFigure)
   */
  public void invalidate(IFigure child) {
    // NOOP
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.draw2d.LayoutManager#setConstraint(org.eclipse.draw2d.IFigure,
   * java.lang.Object)
   */
  public void setConstraint(IFigure figure, Object constraint) {

    if (constraint instanceof ExtendedGridLayoutConstraints) {
      ExtendedGridLayoutConstraints constr = (ExtendedGridLayoutConstraints) constraint;

      this.mConstraints.put(figure, constraint);

      Point cellPoint = translateToCellPoint(((ExtendedGridLayoutConstraints) constraint).getCell());
      this.mFigureForCell.put(cellPoint, figure);
      // Any change to the constraints makes the splitter maps out of date, so they are rebuilt on
      // the next layout. The span maps, by contrast, are updated straight away.
      mAreSplittersBuilt = false;

      buildSpanMaps(constr);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.draw2d.LayoutManager#remove(org.eclipse.draw2d.IFigure)
   */
  public void remove(IFigure figure) {
    Object constraintObject = mConstraints.remove(figure);
    if (constraintObject instanceof ExtendedGridLayoutConstraints) {
      Point cellPoint = translateToCellPoint(((ExtendedGridLayoutConstraints) constraintObject).getCell());
      if (figure.equals(mFigureForCell.get(cellPoint))) {
        mFigureForCell.remove(cellPoint);
        List spannedCells = (List) mSpanningCells.remove(cellPoint);
        if (spannedCells != null) {
          for (Iterator iter = spannedCells.iterator(); iter.hasNext();) {
            Object spannedCell = iter.next();
            if (cellPoint.equals(mSpannedCells.get(spannedCell))) {
              mSpannedCells.remove(spannedCell);
            }
            mSplittersForCell.remove(spannedCell);
          }
        }
        mSplittersForCell.remove(cellPoint);
      }
      mAreSplittersBuilt = false;
    }
  }

  /**
   * Returns the number of rows in this grid.
   * 
   * @return the number of rows in this grid
   */
  public int getNumOfRows() {
    return mNumOfRows;
  }

  /**
   * Returns the number of cols in this grid.
   * 
   * @return the number of cols in this grid
   */
  public int getNumOfCols() {
    return mNumOfCols;
  }

  /**
   * Returns the current height of the cell.
   * 
   * @param cell
   *          a Point object denoting the cell for which the height is required
   * @return the height of the cell
   */
  public int getHeight(Point cell) {
    return mCells[cell.y - 1][cell.x - 1].height;
  }

  /**
   * Returns the current width of the cell.
   * 
   * @param cell
   *          a Point object denoting the cell for which the width is required
   * @return the width of the cell
   */
  public int getWidth(Point cell) {
    return mCells[cell.y - 1][cell.x - 1].width;
  }

  /**
   * Sets a new height for the cell by moving the cell's splitter with the
   * specified orientation. Nothing happens if the cell has no such splitter.
   * 
   * @param cell
   *          a Point object denoting the cell for which the new height must be
   *          set.
   * @param height
   *          the new height
   * @param orientation
   *          the splitter orientation
   */
  public void setHeight(Point cell, int height, int orientation) {
    Point cellPt = translateToCellPoint(cell);
    Splitter splitter = getSplitter(cellPt, orientation);

    if (splitter != null) {
      // adjust the other cells
      Point[] cellsTopLeft = splitter.getAdjacentCellsTopLeft(1);
      Point[] cellsBottomRight = splitter.getAdjacentCellsBottomRight(1);

      // The reference size is taken from the splitter's owning cell, so the change is relative to
      // the line's current position. A requested height of 60 against a current 80 gives dh = 20,
      // which shrinks the top side.
      int referenceHeight = mCells[splitter.getCell().y - 1][splitter.getCell().x - 1].height;

      adjustHeight(cell, cellsTopLeft, cellsBottomRight, referenceHeight - height);
    }
  }

  /**
   * Sets a new width for the cell by moving the cell's splitter with the
   * specified orientation. Nothing happens if the cell has no such splitter.
   * 
   * @param cell
   *          a Point object denoting the cell for which the new width must be
   *          set.
   * @param width
   *          the new width
   * @param orientation
   *          the splitter orientation
   */
  public void setWidth(Point cell, int width, int orientation) {
    Point cellPt = translateToCellPoint(cell);
    Splitter splitter = getSplitter(cellPt, orientation);

    if (splitter != null) {
      // adjust the other cells
      Point[] cellsTopLeft = splitter.getAdjacentCellsTopLeft(0);
      Point[] cellsBottomRight = splitter.getAdjacentCellsBottomRight(0);

      int referenceWidth = mCells[splitter.getCell().y - 1][splitter.getCell().x - 1].width;

      adjustWidth(cell, cellsTopLeft, cellsBottomRight, referenceWidth - width);
    }
  }

  /**
   * Adjusts the heights of the cells above and below a horizontal splitter.
   * The cells above the splitter lose dh, the cells below gain dh. Nothing is
   * changed if a non-spanned cell below or the reference cell would fall below
   * the minimal cell height.
   * 
   * @param referenceCell
   *          the cell under which the splitter is located
   * @param cellsTopLeft
   *          the cells whose bottom edge coincides with the splitter
   * @param cellsBottomRight
   *          the cells whose top edge coincides with the splitter
   * @param dh
   *          the amount by which the splitter shall be moved. The value is
   *          positive, if the reference cell must be shrinked. It is negative
   *          if the reference cell must be enlarged.
   */
  private void adjustHeight(Point referenceCell, Point[] cellsTopLeft, Point[] cellsBottomRight, int dh) {

    if (dh == 0) {
      // nothing to do
      return;
    }

    // A negative dh moves the splitter down or right, so the reference cell grows and the bottom
    // cells shrink. Spanned cells are not checked because their size is driven by the spanning
    // figure. A positive dh only checks the reference cell. The check is all-or-nothing: if one
    // cell would go under the minimum, no cell is changed.
    if (dh <= 0) {
      // check if we can shrink all bottom cells
      for (int i = 0; i < cellsBottomRight.length; i++) {
        Point cell = cellsBottomRight[i];
        if (!isCellSpanned(cell) && (mCells[cell.y - 1][cell.x - 1].height + dh < ExtendedGridLayoutManager.MINIMAL_CELL_HEIGTH)) {
          return;
        }
      }
    } else {
      if ((mCells[referenceCell.y - 1][referenceCell.x - 1].height - dh < ExtendedGridLayoutManager.MINIMAL_CELL_HEIGTH)) {
        // don't shrink the reference cell below minimal value
        return;
      }
    }

    // Applying -dh above and +dh below keeps the total height along the splitter constant. For
    // example, with dh = -15, the cells above gain 15 and the cells below lose 15.
    for (int i = 0; i < cellsTopLeft.length; i++) {
      Point cell = cellsTopLeft[i];
      // reduce cell's height
      mCells[cell.y - 1][cell.x - 1].height -= dh;
    }

    for (int i = 0; i < cellsBottomRight.length; i++) {
      Point cell = cellsBottomRight[i];
      // enlarge cell's height
      mCells[cell.y - 1][cell.x - 1].height += dh;
    }
  }

  /**
   * Adjusts the widths of the cells left and right of a vertical splitter.
   * The cells left of the splitter lose dw, the cells right of it gain dw.
   * Nothing is changed if a non-spanned cell on the right or the reference
   * cell would fall below the minimal cell width.
   * 
   * @param referenceCell
   *          the cell on the left side of the splitter
   * @param cellsTopLeft
   *          the cells whose right edge coincides with the splitter
   * @param cellsBottomRight
   *          the cells whose left edge coincides with the splitter
   * @param dw
   *          the amount by which the reference cell shall be moved. The value
   *          is positive, if the cell must be shrinked. It is negative if the
   *          cell must be enlarged.
   */
  private void adjustWidth(Point referenceCell, Point[] cellsTopLeft, Point[] cellsBottomRight, int dw) {

    if (dw == 0) {
      // nothing to do
      return;
    }

    // This follows the same rules as adjustHeight but works on widths across a vertical splitter.
    if (dw <= 0) {
      // check if we can shrink all right cells
      for (int i = 0; i < cellsBottomRight.length; i++) {
        Point cell = cellsBottomRight[i];
        if (!isCellSpanned(cell) && (mCells[cell.y - 1][cell.x - 1].width + dw < ExtendedGridLayoutManager.MINIMAL_CELL_WIDTH)) {
          return;
        }
      }
    } else {
      if ((mCells[referenceCell.y - 1][referenceCell.x - 1].width - dw < ExtendedGridLayoutManager.MINIMAL_CELL_WIDTH)) {
        // don't shrink the reference cell below minimal value
        return;
      }
    }

    for (int i = 0; i < cellsTopLeft.length; i++) {
      Point cell = cellsTopLeft[i];
      // reduce cell's width
      mCells[cell.y - 1][cell.x - 1].width -= dw;
    }

    for (int i = 0; i < cellsBottomRight.length; i++) {
      Point cell = cellsBottomRight[i];
      // enlarge cell's width
      mCells[cell.y - 1][cell.x - 1].width += dw;
    }
  }

  /**
   * Returns the coordinates of the splitter's associated splitter handle with
   * the specified orientation that is located under the specified cell.
   * 
   * @param orientation
   *          the orientation of the splitter whose handle coordinates must be
   *          returned - 1 (horizontal), 0 (vertical) or -1 (both)
   * @param cell
   *          the cell that the splitter handle is located on
   * @return a Rectangle object with the requested coordinates, or null if the
   *         cell has no splitter with the specified orientation
   */
  public Rectangle getSplitterCoordinates(int orientation, Point cell) {

    int x = cell.x - 1;
    int y = cell.y - 1;

    List splitters = new Vector();
    splitters = (List) mSplittersForCell.get(mCellPoints[y][x]);

    int xPosition = 0;
    int yPosition = 0;
    int height = 0;
    int width = 0;

    // The handle is positioned relative to the client area of the parent of some registered
    // figure. This requires at least one figure to have been given a constraint, or next() throws.
    IFigure contentPane = (IFigure) mFigureForCell.values().iterator().next();
    Point parentLocation = contentPane.getParent().getClientArea().getLocation();

    boolean found = false;
    for (Iterator iter = splitters.iterator(); iter.hasNext();) {
      Splitter splitter = (Splitter) iter.next();

      if (splitter.getOrientation() == orientation) {
        found = true;
        // The position is the sum of the sizes of the preceding cells in this column and row,
        // which assumes the rows and columns line up.
        for (int i = 0; i < y; i++) {
          yPosition += mCells[i][x].height;
        }
        for (int i = 0; i < x; i++) {
          xPosition += mCells[y][i].width;
        }

        if (splitter.getOrientation() == 1) {
          yPosition += mCells[y][x].height;
          width = mCells[y][x].width;
          // A horizontal handle spanning 3 cells is widened by the widths of the 2 following
          // columns, giving a total equal to the spanning figure's width.
          if (splitter.getSpan() > 1) {
            width += sumCellWidths(x + 1, x + splitter.getSpan() - 1, y);
          }
        } else if (splitter.getOrientation() == 0) {
          xPosition += mCells[y][x].width;
          height = mCells[y][x].height;
          if (splitter.getSpan() > 1) {
            height += sumCellHeights(y + 1, y + splitter.getSpan() - 1, x);
          }
        } else if (splitter.getOrientation() == -1) {
          // both horizontal and vertical splitter handles
          yPosition += mCells[y][x].height;
          xPosition += mCells[y][x].width;
        } else {
          throw new IllegalArgumentException("Wrong orientation for splitter: " + orientation);
        }
        break;
      }
    }
    if (!found) {
      return null;
    }
    Rectangle splitterBounds = new Rectangle(xPosition, yPosition, width, height).translate(parentLocation);
    if (TsmodelWebDynproPlugin.isDataViewDebugging()) {
      System.out.println("ExtendedGridLayoutManager.getSplitterCoordinates(): ");
      System.out.println("\tcreated splitter handle for cell (" + cell.x + ", " + cell.y + "): " + splitterBounds.getTopLeft() + ", " + splitterBounds.getBottomRight()
          + ", " + splitterBounds.getSize());
    }
    return splitterBounds;
  }

  /**
   * Returns an array of all Splitter objects contained in this grid.
   * 
   * @return an array of all Splitter objects contained in this grid
   */
  public ExtendedGridLayoutManager.Splitter[] getSplitters() {
    List splitterList = new Vector();
    for (Iterator iter = mSplittersForCell.values().iterator(); iter.hasNext();) {
      List splitters = (List) iter.next();
      splitterList.addAll(splitters);
    }
    return (Splitter[]) splitterList.toArray(new Splitter[splitterList.size()]);
  }

  /**
   * Returns the cell occupied by the specified Figure.
   * 
   * @param figure
   *          the Figure whose occupied cell must be found
   * @return a Point object denoting the occupied cell.
   */
  public Point getCellForFigure(IFigure figure) {

    for (Iterator iter = mConstraints.keySet().iterator(); iter.hasNext();) {
      Object figureObject = iter.next();
      // This is a linear search by equals. A figure that has no constraint gives null.
      if (figure.equals(figureObject)) {
        ExtendedGridLayoutConstraints constr = (ExtendedGridLayoutConstraints) mConstraints.get(figureObject);
        return constr.getCell();
      }
    }
    return null;
  }

  /**
   * Checks if the specified cell is spanned by some Figure in another cell, and
   * no matter which is the direction of the span.
   * 
   * @param x
   *          the column of the cell
   * @param y
   *          the row of the cell
   * @return true, if the cell is spanned
   */
  public boolean isCellSpanned(int x, int y) {
    return mSpannedCells.containsKey(mCellPoints[y][x]);
  }

  /**
   * Checks if the specified cell is spanned by some Figure in another cell, and
   * no matter which is the direction of the span.
   * 
   * @param pt
   *          a Point object denoting the location of the respective cell
   * @return true, if the cell is spanned
   */
  public boolean isCellSpanned(Point pt) {
    return mSpannedCells.containsKey(translateToCellPoint(pt));
  }

  /**
   * Checks if the specified cell is spanned by some Figure in another cell
   * given the specified direction of the span.
   * 
   * @param x
   *          the column of the cell
   * @param y
   *          the row of the cell
   * @param spanDirection
   *          the direction of the span: 1 for spanning downwards, 2 for
   *          spanning to the right.
   * @return true, if the cell is spanned by a Figure with the specified direction
   *         of the span
   */
  public boolean isCellSpanned(int x, int y, int spanDirection) {
    // The span direction is taken from the figure that covers this cell, not from the cell itself.
    // A cell that holds its own figure but is not covered by another returns false.
    Object spanningCellObject = mSpannedCells.get(mCellPoints[y][x]);
    if (spanningCellObject != null) {
      Object figureObject = mFigureForCell.get(spanningCellObject);
      if (figureObject != null) {
        Object constraintObject = mConstraints.get(figureObject);
        if (constraintObject != null) {
          ExtendedGridLayoutConstraints constr = (ExtendedGridLayoutConstraints) constraintObject;
          return (constr.getSpanDirection() == spanDirection);
        }
      }
    }
    return false;
  }

  /**
   * Checks if Figure occupying the specified cell is spanning more than one
   * cells, no matter in which direction does it span.
   * 
   * @param x
   *          the column of the cell
   * @param y
   *          the row of the cell
   * @return true, if the Figure occupying that cell is spanning more than one cell
   */
  public boolean isSpanningCell(int x, int y) {
    Object figureObject = mFigureForCell.get(mCellPoints[y][x]);
    if (figureObject != null) {
      Object constraintObject = mConstraints.get(figureObject);
      if (constraintObject != null) {
        return (((ExtendedGridLayoutConstraints) constraintObject).getSpanCells() > 1);
      }
    }
    return false;
  }

  /**
   * Checks if Figure occupying the specified cell is spanning more than one
   * cells, no matter in which direction does it span.
   * 
   * @param cell
   *          a Point object denoting the location of the respective cell
   * @return true, if the Figure occupying that cell is spanning more than one cell
   */
  public boolean isSpanningCell(Point cell) {
    return isSpanningCell(cell.x - 1, cell.y - 1);
  }

  /**
   * Checks if Figure occupying the specified cell is spanning the specified
   * direction.
   * 
   * @param cell
   *          a Point object denoting the location of the respective cell
   * @param spanDirection
   *          the direction of the span: 1 for spanning downwards, 2 for
   *          spanning to the right.
   * @return true, if the Figure occupying that cell is spanning the specified
   *         direction
   */
  public boolean isSpanningCell(Point cell, int spanDirection) {
    return isSpanningCell(cell.x - 1, cell.y - 1, spanDirection);
  }

  /**
   * Checks if the Figure occupying the specified cell is spanning more than one
   * cells in the specified direction.
   * 
   * @param x
   *          the column of the cell
   * @param y
   *          the row of the cell
   * @param spanDirection
   *          the direction of the span: 1 for spanning downwards, 2 for
   *          spanning to the right.
   * @return true, if the Figure occupying that cell is spanning more than one cell
   *         in the specified direction
   */
  public boolean isSpanningCell(int x, int y, int spanDirection) {
    Object figureObject = mFigureForCell.get(mCellPoints[y][x]);
    if (figureObject != null) {
      Object constraintObject = mConstraints.get(figureObject);
      if (constraintObject != null) {
        ExtendedGridLayoutConstraints constr = (ExtendedGridLayoutConstraints) constraintObject;
        return ((constr.getSpanCells() > 1) && (constr.getSpanDirection() == spanDirection));
      }
    }
    return false;
  }

  /**
   * Returns the number of spanned cells in the specified direction. In case no
   * cell that matches the specified constraints was found, the returned value
   * is -1.
   * 
   * @param cell
   *          the cell whose span must be counted
   * @param direction
   *          the direction of the span: 1 for spanning downwards, 2 for
   *          spanning to the right.
   * @return the number of spanned cells in the specified cell under the
   *         specified direction or -1 if the specified cell cannot match the
   *         specified direction constant
   */
  private int getCellSpan(Point cell, int direction) {
    // get a figure in the respective cell
    Object figureObject = mFigureForCell.get(translateToCellPoint(cell));
    if (figureObject != null) {
      // A span is reported only when its direction matches. A figure that spans the other way, or
      // has no figure at all, gives -1.
      Object constraintObject = mConstraints.get(figureObject);
      if (constraintObject != null) {
        ExtendedGridLayoutConstraints constr = (ExtendedGridLayoutConstraints) constraintObject;
        if (constr.getSpanDirection() == direction) {
          return constr.getSpanCells();
        }
      }
    }

    return -1;

  }

  /**
   * The splitter maps are built lazily on the first layout after a constraint change. They must
   * exist before adjustCellsAlongSplitter runs, because that method iterates the splitter list for
   * each occupied cell.
   */
  private void layoutCells(IFigure container) {
    // build splitter maps
    if (!mAreSplittersBuilt) {
      buildSplitterMaps();
      mAreSplittersBuilt = true;
    }

    Dimension parentSize = container.getClientArea().getSize();

    for (int y = 0; y < mCells.length; y++) {
      for (int x = 0; x < mCells[y].length; x++) {

        Object figureObject = mFigureForCell.get(this.mCellPoints[y][x]);

        if (figureObject != null) {
          IFigure f = (IFigure) figureObject;
          Object constraintObject = getConstraint(f);
          if (constraintObject instanceof ExtendedGridLayoutConstraints) {
            ExtendedGridLayoutConstraints constr = (ExtendedGridLayoutConstraints) constraintObject;

            int width = mCells[y][x].width;
            int height = mCells[y][x].height;
            int spanDirection = constr.getSpanDirection();
            int spanCells = constr.getSpanCells();
            Point lastCell = constr.getCell();

            // The span is accumulated into this figure's own width or height. For example, a span
            // of 3 downwards with row heights 20, 30 and 40 gives a height of 90. lastCell ends up
            // as the final covered cell, which the border checks below use.
            if ((spanDirection > -1) && (spanCells > 1)) {
              for (int i = 1; i < spanCells; i++) {
                if (spanDirection == 1) {
                  height += mCells[y + i][x].height;
                  lastCell = mCellPoints[y + i][x];
                } else if (spanDirection == 2) {
                  width += mCells[y][x + i].width;
                  lastCell = mCellPoints[y][x + i];
                } else {
                  throw new IllegalArgumentException("Illegal argument for span direction constraint: " + spanDirection);
                }
              }
            }

            // adapt own width/height, if the space under my original cell is spanned under
            // a element
            adjustCellsAlongSplitter(mCellPoints[y][x]);

            // calculate x- and y-coordinates
            int prevWidth = 0;
            for (int i = 0; i < x; i++) {
              prevWidth += mCells[y][i].width;
            }
            int prevHeight = 0;
            for (int i = 0; i < y; i++) {
              prevHeight += mCells[i][x].height;
            }

            // increase figure width, if it is located in the last column of the grid
            // increase figure height, if it is located in the last row of the grid
            if ((x == mNumOfCols - 1) || (lastCell.x - 1 == mNumOfCols - 1)) {
              width = Math.max(0, parentSize.width - prevWidth);
            }
            if ((y == mNumOfRows - 1) || (lastCell.y - 1 == mNumOfRows - 1)) {
              height = Math.max(0, parentSize.height - prevHeight);
            }

            // store updated cell info for future use
            mCells[y][x] = new Dimension((lastCell.x - 1 == mNumOfCols - 1) ? width : mCells[y][x].width,
                (lastCell.y - 1 == mNumOfRows - 1) ? height : mCells[y][x].height);

            Point parentLocation = container.getClientArea().getLocation();
            Point offset = new Point(prevWidth, prevHeight);
            // One extra pixel in each direction is added so that neighbouring figures overlap on
            // their shared edge.
            Rectangle bounds = new Rectangle(offset.x, offset.y, width + 1, height + 1);

            bounds.translate(parentLocation);

            // set new figure bounds
            f.setBounds(bounds);

            // update cell info again
            mCellSizes[y][x] = new Rectangle(f.getBounds().getLocation(), mCells[y][x]);

            if (TsmodelWebDynproPlugin.isDataViewDebugging()) {
              System.out.println("ExtendedGridLayoutManager.layoutCells(): ");
              System.out.println("\tsingle cell (" + constr.getCell().x + ", " + constr.getCell().y + "): " + f.getBounds().getTopLeft() + ", " + f.getBounds().getBottomRight()
                  + ", " + f.getBounds().getSize());
            }
          }
        }
      }
    }
  }

  /**
   * For a splitter that comes from a spanning figure, each top/left adjacent cell other than this
   * one is given the same height (horizontal splitter) or width (vertical splitter) as this cell.
   * This keeps the cells along the splitter line aligned. The list lookup assumes
   * buildSplitterMaps has produced an entry for every cell that holds a figure.
   */
  private void adjustCellsAlongSplitter(Point cell) {
    // get splitters for the specified cell
    List splitters = (List) mSplittersForCell.get(translateToCellPoint(cell));
    for (Iterator iter = splitters.iterator(); iter.hasNext();) {
      Splitter splitter = (Splitter) iter.next();
      if (splitter.getSpan() > 1) {
        int orientation = splitter.getOrientation();
        Point[] cells = splitter.getAdjacentCellsTopLeft(orientation);
        for (int i = 0; i < cells.length; i++) {
          Point adjacentCell = cells[i];
          if (!adjacentCell.equals(cell)) {
          // adapt height and/or width of the adjacent cells to the height and/or width
          // of the original cell
            if (orientation == 1) {
              mCells[adjacentCell.y - 1][adjacentCell.x - 1] = new Dimension(mCells[adjacentCell.y - 1][adjacentCell.x - 1].width, mCells[cell.y - 1][cell.x - 1].height);
            } else if (orientation == 0) {
              mCells[adjacentCell.y - 1][adjacentCell.x - 1] = new Dimension(mCells[cell.y - 1][cell.x - 1].width, mCells[adjacentCell.y - 1][adjacentCell.x - 1].height);
            }
          } 
        }
      }
      
    }
  }

  /**
   * Stores spanned cell info for direct access.
   * 
   * @param constr
   *          the layout constraint containing the span direction and cells.
   */
  private void buildSpanMaps(ExtendedGridLayoutConstraints constr) {
    int spanDirection = constr.getSpanDirection();
    int spanCells = constr.getSpanCells();
    int x = constr.getCell().x - 1;
    int y = constr.getCell().y - 1;

    Point spannedCell = null;
    if ((spanDirection > -1) && (spanCells > 1)) {
      List spannedCells = new Vector();
      Point spanningCell = mCellPoints[y][x];
      for (int i = 1; i < spanCells; i++) {
        if (spanDirection == 1) {
          spannedCell = mCellPoints[y + i][x];
        } else if (spanDirection == 2) {
          spannedCell = mCellPoints[y][x + i];
        } else {
          throw new IllegalArgumentException("Illegal argument for span direction constraint: " + spanDirection);
        }

        // Each covered cell maps back to the cell that holds the spanning figure, and the spanning
        // cell keeps the full list. If a later constraint covers the same cell, its entry is
        // overwritten.
        mSpannedCells.put(spannedCell, spanningCell);
        spannedCells.add(spannedCell);
      }
      mSpanningCells.put(spanningCell, spannedCells);
    }
  }

  /**
   * Stores splitter info for direct access.
   */
  private void buildSplitterMaps() {

    // The map is filled in two passes. The first pass creates the Splitter objects for each
    // constrained cell. The second pass fills in their adjacent cells, because that step needs the
    // splitter's span and orientation to be fixed first.
    for (Iterator iter = mConstraints.values().iterator(); iter.hasNext();) {
      ExtendedGridLayoutConstraints constr = (ExtendedGridLayoutConstraints) iter.next();
      int spanDirection = constr.getSpanDirection();
      int spanCells = constr.getSpanCells();
      int x = constr.getCell().x - 1;
      int y = constr.getCell().y - 1;

      Point spannedCell = null;
      if ((spanDirection > -1) && (spanCells > 1)) {
        List spannedCells = new Vector();
        Point spanningCell = mCellPoints[y][x];
        for (int i = 1; i < spanCells; i++) {
          List splitters = new Vector();

          if (spanDirection == 1) {
            spannedCell = mCellPoints[y + i][x];
          } else if (spanDirection == 2) {
            spannedCell = mCellPoints[y][x + i];
          } else {
            throw new IllegalArgumentException("Illegal argument for span direction constraint: " + spanDirection);
          }

          // A spanned cell only gets a splitter where the span ends, meaning the last covered
          // cell. Cells inside the span have no splitter line of their own. The splitter runs
          // across the span direction, so it is horizontal (1) for a downward span.
          if (!isEnclosedInSpan(spanningCell, constr, spannedCell)) {
            if (!(isRightBorderCell(spannedCell) || isBottomBorderCell(spannedCell))) {
              splitters.add(new Splitter(spannedCell, (spanDirection == 1) ? 1 : 0, -1));
            }
          }

          if (!areAllNeighboursSpanned(spannedCell) && !isBorderCell(spanningCell)) {
          }

          // Every spanned cell gets an entry, even an empty list, so that later lookups for that
          // cell find a list and not null.
          mSplittersForCell.put(spannedCell, splitters);
        }

        List splitters = new Vector();
        if (!(isRightBorderCell(spanningCell) || isBottomBorderCell(spanningCell))) {
          // The spanning cell's own splitter runs along the span and carries the span length.
          // getSplitterCoordinates and setAdjacentCells use that length to stretch the handle and
          // its adjacent cells over every covered cell.
          splitters.add(new Splitter(spanningCell, (spanDirection == 1) ? 0 : 1, spanCells));
        }

        mSplittersForCell.put(spanningCell, splitters);

        // Without this continue, the single-cell logic below would replace the spanning cell's
        // entry with splitters computed as if it had no span.
        continue; // proceed with the next iteration
      }

      Point cellPoint = mCellPoints[y][x];
      List splitters = new Vector();
      // No splitter is created toward a neighbour that is covered by another figure's span,
      // because that edge lies inside the other figure. The span recorded on the splitter is the
      // neighbour's downward span, or -1 if it has none.
      if (!(isRightBorderCell(cellPoint) || isCellSpanned(rightNeighbour(cellPoint)))) {
        splitters.add(new Splitter(cellPoint, 0, getCellSpan(rightNeighbour(cellPoint), 1)));
      }

      if (!(isBottomBorderCell(cellPoint) || isCellSpanned(bottomNeighbour(cellPoint)))) {
        splitters.add(new Splitter(cellPoint, 1, getCellSpan(bottomNeighbour(cellPoint), 2)));
      }

      if (!areAllNeighboursSpanned(cellPoint) && !isBorderCell(cellPoint)) {
      }

      mSplittersForCell.put(cellPoint, splitters);
    }

    for (Iterator iter = mSplittersForCell.values().iterator(); iter.hasNext();) {
      List splitterList = (List) iter.next();

      for (Iterator iterator = splitterList.iterator(); iterator.hasNext();) {
        Splitter splitter = (Splitter) iterator.next();
        setAdjacentCells(splitter);
      }
    }
  }

  /**
   * Cells are addressed 1-based (x = column, y = row) while the arrays are 0-based and indexed
   * [row][column]; for example cell (3, 2) maps to mCellPoints[1][2]. The same Point instance is
   * returned for a cell every time, which is what lets the Hashtable maps find entries keyed by
   * cell.
   */
  private Point translateToCellPoint(Point pt) {
    return mCellPoints[pt.y - 1][pt.x - 1];
  }

  private boolean isRightBorderCell(Point pt) {
    return pt.x >= this.mNumOfCols;
  }

  private boolean isBottomBorderCell(Point pt) {
    return pt.y >= this.mNumOfRows;
  }

  private boolean isLeftBorderCell(Point pt) {
    return pt.x <= 1;
  }

  private boolean isTopBorderCell(Point pt) {
    return pt.y <= 1;
  }

  private boolean isBorderCell(Point cell) {
    return isRightBorderCell(cell) || isBottomBorderCell(cell) || isLeftBorderCell(cell)
      || isTopBorderCell(cell);
  }

  private Point rightNeighbour(Point pt) {
    return !isRightBorderCell(pt) ? mCellPoints[pt.y - 1][pt.x] : null;
  }

  /**
   * Returns the cells in the column to the right, across span rows starting at this cell's row.
   * The list is empty when the cell is on the right border.
   */
  private List rightNeighbours(Point cell, int span) {
    List results = new Vector();
    if (!isRightBorderCell(cell)) {
      for (int i = cell.y - 1; i < cell.y + span - 1; i++) {
        results.add(mCellPoints[i][cell.x]);
      }
      return results;
    } else {
      return results;
    }
  }

  private Point leftNeighbour(Point pt) {
    return !isLeftBorderCell(pt) ? mCellPoints[pt.y - 1][pt.x - 2] : null;
  }

  /**
   * Despite its name, this returns cells in this cell's own column (array index cell.x - 1),
   * across span rows.
   */
  private List leftNeighbours(Point cell, int span) {
    List results = new Vector();
    for (int i = cell.y - 1; i < cell.y + span - 1; i++) {
      results.add(mCellPoints[i][cell.x - 1]);
    }
    return results;
  }

  private Point topNeighbour(Point pt) {
    return !isTopBorderCell(pt) ? mCellPoints[pt.y - 2][pt.x - 1] : null;
  }

  /**
   * This returns cells in this cell's own row across span columns, which is the top side of a
   * horizontal splitter below the cell.
   */
  private List topNeighbours(Point cell, int span) {
    List results = new Vector();
    for (int i = cell.x - 1; i < cell.x + span - 1; i++) {
      results.add(mCellPoints[cell.y - 1][i]);
    }
    return results;
  }

  private Point bottomNeighbour(Point pt) {
    return !isBottomBorderCell(pt) ? mCellPoints[pt.y][pt.x - 1] : null;
  }

  private List bottomNeighbours(Point cell, int span) {
    List results = new Vector();
    if (!isBottomBorderCell(cell)) {
      for (int i = cell.x - 1; i < cell.x + span - 1; i++) {
        results.add(mCellPoints[cell.y][i]);
      }
      return results;
    } else {
      return results;
    }
  }

  /**
   * @return true iff the spanning cell also completely encloses the splitter
   *         cell
   */
  private boolean isEnclosedInSpan(Point spanningCell, ExtendedGridLayoutConstraints constraint,
      Point spannedCell) {
    // Returns true while spannedCell lies before the last cell of the span. For example, with a
    // span of 3 starting at row 2, rows 3 and 4 are covered, and only row 3 counts as enclosed.
    // Any other span direction returns false.
    return (constraint.getSpanDirection() == 1) ? spannedCell.y < spanningCell.y
        + constraint.getSpanCells() - 1 : ((constraint.getSpanDirection() == 2) ? spannedCell.x < spanningCell.x
        + constraint.getSpanCells() - 1
        : false);
  }

  /**
   * Checks if the right, bottom and bottom-right neighbours of the specified
   * cell, as far as they exist, are all spanned.
   */
  private boolean areAllNeighboursSpanned(Point cell) {
    // A neighbour that lies beyond the grid edge is not included. If there are no neighbours at
    // all, as for the bottom-right corner cell, the result is true.
    List neighbours = new Vector();
    if (!isRightBorderCell(cell)) {
      neighbours.add(mCellPoints[cell.y - 1][cell.x]);
    }

    if (!isBottomBorderCell(cell)) {
      neighbours.add(mCellPoints[cell.y][cell.x - 1]);
    }

    if (!isRightBorderCell(cell) && !isBottomBorderCell(cell)) {
      neighbours.add(mCellPoints[cell.y][cell.x]);
    }

    boolean areNeighboursSpanned = true;
    for (Iterator iter = neighbours.iterator(); iter.hasNext();) {
      Point cellPoint = (Point) iter.next();
      areNeighboursSpanned &= isCellSpanned(cellPoint);
    }

    return areNeighboursSpanned;
  }

  private void setAdjacentCells(Splitter splitter) {
    Set results = new HashSet();
    Point cellPoint = translateToCellPoint(splitter.getCell());
    
    int orientation = splitter.getOrientation();
    int span = splitter.getSpan();
    // A span of -1 means the cell has no span, and it is treated as a span of 1 so that the
    // neighbour loops below cover exactly one row or column.
    if (span == -1) {
      span = 1;
    }

    if (orientation == 0) {
      results.addAll(rightNeighbours(cellPoint, span));
      results.addAll(leftNeighbours(cellPoint, span));
    } else if (orientation == 1) {
      results.addAll(bottomNeighbours(cellPoint, span));
      results.addAll(topNeighbours(cellPoint, span));
    } else if (orientation == -1) {
      results.addAll(rightNeighbours(cellPoint, span));
      results.addAll(leftNeighbours(cellPoint, span));
      // For the combined orientation, the bottom and top lists are added as single List elements
      // rather than as their contents, so the resulting set holds Lists alongside Points.
      results.add(bottomNeighbours(cellPoint, span));
      results.add(topNeighbours(cellPoint, span));
    }

    // The splitter's own cell is always included. getAdjacentCellsTopLeft then selects it,
    // together with its row or column mates, as the side that shrinks.
    results.add(cellPoint);

    // A HashSet removes duplicates, such as when the left neighbours coincide with the cell
    // itself, but its iteration order is not defined.
    splitter.setAdjacentCells(Arrays.asList(results.toArray()));
  }

  private List expandCellToSpan(Point cell, int direction) {
    List results = new Vector();
    if (isSpanningCell(cell, direction)) {
      results.addAll((List) mSpanningCells.get(translateToCellPoint(cell)));
    } else {
      results.add(cell);
    }
    return results;
  }

  /**
   * Returns the first splitter with this orientation. The cell must have an entry in the splitter
   * map, or the lookup of the list fails.
   */
  private ExtendedGridLayoutManager.Splitter getSplitter(Point cellPoint, int orientation) {
    List splitters = (List) mSplittersForCell.get(cellPoint);
    for (Iterator iter = splitters.iterator(); iter.hasNext();) {
      Splitter splitter = (Splitter) iter.next();
      if (splitter.getOrientation() == orientation) {
        return splitter;
      }
    }
    return null;
  }

  /**
   * The bounds are 0-based and inclusive at both ends.
   */
  private int sumCellWidths(int fromCol, int toCol, int row) {
    int sum = 0;
    for (int i = fromCol; i <= toCol; i++) {
      sum += mCells[row][i].width;
    }
    return sum;
  }

  private int sumCellHeights(int fromRow, int toRow, int col) {
    int sum = 0;
    for (int i = fromRow; i <= toRow; i++) {
      sum += mCells[i][col].height;
    }
    return sum;
  }
}
