/*
 * Declares the feature-set methods shared by runtime and design-time variants. Operation feature
 * sets are keyed by operation name, with create, check, count, lookup and array retrieval. The
 * service endpoint interface feature set is checked and fetched without a name, and it can be
 * created with or without one.
 */
package com.sap.ide.es.ws.mm.services.external.services;

/**
 * Interface for methods common for rt and dt variants. Not for instantiation!
 */

public interface CommonVariant extends CommonWebServicesBaseObject {

	public CommonOperationFeatureSet createOperationFeatureSet( String operation ) throws CommonCreateException;
	public boolean hasOperationFeatureSet( String operation );
	public int getOperationFeatureSetCount();
	public CommonOperationFeatureSet getOperationFeatureSet( String operation );
	public CommonOperationFeatureSet[] getOperationFeatureSets();

	public CommonServiceEndpointInterfaceFeatureSet createServiceEndpointInterfaceFeatureSet() throws CommonCreateException;
	public CommonServiceEndpointInterfaceFeatureSet createServiceEndpointInterfaceFeatureSet( String name ) throws CommonCreateException;
	public boolean hasServiceEndpointInterfaceFeatureSet();
	public CommonServiceEndpointInterfaceFeatureSet getServiceEndpointInterfaceFeatureSet();
	
	public void setValueOf( String featureName, String propertyName, String propertyValue );
}
