package com.sap.ide.es.ws.mm.services.internal.servicecollection;

import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.mmservices.core.IMMService;

/**
 * Service to create a new service collection.
 */
public interface IServiceCollectionCreationService extends IMMService {

    /**
     * Returns the service collection created.
     * @return Created service collection.
     */
    ServiceCollection getCreatedServiceCollection();
}
