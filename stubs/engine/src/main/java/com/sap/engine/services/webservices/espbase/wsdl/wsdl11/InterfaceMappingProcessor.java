// Stand-in for the application server web-service runtime API: WSDL 1.1 documents.
package com.sap.engine.services.webservices.espbase.wsdl.wsdl11;

import com.sap.engine.services.webservices.espbase.mappings.InterfaceMapping;
import com.sap.engine.services.webservices.espbase.mappings.OperationMapping;
import com.sap.engine.services.webservices.espbase.mappings.ParameterMapping;
import com.sap.engine.services.webservices.espbase.wsdl.Definitions;
import com.sap.engine.services.webservices.espbase.wsdl.exceptions.WSDLException;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds the WSDL of an interface mapping: the schemas as types, a message per operation input,
 * output and fault, the port type, and a SOAP (rpc or document, literal) or HTTP binding.
 */
public class InterfaceMappingProcessor {

    private static final String SCHEMA_NS = "http://www.w3.org/2001/XMLSchema";

    private static final int IN = 1;

    private static final int FAULT = 4;

    /** One definitions per style ("rpc-..." for rpc, any other for document). */
    public Map processSOAPMappings(InterfaceMapping mapping, DOMSource[] schemas, String[] styles) throws WSDLException {
        Map<String, Definitions> result = new HashMap<String, Definitions>();
        for (String style : styles) {
            result.put(style, build(mapping, schemas, style.startsWith("rpc") ? "rpc" : "document"));
        }
        return result;
    }

    public Definitions processHTTPMappings(InterfaceMapping mapping, DOMSource[] schemas) throws WSDLException {
        return build(mapping, schemas, "http");
    }

    private Definitions build(InterfaceMapping mapping, DOMSource[] schemas, String style) throws WSDLException {
        QName portType = mapping.getPortType();
        QName bindingName = mapping.getBindingQName();
        if (portType == null || bindingName == null) {
            throw new WSDLException("Interface mapping " + mapping.getInterfaceMappingID() + " has no port type or binding name");
        }
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new WSDLException("Cannot create a WSDL document", e);
        }
        String tns = portType.getNamespaceURI();
        Element root = document.createElementNS(Definitions.WSDL_NS, "wsdl:definitions");
        root.setAttributeNS(Definitions.XMLNS_NS, "xmlns:wsdl", Definitions.WSDL_NS);
        root.setAttributeNS(Definitions.XMLNS_NS, "xmlns:soap", Definitions.SOAP_NS);
        root.setAttributeNS(Definitions.XMLNS_NS, "xmlns:http", Definitions.HTTP_NS);
        root.setAttributeNS(Definitions.XMLNS_NS, "xmlns:mime", Definitions.MIME_NS);
        root.setAttributeNS(Definitions.XMLNS_NS, "xmlns:xs", SCHEMA_NS);
        root.setAttributeNS(Definitions.XMLNS_NS, "xmlns:tns", tns);
        root.setAttribute("targetNamespace", tns);
        document.appendChild(root);
        Definitions definitions = new Definitions(document);

        Element types = wsdl(document, "types");
        root.appendChild(types);
        if (schemas != null) {
            for (DOMSource schema : schemas) {
                Node node = schema.getNode() instanceof Document ? ((Document) schema.getNode()).getDocumentElement() : schema.getNode();
                types.appendChild(document.importNode(node, true));
            }
        }
        Map<String, Element> wrapperSchemas = new HashMap<String, Element>();
        Element pt = wsdl(document, "portType");
        pt.setAttribute("name", portType.getLocalPart());
        Element binding = wsdl(document, "binding");
        binding.setAttribute("name", bindingName.getLocalPart());
        binding.setAttribute("type", "tns:" + portType.getLocalPart());
        definitions.setBindingNamespace(bindingName.getLocalPart(), bindingName.getNamespaceURI());
        if (style.equals("http")) {
            Element httpBinding = document.createElementNS(Definitions.HTTP_NS, "http:binding");
            httpBinding.setAttribute("verb", "HttpGet".equals(mapping.getBindingType()) ? "GET" : "POST");
            binding.appendChild(httpBinding);
        } else {
            Element soapBinding = document.createElementNS(Definitions.SOAP_NS, "soap:binding");
            soapBinding.setAttribute("style", style);
            soapBinding.setAttribute("transport", "http://schemas.xmlsoap.org/soap/http");
            binding.appendChild(soapBinding);
        }
        OperationMapping[] operations = mapping.getOperation() == null ? new OperationMapping[0] : mapping.getOperation();
        for (OperationMapping operation : operations) {
            String name = operation.getWSDLOperationName();
            boolean oneWay = "mep_one_way".equals(operation.getProperty("OperationMep"));
            String inNamespace = nonEmpty(operation.getProperty("InputNamespace"), tns);
            String outNamespace = nonEmpty(operation.getProperty("OutputNamespace"), tns);
            ParameterMapping[] parameters = operation.getParameter() == null ? new ParameterMapping[0] : operation.getParameter();
            Element input = message(document, root, name + "In");
            Element output = message(document, root, name + "Out");
            if (style.equals("document")) {
                part(document, root, input, "parameters", "element",
                    wrapper(document, types, wrapperSchemas, inNamespace, nonEmpty(operation.getProperty("SoapRequestWrapper"), name), parameters, true));
                part(document, root, output, "parameters", "element",
                    wrapper(document, types, wrapperSchemas, outNamespace, nonEmpty(operation.getProperty("SoapResponseWrapper"), name + "Response"), parameters, false));
            } else {
                for (ParameterMapping p : parameters) {
                    if (p.getParameterType() != FAULT && p.getProperty("SchemaQName") != null) {
                        part(document, root, p.getParameterType() == IN ? input : output, p.getWSDLParameterName(), "type", QName.valueOf(p.getProperty("SchemaQName")));
                    }
                }
            }
            Element ptOperation = wsdl(document, "operation");
            ptOperation.setAttribute("name", name);
            pt.appendChild(ptOperation);
            Element bOperation = wsdl(document, "operation");
            bOperation.setAttribute("name", name);
            binding.appendChild(bOperation);
            if (style.equals("http")) {
                Element location = document.createElementNS(Definitions.HTTP_NS, "http:operation");
                location.setAttribute("location", "/" + name);
                bOperation.appendChild(location);
            } else {
                Element soapOperation = document.createElementNS(Definitions.SOAP_NS, "soap:operation");
                soapOperation.setAttribute("soapAction", nonEmpty(operation.getProperty("SoapAction"), ""));
                soapOperation.setAttribute("style", style);
                bOperation.appendChild(soapOperation);
            }
            io(document, ptOperation, bOperation, "input", input, style, inNamespace);
            if (!oneWay) {
                io(document, ptOperation, bOperation, "output", output, style, outNamespace);
            }
            for (ParameterMapping p : parameters) {
                if (p.getParameterType() == FAULT && p.getProperty("FaultElementName") != null) {
                    QName element = QName.valueOf(p.getProperty("FaultElementName"));
                    Element declared = document.createElementNS(SCHEMA_NS, "xs:element");
                    declared.setAttribute("name", element.getLocalPart());
                    if (p.getProperty("SchemaQName") != null) {
                        QName type = QName.valueOf(p.getProperty("SchemaQName"));
                        declared.setAttribute("type", Definitions.prefix(wrapperSchema(document, types, wrapperSchemas, element.getNamespaceURI()), type.getNamespaceURI()) + ":" + type.getLocalPart());
                    }
                    wrapperSchema(document, types, wrapperSchemas, element.getNamespaceURI()).appendChild(declared);
                    Element faultMessage = message(document, root, name + "_" + p.getWSDLParameterName());
                    part(document, root, faultMessage, "errorPart", "element", element);
                    Element fault = wsdl(document, "fault");
                    fault.setAttribute("name", p.getWSDLParameterName());
                    fault.setAttribute("message", "tns:" + faultMessage.getAttribute("name"));
                    ptOperation.appendChild(fault);
                    Element bFault = wsdl(document, "fault");
                    bFault.setAttribute("name", p.getWSDLParameterName());
                    if (!style.equals("http")) {
                        Element soapFault = document.createElementNS(Definitions.SOAP_NS, "soap:fault");
                        soapFault.setAttribute("name", p.getWSDLParameterName());
                        soapFault.setAttribute("use", "literal");
                        bFault.appendChild(soapFault);
                    }
                    bOperation.appendChild(bFault);
                }
            }
        }
        root.appendChild(pt);
        root.appendChild(binding);
        return definitions;
    }

    private static String nonEmpty(String value, String fallback) {
        return value == null || value.length() == 0 ? fallback : value;
    }

    private static Element wsdl(Document document, String name) {
        return document.createElementNS(Definitions.WSDL_NS, "wsdl:" + name);
    }

    private static Element message(Document document, Element root, String name) {
        Element message = wsdl(document, "message");
        message.setAttribute("name", name);
        root.appendChild(message);
        return message;
    }

    private static void part(Document document, Element root, Element message, String name, String kind, QName reference) {
        Element part = wsdl(document, "part");
        part.setAttribute("name", name);
        part.setAttribute(kind, Definitions.prefix(root, reference.getNamespaceURI()) + ":" + reference.getLocalPart());
        message.appendChild(part);
    }

    private static void io(Document document, Element ptOperation, Element bOperation, String kind, Element message, String style, String namespace) {
        Element ptIo = wsdl(document, kind);
        ptIo.setAttribute("message", "tns:" + message.getAttribute("name"));
        ptOperation.appendChild(ptIo);
        Element bIo = wsdl(document, kind);
        if (style.equals("http")) {
            Element content = document.createElementNS(Definitions.MIME_NS, kind.equals("input") ? "mime:content" : "mime:mimeXml");
            if (kind.equals("input")) {
                content.setAttribute("type", "application/x-www-form-urlencoded");
            }
            bIo.appendChild(content);
        } else {
            Element body = document.createElementNS(Definitions.SOAP_NS, "soap:body");
            body.setAttribute("use", "literal");
            if (style.equals("rpc")) {
                body.setAttribute("namespace", namespace);
            }
            bIo.appendChild(body);
        }
        bOperation.appendChild(bIo);
    }

    private static Element wrapperSchema(Document document, Element types, Map<String, Element> schemas, String namespace) {
        Element schema = schemas.get(namespace);
        if (schema == null) {
            schema = document.createElementNS(SCHEMA_NS, "xs:schema");
            schema.setAttribute("targetNamespace", namespace);
            schema.setAttribute("elementFormDefault", "qualified");
            types.appendChild(schema);
            schemas.put(namespace, schema);
        }
        return schema;
    }

    /** The wrapper element of a document-style request (in parameters) or response (out parameters). */
    private static QName wrapper(Document document, Element types, Map<String, Element> schemas, String namespace, String name,
        ParameterMapping[] parameters, boolean request) {
        Element schema = wrapperSchema(document, types, schemas, namespace);
        Element element = document.createElementNS(SCHEMA_NS, "xs:element");
        element.setAttribute("name", name);
        Element sequence = document.createElementNS(SCHEMA_NS, "xs:sequence");
        Element complexType = document.createElementNS(SCHEMA_NS, "xs:complexType");
        complexType.appendChild(sequence);
        element.appendChild(complexType);
        for (ParameterMapping p : parameters) {
            if (p.getParameterType() != FAULT && (p.getParameterType() == IN) == request && p.getProperty("SchemaQName") != null) {
                QName type = QName.valueOf(p.getProperty("SchemaQName"));
                Element field = document.createElementNS(SCHEMA_NS, "xs:element");
                field.setAttribute("name", p.getWSDLParameterName());
                field.setAttribute("type", Definitions.prefix(schema, type.getNamespaceURI()) + ":" + type.getLocalPart());
                if (p.isOptional()) {
                    field.setAttribute("minOccurs", "0");
                }
                sequence.appendChild(field);
            }
        }
        schema.appendChild(element);
        return new QName(namespace, name);
    }
}
