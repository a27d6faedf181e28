// Stands in for the service-module browser's metadata API (com.sap.tc.col.client.metadata): a query of a service
// module, its optional input parameters and the aspect of its result.
package com.sap.tc.col.client.metadata.api;

public interface IQueryDescriptor {
	String getName();

	String getDescription();

	/** Null when the query takes no parameters. */
	IStructureDescriptor getInputParameters();

	IAspectDescriptor getResultAspectDescriptor();
}
