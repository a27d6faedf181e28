// Stand-in for the application server web-service runtime API: schema to Java type mapping.
package com.sap.engine.services.webservices.jaxrpc.schema2java;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Maps the named top-level types of XML schemas to Java classes: the class is the base package
 * plus a package made of the target namespace plus the type name; the elements and attributes of
 * a complex type become members of the same name. Only the type set is produced (no sources).
 */
public class SchemaToJavaGeneratorNew {

    private static final String SCHEMA_NS = "http://www.w3.org/2001/XMLSchema";

    public void generateAll(SchemaToJavaConfig config) throws SchemaToJavaGeneratorException {
        if (config.getGenerationMode() != SchemaToJavaConfig.MODE_TYPE_SET) {
            throw new SchemaToJavaGeneratorException("Only the type set is generated here (mode " + SchemaToJavaConfig.MODE_TYPE_SET
                + "), not mode " + config.getGenerationMode(), null);
        }
        for (javax.xml.transform.dom.DOMSource source : config.getSchemaSources()) {
            Node node = source.getNode();
            Element schema = node instanceof Document ? ((Document) node).getDocumentElement() : (Element) node;
            if (!SCHEMA_NS.equals(schema.getNamespaceURI()) || !"schema".equals(schema.getLocalName())) {
                throw new SchemaToJavaGeneratorException("Not an XML schema: " + schema.getNodeName(), null);
            }
            String tns = schema.getAttribute("targetNamespace");
            boolean qualified = "qualified".equals(schema.getAttribute("elementFormDefault"));
            for (Node n = schema.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && SCHEMA_NS.equals(n.getNamespaceURI())
                    && ("complexType".equals(n.getLocalName()) || "simpleType".equals(n.getLocalName()))) {
                    Element type = (Element) n;
                    String name = type.getAttribute("name");
                    SchemaTypeInfo info = new SchemaTypeInfo(new QName(tns, name), javaClass(config.getBasePackageName(), tns, name), true);
                    addMembers(info, type, tns, qualified);
                    config.getTypeSet().add(info);
                }
            }
        }
    }

    private static void addMembers(SchemaTypeInfo info, Element parent, String tns, boolean qualified) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element) || !SCHEMA_NS.equals(n.getNamespaceURI())) {
                continue;
            }
            Element e = (Element) n;
            if ("element".equals(e.getLocalName()) && e.hasAttribute("name")) {
                info.addCustomization(new ElementMapping(new QName(qualified ? tns : "", e.getAttribute("name")), e.getAttribute("name")));
            } else if ("attribute".equals(e.getLocalName()) && e.hasAttribute("name")) {
                info.addCustomization(new AttributeMapping(new QName(tns, e.getAttribute("name")), e.getAttribute("name")));
            } else {
                addMembers(info, e, tns, qualified);
            }
        }
    }

    /** e.g. base "com.sap.webservice.", namespace "urn:com.acme", type "Quote" give com.sap.webservice.com.acme.Quote. */
    static String javaClass(String basePackage, String namespace, String name) {
        String ns = namespace.startsWith("urn:") ? namespace.substring(4) : namespace.replaceFirst("^[a-z]+://", "");
        StringBuffer pkg = new StringBuffer();
        for (String part : ns.split("[^A-Za-z0-9_]+")) {
            if (part.length() > 0) {
                pkg.append(Character.isDigit(part.charAt(0)) ? "_" + part : part).append('.');
            }
        }
        return basePackage + pkg + name;
    }
}
