// Stands in for the exchange infrastructure's RFC import tool (com.sap.aii.upload): writes a WSDL 1.1 document
// for function modules from the metadata that the connected client reads from its backend.
package com.sap.aii.upload.tool;

import com.sap.aii.util.xml.api.XML;
import com.sap.mw.jco.JCO;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RFC2WSDLTool {
	private static final String WSDL = "http://schemas.xmlsoap.org/wsdl/";
	private static final String TNS = "urn:sap-com:document:sap:rfc:functions";

	/**
	 * One operation per module named in portTypeName's port type; its input message holds the
	 * import parameters and tables, its output message the export parameters and tables.
	 */
	public XML getWSDLforRFCs(JCO.Client client, String[] rfcNames, String portTypeName) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element definitions = doc.createElementNS(WSDL, "definitions");
		definitions.setAttribute("name", portTypeName);
		definitions.setAttribute("targetNamespace", TNS);
		definitions.setAttribute("xmlns:tns", TNS);
		definitions.setAttribute("xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
		doc.appendChild(definitions);
		Element portType = doc.createElementNS(WSDL, "portType");
		portType.setAttribute("name", portTypeName);
		for (String rfcName : rfcNames) {
			JCO.Function function = client.getFunction(rfcName);
			Element input = message(definitions, function.getName() + ".Input");
			Element output = message(definitions, function.getName() + ".Output");
			for (JCO.Field field : function.getParameters()) {
				boolean table = field.getKind().equals("table");
				String type = table ? "tns:ArrayOf_" + field.getType() : "xsd:" + field.getType();
				if (table || field.getKind().equals("import")) {
					part(input, field.getName(), type);
				}
				if (table || field.getKind().equals("export")) {
					part(output, field.getName(), type);
				}
			}
			Element operation = child(portType, "operation");
			operation.setAttribute("name", function.getName());
			child(operation, "documentation").setTextContent(function.getDescription());
			child(operation, "input").setAttribute("message", "tns:" + function.getName() + ".Input");
			child(operation, "output").setAttribute("message", "tns:" + function.getName() + ".Output");
		}
		definitions.appendChild(portType);
		StringWriter text = new StringWriter();
		javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.transform(new DOMSource(doc), new StreamResult(text));
		return new XML(text.toString());
	}

	private static Element message(Element definitions, String name) {
		Element message = child(definitions, "message");
		message.setAttribute("name", name);
		return message;
	}

	private static void part(Element message, String name, String type) {
		Element part = child(message, "part");
		part.setAttribute("name", name);
		part.setAttribute("type", type);
	}

	private static Element child(Element parent, String name) {
		Element child = parent.getOwnerDocument().createElementNS(WSDL, name);
		parent.appendChild(child);
		return child;
	}
}
