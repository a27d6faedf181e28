/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui.reuse): the rows of a table viewer, from
 * an input that is an array or a collection.
 */
package com.tssap.util.ui.reuse.table.impl;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TableContentProvider implements IStructuredContentProvider {

  public Object[] getElements(Object input) {
    if (input instanceof Object[]) {
      return (Object[]) input;
    }
    if (input instanceof Collection) {
      return ((Collection<?>) input).toArray();
    }
    return new Object[0];
  }

  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
  }

  public void dispose() {
  }
}
