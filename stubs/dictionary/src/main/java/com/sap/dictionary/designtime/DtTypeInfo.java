// Stands in for the Java Dictionary design-time library (com.sap.dictionary.designtime):
// facts about the built-in types and their JDBC types (NOT NULL support, initial defaults).
package com.sap.dictionary.designtime;

import com.sap.ide.metamodel.dictionary.datatype.BooleanEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class DtTypeInfo {

	private static final String[] LOB_TYPES = { "CLOB", "BLOB" };

	static boolean isLob(String jdbcTypeName) {
		return Arrays.asList(LOB_TYPES).contains(jdbcTypeName);
	}

	/** Returns a new set of the names of all built-in types. */
	public static HashSet getBuiltInTypes() {
		return new HashSet<String>(DdMapping.getBuiltInTypes());
	}

	/** Returns the JDBC types whose columns cannot be declared NOT NULL. */
	public static ArrayList getJdbcTypesWithoutNotNull() {
		return new ArrayList<String>(Arrays.asList(LOB_TYPES));
	}

	/**
	 * Returns the value a column of the given JDBC type is initialised with, or "" if the type has
	 * no such value.
	 */
	public static String getDefaultDefault(String jdbcTypeName) {
		if ("VARCHAR".equals(jdbcTypeName)) {
			return " ";
		}
		if (DdMapping.set("DECIMAL", "DOUBLE", "REAL", "INTEGER", "BIGINT", "SMALLINT", "TINYINT").contains(jdbcTypeName)) {
			return "0";
		}
		if ("DATE".equals(jdbcTypeName)) {
			return "1970-01-01";
		}
		if ("TIME".equals(jdbcTypeName)) {
			return "00:00:00";
		}
		if ("TIMESTAMP".equals(jdbcTypeName)) {
			return "1970-01-01 00:00:00.0";
		}
		return "";
	}

	/**
	 * Proposes NOT NULL for columns of the given JDBC type: for key fields and for types with an
	 * initial default, never for types that cannot be NOT NULL.
	 */
	public static BooleanEnum getNotNullProposal(String jdbcTypeName, boolean isKey) {
		if (jdbcTypeName == null || jdbcTypeName.length() == 0 || isLob(jdbcTypeName)) {
			return BooleanEnum.FALSE;
		}
		if (isKey || getDefaultDefault(jdbcTypeName).length() > 0) {
			return BooleanEnum.TRUE;
		}
		return BooleanEnum.FALSE;
	}
}
