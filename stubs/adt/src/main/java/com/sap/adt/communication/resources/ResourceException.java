/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): an error answer of a REST
 * call, with the HTTP status, the backend's exception type and its properties.
 */
package com.sap.adt.communication.resources;

import java.util.Collections;
import java.util.Map;

public class ResourceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/** The properties the backend sent with the exception. */
	public static class ExceptionData {

		private final Map<String, String> properties;

		public ExceptionData(Map<String, String> properties) {
			this.properties = properties;
		}

		public Map<String, String> getProperties() {
			return properties;
		}
	}

	private final int status;

	private final String exceptionType;

	private final ExceptionData exceptionData;

	public ResourceException(int status, String exceptionType, String message, Map<String, String> properties) {
		super(message);
		this.status = status;
		this.exceptionType = exceptionType;
		this.exceptionData = new ExceptionData(properties != null ? properties : Collections.<String, String> emptyMap());
	}

	public int getStatus() {
		return status;
	}

	public String getExceptionType() {
		return exceptionType;
	}

	public ExceptionData getExceptionData() {
		return exceptionData;
	}
}
