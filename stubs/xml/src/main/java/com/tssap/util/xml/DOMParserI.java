/*
 * Stand-in for the maker's DOM access utilities (com.tssap.util.xml), which no registry serves:
 * a parser that reads an XML file into a DOM document.
 */
package com.tssap.util.xml;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public interface DOMParserI {

  Document parse(String path, boolean validating) throws ParserConfigurationException, SAXException, IOException;
}
