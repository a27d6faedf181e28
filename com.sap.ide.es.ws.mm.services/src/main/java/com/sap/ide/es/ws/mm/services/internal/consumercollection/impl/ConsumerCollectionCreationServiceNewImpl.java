/*
 * Builds a new consumer collection in the metamodel's web services root from the package, local
 * name and optional source path held by an identifier. It then gives the collection a generated
 * GUID. Failures in either step surface as MMServiceException.
 */
package com.sap.ide.es.ws.mm.services.internal.consumercollection.impl;

import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.services.internal.general.dataprovider.MdoIdentifier;
import com.sap.ide.es.ws.mm.services.internal.general.util.WsGUIDGenerator;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.mmservices.core.MMServiceException;

import java.net.UnknownHostException;

/**
 * Creation of new consumer collection.
 */
public class ConsumerCollectionCreationServiceNewImpl extends BaseConsumerCollectionCreationServiceImpl {

    /** The metamodel. */
    private Metamodel mm;

    /** The data provider identifying consumer collection MDO */
    private MdoIdentifier collectionDataProvider;

    /**
     * Constructor.
     * 
     * @param mm the metamodel
     * @param collectionDataProvider The data provider
     */
    public ConsumerCollectionCreationServiceNewImpl(Metamodel mm, MdoIdentifier collectionDataProvider) {
        this.mm = mm;
        this.collectionDataProvider = collectionDataProvider;
    }

    /**
     * The execute method.
     */
    @Override
    public void doExecute() {
        WebServicesRoot root = (WebServicesRoot)mm.getRoot(WebServicesRoot.class);
        try {
            // A non-null source path selects the three-argument create call. Otherwise the
            // two-argument call is used with package and local name only.
            if (this.collectionDataProvider.getNonDefaultSourcePathIdentifier() != null) {
                mdo =
                    root.createConsumerCollection(this.collectionDataProvider.getPackageName(),
                        this.collectionDataProvider.getLocalName(), this.collectionDataProvider
                            .getNonDefaultSourcePathIdentifier());
            } else {
                mdo =
                    root.createConsumerCollection(this.collectionDataProvider.getPackageName(),
                        this.collectionDataProvider.getLocalName());
            }
            // Reads the collection back through getCreatedConsumerCollection, so this step depends
            // on mdo having just been assigned above.
            try {
                getCreatedConsumerCollection().setGuid(WsGUIDGenerator.generateGuid());
            } catch (UnknownHostException e) {
                // The UnknownHostException is not attached as a cause here, unlike the
                // CreateException below.
                throw new MMServiceException(getClass(), "execute", "Could not generate GUID");
            }
        } catch (CreateException e) {
            // Thrown when either create call fails; the original exception is kept as the cause.
            throw new MMServiceException(getClass(), "execute", "Object could not be created", e);
        }

    }

}
