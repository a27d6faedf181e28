// Stands in for the Java Dictionary design-time library (com.sap.dictionary.designtime):
// helper rules on table columns.
package com.sap.dictionary.designtime;

public class DtHelper {

	/** A database default can be set unless the column becomes a LOB or has no JDBC type. */
	public static boolean dbDefaultCanBeSet(String builtInType, int length) {
		String jdbcTypeName = DdMapping.getJdbcTypeName(builtInType, length);
		return jdbcTypeName != null && !DtTypeInfo.isLob(jdbcTypeName);
	}
}
