// Stands in for the Java Dictionary design-time library (com.sap.dictionary.designtime):
// which facets a built-in type admits, and whether a database default fits its column.
package com.sap.dictionary.designtime;

import com.sap.ide.metamodel.dictionary.datatype.BooleanEnum;

import java.math.BigDecimal;
import java.util.HashSet;

public class DtSimpleTypeChecker {

	private static final String[] VALUE_CONSTRAINTS = { "minInclusive", "maxInclusive", "minExclusive", "maxExclusive" };

	/**
	 * Returns the schema facets (length and value constraints) valid for the built-in type, or null
	 * for an unknown type.
	 */
	public static HashSet getValidConstraints(String builtInType) {
		if (!DdMapping.getBuiltInTypes().contains(builtInType)) {
			return null;
		}
		if ("string".equals(builtInType)) {
			return DdMapping.set("length", "minLength", "maxLength", "pattern");
		}
		if ("binary".equals(builtInType)) {
			return DdMapping.set("length", "minLength", "maxLength");
		}
		if ("boolean".equals(builtInType)) {
			return new HashSet<String>();
		}
		HashSet<String> result = DdMapping.set(VALUE_CONSTRAINTS);
		if ("decimal".equals(builtInType)) {
			result.add("totalDigits");
			result.add("fractionDigits");
		}
		return result;
	}

	/**
	 * Returns the external representation attributes valid for the built-in type, or null for an
	 * unknown type.
	 */
	public static HashSet getValidRepresentations(String builtInType) {
		if (!DdMapping.getBuiltInTypes().contains(builtInType)) {
			return null;
		}
		if ("string".equals(builtInType)) {
			return DdMapping.set("maxExternalLength", "format", "uppercase", "translateFlag", "readOnly");
		}
		if ("binary".equals(builtInType) || "boolean".equals(builtInType)) {
			return DdMapping.set("readOnly");
		}
		return DdMapping.set("maxExternalLength", "format", "readOnly");
	}

	/**
	 * Checks a database default against the column's JDBC type, built-in type and length. Returns ""
	 * if it fits, else the reason, prefixed with the given field name if there is one.
	 */
	public static String checkDbDefaultContent(String dbDefault, BooleanEnum notNull, String jdbcTypeName,
			String builtInType, int length, String fieldName) {
		if (dbDefault == null || dbDefault.length() == 0) {
			return "";
		}
		String message = null;
		if (DtTypeInfo.isLob(jdbcTypeName)) {
			message = "A default value cannot be set for JDBC type " + jdbcTypeName;
		} else if ("string".equals(builtInType)) {
			if (length > 0 && dbDefault.length() > length) {
				message = "The default value '" + dbDefault + "' is longer than " + length + " characters";
			}
		} else if (!fitsType(dbDefault, builtInType)) {
			message = "The default value '" + dbDefault + "' is not a valid " + builtInType + " value";
		}
		if (message == null) {
			return "";
		}
		return fieldName == null || fieldName.length() == 0 ? message : fieldName + ": " + message;
	}

	private static boolean fitsType(String value, String builtInType) {
		try {
			if ("integer".equals(builtInType)) {
				Integer.parseInt(value);
			} else if ("long".equals(builtInType)) {
				Long.parseLong(value);
			} else if ("short".equals(builtInType)) {
				Short.parseShort(value);
			} else if ("byte".equals(builtInType)) {
				Byte.parseByte(value);
			} else if ("decimal".equals(builtInType)) {
				new BigDecimal(value);
			} else if ("double".equals(builtInType) || "float".equals(builtInType)) {
				Double.parseDouble(value);
			} else if ("date".equals(builtInType)) {
				java.sql.Date.valueOf(value);
			} else if ("time".equals(builtInType)) {
				java.sql.Time.valueOf(value);
			} else if ("timestamp".equals(builtInType)) {
				java.sql.Timestamp.valueOf(value);
			} else if ("boolean".equals(builtInType)) {
				return "true".equals(value) || "false".equals(value);
			}
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
