/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui): the context a menu entry or action is offered in.
 */
package com.tssap.util.ui;

public interface IContext {
}
