package com.sap.ide.es.ws.mm.services.internal.consumercollection;

import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.services.internal.consumercollection.impl.ConsumerCollectionCreationServiceCopyImpl;
import com.sap.ide.es.ws.mm.services.internal.consumercollection.impl.ConsumerCollectionCreationServiceNewImpl;
import com.sap.ide.es.ws.mm.services.internal.general.BaseCollectionDeletionServiceImpl;
import com.sap.ide.es.ws.mm.services.internal.general.BaseMdoRefactoringServiceImpl;
import com.sap.ide.es.ws.mm.services.internal.general.dataprovider.MdoIdentifier;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.mmservices.core.IMMService;

/**
 * Creation of services for consumer collections.
 */
public class ConsumerCollectionServiceFactory {

    /**
     * Create service for creation of a Consumer Collection.
     * 
     * @param mm The Web Services Metamodel instance
     * @param dataProvider the dataProvider
     * @return the service
     */
    public static IConsumerCollectionCreationService createConsumerCollection(Metamodel mm, MdoIdentifier dataProvider) {
        // The returned service does nothing until it is executed, so the collection exists only
        // after execution.
        return new ConsumerCollectionCreationServiceNewImpl(mm, dataProvider);
    }

    /**
     * Create a new ConsumerCollection by copying the provided one to the provided package
     * 
     * @param consumerCollection - the consumer collection to be copied
     * @param newPackage - the package to be used for initialization
     * @param newName - the newName to be used for initialization
     * @param deep - whether the consumers of the collection are copied as well
     * @return the service
     */
    public static IConsumerCollectionCreationService copyConsumerCollection(ConsumerCollection consumerCollection,
        String newName, String newPackage, boolean deep) {
        // The arguments go on as newName, newPackage, deep, which is not the order listed in the
        // parameter docs above.
        return new ConsumerCollectionCreationServiceCopyImpl(consumerCollection, newName, newPackage, deep);
    }
    
    /**
     * Create a new ConsumerCollection by copying the provided one
     * 
     * @param consumerCollection - the consumer collection to be copied
     * @param newName - the newName to be used for initialization
     * @param deep - whether the consumers of the collection are copied as well
     * @return the service
     */
    public static IConsumerCollectionCreationService copyConsumerCollection(ConsumerCollection consumerCollection,
        String newName, boolean deep) {        
        // The copy stays in the package of the original, so newName must differ from the original
        // name to avoid a clash there.
        return new ConsumerCollectionCreationServiceCopyImpl(consumerCollection, newName,
            consumerCollection.getPackage(), deep);
    }    

    /**
     * Create service for deleting the specified consumer collection.
     * 
     * @param consumerCollection the consumer collection
     * 
     */
    public static IMMService deleteConsumerCollection(ConsumerCollection consumerCollection, boolean deep) {
        // The single collection is wrapped in a one-element array so that it follows the same
        // deletion path as the array form.
        return new BaseCollectionDeletionServiceImpl(new ConsumerCollection[] {consumerCollection}, deep);
    }

    
    /**
     * Create service for deleting the specified array of consumer collections.
     * 
     * @param consumerCollections the array of consumer collections
     * 
     */
    public static IMMService deleteConsumerCollections(ConsumerCollection[] consumerCollections, boolean deep) {
        // The array is passed on as given, so empty or null arrays are handled by the deletion
        // service.
        return new BaseCollectionDeletionServiceImpl(consumerCollections, deep);
    }

    
    /**
     * Create service for renaming a consumer collection.
     * 
     * @param consumerCollection the consumer collection
     * @param newName The new name of the consumer collection 
     * 
     */
    public static IMMService renameConsumerCollection(ConsumerCollection consumerCollection, String newName) {
        // Renaming goes through the generic refactoring service, which is shared with other
        // development objects.
        return new BaseMdoRefactoringServiceImpl(consumerCollection, newName);
    }
}
