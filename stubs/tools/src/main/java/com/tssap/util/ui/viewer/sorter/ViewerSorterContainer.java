/*
 * Stand-in for the maker's UI utilities (com.tssap.util): a viewer sorter that orders by the first of its sorters that tells two elements apart.
 */
package com.tssap.util.ui.viewer.sorter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class ViewerSorterContainer extends ViewerSorter implements IViewerSorterContainer {

  private final List<ViewerSorter> sorters = new ArrayList<ViewerSorter>();

  public void addViewerSorter(ViewerSorter sorter) {
    sorters.add(sorter);
  }

  public int compare(Viewer viewer, Object e1, Object e2) {
    for (ViewerSorter s : sorters) {
      int c = s.compare(viewer, e1, e2);
      if (c != 0) return c;
    }
    return 0;
  }
}
