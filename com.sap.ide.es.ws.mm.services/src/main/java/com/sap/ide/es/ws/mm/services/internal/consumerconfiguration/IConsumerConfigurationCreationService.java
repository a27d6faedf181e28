package com.sap.ide.es.ws.mm.services.internal.consumerconfiguration;

import com.sap.ide.es.ws.mm.libs.configuration.consumer.ConsumerConfiguration;
import com.sap.ide.mmservices.core.IMMService;

/**
 * Interface for consumer configuration creation service.
 */
public interface IConsumerConfigurationCreationService extends IMMService {
    
    /**
     * Get the consumer configuration created by this service.
     * 
     * @return the created consumer configuration. Undefined if the service 
     *         was not yet executed.
     */
    ConsumerConfiguration getCreatedConsumerConfiguration();
    
}
