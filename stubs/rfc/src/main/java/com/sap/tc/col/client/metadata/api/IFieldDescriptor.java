// Stands in for the service-module browser's metadata API (com.sap.tc.col.client.metadata): a field of a structure and
// its backend type name.
package com.sap.tc.col.client.metadata.api;

public interface IFieldDescriptor {
	String getName();

	String getType();
}
