package com.sap.ide.es.ws.mm.services.internal.consumer;

import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.mmservices.core.IMMService;

public interface IConsumerCreationService extends IMMService {
	
	/**
	 * Returns the created consumer if available, of course only after successfully executing the <code>IConsumerCreationService</code>.
	 * @return the created consumer if the <code>IConsumerCreationService</code> was executed successfully.
	 */
    public Consumer getCreatedConsumer();
    
    /**
     * The copy implementation returns null here, while the new-consumer implementation returns the
     * target or newly created collection.
     */
    public ConsumerCollection getCreatedOrModifiedConsumerCollection();
    
}
