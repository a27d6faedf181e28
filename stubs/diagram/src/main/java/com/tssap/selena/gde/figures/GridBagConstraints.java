/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the placement of one figure in a GridBagLayout, with the fields and constant values of the AWT constraints.
 */
package com.tssap.selena.gde.figures;

import org.eclipse.draw2d.geometry.Insets;

/**
 * Holds one child's grid cell, weights, fill, anchor, insets and padding for GridBagLayout; clone
 * is shallow, so the copy shares the Insets object.
 */
public class GridBagConstraints implements Cloneable {

  public static final int RELATIVE = -1;
  public static final int NONE = 0, BOTH = 1, HORIZONTAL = 2, VERTICAL = 3;
  public static final int CENTER = 10, NORTH = 11, NORTHEAST = 12, EAST = 13, SOUTHEAST = 14, SOUTH = 15,
      SOUTHWEST = 16, WEST = 17, NORTHWEST = 18;

  public int gridx = RELATIVE, gridy = RELATIVE, gridwidth = 1, gridheight = 1;
  public double weightx, weighty;
  public int anchor = CENTER, fill = NONE;
  public Insets insets = new Insets(0, 0, 0, 0);
  public int ipadx, ipady;

  public GridBagConstraints() {
  }

  public GridBagConstraints(int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty,
      int anchor, int fill, Insets insets, int ipadx, int ipady) {
    this.gridx = gridx;
    this.gridy = gridy;
    this.gridwidth = gridwidth;
    this.gridheight = gridheight;
    this.weightx = weightx;
    this.weighty = weighty;
    this.anchor = anchor;
    this.fill = fill;
    this.insets = insets;
    this.ipadx = ipadx;
    this.ipady = ipady;
  }

  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError();
    }
  }
}
