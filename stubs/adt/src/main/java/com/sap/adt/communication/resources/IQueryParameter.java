/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): a query parameter of a
 * REST call.
 */
package com.sap.adt.communication.resources;

public interface IQueryParameter {

	String getName();

	String getValue();
}
