/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): base of named filters.
 */
package com.tssap.selena.model.filter;

import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.IFilter;

public abstract class AbstractModelFilter implements IFilter {

  private String name;

  public abstract boolean isAvailable(PropertyMap propertyMap);

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
