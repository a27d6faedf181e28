package com.sap.ide.es.ws.mm.services.internal.consumer.impl;

import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.services.internal.consumer.ConsumerServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.general.util.Helper;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.IncompleteRefactoringInfoException;
import com.sap.ide.mmservices.core.MDOChangeInfo;
import com.sap.ide.mmservices.core.MMServiceException;

/**
 * Service implementation for copying a <code>Consumer</code>.
 */
public class ConsumerCreationServiceCopyImpl extends
		BaseConsumerCreationServiceImpl {

	private Consumer originalConsumer;
	private String newName;
	private String newPackage;

	/**
	 * Constructor.
	 * 
	 * @param consumer the original consumer to be copied
	 * @param newName The new name of the copied consumer
	 * @param targetPackage The package in which the consumer will be copied.
	 */
	public ConsumerCreationServiceCopyImpl(Consumer consumer, String newName,
			String targetPackage) {
		this.originalConsumer = consumer;
		this.newName = newName;
		this.newPackage = targetPackage;
	}

	/**
	 * The copy goes into the original's existing collection, so no collection is reported as
	 * created here.
	 */
	public ConsumerCollection getCreatedOrModifiedConsumerCollection() {
		//For the <code>ConsumerCreationServiceCopyImpl</code> no ConsumerCollection will be created or modified.
		return null;
	}
	
	public void doExecute() {
		try {
			
			mdo = (Consumer) Helper.copyMainDevelopmentObject(this.originalConsumer,
					this.newName, this.newPackage);
			
		} catch (CreateException e) {
			throw new MMServiceException(this.getClass(),
				"execute",
				"Service could not be created",
				e);
		} catch (IncompleteRefactoringInfoException e) {
			throw new MMServiceException(this.getClass(),
				"execute",
				"Service could not be created",
				e);
		}
		
		//Consumer Collection handling
		ConsumerCollection consumerCollection = ConsumerServiceFactory.getConsumerCollection(originalConsumer);
		consumerCollection.addConsumer(getCreatedConsumer());	
		
	}

	/**
	 * The collection is looked up again here, so it has to be the same one that doExecute adds the
	 * copy to.
	 */
	public MDOChangeInfo getAffectedObjects() {
		MDOChangeInfo changeInfo = new MDOChangeInfo(originalConsumer.getMetamodel());
		changeInfo.getAffectedMDOs().add(ConsumerServiceFactory.getConsumerCollection(originalConsumer));
		return changeInfo;
	}
}
