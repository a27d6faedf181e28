/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): an enumeration of element names.
 */
package com.tssap.selena.model.enum_;

import java.util.Enumeration;

import com.tssap.selena.model.elements.UniqueName;

public interface UniqueNameEnumeration extends Enumeration {

  UniqueName nextUniqueName();

  default UniqueName next() {
    return nextUniqueName();
  }
}
