/*
 * Stand-in for the maker's component library (com.sap.tc.complib): reads and writes the XML files of the library.
 */
package com.sap.tc.complib;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import com.sap.tc.complib.xml.XMLException;

final class Xml {

  private Xml() {
  }

  static Document newDocument() {
    try {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }

  static Element parse(InputStream in, String rootName) throws IOException, XMLException {
    Document doc;
    try {
      doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
    } catch (SAXException e) {
      throw new XMLException(e.getMessage(), e);
    } catch (ParserConfigurationException e) {
      throw new XMLException(e.getMessage(), e);
    }
    Element root = doc.getDocumentElement();
    if (!rootName.equals(root.getTagName())) {
      throw new XMLException("<" + rootName + "> expected, found <" + root.getTagName() + ">");
    }
    return root;
  }

  static void write(Document doc, OutputStream out) throws IOException {
    try {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.transform(new DOMSource(doc), new StreamResult(out));
    } catch (TransformerException e) {
      throw new IOException(e.getMessage(), e);
    }
  }

  static List<Element> children(Element parent, String name) {
    List<Element> result = new ArrayList<Element>();
    if (parent == null) return result;
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && (name == null || name.equals(((Element) n).getTagName()))) {
        result.add((Element) n);
      }
    }
    return result;
  }

  static Element child(Element parent, String name) {
    List<Element> c = children(parent, name);
    return c.isEmpty() ? null : c.get(0);
  }

  /** The text of the named child; null if there is none. */
  static String text(Element parent, String name) {
    Element c = child(parent, name);
    return c == null ? null : c.getTextContent();
  }

  static Element add(Element parent, String name) {
    Element e = parent.getOwnerDocument().createElement(name);
    parent.appendChild(e);
    return e;
  }

  /** Adds a child with the text, unless the text is null. */
  static void addText(Element parent, String name, String text) {
    if (text != null) add(parent, name).setTextContent(text);
  }

  static String attr(Element e, String name) {
    return e.hasAttribute(name) ? e.getAttribute(name) : null;
  }

  static void setAttr(Element e, String name, String value) {
    if (value != null) e.setAttribute(name, value);
  }
}
