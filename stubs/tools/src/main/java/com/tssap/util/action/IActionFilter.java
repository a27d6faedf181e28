/*
 * Stand-in for the maker's UI utilities (com.tssap.util.action): decides whether an action is offered for a context.
 */
package com.tssap.util.action;

public interface IActionFilter {

  boolean isAvailable(IGenericAction action, IActionContext context);
}
