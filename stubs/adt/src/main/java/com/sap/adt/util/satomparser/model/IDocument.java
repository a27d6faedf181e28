/*
 * Stand-in for the maker's Atom parser (com.sap.adt.util.satomparser): a parsed Atom document.
 */
package com.sap.adt.util.satomparser.model;

public interface IDocument<T extends IElement> {

	T getRoot();
}
