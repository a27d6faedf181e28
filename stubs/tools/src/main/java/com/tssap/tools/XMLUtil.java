/*
 * Stand-in for the maker's XML helpers (com.tssap.tools): parses XML files into DOM documents.
 */
package com.tssap.tools;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class XMLUtil {
  public static Document parse(File file) throws SAXException, IOException {
    try {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }
}
