// Stands in for the service-module browser's metadata API (com.sap.tc.col.client.metadata): a service module with
// its queries, aspects, key aspects and relations.
package com.sap.tc.col.client.metadata.api;

public interface IServiceModuleDescriptor {
	String getName();

	IQueryDescriptor[] getQueryDescriptors();

	IAspectDescriptor[] getAspectDescriptors();

	IKeyAspectDescriptor[] getKeyAspectDescriptors();

	/** The relations of all aspects of the module. */
	IRelationDescriptor[] getRelationDescriptors();
}
