/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): an enumeration of elements.
 */
package com.tssap.selena.model.enum_;

import java.util.Enumeration;

import com.tssap.selena.model.elements.Element;

public interface ElementEnumeration extends Enumeration {

  Element next();
}
