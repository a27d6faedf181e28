// Stands in for the service-module browser's client API (com.sap.tc.col.client.generic): the service modules of a
// backend.
package com.sap.tc.col.client.generic.api;

import com.sap.tc.col.client.metadata.api.IServiceModuleDescriptor;

public interface IServiceFacade {
	String[] getServiceModuleNames();

	IServiceModuleDescriptor getServiceModuleDescriptor(String name);
}
