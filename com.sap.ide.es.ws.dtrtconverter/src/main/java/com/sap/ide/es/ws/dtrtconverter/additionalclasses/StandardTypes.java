package com.sap.ide.es.ws.dtrtconverter.additionalclasses;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * The Java types that map to built-in XML Schema types, and the java.util container types that get
 * a generic schema type of their own.
 */
public class StandardTypes {

	public static final String SCHEMA_NS = "http://www.w3.org/2001/XMLSchema";

	/**
	 * A primitive and its wrapper map to the same schema type; only the wrapper is nillable.
	 */
	private static final Map<String, String> MAP_TYPES = new HashMap<String, String>();

	/** Types whose values may be null (no primitives). */
	private static final Set<String> NILLABLE = new HashSet<String>();

	private static final Set<String> JAVA_UTIL_TYPES = new HashSet<String>();

	static {
		put("boolean", "boolean", false);
		put("byte", "byte", false);
		put("short", "short", false);
		put("int", "int", false);
		put("long", "long", false);
		put("float", "float", false);
		put("double", "double", false);
		// char is a 16-bit unsigned value, 0..65535, the same range as unsignedShort.
		put("char", "unsignedShort", false);
		put("java.lang.Boolean", "boolean", true);
		put("java.lang.Byte", "byte", true);
		put("java.lang.Short", "short", true);
		put("java.lang.Integer", "int", true);
		put("java.lang.Long", "long", true);
		put("java.lang.Float", "float", true);
		put("java.lang.Double", "double", true);
		put("java.lang.Character", "unsignedShort", true);
		put("java.lang.String", "string", true);
		put("java.math.BigDecimal", "decimal", true);
		put("java.math.BigInteger", "integer", true);
		put("java.util.Date", "dateTime", true);
		put("java.util.Calendar", "dateTime", true);
		put("java.util.GregorianCalendar", "dateTime", true);
		put("java.sql.Date", "date", true);
		put("java.sql.Time", "time", true);
		put("java.sql.Timestamp", "dateTime", true);
		put("java.net.URI", "anyURI", true);
		put("javax.xml.namespace.QName", "QName", true);
		// byte[] is the only array key; it is written as a base64Binary value, not as an array
		// type.
		put("byte[]", "base64Binary", true);
		// The container types are kept apart from MAP_TYPES, so isStandardType and getMapType do
		// not cover them.
		String[] util = {"java.util.Collection", "java.util.List", "java.util.Set", "java.util.Map", "java.util.ArrayList",
			"java.util.LinkedList", "java.util.Vector", "java.util.Stack", "java.util.HashSet", "java.util.TreeSet",
			"java.util.HashMap", "java.util.Hashtable", "java.util.TreeMap", "java.util.Properties"};
		for (int i = 0; i < util.length; i++) {
			JAVA_UTIL_TYPES.add(util[i]);
		}
	}

	private static void put(String javaType, String schemaType, boolean nillable) {
		MAP_TYPES.put(javaType, schemaType);
		if (nillable) {
			NILLABLE.add(javaType);
		}
	}

	public static boolean isStandardType(String javaType) {
		return MAP_TYPES.containsKey(javaType);
	}

	public static boolean isNillableStandardType(String javaType) {
		return NILLABLE.contains(javaType);
	}

	public static boolean isJavaUtilType(String javaType) {
		return JAVA_UTIL_TYPES.contains(javaType);
	}

	/** The schema type in prefixed form, e.g. "xs:int"; null for a type that is not standard. */
	public static String getMapType(String javaType) {
		String schemaType = MAP_TYPES.get(javaType);
		// The "xs:" form only resolves where xs is bound to the schema namespace, as SchemaInfo
		// binds it.
		return schemaType == null ? null : "xs:" + schemaType;
	}

	/** The schema type as QName, e.g. {http://www.w3.org/2001/XMLSchema}int; null for a type that is not standard. */
	public static QName getMapTypeInQNameForm(String javaType) {
		String schemaType = MAP_TYPES.get(javaType);
		return schemaType == null ? null : new QName(SCHEMA_NS, schemaType);
	}
}
