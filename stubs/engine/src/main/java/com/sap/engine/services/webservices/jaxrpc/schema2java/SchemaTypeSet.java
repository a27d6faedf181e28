// Stand-in for the application server web-service runtime API: schema to Java type mapping.
package com.sap.engine.services.webservices.jaxrpc.schema2java;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The schema types of a service with their Java classes (the types.xml descriptor):
 * &lt;types&gt;&lt;type namespace name javaClass generated&gt;&lt;element|attribute namespace name
 * javaVarName dataMember/&gt;...&lt;/type&gt;...&lt;/types&gt;.
 */
public class SchemaTypeSet {

    private final Map<QName, SchemaTypeInfo> types = new LinkedHashMap<QName, SchemaTypeInfo>();

    public void add(SchemaTypeInfo info) {
        types.put(info.getSchemaType(), info);
    }

    public SchemaTypeInfo get(QName schemaType) {
        return types.get(schemaType);
    }

    public SchemaTypeInfo remove(QName schemaType) {
        return types.remove(schemaType);
    }

    /** The qualified names of the schema types (a snapshot: types may be removed while it is read). */
    public Enumeration<QName> getSchemaTypes() {
        return new Vector<QName>(types.keySet()).elements();
    }

    /** Writes the set and closes the stream. */
    public void saveSettings(OutputStream out) throws IOException {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = document.createElement("types");
            document.appendChild(root);
            for (SchemaTypeInfo info : types.values()) {
                Element type = document.createElement("type");
                type.setAttribute("namespace", info.getSchemaType().getNamespaceURI());
                type.setAttribute("name", info.getSchemaType().getLocalPart());
                type.setAttribute("javaClass", info.getJavaClass());
                type.setAttribute("generated", String.valueOf(info.isJavaClassGenerated()));
                for (CustomizationType c : info.getAllCustomizations()) {
                    Element member = document.createElement(c instanceof AttributeMapping ? "attribute" : "element");
                    member.setAttribute("namespace", c.getXmlName().getNamespaceURI());
                    member.setAttribute("name", c.getXmlName().getLocalPart());
                    member.setAttribute("javaVarName", c.getJavaVarName());
                    member.setAttribute("dataMember", String.valueOf(c.isDataMember()));
                    type.appendChild(member);
                }
                root.appendChild(type);
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(document), new StreamResult(out));
        } catch (Exception e) {
            throw new IOException("Cannot write the type set: " + e.getMessage(), e);
        } finally {
            out.close();
        }
    }

    /** Reads a set written by saveSettings into this one and closes the stream. */
    public void loadSettings(InputStream in) throws IOException {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            for (Node t = root.getFirstChild(); t != null; t = t.getNextSibling()) {
                if (!(t instanceof Element)) {
                    continue;
                }
                Element type = (Element) t;
                SchemaTypeInfo info = new SchemaTypeInfo(new QName(type.getAttribute("namespace"), type.getAttribute("name")),
                    type.getAttribute("javaClass"), Boolean.parseBoolean(type.getAttribute("generated")));
                for (Node m = type.getFirstChild(); m != null; m = m.getNextSibling()) {
                    if (m instanceof Element) {
                        Element member = (Element) m;
                        QName xmlName = new QName(member.getAttribute("namespace"), member.getAttribute("name"));
                        CustomizationType c = member.getTagName().equals("attribute") ? new AttributeMapping(xmlName, member.getAttribute("javaVarName"))
                            : new ElementMapping(xmlName, member.getAttribute("javaVarName"));
                        c.setDataMember(Boolean.parseBoolean(member.getAttribute("dataMember")));
                        info.addCustomization(c);
                    }
                }
                add(info);
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Cannot read the type set: " + e.getMessage(), e);
        } finally {
            in.close();
        }
    }
}
