/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): an enumeration of entities.
 */
package com.tssap.selena.model.enum_;

import java.util.Enumeration;

import com.tssap.selena.model.elements.Entity;

public interface EntityEnumeration extends Enumeration {

  Entity next();
}
