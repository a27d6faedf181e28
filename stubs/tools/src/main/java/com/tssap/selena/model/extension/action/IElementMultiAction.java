/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): an action on several elements.
 */
package com.tssap.selena.model.extension.action;

import com.tssap.selena.model.elements.Element;

public interface IElementMultiAction extends IElementAction {

  boolean isAvailable(Element[] elements);

  boolean isEnabled(Element[] elements);

  void run(Element[] elements);
}
