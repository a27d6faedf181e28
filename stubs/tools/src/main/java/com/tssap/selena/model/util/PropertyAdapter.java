/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): a property value of an element.
 */
package com.tssap.selena.model.util;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;

public class PropertyAdapter implements Property {

  private final String name;
  private final Object value;
  private final Element element;

  public PropertyAdapter(String name, Object value, Element element) {
    this.name = name;
    this.value = value;
    this.element = element;
  }

  public String getName() {
    return name;
  }

  public Object getValue() {
    return value;
  }

  public Element getElement() {
    return element;
  }

  public String toString() {
    return name + "=" + value;
  }
}
