/*
 * Wraps a consumer collection in an MMRepositoryObject for a project location, tagged
 * ConsumerCollection and keyed by the collection's qualified name.
 */
package com.sap.ide.es.ws.mm.services.internal.repository;

import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.mmservices.core.repository.MMRepositoryObject;

public class ConsumerCollectionMMRepObjFactory {
	public static MMRepositoryObject getConsumerCollectionMMRepositoryObject(
			ConsumerCollection collection,
			String projectLocation,
			boolean includesAllLanguageFiles) {
		Metamodel metamodel = collection.getRoot().getMetamodel();
		MMRepositoryObject repositoryObject = new MMRepositoryObject(metamodel, projectLocation, "ConsumerCollection", collection.getQualifiedName(), includesAllLanguageFiles);
		// The collection is added after construction, so the returned object already holds it.
		repositoryObject.addMDO(collection);
		return repositoryObject;
	}
}
