package com.sap.ide.es.ws.dtrtconverter.additionalclasses;

import com.sap.ide.es.ws.dtrtconverter.converters.provider.SchemaConvertorParis;
import com.sap.ide.es.ws.mm.libs.types.ComplexTypeReference;
import com.sap.ide.es.ws.mm.libs.types.Table;
import com.sap.ide.es.ws.mm.libs.types.Type;
import com.sap.ide.es.ws.mm.libs.types.TypeReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One XML Schema being generated for one target namespace: its schema element, and the prefixes
 * (with imports) of the other namespaces its types refer to.
 */
public class SchemaInfo {

	public static final String SCHEMA_NS = "http://www.w3.org/2001/XMLSchema";

	private static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";

	/** Namespace of types without a package (primitives) and of arrays of them. */
	public static final String JAVA_LANG_NAMESPACE = "urn:java.lang";

	private String targetNamespace;

	private Element schemaElement;

	private Map<String, String> prefixes = new HashMap<String, String>();

	public SchemaInfo(String uri, boolean elemQualified) {
		targetNamespace = uri;
		Document document;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			document = factory.newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			// Only a broken JAXP setup gets here; rethrowing unchecked spares every caller a
			// checked exception.
			throw new IllegalStateException(e);
		}
		// createElementNS records the namespace but adds no xmlns attribute, so the prefix
		// declarations are set explicitly below.
		schemaElement = document.createElementNS(SCHEMA_NS, "xs:schema");
		schemaElement.setAttributeNS(XMLNS_NS, "xmlns:xs", SCHEMA_NS);
		schemaElement.setAttributeNS(XMLNS_NS, "xmlns:tns", uri);
		// The empty namespace puts these attributes in no namespace, as XML Schema expects.
		schemaElement.setAttributeNS("", "targetNamespace", uri);
		schemaElement.setAttributeNS("", "elementFormDefault", elemQualified ? "qualified" : "unqualified");
		document.appendChild(schemaElement);
		// The own and the schema namespace are taken up front, so getPrefixForUri never declares
		// or imports either of them.
		prefixes.put(uri, "tns");
		prefixes.put(SCHEMA_NS, "xs");
	}

	public Element getSchemaElement() {
		return schemaElement;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	/** The prefix of a namespace in this schema; a namespace used for the first time is declared and imported. */
	public String getPrefixForUri(String uri) {
		String prefix = prefixes.get(uri);
		if (prefix == null) {
			// Two entries are preset, so numbering starts at 2: the first foreign namespace gets
			// ns2, the next ns3.
			prefix = "ns" + prefixes.size();
			prefixes.put(uri, prefix);
			schemaElement.setAttributeNS(XMLNS_NS, "xmlns:" + prefix, uri);
			// The import is appended after whatever types are already in the schema;
			// normalizeSchema moves it to the front.
			Element importElement = schemaElement.getOwnerDocument().createElementNS(SCHEMA_NS, "xs:import");
			importElement.setAttributeNS("", "namespace", uri);
			schemaElement.appendChild(importElement);
		}
		return prefix;
	}

	/** The schema element with its imports first, as XML Schema wants them. */
	public Element normalizeSchema() {
		ArrayList<Node> imports = new ArrayList<Node>();
		// Imports are collected first, because moving nodes during the walk would change the
		// sibling chain being followed.
		for (Node n = schemaElement.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (SCHEMA_NS.equals(n.getNamespaceURI()) && "import".equals(n.getLocalName())) {
				imports.add(n);
			}
		}
		// Each import goes to the very front, so walking backwards keeps them in their first-seen
		// order.
		for (int i = imports.size() - 1; i >= 0; i--) {
			schemaElement.insertBefore(imports.get(i), schemaElement.getFirstChild());
		}
		return schemaElement;
	}

	/** The schemas to emit, ordered by target namespace. */
	public static ArrayList resolveSchemas(Map schemas) {
		ArrayList<SchemaInfo> result = new ArrayList<SchemaInfo>();
		// Keys are ignored. Every value must be a SchemaInfo, or the cast throws
		// ClassCastException.
		for (Object schema : schemas.values()) {
			result.add((SchemaInfo) schema);
		}
		Collections.sort(result, new Comparator<SchemaInfo>() {
			public int compare(SchemaInfo a, SchemaInfo b) {
				// Sorting by namespace string makes the output order independent of the map's hash
				// order.
				return a.getTargetNamespace().compareTo(b.getTargetNamespace());
			}
		});
		return result;
	}

	/**
	 * The namespace a type is written into: the one its SOAP extension names, else "urn:" and its
	 * Java package (for a table, the namespace of its line type).
	 */
	public static String getUriFromType(Type type, Type[] allTypes, String suffix) throws ConversionException {
		// An empty namespace in the SOAP extension counts as none.
		if (type.getSoapExtensionType() != null && type.getSoapExtensionType().getNamespace() != null
				&& type.getSoapExtensionType().getNamespace().length() > 0) {
			return type.getSoapExtensionType().getNamespace();
		}
		if (type instanceof Table) {
			Type component = getArrayComponent((Table) type, allTypes);
			// A line type that is not a model type falls back to urn:java.lang. Nested tables
			// recurse down to their innermost line type.
			return component == null ? JAVA_LANG_NAMESPACE : getUriFromType(component, allTypes, suffix);
		}
		return getUriFromClass(SchemaConvertorParis.getOriginalType(type));
	}

	static String getUriFromClass(String javaClass) {
		int index = javaClass.lastIndexOf('.');
		// "com.acme.Quote" gives "urn:com.acme". A name without a dot, such as "int", gives
		// "urn:java.lang".
		return index < 0 ? JAVA_LANG_NAMESPACE : "urn:" + javaClass.substring(0, index);
	}

	/** The model type of a table's lines; null for a line type that is not a model type. */
	public static Type getArrayComponent(Table table, Type[] allTypes) throws ConversionException {
		TypeReference line = table.getLineType();
		// Only complex references are looked up among the model types; every other line type
		// yields null.
		if (line instanceof ComplexTypeReference) {
			return SchemaConvertorParis.findTypeByOriginalName(line.getName(), allTypes);
		}
		return null;
	}
}
