/*
 * Stand-in for the maker's UI utilities (com.tssap.util): a viewer sorter made of others.
 */
package com.tssap.util.ui.viewer.sorter;

import org.eclipse.jface.viewers.ViewerSorter;

public interface IViewerSorterContainer {

  void addViewerSorter(ViewerSorter sorter);
}
