/*
 * Stand-in for the maker's Atom parser (com.sap.adt.util.satomparser): an Atom feed.
 */
package com.sap.adt.util.satomparser.model;

import com.sap.adt.util.satomparser.iri.IRI;

import java.util.List;

public interface IFeed extends IExtensibleElement {

	IRI getId();

	String getTitle();

	/** @return the link of the relation, <code>null</code> if there is none */
	ILink getLink(String rel);

	List<IPerson> getAuthors();

	List<IEntry> getEntries();
}
