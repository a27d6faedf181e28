/*
 * Exposes the object that a subclass's doExecute created, held in the inherited mdo field, as a
 * ServiceCollection, so both creation variants share one getter.
 */
package com.sap.ide.es.ws.mm.services.internal.servicecollection.impl;

import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.services.internal.general.BaseMdoCreationServiceImpl;
import com.sap.ide.es.ws.mm.services.internal.servicecollection.IServiceCollectionCreationService;

/**
 * Implements base functionality for the service collection creation services.
 */
public abstract class BaseServiceCollectionCreationServiceImpl extends BaseMdoCreationServiceImpl implements IServiceCollectionCreationService {

    public ServiceCollection getCreatedServiceCollection(){
        // Returns null until doExecute has stored a created object in mdo.
        if( mdo != null ){
            return (ServiceCollection) mdo;
        }
        return null;
    }
}
