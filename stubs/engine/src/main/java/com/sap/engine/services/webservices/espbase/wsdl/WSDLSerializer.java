// Stand-in for the application server web-service runtime API: WSDL 1.1 documents.
package com.sap.engine.services.webservices.espbase.wsdl;

import com.sap.engine.services.webservices.espbase.wsdl.exceptions.WSDLException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Splits definitions into WSDL files: one with the types, messages and port types, and one per
 * binding (in the binding's namespace) that imports the first.
 */
public class WSDLSerializer {

    public List<WSDLDescriptor> serialize(Definitions definitions) throws WSDLException {
        List<WSDLDescriptor> result = new ArrayList<WSDLDescriptor>();
        Document portTypes = (Document) definitions.getDocument().cloneNode(true);
        for (String name : new String[] {"binding", "service"}) {
            for (Element e : Definitions.children(portTypes.getDocumentElement(), name)) {
                portTypes.getDocumentElement().removeChild(e);
            }
        }
        WSDLDescriptor portTypeDescriptor = new WSDLDescriptor(portTypes);
        for (Element e : Definitions.children(portTypes.getDocumentElement(), "portType")) {
            portTypeDescriptor.getInterfaces().add(e.getAttribute("name"));
        }
        result.add(portTypeDescriptor);
        for (Element binding : Definitions.children(definitions.getRoot(), "binding")) {
            String name = binding.getAttribute("name");
            String namespace = definitions.getBindingNamespace(name);
            Document document;
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                document = factory.newDocumentBuilder().newDocument();
            } catch (Exception e) {
                throw new WSDLException("Cannot create a WSDL document", e);
            }
            Element root = document.createElementNS(Definitions.WSDL_NS, "wsdl:definitions");
            root.setAttributeNS(Definitions.XMLNS_NS, "xmlns:wsdl", Definitions.WSDL_NS);
            root.setAttributeNS(Definitions.XMLNS_NS, "xmlns:soap", Definitions.SOAP_NS);
            root.setAttributeNS(Definitions.XMLNS_NS, "xmlns:http", Definitions.HTTP_NS);
            root.setAttributeNS(Definitions.XMLNS_NS, "xmlns:mime", Definitions.MIME_NS);
            root.setAttributeNS(Definitions.XMLNS_NS, "xmlns:tns", namespace);
            root.setAttributeNS(Definitions.XMLNS_NS, "xmlns:pt", definitions.getTargetNamespace());
            root.setAttribute("targetNamespace", namespace);
            document.appendChild(root);
            Element importElement = document.createElementNS(Definitions.WSDL_NS, "wsdl:import");
            importElement.setAttribute("namespace", definitions.getTargetNamespace());
            root.appendChild(importElement);
            Element copy = (Element) document.importNode(binding, true);
            String type = copy.getAttribute("type");
            copy.setAttribute("type", "pt:" + type.substring(type.indexOf(':') + 1));
            root.appendChild(copy);
            WSDLDescriptor descriptor = new WSDLDescriptor(document);
            descriptor.getBindings().add(name);
            result.add(descriptor);
        }
        return result;
    }

    /** Writes each descriptor that has a file name below the root folder; imports point at the port type file. */
    public void save(List descriptors, String rootFolder) throws IOException {
        String portTypeFile = null;
        for (Object o : descriptors) {
            WSDLDescriptor d = (WSDLDescriptor) o;
            if (!d.getInterfaces().isEmpty() && d.getFileName() != null) {
                portTypeFile = d.getFileName();
            }
        }
        for (Object o : descriptors) {
            WSDLDescriptor d = (WSDLDescriptor) o;
            if (d.getFileName() == null) {
                continue;
            }
            File file = new File(rootFolder, d.getFileName());
            for (Element importElement : Definitions.children(d.getDocument().getDocumentElement(), "import")) {
                if (portTypeFile != null) {
                    importElement.setAttribute("location", file.getParentFile().toPath().relativize(new File(rootFolder, portTypeFile).toPath()).toString().replace(File.separatorChar, '/'));
                }
            }
            write(d.getDocument(), file);
        }
    }

    static void write(Document document, File file) throws IOException {
        try {
            file.getParentFile().mkdirs();
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(document), new StreamResult(file));
        } catch (Exception e) {
            throw new IOException("Cannot write " + file + ": " + e.getMessage(), e);
        }
    }
}
