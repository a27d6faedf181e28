/*
 * Stand-in for the maker's model framework (com.tssap.selena): the open diagram views of one model.
 */
package com.tssap.selena.model.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class ViewManager {

  private final List views = new ArrayList();

  public synchronized void addView(View view) {
    if (!views.contains(view)) views.add(view);
  }

  public synchronized void removeView(View view) {
    views.remove(view);
  }

  public synchronized Enumeration views() {
    return Collections.enumeration(new ArrayList(views));
  }
}
