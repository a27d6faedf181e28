// Stands in for the service-module browser's metadata API (com.sap.tc.col.client.metadata): a flat structure of typed
// fields.
package com.sap.tc.col.client.metadata.api;

public interface IStructureDescriptor {
	String getName();

	int size();

	IFieldDescriptor getFieldDescriptor(int index);
}
