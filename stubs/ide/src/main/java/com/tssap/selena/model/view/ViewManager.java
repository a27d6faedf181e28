/*
 * Stand-in for the maker's tree/data model framework: the open views of one model.
 */
package com.tssap.selena.model.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class ViewManager {

  private final List<View> views = new ArrayList<View>();

  synchronized void add(View view) {
    views.add(view);
  }

  synchronized void remove(View view) {
    views.remove(view);
  }

  /** @return the open views; a copy, so a view may be disposed while enumerating */
  public synchronized Enumeration views() {
    return Collections.enumeration(new ArrayList<View>(views));
  }

  public void updateAllViews() {
    Enumeration e = views();
    while (e.hasMoreElements()) {
      ((View) e.nextElement()).update();
    }
  }
}
