/*
 * Stand-in for the maker's UI utilities (com.tssap.util.action): the object an action is run on.
 */
package com.tssap.util.action;

public interface IActionContext {

  Object getActionObject();
}
