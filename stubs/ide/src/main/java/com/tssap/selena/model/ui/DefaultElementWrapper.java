/*
 * Stand-in for the maker's tree/data model framework: an element of the model carried in a UI selection.
 */
package com.tssap.selena.model.ui;

import com.tssap.selena.model.elements.Element;

public class DefaultElementWrapper {

  private final Element element;

  public DefaultElementWrapper(Element element) {
    this.element = element;
  }

  public Element getOriginalElement() {
    return element;
  }
}
