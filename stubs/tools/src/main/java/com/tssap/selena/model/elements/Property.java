/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): a named property value.
 */
package com.tssap.selena.model.elements;

public interface Property {

  String getName();

  Object getValue();

  Element getElement();
}
