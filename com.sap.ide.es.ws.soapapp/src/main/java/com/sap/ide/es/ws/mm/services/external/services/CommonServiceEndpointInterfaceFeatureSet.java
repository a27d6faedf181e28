package com.sap.ide.es.ws.mm.services.external.services;

/**
 * Interface for feature sets. Represents both rt variant feature sets and web service feature sets.
 * 
 * 
 */
public interface CommonServiceEndpointInterfaceFeatureSet extends CommonFeatureSet {

}
