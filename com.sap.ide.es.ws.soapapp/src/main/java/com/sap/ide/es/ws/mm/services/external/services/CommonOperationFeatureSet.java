package com.sap.ide.es.ws.mm.services.external.services;

/**
 * Interface for feature sets. Represents the feature sets attached to web service operations.
 * 
 * 
 */
public interface CommonOperationFeatureSet extends CommonFeatureSet {
	
	/**
	 * The operation name ties this set to one web service operation.
	 */
	public void setOperationName( String operationName );
	public String getOperationName();	
	public String getName();
}
