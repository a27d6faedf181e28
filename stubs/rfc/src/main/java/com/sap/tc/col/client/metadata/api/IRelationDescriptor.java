// Stands in for the service-module browser's metadata API (com.sap.tc.col.client.metadata): a relation from one aspect
// to another, with the cardinality of its target.
package com.sap.tc.col.client.metadata.api;

import com.sap.tc.cmi.metadata.CMICardinality;

public interface IRelationDescriptor {
	String getName();

	IAspectDescriptor getSourceAspectDescriptor();

	IAspectDescriptor getTargetAspectDescriptor();

	CMICardinality getAttributeTargetCardinality();
}
