/*
 * Declares a feature as a named node holding nested features and properties, both keyed by name,
 * each with create, existence check, count, lookup and array retrieval, where creation can fail
 * with CommonCreateException.
 */
package com.sap.ide.es.ws.mm.services.external.services;

public interface CommonFeature extends CommonWebServicesBaseObject {

	public CommonFeature createFeature( String featureName ) throws CommonCreateException;
	public boolean hasFeature( String featureName );
	public int getFeatureCount();
	public CommonFeature getFeature( String featureName );
	public CommonFeature[] getFeatures();
	public CommonProperty createProperty( String PropertyName ) throws CommonCreateException;
	public boolean hasProperty( String propertyName );
	public int getPropertyCount();
	public CommonProperty getProperty( String propertyName ); 
	public CommonProperty[] getProperties();
	public String getName();
}
