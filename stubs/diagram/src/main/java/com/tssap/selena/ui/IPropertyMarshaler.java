/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): turns property values of one type into strings and back.
 */
package com.tssap.selena.ui;

public interface IPropertyMarshaler {

  String marshal(Object value);

  Object unmarshal(String text);
}
