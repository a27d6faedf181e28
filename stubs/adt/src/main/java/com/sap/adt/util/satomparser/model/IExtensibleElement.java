/*
 * Stand-in for the maker's Atom parser (com.sap.adt.util.satomparser): an Atom element that may carry
 * foreign markup.
 */
package com.sap.adt.util.satomparser.model;

public interface IExtensibleElement extends IElement {
}
