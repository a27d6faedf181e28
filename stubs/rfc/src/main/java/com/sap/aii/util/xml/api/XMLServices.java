// Stands in for the exchange infrastructure's XML API (com.sap.aii.util.xml): parsing with the JDK's
// namespace-aware DOM parser.
package com.sap.aii.util.xml.api;

import com.sap.aii.util.xml.xdom.XDocument;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

public class XMLServices {
	public static XDocument getXDOM(XML xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return new XDocument(factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml.getText()))));
	}
}
