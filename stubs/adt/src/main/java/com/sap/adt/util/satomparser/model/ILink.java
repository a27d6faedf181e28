/*
 * Stand-in for the maker's Atom parser (com.sap.adt.util.satomparser): an Atom link.
 */
package com.sap.adt.util.satomparser.model;

import com.sap.adt.util.satomparser.iri.IRI;

import java.net.URISyntaxException;

public interface ILink extends IElement {

	IRI getHref();

	/** @return the href resolved against the link's base */
	IRI getResolvedHref() throws URISyntaxException;
}
