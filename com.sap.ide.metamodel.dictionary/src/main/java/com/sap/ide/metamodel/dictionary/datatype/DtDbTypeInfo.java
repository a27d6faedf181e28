package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

/**
 * Gives the native type name and the JDBC type name for one database value of DatabaseEnum.
 */
public interface DtDbTypeInfo extends DtDictionaryObject {

	/*
	 * setter and getter for attribute database
	 */
	public void setDatabase(DatabaseEnum database);
	public DatabaseEnum getDatabase();

	/*
	 * setter and getter for attribute databaseTypeName
	 */
	public void setDatabaseTypeName(String databaseTypeName);
	public String getDatabaseTypeName();

	/*
	 * setter and getter for attribute jdbcTypeName
	 */
	public void setJdbcTypeName(String jdbcTypeName);
	public String getJdbcTypeName();

}
