/*
 * Stand-in for the maker's Atom parser (com.sap.adt.util.satomparser): an Atom category.
 */
package com.sap.adt.util.satomparser.model;

public interface ICategory extends IElement {

	String getTerm();
}
