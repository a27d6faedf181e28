// Stands in for the exchange infrastructure's RFC import tool (com.sap.aii.upload): writes a WSDL 1.1 document
// for function modules from the metadata that the connected client reads from its backend; the structures of
// the parameters (and of their structured fields) are complex types of its schema, a table is ArrayOf_<type>.
package com.sap.aii.upload.tool;

import com.sap.aii.util.xml.api.XML;
import com.sap.mw.jco.JCO;

import java.io.StringWriter;
import java.util.LinkedHashSet;
import java.util.Set;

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
	private static final String XSD = "http://www.w3.org/2001/XMLSchema";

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
		Element schema = doc.createElementNS(XSD, "xsd:schema");
		schema.setAttribute("targetNamespace", TNS);
		child(definitions, "types").appendChild(schema);
		Set<String> structures = new LinkedHashSet<String>();
		Element portType = doc.createElementNS(WSDL, "portType");
		portType.setAttribute("name", portTypeName);
		for (String rfcName : rfcNames) {
			JCO.Function function = client.getFunction(rfcName);
			Element input = message(definitions, function.getName() + ".Input");
			Element output = message(definitions, function.getName() + ".Output");
			for (JCO.Field field : function.getParameters()) {
				boolean table = field.getKind().equals("table");
				String type = type(field.getType(), field.getStructure(), table, structures);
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
		Set<String> written = new LinkedHashSet<String>();
		for (String name : structures.toArray(new String[0])) {
			complexType(client, schema, name, structures, written);
		}
		definitions.appendChild(portType);
		StringWriter text = new StringWriter();
		javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.transform(new DOMSource(doc), new StreamResult(text));
		return new XML(text.toString());
	}

	/** The part or element type: xsd:<type> (integer as xsd:int), tns:<structure>, tns:ArrayOf_<either> for a table. */
	private static String type(String type, String structure, boolean table, Set<String> structures) {
		type = type.equals("integer") ? "int" : type;
		if (structure.length() > 0) {
			structures.add(structure);
			type = structure;
		}
		return table ? "tns:ArrayOf_" + type : (structure.length() > 0 ? "tns:" : "xsd:") + type;
	}

	/** The complex type of a structure of the system description; its structured fields' structures follow. */
	private static void complexType(JCO.Client client, Element schema, String name, Set<String> structures,
			Set<String> written) throws Exception {
		if (!written.add(name)) {
			return;
		}
		for (Element structure : JCO.children(client.getSystemElement(), "structure")) {
			if (structure.getAttribute("name").equalsIgnoreCase(name)) {
				Element complexType = schema.getOwnerDocument().createElementNS(XSD, "xsd:complexType");
				complexType.setAttribute("name", name);
				Element sequence = schema.getOwnerDocument().createElementNS(XSD, "xsd:sequence");
				schema.appendChild(complexType).appendChild(sequence);
				for (Element field : JCO.children(structure, "field")) {
					Element element = schema.getOwnerDocument().createElementNS(XSD, "xsd:element");
					element.setAttribute("name", field.getAttribute("name"));
					element.setAttribute("type", type(field.hasAttribute("type") ? field.getAttribute("type") : "string",
							field.getAttribute("structure"), "true".equals(field.getAttribute("table")), structures));
					sequence.appendChild(element);
					if (field.getAttribute("structure").length() > 0) {
						complexType(client, schema, field.getAttribute("structure"), structures, written);
					}
				}
				return;
			}
		}
		throw new Exception("Structure " + name + " not found");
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
