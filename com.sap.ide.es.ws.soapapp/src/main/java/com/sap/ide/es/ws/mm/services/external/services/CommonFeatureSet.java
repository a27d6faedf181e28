package com.sap.ide.es.ws.mm.services.external.services;

/**
 * Interface for feature sets. Represents both rt variant feature sets and web service feature sets.
 * 
 * 
 */
public interface CommonFeatureSet extends CommonWebServicesBaseObject {

	/**
	 * Throws CommonCreateException when the feature cannot be created.
	 */
	public CommonFeature createFeature( String featureName ) throws CommonCreateException;
	public boolean hasFeature( String featureName );
	public int getFeatureCount();
	public CommonFeature getFeature( String featureName );
	public CommonFeature[] getFeatures();
}
