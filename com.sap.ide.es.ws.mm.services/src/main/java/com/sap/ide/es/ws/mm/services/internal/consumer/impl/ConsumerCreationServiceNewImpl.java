package com.sap.ide.es.ws.mm.services.internal.consumer.impl;

import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.services.internal.consumercollection.ConsumerCollectionServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.consumercollection.IConsumerCollectionCreationService;
import com.sap.ide.es.ws.mm.services.internal.general.dataprovider.MdoIdentifier;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MDOSet;
import com.sap.ide.mmservices.core.MMServiceException;

/**
 * Consumer creation service for models that don't necessarily have
 * a consumerCollection in the model tree yet.
 * 
 * In this case, a missing collection will be created at execution time for the
 * user automatically.
 *
 */
public class ConsumerCreationServiceNewImpl extends
		BaseConsumerCreationServiceImpl {
	
	private MdoIdentifier consumerIdentifier;
	private MdoIdentifier collectionIdentifier;
	/**
	 * This is null until doExecute creates it when the collection-identifier constructor was used.
	 */
	protected ConsumerCollection consumerCollection;
	private Metamodel metamodel;
	
	/**
	 * Constructor.
	 * 
	 * @param mm The metamodel.
	 * @param collectionIdentifier The identifier of the <code>ConsumerCollection</code> to be created.
	 * @param consumerIdentifier The for work-/location information holding identifier.
	 */
	public ConsumerCreationServiceNewImpl(Metamodel mm, MdoIdentifier collectionIdentifier, MdoIdentifier consumerIdentifier){
		this.metamodel = mm;
		this.collectionIdentifier = collectionIdentifier;
		this.consumerIdentifier = consumerIdentifier;
	}
	
	/**
	 * Constructor.
	 * 
	 * @param consumerCollection The <code>ConsumerCollection</code> in which the new consumer will be created.
	 * @param consumerIdentifier The for work-/location information holding identifier.
	 * @throws NullPointerException if consumer collection is <code>null</code>.
	 */
	public ConsumerCreationServiceNewImpl(ConsumerCollection consumerCollection, MdoIdentifier consumerIdentifier){
		this.metamodel = consumerCollection.getMetamodel();
		this.consumerCollection = consumerCollection;
		this.consumerIdentifier = consumerIdentifier;		
	}	
	
	public ConsumerCollection getCreatedOrModifiedConsumerCollection() {
		return consumerCollection;
	}
	
	/**
	 * A non-null collectionIdentifier means the collection is new. In that case it is listed among
	 * the created objects instead of the ones to modify.
	 */
	public MDOChangeInfo getAffectedObjects() {
		MDOChangeInfo changeInfo = new MDOChangeInfo(metamodel);
		if(collectionIdentifier == null)
			changeInfo.getMDOsToModify().add(consumerCollection);
		return changeInfo;
	}

	@Override
	public MDOSet getCreatedMDOs() {
		// Before execution with an existing collection, this returns null rather than an empty
		// set.
		if (mdo == null && collectionIdentifier == null)
			return null;
		
		MDOSet mdoSet = new MDOSet(metamodel);
		if (mdo != null)
			mdoSet.add(mdo);
		if (collectionIdentifier != null)
			mdoSet.add(consumerCollection);
		
		return mdoSet;
	}

	protected void doExecute() {
		try {
			// Let's create a collection if necessary
			if (consumerCollection == null) {
				// If canExecute is false, consumerCollection stays null and the next statement
				// throws NullPointerException.
				IConsumerCollectionCreationService collectionCreationService = ConsumerCollectionServiceFactory.createConsumerCollection(metamodel, collectionIdentifier);
				if (collectionCreationService.canExecute()) {
					collectionCreationService.execute();
					consumerCollection = collectionCreationService.getCreatedConsumerCollection();					
				}
			}
			
			//Create consumer
			WebServicesRoot root = (WebServicesRoot) consumerCollection.getMetamodel().getRoot(WebServicesRoot.class);
			// The three-argument overload is used only when a non-default source path is given.
			// Otherwise the default location applies.
			if(consumerIdentifier.getNonDefaultSourcePathIdentifier() != null){
				mdo = root.createConsumer(consumerIdentifier.getPackageName(), consumerIdentifier.getLocalName(), consumerIdentifier.getNonDefaultSourcePathIdentifier());
			} else {
				mdo = root.createConsumer(consumerIdentifier.getPackageName(), consumerIdentifier.getLocalName());
			}

			Consumer consumer = getCreatedConsumer();
			
			//Create Interface-description of consumer
			consumer.createInterfaceDescription(consumerIdentifier.getLocalName());			
			
			//Consumer Collection handling
			consumerCollection.addConsumer(consumer);
			
		} catch (CreateException e) {
			throw new MMServiceException(this.getClass(), "execute", "Object could not be created", e);
		}
	}
}
