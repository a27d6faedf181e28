/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): a figure that only holds children and paints nothing itself.
 */
package com.tssap.selena.draw2d;

import org.eclipse.draw2d.Figure;

public class InvisibleRectangle extends Figure {

  public InvisibleRectangle() {
    setOpaque(false);
  }
}
