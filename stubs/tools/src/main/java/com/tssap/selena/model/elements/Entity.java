/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): an element with children.
 */
package com.tssap.selena.model.elements;

public interface Entity extends Element, Container {
}
