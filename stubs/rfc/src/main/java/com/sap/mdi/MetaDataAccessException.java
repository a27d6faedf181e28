// Stands in for the RFC metadata access API (com.sap.mdi): failure while reading backend metadata.
package com.sap.mdi;

public class MetaDataAccessException extends Exception {
	public MetaDataAccessException(String message) {
		super(message);
	}
}
