// Stands in for the service-module browser's metadata API (com.sap.tc.col.client.metadata): a query of a service
// module and the aspect of its result.
package com.sap.tc.col.client.metadata.api;

public interface IQueryDescriptor {
	String getName();

	String getDescription();

	IAspectDescriptor getResultAspectDescriptor();
}
