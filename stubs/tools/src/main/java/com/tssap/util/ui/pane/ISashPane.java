/*
 * Stand-in for the maker's UI utilities (com.tssap.util): child panes side by side in a sash form.
 */
package com.tssap.util.ui.pane;

public interface ISashPane extends ICompoundPane {

  void setWeights(int[] weights);
}
