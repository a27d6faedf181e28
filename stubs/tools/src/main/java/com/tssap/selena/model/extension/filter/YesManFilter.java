/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): a filter that lets every element through; subclasses narrow it.
 */
package com.tssap.selena.model.extension.filter;

import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.filter.AbstractModelFilter;

public class YesManFilter extends AbstractModelFilter {

  public boolean isAvailable(PropertyMap propertyMap) {
    return true;
  }
}
