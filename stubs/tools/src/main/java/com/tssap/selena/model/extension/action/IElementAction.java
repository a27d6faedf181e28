/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): an action offered on model elements.
 */
package com.tssap.selena.model.extension.action;

import com.tssap.util.action.IAction;

public interface IElementAction extends IAction {
}
