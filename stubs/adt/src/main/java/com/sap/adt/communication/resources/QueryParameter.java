/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): a query parameter of a
 * REST call.
 */
package com.sap.adt.communication.resources;

public class QueryParameter implements IQueryParameter {

	private final String name;

	private final String value;

	public QueryParameter(String name, String value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getValue() {
		return value;
	}
}
