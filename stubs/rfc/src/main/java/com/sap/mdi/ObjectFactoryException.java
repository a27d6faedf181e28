// Stands in for the RFC metadata access API (com.sap.mdi): the metadata of a client cannot be reached.
package com.sap.mdi;

public class ObjectFactoryException extends RuntimeException {
	public ObjectFactoryException(String message) {
		super(message);
	}
}
