// Stands in for the exchange infrastructure's XML API (com.sap.aii.util.xml): an XML document as text.
package com.sap.aii.util.xml.api;

public class XML {
	private final String text;

	public XML(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
