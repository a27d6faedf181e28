/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): the kinds of change of an element.
 */
package com.tssap.selena.model.util.delta;

public enum ModelDeltaNodeKind {
  EMPTY, CHANGED, TOTALLY_CHANGED, DELETED, NEW
}
