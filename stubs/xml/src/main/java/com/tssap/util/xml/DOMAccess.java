/*
 * Stand-in for the maker's DOM access utilities (com.tssap.util.xml), which no registry serves:
 * hands out DOM parsers built on the JDK's javax.xml.parsers.
 */
package com.tssap.util.xml;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public final class DOMAccess {

  private DOMAccess() {
  }

  /**
   * The JDK's parser implements DOM level 3, which holds every lower level a caller asks for.
   */
  public static DOMParserI getDOMParser(int domLevel) {
    return new DOMParserI() {
      public Document parse(String path, boolean validating)
          throws ParserConfigurationException, SAXException, IOException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setValidating(validating);
        return factory.newDocumentBuilder().parse(new File(path));
      }
    };
  }
}
