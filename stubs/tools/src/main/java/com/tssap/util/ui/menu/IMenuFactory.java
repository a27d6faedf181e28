/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui.menu): places action entries in a menu by their categories.
 */
package com.tssap.util.ui.menu;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

import com.tssap.util.action.ICategory;

public interface IMenuFactory {

  /** Adds the entry of an action of the given category to the menu, in the sub-menu and group the category names. */
  void addEntry(IMenuManager menu, ICategory category, IAction entry);
}
