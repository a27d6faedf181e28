/*
 * Stand-in for the maker's Atom parser (com.sap.adt.util.satomparser): the content element of an Atom
 * entry.
 */
package com.sap.adt.util.satomparser.model;

public interface IContent extends IElement {
}
