/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui): whether a menu entry is enabled in a context; entries are enabled unless a subclass decides otherwise.
 */
package com.tssap.util.ui.menu;

import com.tssap.util.ui.IContext;

public class DefaultMenuStatus {

  public boolean isEnabled(IContext context) {
    return true;
  }
}
