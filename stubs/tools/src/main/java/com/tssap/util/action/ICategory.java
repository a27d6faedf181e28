/*
 * Stand-in for the maker's UI utilities (com.tssap.util.action): the menu group an action goes in.
 */
package com.tssap.util.action;

public interface ICategory {

  /** The enclosing category; null for a top category. */
  ICategory getParent();

  String getId();
}
