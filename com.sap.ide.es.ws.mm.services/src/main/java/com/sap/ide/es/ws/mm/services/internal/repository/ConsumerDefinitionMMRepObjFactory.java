/*
 * Wraps a consumer in an MMRepositoryObject for a project location, using the type tag Consumer
 * and the consumer's qualified name.
 */
package com.sap.ide.es.ws.mm.services.internal.repository;

import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class ConsumerDefinitionMMRepObjFactory {
	public static MMRepositoryObject getConsumerDefinitionMMRepositoryObject(
			Consumer consumer,
			String projectLocation,
			boolean includesAllLanguageFiles) {
		Metamodel metamodel = consumer.getRoot().getMetamodel();
		MMRepositoryObject repositoryObject = new MMRepositoryObject(metamodel, projectLocation, "Consumer", consumer.getQualifiedName(), includesAllLanguageFiles);
		// The consumer is registered after construction, so callers get an object that already
		// contains it.
		repositoryObject.addMDO(consumer);
		return repositoryObject;
	}
}
