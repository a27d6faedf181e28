// Stand-in for the application server web-service runtime API: WSDL 1.1 documents.
package com.sap.engine.services.webservices.espbase.wsdl;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A WSDL 1.1 definitions document. Its bindings may belong to another namespace than its port
 * types (they are written to a document of their own by WSDLSerializer).
 */
public class Definitions {

    public static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";

    public static final String SOAP_NS = "http://schemas.xmlsoap.org/wsdl/soap/";

    public static final String HTTP_NS = "http://schemas.xmlsoap.org/wsdl/http/";

    public static final String MIME_NS = "http://schemas.xmlsoap.org/wsdl/mime/";

    public static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";

    private final Document document;

    private final Map<String, String> bindingNamespaces = new HashMap<String, String>();

    public Definitions(Document document) {
        this.document = document;
    }

    public Document getDocument() {
        return document;
    }

    public Element getRoot() {
        return document.getDocumentElement();
    }

    public String getTargetNamespace() {
        return getRoot().getAttribute("targetNamespace");
    }

    /** Records that a binding of this document belongs to the given namespace. */
    public void setBindingNamespace(String bindingName, String namespace) {
        bindingNamespaces.put(bindingName, namespace);
    }

    public String getBindingNamespace(String bindingName) {
        String namespace = bindingNamespaces.get(bindingName);
        return namespace == null ? getTargetNamespace() : namespace;
    }

    public ObjectList getInterfaces() {
        ObjectList result = new ObjectList();
        for (Element e : children(getRoot(), "portType")) {
            result.add(new Interface(new QName(getTargetNamespace(), e.getAttribute("name"))));
        }
        return result;
    }

    /** The qualified names of the bindings. */
    public ObjectList getBindings() {
        ObjectList result = new ObjectList();
        for (Element e : children(getRoot(), "binding")) {
            result.add(new QName(getBindingNamespace(e.getAttribute("name")), e.getAttribute("name")));
        }
        return result;
    }

    /** The WSDL child elements of the given local name. */
    public static java.util.List<Element> children(Element parent, String localName) {
        java.util.List<Element> result = new java.util.ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && WSDL_NS.equals(n.getNamespaceURI()) && localName.equals(n.getLocalName())) {
                result.add((Element) n);
            }
        }
        return result;
    }

    /** The prefix declared for a namespace on the root, declaring a new one if needed. */
    public static String prefix(Element root, String namespace) {
        org.w3c.dom.NamedNodeMap attributes = root.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node a = attributes.item(i);
            if (XMLNS_NS.equals(a.getNamespaceURI()) && namespace.equals(a.getNodeValue()) && a.getLocalName() != null && !"xmlns".equals(a.getLocalName())) {
                return a.getLocalName();
            }
        }
        int n = 0;
        while (root.hasAttributeNS(XMLNS_NS, "ns" + n)) {
            n++;
        }
        root.setAttributeNS(XMLNS_NS, "xmlns:ns" + n, namespace);
        return "ns" + n;
    }
}
