package com.sap.ide.es.ws.mm.libs.variant;

/**
 * A variant service endpoint interface feature set element.
 * 
 * The service endpoint interface feature set contains features of the service endpoint interface.
 */
public interface ServiceEndpointInterfaceFeatureSet extends FeatureSet {

}
