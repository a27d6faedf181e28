package com.sap.ide.es.ws.mm.services.internal.consumercollection.impl;

import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.services.internal.general.util.Helper;
import com.sap.ide.es.ws.mm.services.internal.general.util.WsGUIDGenerator;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.IncompleteRefactoringInfoException;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;

import java.net.UnknownHostException;

/**
 * Creation of consumer collection using copy.
 */
public class ConsumerCollectionCreationServiceCopyImpl extends BaseConsumerCollectionCreationServiceImpl {

    /** the OriginalConsumerCollection */
    private ConsumerCollection originalConsumerCollection;

    /** the newName of the new consumer collection */
    private String newName;

    /** the newPackage of the new consumer collection */
    private String newPackage;

    /** whether the consumers of the collection are copied as well */
    private boolean deepCopy;

    /**
     * Constructor.
     * 
     * @param consumerCollection the consumer collection to be copied
     * @param newPackage the package of the new consumer collection
     * @param newName The new name of the collection
     * @param deep To indicate if the complete collection must be copied
     */
    public ConsumerCollectionCreationServiceCopyImpl(ConsumerCollection consumerCollection, String newName,
        String newPackage, boolean deep) {
        this.originalConsumerCollection = consumerCollection;
        this.newName = newName;
        this.newPackage = newPackage;
        this.deepCopy = deep;
    }
    
    /**
     * The execute method.
     */
    @Override
    public void doExecute() {
        try {
            // The collection is copied first, because the deep branch below adds the copied
            // consumers to it through getCreatedConsumerCollection().
            mdo = (ConsumerCollection)Helper.copyMainDevelopmentObject(this.originalConsumerCollection, this.newName,
                this.newPackage);
            if (this.deepCopy) {
                Consumer[] originalConsumers = this.originalConsumerCollection.getConsumers();
                for (int i = 0; i < originalConsumers.length; i++) {
                    // Each consumer copy keeps the package of its original consumer and gets
                    // "_Cpy" appended to its name, so "Order" becomes "Order_Cpy". A second deep
                    // copy of the same collection would therefore produce the same consumer names
                    // again.
                    Consumer consumer = (Consumer)Helper.copyMainDevelopmentObject(originalConsumers[i],
                        originalConsumers[i].getName() + "_Cpy", originalConsumers[i].getPackage());
                    // The copied consumer is added to the new collection, not the original one, so
                    // the original's membership is left unchanged.
                    getCreatedConsumerCollection().addConsumer(consumer);
                }
            }
        } catch (CreateException e) {
            // Both creation failures are rethrown as the same unchecked service exception, which
            // leaves any objects already copied in place.
            throw new MMServiceException(getClass(), "execute", "ConsumerCollection could not be created", e);
        } catch (IncompleteRefactoringInfoException e) {
            throw new MMServiceException(getClass(), "execute", "ConsumerCollection could not be created", e);
        }
        try {
            // The copy starts out with the original's identity, so it needs a fresh GUID to be
            // told apart from the original.
            getCreatedConsumerCollection().setGuid(WsGUIDGenerator.generateGuid());
        } catch (UnknownHostException e) {
            // The cause is not attached here, so only the message tells callers why GUID
            // generation failed.
            throw new MMServiceException(getClass(), "execute", "Could not generate GUID");
        }
    }

    /**
     * @return The MDOSet with the created consumers
     */
    @Override
    public MDOSet getCreatedMDOs() {

        /** Create General MdoSet */
        MDOSet result = super.getCreatedMDOs();
        if (this.deepCopy) {
            // With a deep copy, the collection's current consumers are reported as created as
            // well, so they are persisted or undone together with the collection.
            result.add(getCreatedConsumerCollection().getConsumers());
        }
        return result;
    }
}
