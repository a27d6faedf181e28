/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): empty enumerations.
 */
package com.tssap.selena.model.util;

import java.util.Collections;

import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;

public final class EmptyEnumeration {

  private EmptyEnumeration() {
  }

  public static UniqueNameEnumeration getUniqueNameEnumeration() {
    return EnumerationConverter.toUniqueNameEnumeration(Collections.emptyIterator());
  }

  public static PropertyEnumeration getPropertyEnumeration() {
    return EnumerationConverter.toPropertyEnumeration(Collections.emptyIterator());
  }
}
