/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): a filter deciding which elements a tree shows.
 */
package com.tssap.selena.model.extension.filter;

import com.tssap.selena.model.elements.PropertyMap;

public interface IFilter {

  boolean isAvailable(PropertyMap propertyMap);

  void setName(String name);

  String getName();
}
