/*
 * Creates a new service collection under the metamodel's WebServicesRoot and then assigns it a
 * newly generated GUID. The package, local name and optional source path come from the
 * MdoIdentifier given at construction. Failures surface as MMServiceException.
 */
package com.sap.ide.es.ws.mm.services.internal.servicecollection.impl;

import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.services.internal.general.dataprovider.MdoIdentifier;
import com.sap.ide.es.ws.mm.services.internal.general.util.WsGUIDGenerator;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.mmservices.core.MMServiceException;

import java.net.UnknownHostException;

/**
 * Creates a new service collection from the service collection data provider
 */
public class ServiceCollectionCreationServiceNewImpl extends BaseServiceCollectionCreationServiceImpl {

    private Metamodel mm;
    private MdoIdentifier collectionDataProvider;

    public ServiceCollectionCreationServiceNewImpl(Metamodel mm, MdoIdentifier info) {
        super();
        this.mm = mm;
        this.collectionDataProvider = info;
    }

    /**
     * {@inheritDoc}
     */
    public void doExecute() {
    	// The root is looked up on each execution rather than kept in a field, so mm must be
    	// non-null by the time doExecute runs.
    	WebServicesRoot root = (WebServicesRoot) mm.getRoot(WebServicesRoot.class);
        // create the service collection
		try{
			// A non-null source path identifier selects the three-argument overload. Otherwise the
			// two-argument overload is used.
			if( collectionDataProvider.getNonDefaultSourcePathIdentifier() != null ) {
				mdo = root.createServiceCollection( collectionDataProvider.getPackageName(),
                                                    collectionDataProvider.getLocalName(),
                                                    collectionDataProvider.getNonDefaultSourcePathIdentifier() );
			} else {
				mdo = root.createServiceCollection( collectionDataProvider.getPackageName(),
                                                    collectionDataProvider.getLocalName() );
			}
			// generate the guid
            try{
            	// Runs only after one of the branches above has assigned mdo, since the getter
            	// reads mdo.
            	getCreatedServiceCollection().setGuid( WsGUIDGenerator.generateGuid() );
            }catch( UnknownHostException e ){
            	// MMServiceException is unchecked, so it passes through the outer catch, which
            	// handles only CreateException.
            	throw new MMServiceException( getClass(), "execute", "Could not generate GUID" );
            }
		}catch( CreateException e ){
			throw new MMServiceException( getClass(), "execute", "Object could not be created", e );
		}
    }
}
