/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): enumerations of one element.
 */
package com.tssap.selena.model.util;

import java.util.Collections;

import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;

public final class SingleEnumeration {

  private SingleEnumeration() {
  }

  public static PropertyEnumeration createPropertyEnumeration(Property property) {
    return EnumerationConverter.toPropertyEnumeration(Collections.singletonList(property).iterator());
  }
}
