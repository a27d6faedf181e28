package com.sap.ide.es.ws.mm.services.external.services;

/**
 * Interface for properties. Represents both properties for feature sets of a web service feature sets and for rt variants.
 * 
 * 
 */
public interface CommonProperty extends CommonWebServicesBaseObject {

	/**
	 * Values are kept as strings whatever the property's kind.
	 */
	public void setValue( String value );
	public String getValue();
	public String getName();
}
