// Stands in for the service-module browser's metadata API (com.sap.tc.col.client.metadata): the value set of an aspect
// field: optional input parameters and the structure of its result rows.
package com.sap.tc.col.client.metadata.api;

public interface IValueSetDescriptor {
	String getName();

	/** Null when the value set takes no parameters. */
	IStructureDescriptor getInputParameters();

	IStructureDescriptor getResultStructureDescriptor();
}
