/*
 * Adds a typed accessor to the shared creation base: the inherited mdo field, which a subclass's
 * doExecute fills, is returned cast to ConsumerCollection.
 */
package com.sap.ide.es.ws.mm.services.internal.consumercollection.impl;

import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.services.internal.consumercollection.IConsumerCollectionCreationService;
import com.sap.ide.es.ws.mm.services.internal.general.BaseMdoCreationServiceImpl;

/**
 * Base class for consumer collection creation service.
 */
public abstract class BaseConsumerCollectionCreationServiceImpl extends BaseMdoCreationServiceImpl implements IConsumerCollectionCreationService {

    @Override
    public ConsumerCollection getCreatedConsumerCollection() {
        // Before execution, or if nothing was assigned, this yields null.
        if (mdo != null) {
            return (ConsumerCollection)mdo;
        }
        return null;
    }
}
