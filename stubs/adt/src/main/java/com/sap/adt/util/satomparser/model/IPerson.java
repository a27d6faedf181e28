/*
 * Stand-in for the maker's Atom parser (com.sap.adt.util.satomparser): an Atom person construct.
 */
package com.sap.adt.util.satomparser.model;

public interface IPerson extends IElement {

	String getName();
}
