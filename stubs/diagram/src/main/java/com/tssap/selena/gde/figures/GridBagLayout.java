/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): a draw2d layout placing children in a grid by GridBagConstraints, as the AWT layout does:
 * columns and rows get their children's preferred sizes, extra space goes by weight, fill and anchor place a child in its cell.
 */
package com.tssap.selena.gde.figures;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Places visible children in a grid. cells() resolves each child's cell: a child with both
 * positions RELATIVE goes after the previous child, one with only its column RELATIVE goes to the
 * end of its row, and one with only its row RELATIVE goes below its column. grid() gives each
 * column and row the largest share of a child's preferred size plus insets and padding, split
 * evenly over the child's span, and treats weights the same way. layout() spreads the difference
 * between client area and grid by weight, which can also shrink cells, then fills or anchors each
 * child in its cell. The minimum size is the preferred size, constraints are stored as clones, and
 * children without one get default constraints.
 */
public class GridBagLayout implements LayoutManager {

  private final Map constraints = new HashMap();

  public void setConstraint(IFigure child, Object constraint) {
    if (constraint instanceof GridBagConstraints) {
      constraints.put(child, ((GridBagConstraints) constraint).clone());
    } else {
      constraints.remove(child);
    }
  }

  public Object getConstraint(IFigure child) {
    return constraints.get(child);
  }

  private GridBagConstraints constraintOf(IFigure child) {
    GridBagConstraints c = (GridBagConstraints) constraints.get(child);
    return c != null ? c : new GridBagConstraints();
  }

  /** Cell of each visible child: {x, y, width, height}, resolving RELATIVE positions in child order. */
  private int[][] cells(List children) {
    int[][] cells = new int[children.size()][];
    int lastX = -1, lastY = 0, lastW = 1;
    Map rowEnd = new HashMap(), colEnd = new HashMap();
    for (int i = 0; i < children.size(); i++) {
      IFigure child = (IFigure) children.get(i);
      if (!child.isVisible()) continue;
      GridBagConstraints c = constraintOf(child);
      int x = c.gridx, y = c.gridy;
      if (x < 0 && y < 0) {
        x = lastX < 0 ? 0 : lastX + lastW;
        y = lastY;
      } else if (x < 0) {
        Integer e = (Integer) rowEnd.get(Integer.valueOf(y));
        x = e == null ? 0 : e.intValue();
      } else if (y < 0) {
        Integer e = (Integer) colEnd.get(Integer.valueOf(x));
        y = e == null ? 0 : e.intValue();
      }
      int w = Math.max(1, c.gridwidth), h = Math.max(1, c.gridheight);
      cells[i] = new int[] {x, y, w, h};
      for (int r = y; r < y + h; r++) rowEnd.put(Integer.valueOf(r), Integer.valueOf(x + w));
      for (int k = x; k < x + w; k++) colEnd.put(Integer.valueOf(k), Integer.valueOf(y + h));
      lastX = x;
      lastY = y;
      lastW = w;
    }
    return cells;
  }

  private static Dimension outer(IFigure child, GridBagConstraints c) {
    Dimension d = child.getPreferredSize().getCopy();
    Insets in = c.insets == null ? IFigure.NO_INSETS : c.insets;
    d.width += in.getWidth() + c.ipadx;
    d.height += in.getHeight() + c.ipady;
    return d;
  }

  /** Column widths ([0]) and row heights ([1]) and column/row weights ([2], [3]). */
  private double[][] grid(List children, int[][] cells) {
    int cols = 0, rows = 0;
    for (int i = 0; i < cells.length; i++) {
      if (cells[i] == null) continue;
      cols = Math.max(cols, cells[i][0] + cells[i][2]);
      rows = Math.max(rows, cells[i][1] + cells[i][3]);
    }
    double[] widths = new double[cols], heights = new double[rows], wx = new double[cols], wy = new double[rows];
    for (int i = 0; i < cells.length; i++) {
      if (cells[i] == null) continue;
      IFigure child = (IFigure) children.get(i);
      GridBagConstraints c = constraintOf(child);
      Dimension d = outer(child, c);
      int[] cell = cells[i];
      for (int k = cell[0]; k < cell[0] + cell[2]; k++) {
        widths[k] = Math.max(widths[k], (double) d.width / cell[2]);
        wx[k] = Math.max(wx[k], c.weightx / cell[2]);
      }
      for (int k = cell[1]; k < cell[1] + cell[3]; k++) {
        heights[k] = Math.max(heights[k], (double) d.height / cell[3]);
        wy[k] = Math.max(wy[k], c.weighty / cell[3]);
      }
    }
    return new double[][] {widths, heights, wx, wy};
  }

  private static int sum(double[] a) {
    double s = 0;
    for (int i = 0; i < a.length; i++) s += a[i];
    return (int) Math.ceil(s);
  }

  public Dimension getPreferredSize(IFigure container, int wHint, int hHint) {
    Dimension d = calculatePreferredSize(container).getCopy();
    return d.expand(container.getInsets().getWidth(), container.getInsets().getHeight());
  }

  public Dimension getMinimumSize(IFigure container, int wHint, int hHint) {
    return getPreferredSize(container, wHint, hHint);
  }

  /** Nothing cached: the grid is measured anew on every layout. */
  public void invalidate() {
  }

  /** The preferred size of the grid, without the container's insets. */
  protected Dimension calculatePreferredSize(IFigure container) {
    List children = container.getChildren();
    double[][] g = grid(children, cells(children));
    return new Dimension(sum(g[0]), sum(g[1]));
  }

  private static void spread(double[] sizes, double[] weights, int extra) {
    double total = 0;
    for (int i = 0; i < weights.length; i++) total += weights[i];
    if (extra == 0 || sizes.length == 0) return;
    for (int i = 0; i < sizes.length; i++) {
      sizes[i] += total > 0 ? extra * weights[i] / total : 0;
      if (sizes[i] < 0) sizes[i] = 0;
    }
  }

  public void layout(IFigure container) {
    List children = container.getChildren();
    int[][] cells = cells(children);
    double[][] g = grid(children, cells);
    Rectangle area = container.getClientArea();
    spread(g[0], g[2], area.width - sum(g[0]));
    spread(g[1], g[3], area.height - sum(g[1]));
    for (int i = 0; i < cells.length; i++) {
      if (cells[i] == null) continue;
      IFigure child = (IFigure) children.get(i);
      GridBagConstraints c = constraintOf(child);
      int[] cell = cells[i];
      double x = area.x, y = area.y, w = 0, h = 0;
      for (int k = 0; k < cell[0]; k++) x += g[0][k];
      for (int k = 0; k < cell[1]; k++) y += g[1][k];
      for (int k = cell[0]; k < cell[0] + cell[2]; k++) w += g[0][k];
      for (int k = cell[1]; k < cell[1] + cell[3]; k++) h += g[1][k];
      Insets in = c.insets == null ? IFigure.NO_INSETS : c.insets;
      Rectangle box = new Rectangle((int) x + in.left, (int) y + in.top, (int) w - in.getWidth(), (int) h - in.getHeight());
      Dimension pref = child.getPreferredSize();
      int cw = (c.fill == GridBagConstraints.BOTH || c.fill == GridBagConstraints.HORIZONTAL) ? box.width : Math.min(box.width, pref.width + c.ipadx);
      int ch = (c.fill == GridBagConstraints.BOTH || c.fill == GridBagConstraints.VERTICAL) ? box.height : Math.min(box.height, pref.height + c.ipady);
      int cx = box.x + (box.width - cw) / 2, cy = box.y + (box.height - ch) / 2;
      switch (c.anchor) {
        case GridBagConstraints.NORTH: cy = box.y; break;
        case GridBagConstraints.NORTHEAST: cy = box.y; cx = box.right() - cw; break;
        case GridBagConstraints.EAST: cx = box.right() - cw; break;
        case GridBagConstraints.SOUTHEAST: cy = box.bottom() - ch; cx = box.right() - cw; break;
        case GridBagConstraints.SOUTH: cy = box.bottom() - ch; break;
        case GridBagConstraints.SOUTHWEST: cy = box.bottom() - ch; cx = box.x; break;
        case GridBagConstraints.WEST: cx = box.x; break;
        case GridBagConstraints.NORTHWEST: cy = box.y; cx = box.x; break;
        default: break;
      }
      child.setBounds(new Rectangle(cx, cy, Math.max(cw, 0), Math.max(ch, 0)));
    }
  }

  public void remove(IFigure child) {
    constraints.remove(child);
  }
}
