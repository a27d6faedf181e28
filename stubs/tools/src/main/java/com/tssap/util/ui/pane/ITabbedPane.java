/*
 * Stand-in for the maker's UI utilities (com.tssap.util): child panes as tabs of a tab folder.
 */
package com.tssap.util.ui.pane;

public interface ITabbedPane extends IBasicPane {

  IGridLayoutPane addGridLayoutPaneAsTab(String title, int columns);

  IGridLayoutPane addGridLayoutPaneAsTab(String title, int columns, boolean equalWidth);
}
