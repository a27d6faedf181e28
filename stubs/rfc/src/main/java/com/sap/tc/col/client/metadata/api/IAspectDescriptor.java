// Stands in for the service-module browser's metadata API (com.sap.tc.col.client.metadata): an aspect (data
// structure) of a service module.
package com.sap.tc.col.client.metadata.api;

public interface IAspectDescriptor {
	String getName();

	String getDescription();
}
