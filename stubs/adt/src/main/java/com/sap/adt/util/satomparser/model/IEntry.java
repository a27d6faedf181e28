/*
 * Stand-in for the maker's Atom parser (com.sap.adt.util.satomparser): an Atom entry.
 */
package com.sap.adt.util.satomparser.model;

import com.sap.adt.util.satomparser.iri.IRI;

import java.util.List;

public interface IEntry extends IExtensibleElement {

	IRI getId();

	String getTitle();

	String getSummary();

	/** @return the link of the relation, <code>null</code> if there is none */
	ILink getLink(String rel);

	IPerson getAuthor();

	List<ICategory> getCategories();

	IContent getContentElement();

	IRI getContentSrc();
}
