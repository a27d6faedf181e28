package com.sap.ide.es.ws.mm.services.internal.consumercollection;

import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.mmservices.core.IMMService;

/**
 * Interface for consumer collection creation service.
 */
public interface IConsumerCollectionCreationService extends IMMService {
    
    /**
     * Get the consumer collection created by this service.
     * 
     * @return the created consumer collection. Undefined if the service 
     *         was not yet executed.
     */
    public ConsumerCollection getCreatedConsumerCollection();
    
}
