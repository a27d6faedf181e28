/*
 * Stand-in for the maker's UI utilities (com.tssap.util.action.path): the path follows the category's parents; the
 * displayable ones marked as sub-categories become sub-menus, unless the provider is flat.
 */
package com.tssap.util.action.path;

import java.util.LinkedList;

import com.tssap.util.action.ICategory;
import com.tssap.util.ui.action.IDisplayableCategory;

public class ContextDependentPathProvider implements IPathProvider {

  private final boolean flat;

  public ContextDependentPathProvider(boolean flat) {
    this.flat = flat;
  }

  public ICategory[] getPath(ICategory category) {
    LinkedList<ICategory> path = new LinkedList<ICategory>();
    if (!flat) {
      for (ICategory c = category.getParent(); c != null; c = c.getParent()) {
        if (c instanceof IDisplayableCategory && ((IDisplayableCategory) c).isSubCategory()) {
          path.addFirst(c);
        }
      }
    }
    return path.toArray(new ICategory[path.size()]);
  }
}
