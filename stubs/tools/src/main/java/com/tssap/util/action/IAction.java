/*
 * Stand-in for the maker's UI, trace and project utilities (com.tssap.util).
 */
package com.tssap.util.action;
public interface IAction extends IGenericAction {

  /** The menu group the action goes in. */
  ICategory getCategory();
}
