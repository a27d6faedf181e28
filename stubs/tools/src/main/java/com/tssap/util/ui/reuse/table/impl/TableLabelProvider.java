/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui.reuse): the cells of a table viewer; the
 * first column shows the row's text, further columns stay empty unless a subclass fills them.
 */
package com.tssap.util.ui.reuse.table.impl;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

  public String getColumnText(Object element, int columnIndex) {
    return columnIndex == 0 ? getText(element) : "";
  }

  public Image getColumnImage(Object element, int columnIndex) {
    return columnIndex == 0 ? getImage(element) : null;
  }
}
