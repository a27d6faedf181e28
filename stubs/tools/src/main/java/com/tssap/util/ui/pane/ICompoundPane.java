/*
 * Stand-in for the maker's UI utilities (com.tssap.util): a pane holding child panes.
 */
package com.tssap.util.ui.pane;

public interface ICompoundPane extends IBasicPane {

  ISimplePane addSimplePane();
}
