/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui.glpc): a click on one of a section's buttons, by its index.
 */
package com.tssap.util.ui.glpc.section;

import java.util.EventObject;

public class ButtonClickedEvent extends EventObject {

  private final int index;

  public ButtonClickedEvent(Object section, int index) {
    super(section);
    this.index = index;
  }

  public int getIndex() {
    return index;
  }
}
