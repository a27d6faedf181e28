/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): an enumeration of properties.
 */
package com.tssap.selena.model.enum_;

import java.util.Enumeration;

import com.tssap.selena.model.elements.Property;

public interface PropertyEnumeration extends Enumeration {

  Property nextProperty();
}
