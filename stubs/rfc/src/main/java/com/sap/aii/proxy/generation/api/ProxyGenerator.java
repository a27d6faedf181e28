// Stands in for the exchange infrastructure's proxy generator (com.sap.aii.proxy.generation): turns the WSDL of
// RFC2WSDLTool into Java sources: a proxy class <portType>_PortType (extending the framework's AbstractProxy)
// with one method per operation, an input and an output class per operation holding its message parts and a
// class <structure>Type per complex type of the schema holding its elements (extending AbstractType), each
// value with a getter and a setter. The methods do not call a backend: no RFC runtime is rebuilt.
package com.sap.aii.proxy.generation.api;

import com.sap.aii.util.xml.xdom.XDocument;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ProxyGenerator {
	private static final String WSDL = "http://schemas.xmlsoap.org/wsdl/";
	private static final String XSD = "http://www.w3.org/2001/XMLSchema";
	private static final String FRAMEWORK = "com.sap.aii.proxy.framework.core.";

	private final String packageName;
	private final boolean javaBean;
	private final List<JavaSource> sources = new ArrayList<JavaSource>();
	/** Names of the schema's complex types (structures). */
	private final Set<String> structures = new HashSet<String>();

	ProxyGenerator(String packageName, boolean javaBean) {
		this.packageName = packageName;
		this.javaBean = javaBean;
	}

	public void generateProxy(XDocument wsdl) {
		sources.clear();
		structures.clear();
		Element definitions = wsdl.getDocument().getDocumentElement();
		NodeList complexTypes = definitions.getElementsByTagNameNS(XSD, "complexType");
		for (int i = 0; i < complexTypes.getLength(); i++) {
			structures.add(((Element) complexTypes.item(i)).getAttribute("name"));
		}
		for (int i = 0; i < complexTypes.getLength(); i++) {
			Element complexType = (Element) complexTypes.item(i);
			addClass(javaName(complexType.getAttribute("name")) + "Type", complexType.getElementsByTagNameNS(XSD, "element"));
		}
		Element portType = (Element) definitions.getElementsByTagNameNS(WSDL, "portType").item(0);
		StringBuilder port = new StringBuilder(header()).append("public class ")
				.append(portType.getAttribute("name")).append("_PortType extends ").append(FRAMEWORK)
				.append("AbstractProxy {\n");
		NodeList operations = portType.getElementsByTagNameNS(WSDL, "operation");
		for (int i = 0; i < operations.getLength(); i++) {
			Element operation = (Element) operations.item(i);
			String type = javaName(operation.getAttribute("name"));
			NodeList documentation = operation.getElementsByTagNameNS(WSDL, "documentation");
			if (documentation.getLength() > 0) {
				port.append("\n\t/** ").append(documentation.item(0).getTextContent()).append(" */\n");
			}
			port.append("\tpublic ").append(type).append("_Output ").append(Character.toLowerCase(type.charAt(0)))
					.append(type.substring(1)).append("(").append(type).append("_Input input) {\n\t\tthrow new ")
					.append("UnsupportedOperationException(\"").append(operation.getAttribute("name"))
					.append(": no RFC runtime on this machine\");\n\t}\n");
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
		NodeList messages = definitions.getElementsByTagNameNS(WSDL, "message");
		for (int i = 0; i < messages.getLength(); i++) {
			Element message = (Element) messages.item(i);
			if (message.getAttribute("name").equals(messageName)) {
				addClass(className, message.getElementsByTagNameNS(WSDL, "part"));
			}
		}
	}

	/** A data class holding the given parts or schema elements (their name and type). */
	private void addClass(String className, NodeList values) {
		StringBuilder fields = new StringBuilder();
		StringBuilder accessors = new StringBuilder();
		for (int j = 0; j < values.getLength(); j++) {
			Element value = (Element) values.item(j);
			String property = javaName(value.getAttribute("name"));
			String field = Character.toLowerCase(property.charAt(0)) + property.substring(1);
			String type = javaType(value.getAttribute("type"));
			fields.append(javaBean ? "\tprivate " : "\tpublic ").append(type).append(' ').append(field).append(";\n");
			accessors.append("\n\tpublic ").append(type).append(" get").append(property).append("() {\n\t\treturn ")
					.append(field).append(";\n\t}\n\n\tpublic void set").append(property).append('(').append(type)
					.append(' ').append(field).append(") {\n\t\tthis.").append(field).append(" = ").append(field)
					.append(";\n\t}\n");
		}
		sources.add(new JavaSource(qualified(className), header() + "public class " + className + " extends " + FRAMEWORK
				+ "AbstractType {\n" + fields + accessors + "}\n"));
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

	/**
	 * XML schema types of the parts as Java types; "tns:ArrayOf_x" (a table) is an array of x, a complex
	 * type (a structure) its class.
	 */
	private String javaType(String qname) {
		String type = qname.substring(qname.indexOf(':') + 1);
		if (type.startsWith("ArrayOf_")) {
			return javaType(type.substring("ArrayOf_".length())) + "[]";
		}
		if (structures.contains(type)) {
			return javaName(type) + "Type";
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
