/*
 * Stand-in for the application server's descriptor converter (com.sap.engine.lib.converter): brings
 * the standard descriptor of a module (EJB 0, web 1, enterprise application 4) to Java EE 5 (the
 * javaee namespace and schema, version 3.0, 2.5 or 5); the server's own descriptors are passed on
 * as read.
 */
package com.sap.engine.lib.converter;

import java.io.InputStream;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class ConverterTool {
  private static final String JAVAEE = "http://java.sun.com/xml/ns/javaee";
  private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
  /** Per module type: descriptor name, version, schema. */
  private static final String[][] STANDARD = {
    {"META-INF/ejb-jar.xml", "3.0", "ejb-jar_3_0.xsd"},
    {"WEB-INF/web.xml", "2.5", "web-app_2_5.xsd"},
    null,
    null,
    {"META-INF/application.xml", "5", "application_5.xsd"},
  };
  private static final ConverterTool INSTANCE = new ConverterTool();

  public static ConverterTool getInstance() {
    return INSTANCE;
  }

  public void convert(int type, ConversionContext ctx) throws ConversionException {
    String[] standard = type >= 0 && type < STANDARD.length ? STANDARD[type] : null;
    for (Iterator it = ctx.getInputs().entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      String name = (String) entry.getKey();
      Document doc = parse(name, (InputStream) entry.getValue());
      if (standard != null && standard[0].equals(name)) {
        doc = toJavaEE5(doc, standard[1], standard[2]);
      }
      ctx.setConvertedDocument(name, doc);
    }
  }

  private Document parse(String name, InputStream in) throws ConversionException {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      DocumentBuilder builder = factory.newDocumentBuilder();
      builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
      return builder.parse(in);
    } catch (Exception e) {
      throw new ConversionException("Cannot read " + name + ": " + e.getMessage(), e);
    }
  }

  private Document toJavaEE5(Document doc, String version, String schema) throws ConversionException {
    try {
      Document result = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = (Element) copy(doc.getDocumentElement(), result);
      root.setAttribute("version", version);
      root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xsi", XSI);
      root.setAttributeNS(XSI, "xsi:schemaLocation", JAVAEE + " " + JAVAEE + "/" + schema);
      result.appendChild(root);
      return result;
    } catch (Exception e) {
      throw new ConversionException("Cannot convert " + doc.getDocumentElement().getNodeName() + ": " + e.getMessage(), e);
    }
  }

  /** The node copied into the document, its elements moved into the javaee namespace. */
  private Node copy(Node node, Document into) {
    if (node instanceof Element) {
      Element source = (Element) node;
      String local = source.getLocalName() != null ? source.getLocalName() : source.getNodeName();
      Element target = into.createElementNS(JAVAEE, local);
      NamedNodeMap attrs = source.getAttributes();
      for (int i = 0; i < attrs.getLength(); i++) {
        Attr attr = (Attr) attrs.item(i);
        if (attr.getNamespaceURI() == null && !"version".equals(attr.getName())) {
          target.setAttribute(attr.getName(), attr.getValue());
        }
      }
      for (Node child = source.getFirstChild(); child != null; child = child.getNextSibling()) {
        Node copied = copy(child, into);
        if (copied != null) {
          target.appendChild(copied);
        }
      }
      return target;
    }
    return node.getNodeType() == Node.DOCUMENT_TYPE_NODE ? null : into.importNode(node, false);
  }
}
