/*
 * Stand-in for the maker's UI utilities (com.tssap.util.action): an action of any kind, as action filters see it.
 */
package com.tssap.util.action;

public interface IGenericAction {
}
