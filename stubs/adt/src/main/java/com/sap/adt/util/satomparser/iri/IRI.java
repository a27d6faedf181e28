/*
 * Stand-in for the maker's Atom parser (com.sap.adt.util.satomparser): an IRI (here: a URI reference).
 */
package com.sap.adt.util.satomparser.iri;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class IRI {

	private final String value;

	public IRI(String value) {
		this.value = value;
	}

	public URI toURI() throws URISyntaxException {
		return new URI(value);
	}

	public URL toURL() throws MalformedURLException, URISyntaxException {
		return toURI().toURL();
	}

	/** @return the reference resolved against this IRI */
	public URI resolve(URI reference) throws URISyntaxException {
		return toURI().resolve(reference);
	}

	@Override
	public String toString() {
		return value;
	}
}
