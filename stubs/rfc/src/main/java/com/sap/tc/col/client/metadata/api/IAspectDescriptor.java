// Stands in for the service-module browser's metadata API (com.sap.tc.col.client.metadata): an aspect (data
// structure) of a service module with its value sets, actions and relations.
package com.sap.tc.col.client.metadata.api;

public interface IAspectDescriptor {
	String getName();

	String getDescription();

	IStructureDescriptor getStructure();

	/** The value set offered for a field of the aspect, null when the field has none. */
	IValueSetDescriptor getValueSetDescriptor(String fieldName);

	IAspectActionDescriptor[] getAspectActionDescriptors();

	IRelationDescriptor[] getRelationDescriptors();
}
