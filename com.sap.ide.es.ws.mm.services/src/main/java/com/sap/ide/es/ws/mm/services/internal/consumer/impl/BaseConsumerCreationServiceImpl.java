package com.sap.ide.es.ws.mm.services.internal.consumer.impl;

import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.services.internal.consumer.IConsumerCreationService;
import com.sap.ide.es.ws.mm.services.internal.general.BaseMdoCreationServiceImpl;

/**
  * Scenario base class for creation of Consumers.
  *
  */
public abstract class BaseConsumerCreationServiceImpl extends BaseMdoCreationServiceImpl implements IConsumerCreationService {

	/**
	 * Returns the created consumer if available, of course only after successfully executing this service.
	 * @return the created consumer if this service was executed successfully.
	 */
	public Consumer getCreatedConsumer() {
		// mdo is only set by doExecute, so this stays null before a successful execution. The cast
		// assumes subclasses only ever store a Consumer.
		if(mdo != null)
			return (Consumer) mdo;
		return null;
	}
}
