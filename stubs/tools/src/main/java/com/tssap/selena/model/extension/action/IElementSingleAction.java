/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): an action on one element.
 */
package com.tssap.selena.model.extension.action;

import com.tssap.selena.model.elements.Element;

public interface IElementSingleAction extends IElementAction {

  boolean isAvailable(Element element);

  boolean isEnabled(Element element);

  void run(Element element);
}
