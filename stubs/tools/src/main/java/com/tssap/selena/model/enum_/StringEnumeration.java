/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): an enumeration of strings.
 */
package com.tssap.selena.model.enum_;

import java.util.Enumeration;

public interface StringEnumeration extends Enumeration {

  String next();
}
