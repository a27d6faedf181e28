// Stands in for the exchange infrastructure's XML API (com.sap.aii.util.xml): a parsed XML document.
package com.sap.aii.util.xml.xdom;

import org.w3c.dom.Document;

public class XDocument {
	private final Document document;

	public XDocument(Document document) {
		this.document = document;
	}

	public Document getDocument() {
		return document;
	}
}
