/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): offers the actions for
 * selected elements.
 */
package com.tssap.selena.model.extension.action;

import com.tssap.selena.model.elements.Element;

public abstract class ElementActionProvider {

  public abstract IElementSingleAction[] getSingleActions(Element element, Element[] context);

  public abstract IElementMultiAction[] getMultiActions(Element[] context);
}
