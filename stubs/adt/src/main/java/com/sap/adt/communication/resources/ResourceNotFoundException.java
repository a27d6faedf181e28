/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): the answer 404 of a REST
 * call.
 */
package com.sap.adt.communication.resources;

public class ResourceNotFoundException extends ResourceException {

	private static final long serialVersionUID = 1L;

	public ResourceNotFoundException(String message) {
		super(404, "ExceptionResourceNotFound", message, null);
	}
}
