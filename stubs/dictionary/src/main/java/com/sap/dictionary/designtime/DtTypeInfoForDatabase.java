// Stands in for the Java Dictionary design-time library (com.sap.dictionary.designtime):
// the JDBC type a built-in type maps to on one database ("DEFAULT" for the portable mapping).
package com.sap.dictionary.designtime;

public class DtTypeInfoForDatabase {

	private final String mDatabaseName;

	private final String mJavaSqlTypeName;

	public DtTypeInfoForDatabase(String databaseName, String javaSqlTypeName) {
		mDatabaseName = databaseName;
		mJavaSqlTypeName = javaSqlTypeName;
	}

	public String getDatabaseName() {
		return mDatabaseName;
	}

	public String getJavaSqlTypeName() {
		return mJavaSqlTypeName;
	}
}
