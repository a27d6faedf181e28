// Stands in for the Java Dictionary design-time library (com.sap.dictionary.designtime):
// mapping of the dictionary's built-in types to JDBC types and Java types.
package com.sap.dictionary.designtime;

import com.sap.ide.metamodel.dictionary.datatype.DatabaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class DdMapping {

	static final String DEFAULT_DATABASE = "DEFAULT";

	/** Longest string (characters) and binary (bytes) kept inline; longer or unbounded ones are LOBs. */
	static final int MAX_VARCHAR_LENGTH = 1333;
	static final int MAX_BINARY_LENGTH = 255;

	private static final Map<String, String> FIXED_JDBC_TYPES = new HashMap<String, String>();

	/** Java types per built-in type, the primitive first. */
	private static final Map<String, String[]> JAVA_TYPES = new HashMap<String, String[]>();

	static {
		FIXED_JDBC_TYPES.put("decimal", "DECIMAL");
		FIXED_JDBC_TYPES.put("double", "DOUBLE");
		FIXED_JDBC_TYPES.put("float", "REAL");
		FIXED_JDBC_TYPES.put("integer", "INTEGER");
		FIXED_JDBC_TYPES.put("long", "BIGINT");
		FIXED_JDBC_TYPES.put("short", "SMALLINT");
		FIXED_JDBC_TYPES.put("byte", "TINYINT");
		FIXED_JDBC_TYPES.put("date", "DATE");
		FIXED_JDBC_TYPES.put("time", "TIME");
		FIXED_JDBC_TYPES.put("timestamp", "TIMESTAMP");

		JAVA_TYPES.put("string", new String[] { "java.lang.String" });
		JAVA_TYPES.put("decimal", new String[] { "java.math.BigDecimal" });
		JAVA_TYPES.put("double", new String[] { "double", "java.lang.Double" });
		JAVA_TYPES.put("float", new String[] { "float", "java.lang.Float" });
		JAVA_TYPES.put("integer", new String[] { "int", "java.lang.Integer" });
		JAVA_TYPES.put("long", new String[] { "long", "java.lang.Long" });
		JAVA_TYPES.put("short", new String[] { "short", "java.lang.Short" });
		JAVA_TYPES.put("byte", new String[] { "byte", "java.lang.Byte" });
		JAVA_TYPES.put("boolean", new String[] { "boolean", "java.lang.Boolean" });
		JAVA_TYPES.put("date", new String[] { "java.sql.Date" });
		JAVA_TYPES.put("time", new String[] { "java.sql.Time" });
		JAVA_TYPES.put("timestamp", new String[] { "java.sql.Timestamp" });
		JAVA_TYPES.put("binary", new String[] { "byte[]" });
	}

	/**
	 * The JDBC type of a built-in type of the given length, or null if the type has no column
	 * mapping (boolean, unknown names).
	 */
	static String getJdbcTypeName(String builtInType, int length) {
		if ("string".equals(builtInType)) {
			return length > 0 && length <= MAX_VARCHAR_LENGTH ? "VARCHAR" : "CLOB";
		}
		if ("binary".equals(builtInType)) {
			return length > 0 && length <= MAX_BINARY_LENGTH ? "BINARY" : "BLOB";
		}
		return FIXED_JDBC_TYPES.get(builtInType);
	}

	static Set<String> getBuiltInTypes() {
		return JAVA_TYPES.keySet();
	}

	/**
	 * Returns the JDBC types of a built-in type: first the portable one (database "DEFAULT"),
	 * then one for each given database. Empty if the type has no column mapping.
	 */
	public static ArrayList getJdbcTypeInfo(String builtInType, int length, DatabaseEnum[] databases) {
		ArrayList<DtTypeInfoForDatabase> result = new ArrayList<DtTypeInfoForDatabase>();
		String jdbcTypeName = getJdbcTypeName(builtInType, length);
		if (jdbcTypeName == null) {
			return result;
		}
		result.add(new DtTypeInfoForDatabase(DEFAULT_DATABASE, jdbcTypeName));
		if (databases != null) {
			for (int i = 0; i < databases.length; i++) {
				result.add(new DtTypeInfoForDatabase(databases[i].toString(), jdbcTypeName));
			}
		}
		return result;
	}

	/**
	 * Returns how fields of the given JDBC type are restricted in their use, or null if they are not.
	 */
	public static String getTypeUsingDescription(String jdbcTypeName) {
		if (DtTypeInfo.isLob(jdbcTypeName)) {
			return "Fields of JDBC type " + jdbcTypeName
				+ " cannot be key fields, index fields or part of a WHERE condition";
		}
		return null;
	}

	/**
	 * Returns the Java types that values of the given built-in type take; empty for an unknown type.
	 */
	public static Set getJavaTypeFromDdicType(String builtInType) {
		Set<String> result = new LinkedHashSet<String>();
		String[] javaTypes = JAVA_TYPES.get(builtInType);
		if (javaTypes != null) {
			for (int i = 0; i < javaTypes.length; i++) {
				result.add(javaTypes[i]);
			}
		}
		return result;
	}

	/**
	 * Returns the built-in type whose values have the given Java type (qualified name, or a
	 * primitive with or without a leading "."), or null if there is none.
	 */
	public static String getDdicTypeFromJavaType(String javaType) {
		if (javaType == null) {
			return null;
		}
		String name = javaType.startsWith(".") ? javaType.substring(1) : javaType;
		for (Map.Entry<String, String[]> entry : JAVA_TYPES.entrySet()) {
			String[] javaTypes = entry.getValue();
			for (int i = 0; i < javaTypes.length; i++) {
				if (javaTypes[i].equals(name)) {
					return entry.getKey();
				}
			}
		}
		return null;
	}

	static HashSet<String> set(String... names) {
		HashSet<String> result = new HashSet<String>();
		for (int i = 0; i < names.length; i++) {
			result.add(names[i]);
		}
		return result;
	}
}
