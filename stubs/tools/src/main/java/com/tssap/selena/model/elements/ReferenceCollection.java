/*
 * Stand-in for the maker's model and diagram framework (com.tssap.selena): a diagram: the references shown for one entity; its parent is that entity.
 */
package com.tssap.selena.model.elements;

public interface ReferenceCollection extends ReferenceContainer {

  String getPropertyValue(String name);

  void setPropertyValue(String name, String value);
}
