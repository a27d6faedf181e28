// Stands in for the exchange infrastructure's proxy generator (com.sap.aii.proxy.generation): turns the WSDL of
// RFC2WSDLTool into Java sources: an interface <portType>_PortType with one method per operation and an input
// and an output class per operation holding its message parts.
package com.sap.aii.proxy.generation.api;

import com.sap.aii.util.xml.xdom.XDocument;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ProxyGenerator {
	private static final String WSDL = "http://schemas.xmlsoap.org/wsdl/";

	private final String packageName;
	private final boolean javaBean;
	private final List<JavaSource> sources = new ArrayList<JavaSource>();

	ProxyGenerator(String packageName, boolean javaBean) {
		this.packageName = packageName;
		this.javaBean = javaBean;
	}

	public void generateProxy(XDocument wsdl) {
		sources.clear();
		Element definitions = wsdl.getDocument().getDocumentElement();
		Element portType = (Element) definitions.getElementsByTagNameNS(WSDL, "portType").item(0);
		StringBuilder port = new StringBuilder(header()).append("public interface ")
				.append(portType.getAttribute("name")).append("_PortType {\n");
		NodeList operations = portType.getElementsByTagNameNS(WSDL, "operation");
		for (int i = 0; i < operations.getLength(); i++) {
			Element operation = (Element) operations.item(i);
			String type = javaName(operation.getAttribute("name"));
			NodeList documentation = operation.getElementsByTagNameNS(WSDL, "documentation");
			if (documentation.getLength() > 0) {
				port.append("\n\t/** ").append(documentation.item(0).getTextContent()).append(" */\n");
			}
			port.append("\tpublic ").append(type).append("_Output ").append(Character.toLowerCase(type.charAt(0)))
					.append(type.substring(1)).append("(").append(type).append("_Input input);\n");
			addMessageClass(definitions, type + "_Input", message(operation, "input"));
			addMessageClass(definitions, type + "_Output", message(operation, "output"));
		}
		sources.add(0, new JavaSource(qualified(portType.getAttribute("name") + "_PortType"), port.append("}\n").toString()));
	}

	public JavaSource[] getSources() {
		return sources.toArray(new JavaSource[0]);
	}

	private static String message(Element operation, String direction) {
		String message = ((Element) operation.getElementsByTagNameNS(WSDL, direction).item(0)).getAttribute("message");
		return message.substring(message.indexOf(':') + 1);
	}

	private void addMessageClass(Element definitions, String className, String messageName) {
		StringBuilder fields = new StringBuilder();
		StringBuilder accessors = new StringBuilder();
		NodeList messages = definitions.getElementsByTagNameNS(WSDL, "message");
		for (int i = 0; i < messages.getLength(); i++) {
			Element message = (Element) messages.item(i);
			if (!message.getAttribute("name").equals(messageName)) {
				continue;
			}
			NodeList parts = message.getElementsByTagNameNS(WSDL, "part");
			for (int j = 0; j < parts.getLength(); j++) {
				Element part = (Element) parts.item(j);
				String property = javaName(part.getAttribute("name"));
				String field = Character.toLowerCase(property.charAt(0)) + property.substring(1);
				String type = javaType(part.getAttribute("type"));
				fields.append(javaBean ? "\tprivate " : "\tpublic ").append(type).append(' ').append(field).append(";\n");
				if (javaBean) {
					accessors.append("\n\tpublic ").append(type).append(" get").append(property).append("() {\n\t\treturn ")
							.append(field).append(";\n\t}\n\n\tpublic void set").append(property).append('(').append(type)
							.append(' ').append(field).append(") {\n\t\tthis.").append(field).append(" = ").append(field)
							.append(";\n\t}\n");
				}
			}
		}
		sources.add(new JavaSource(qualified(className), header() + "public class " + className + " {\n" + fields + accessors + "}\n"));
	}

	private String header() {
		return packageName == null || packageName.length() == 0 ? "" : "package " + packageName + ";\n\n";
	}

	private String qualified(String className) {
		return packageName == null || packageName.length() == 0 ? className : packageName + "." + className;
	}

	/** "BAPI_USER_GET" becomes "Bapi_User_Get". */
	private static String javaName(String name) {
		StringBuilder result = new StringBuilder();
		for (String word : name.toLowerCase().split("_")) {
			if (result.length() > 0) {
				result.append('_');
			}
			if (word.length() > 0) {
				result.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
			}
		}
		return result.toString();
	}

	/** XML schema types of the parts as Java types; "tns:ArrayOf_x" (a table) is an array of x. */
	private static String javaType(String qname) {
		String type = qname.substring(qname.indexOf(':') + 1);
		if (type.startsWith("ArrayOf_")) {
			return javaType(type.substring("ArrayOf_".length())) + "[]";
		}
		switch (type) {
		case "int": return "int";
		case "boolean": return "boolean";
		case "double": return "double";
		case "decimal": return "java.math.BigDecimal";
		case "date": return "java.util.Date";
		default: return "String";
		}
	}
}
