/*
 * Stand-in for the maker's model framework (com.tssap.selena): a tree item standing for a model element.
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

  public boolean equals(Object o) {
    return o instanceof DefaultElementWrapper && ((DefaultElementWrapper) o).element.equals(element);
  }

  public int hashCode() {
    return element.hashCode();
  }
}
