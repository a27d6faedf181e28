// Stands in for the service-module browser's metadata API (com.sap.tc.col.client.metadata): an action on an aspect's
// rows, with its optional input parameters.
package com.sap.tc.col.client.metadata.api;

public interface IAspectActionDescriptor {
	String getName();

	/** Null when the action takes no parameters. */
	IStructureDescriptor getInputParameters();
}
