package com.sap.ide.es.ws.mm.services.internal.service;

import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.mmservices.core.IMMService;

/**
 * A Service for creating new web service service definitions.
 */
public interface IServiceCreationService extends IMMService
{
	/**
	 * The web service definition which will be created by this service.
	 * 
	 * This method returns <code>null</code> before {@link #execute()} is called.
	 * 
	 * @return The web service definition which will be created by this service.
	 */
	Service getCreatedService();

	/**
	 * The ServiceCollection which will be modified by this service.<br>
	 * <br>
	 * The new web service definition will be inserted into this ServiceCollection.
	 * 
	 * @return The modified ServiceCollection.
	 */
	ServiceCollection getCreatedOrModifiedServiceCollection();
}
