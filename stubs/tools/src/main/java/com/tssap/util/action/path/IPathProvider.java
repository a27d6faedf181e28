/*
 * Stand-in for the maker's UI utilities (com.tssap.util.action.path): gives the sub-menus an action's entry is shown in.
 */
package com.tssap.util.action.path;

import com.tssap.util.action.ICategory;

public interface IPathProvider {

  /** The sub-menu categories from the outermost down to the one holding the entry of the given category; null if this provider has none. */
  ICategory[] getPath(ICategory category);
}
