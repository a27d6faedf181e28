/*
 * Stand-in for the maker's UI utilities (com.tssap.util): the layout data of a control in a grid layout pane.
 */
package com.tssap.util.ui.pane;

import org.eclipse.swt.layout.GridData;

public interface IGridLayoutData {

  GridData getGridData();
}
