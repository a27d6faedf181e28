// Stands in for the service-module browser's metadata API (com.sap.tc.col.client.metadata): a service module with
// its queries and aspects.
package com.sap.tc.col.client.metadata.api;

public interface IServiceModuleDescriptor {
	String getName();

	IQueryDescriptor[] getQueryDescriptors();

	IAspectDescriptor[] getAspectDescriptors();
}
