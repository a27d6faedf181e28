/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the name label of a diagram element, icon left of the text.
 */
package com.tssap.selena.internal.viewmaps.figures;

import org.eclipse.draw2d.Label;
import org.eclipse.swt.graphics.Image;

public class TextLabel extends Label {

  public TextLabel(String text) {
    super(text == null ? "" : text);
    setFont(org.eclipse.swt.widgets.Display.getDefault().getSystemFont());   // measured before it has a parent to take a font from
  }

  public TextLabel(String text, Image icon) {
    super(text == null ? "" : text, icon);
    setFont(org.eclipse.swt.widgets.Display.getDefault().getSystemFont());
  }

  public void setText(String text) {
    super.setText(text == null ? "" : text);
  }
}
