/*
 * Stand-in for the maker's UI utilities (com.tssap.util): a composite laid out in a grid.
 */
package com.tssap.util.ui.pane;

public interface IGridLayoutPane {
}
