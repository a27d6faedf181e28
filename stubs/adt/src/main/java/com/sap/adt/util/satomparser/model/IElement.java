/*
 * Stand-in for the maker's Atom parser (com.sap.adt.util.satomparser): an element of an Atom document.
 */
package com.sap.adt.util.satomparser.model;

import javax.xml.namespace.QName;

public interface IElement {

	/** @return the attribute's value, <code>null</code> if the element has none */
	String getAttributeValue(String name);

	String getAttributeValue(QName name);
}
