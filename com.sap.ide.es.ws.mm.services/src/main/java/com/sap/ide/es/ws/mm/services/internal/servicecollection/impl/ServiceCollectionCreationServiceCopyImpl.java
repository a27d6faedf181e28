/*
 * Creates a service collection by copying an existing one under a new name and package through
 * Helper, then gives the copy a newly generated GUID. Creation and GUID errors are rethrown as
 * MMServiceException, which doExecute throws without declaring it.
 */
package com.sap.ide.es.ws.mm.services.internal.servicecollection.impl;

import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.services.internal.general.util.Helper;
import com.sap.ide.es.ws.mm.services.internal.general.util.WsGUIDGenerator;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.IncompleteRefactoringInfoException;
import com.sap.ide.mmservices.core.MMServiceException;

import java.net.UnknownHostException;

/**
 * Creates a service collection as a copy of an existing one
 */
public class ServiceCollectionCreationServiceCopyImpl extends BaseServiceCollectionCreationServiceImpl {

    /**
     * Set once in the constructor. The two-argument factory method passes the original's own
     * package as newPackage.
     */
    private ServiceCollection originalServiceCollection;
    private String newName;
    private String newPackage;

    public ServiceCollectionCreationServiceCopyImpl(ServiceCollection aServiceCollection, String aNewName, String aNewPackage) {
        super();
        this.originalServiceCollection = aServiceCollection;
        this.newName = aNewName;
        this.newPackage = aNewPackage;
    }

    /**
     * {@inheritDoc}
     */
    public void doExecute() {
        // create the service collection
        try{
            // mdo has to be assigned before the GUID step, because getCreatedServiceCollection
            // reads it and would return null otherwise.
            mdo = Helper.copyMainDevelopmentObject(originalServiceCollection, newName, newPackage );
            // generate the guid
            getCreatedServiceCollection().setGuid( WsGUIDGenerator.generateGuid() );
        } catch( CreateException e ) {
            throw new MMServiceException( getClass(), "execute", "ServiceCollection could not be created", e );
        } catch( IncompleteRefactoringInfoException e ) {
            throw new MMServiceException( getClass(), "execute", "ServiceCollection could not be created", e );
        } catch( UnknownHostException e ){
        	// Unlike the other two branches, this one does not pass the UnknownHostException as
        	// the cause of the new exception.
        	throw new MMServiceException( getClass(), "execute", "Could not generate GUID" );
        }
    }
}
